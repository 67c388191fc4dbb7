/*
 * Fills only the device and version fields that the caller asks for, by passing VersionDataType
 * values to the constructor. Each value reads one item from the shared DeviceInformationHolder in
 * DataHolder. The application version is special: the current server choice in
 * RetrofitNetworkManager decides whether it goes to "ApplicationVersion" or "Version". Fields that
 * were not requested stay null.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.DeviceInformationHolder;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

public final class VersionRequestDataCollector {

    @Expose
    @SerializedName("PhoneModel")
    protected String phoneModel;

    @Expose
    @SerializedName("ApplicationVersion")
    protected String applicationVersion;

    @Expose
    @SerializedName("Version")
    protected String version;

    @Expose
    @SerializedName("OSVersion")
    protected String osVersion;

    @Expose
    @SerializedName("OS")
    protected String osName;

    @Expose
    @SerializedName("Info")
    protected String phoneInfo;

    @Expose
    @SerializedName("AppVersion")
    protected String applicationName;

    /**
     * With no arguments every field stays null. Passing PHONE_MODEL and OS sets only phoneModel
     * and osName. A repeated type just assigns the same value again.
     */
    public VersionRequestDataCollector(final VersionDataType... versionDataTypes) {
        if (versionDataTypes.length != 0) {
            final DeviceInformationHolder deviceInformationHolder = DataHolder.getInstance().getDeviceInformationHolder();
            for (final VersionDataType versionDataType : versionDataTypes) {
                switch (versionDataType) {
                    case PHONE_MODEL:
                        phoneModel = deviceInformationHolder.getPhoneModel();
                        break;
                    case APPLICATION_VERSION:
                        // The server choice is read when the object is built, so the network
                        // manager's HTTP configuration must exist by then. Switching servers later
                        // does not move a value that is already set.
                        final ServerChoose serverChoose = RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose();
                        switch (serverChoose) {
                            case API_5_0:
                                // For example, under API_5_0 the version is sent as
                                // "ApplicationVersion" and the "Version" field stays null.
                                applicationVersion = deviceInformationHolder.getApplicationVersion();
                                break;
                            case BALALAIKA:
                                version = deviceInformationHolder.getApplicationVersion();
                                break;
                            default:
                                // Other servers take no application version field
                                deviceInformationHolder.getApplicationVersion();
                                break;
                        }
                        break;
                    case OS_VERSION:
                        osVersion = deviceInformationHolder.getOsVersion();
                        break;
                    case OS:
                        osName = deviceInformationHolder.getOsName();
                        break;
                    case PHONE_INFO:
                        phoneInfo = deviceInformationHolder.getPhoneInfo();
                        break;
                    case APPLICATION_NAME:
                        applicationName = deviceInformationHolder.getApplicationName();
                        break;
                }
            }
        }
    }
}

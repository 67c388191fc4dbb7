package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * First request of every start: the device introduces itself (a device id of 0 asks the server for
 * one) and learns which activation types and whether online registration are offered.
 */
@JsonPath("/json/CheckConnection")
public class CheckConnectionRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private VersionRequestDataCollector versionRequestDataCollector = new VersionRequestDataCollector(
            VersionDataType.PHONE_MODEL, VersionDataType.OS, VersionDataType.OS_VERSION,
            VersionDataType.APPLICATION_VERSION, VersionDataType.APPLICATION_NAME);
}

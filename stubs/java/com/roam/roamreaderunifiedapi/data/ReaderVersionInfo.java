/* Stand-in for the ROAM reader SDK (not served): the versions a reader reports. */
package com.roam.roamreaderunifiedapi.data;

import java.util.List;

public class ReaderVersionInfo {

    private final String hardwareType;
    private final FileVersionInfo bootFileVersion;
    private final List<FileVersionInfo> userFileVersions;
    private final FileVersionInfo controlFileVersion;
    private final List<FileVersionInfo> parameterFileVersions;
    private final String keyVersion;
    private final String pedVersion;
    private final String fontFileVersion;
    private final String productSerialNumber;
    private final String bluetoothMacAddress;
    private final String emvKernelVersion;

    public ReaderVersionInfo(String hardwareType, FileVersionInfo bootFileVersion, List<FileVersionInfo> userFileVersions,
                             FileVersionInfo controlFileVersion, List<FileVersionInfo> parameterFileVersions, String keyVersion,
                             String pedVersion, String fontFileVersion, String productSerialNumber, String bluetoothMacAddress,
                             String emvKernelVersion) {
        this.hardwareType = hardwareType;
        this.bootFileVersion = bootFileVersion;
        this.userFileVersions = userFileVersions;
        this.controlFileVersion = controlFileVersion;
        this.parameterFileVersions = parameterFileVersions;
        this.keyVersion = keyVersion;
        this.pedVersion = pedVersion;
        this.fontFileVersion = fontFileVersion;
        this.productSerialNumber = productSerialNumber;
        this.bluetoothMacAddress = bluetoothMacAddress;
        this.emvKernelVersion = emvKernelVersion;
    }

    public String getHardwareType() {
        return hardwareType;
    }

    public FileVersionInfo getBootFileVersion() {
        return bootFileVersion;
    }

    public List<FileVersionInfo> getUserFileVersions() {
        return userFileVersions;
    }

    public FileVersionInfo getControlFileVersion() {
        return controlFileVersion;
    }

    public List<FileVersionInfo> getParameterFileVersions() {
        return parameterFileVersions;
    }

    public String getKeyVersion() {
        return keyVersion;
    }

    public String getPedVersion() {
        return pedVersion;
    }

    public String getFontFileVersion() {
        return fontFileVersion;
    }

    public String getProductSerialNumber() {
        return productSerialNumber;
    }

    public String getBluetoothMacAddress() {
        return bluetoothMacAddress;
    }

    public String getEmvKernelVersion() {
        return emvKernelVersion;
    }

    @Override
    public String toString() {
        return hardwareType + " " + emvKernelVersion + " " + productSerialNumber;
    }
}

/*
 * Wraps the roam library's reader version record. Plain string values are passed straight through.
 * Boot, control, user and parameter file versions are converted into this package's
 * FileVersionInfo via FileVersionInfoConverter, and lists of them via ListConverter. Each call
 * builds a new converter and new wrapper objects, so repeated calls return distinct instances
 * rather than cached ones.
 */
package com.example.dmitry.roamlib.external;

import com.example.dmitry.roamlib.external.common.ListConverter;
import com.example.dmitry.roamlib.external.conversion.FileVersionInfoConverter;

import java.util.List;

public class ReaderVersionInfo {

    private com.roam.roamreaderunifiedapi.data.ReaderVersionInfo readerVersionInfo;

    public ReaderVersionInfo(com.roam.roamreaderunifiedapi.data.ReaderVersionInfo readerVersionInfo) {
        this.readerVersionInfo = readerVersionInfo;
    }

    public String getHardwareType() {
        return readerVersionInfo.getHardwareType();
    }

    public FileVersionInfo getBootFileVersion() {
        // Converts the library's single boot file record into the local wrapper on every call.
        return new FileVersionInfoConverter().forward(readerVersionInfo.getBootFileVersion());
    }

    public List<FileVersionInfo> getUserFileVersions() {
        // Wraps FileVersionInfoConverter in a ListConverter, so each element of the library list
        // is converted the same way as a single record.
        return new ListConverter<>(new FileVersionInfoConverter()).forward(readerVersionInfo.getUserFileVersions());
    }

    public FileVersionInfo getControlFileVersion() {
        return new FileVersionInfoConverter().forward(readerVersionInfo.getControlFileVersion());
    }

    public List<FileVersionInfo> getParameterFileVersions() {
        // Same list conversion as the user file versions, applied to the parameter files.
        return new ListConverter<>(new FileVersionInfoConverter()).forward(readerVersionInfo.getParameterFileVersions());
    }

    public String getKeyVersion() {
        return readerVersionInfo.getKeyVersion();
    }

    public String getPedVersion() {
        return readerVersionInfo.getPedVersion();
    }

    public String getFontFileVersion() {
        return readerVersionInfo.getFontFileVersion();
    }

    public String getProductSerialNumber() {
        return readerVersionInfo.getProductSerialNumber();
    }

    public String getBluetoothMacAddress() {
        return readerVersionInfo.getBluetoothMacAddress();
    }

    public String getEmvKernelVersion() {
        return readerVersionInfo.getEmvKernelVersion();
    }
}

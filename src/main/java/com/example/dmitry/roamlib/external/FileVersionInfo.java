/*
 * Wraps the roam library's file version record and shows it through its own toString.
 */
package com.example.dmitry.roamlib.external;

public class FileVersionInfo {

    private com.roam.roamreaderunifiedapi.data.FileVersionInfo fileVersionInfo;

    public FileVersionInfo(com.roam.roamreaderunifiedapi.data.FileVersionInfo fileVersionInfo) {
        this.fileVersionInfo = fileVersionInfo;
    }

    @Override
    public String toString() {
        // Delegates directly, so wrapping null makes toString throw.
        return fileVersionInfo.toString();
    }
}

/*
 * Wraps the reader library's file version record in the external type by handing the whole source
 * object to that type's constructor, so that constructor decides which fields survive.
 */
package com.example.dmitry.roamlib.external.conversion;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.data.FileVersionInfo;

public class FileVersionInfoConverter implements Converter<FileVersionInfo, com.example.dmitry.roamlib.external.FileVersionInfo> {
    @Override
    public com.example.dmitry.roamlib.external.FileVersionInfo forward(FileVersionInfo fileVersionInfo) {
        // Null gives null without calling the constructor.
        return fileVersionInfo == null ? null : new com.example.dmitry.roamlib.external.FileVersionInfo(fileVersionInfo);
    }
    
    @Override
    public FileVersionInfo backward(com.example.dmitry.roamlib.external.FileVersionInfo fileVersionInfo) {
        return null;
    }
}

/*
 * Wraps the reader library's version record in the external ReaderVersionInfo by passing the whole
 * source object to its constructor, which decides which details are kept.
 */
package com.example.dmitry.roamlib.external.conversion;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.data.ReaderVersionInfo;

public class ReaderVersionInfoConverter implements Converter<ReaderVersionInfo, com.example.dmitry.roamlib.external.ReaderVersionInfo> {
    @Override
    public com.example.dmitry.roamlib.external.ReaderVersionInfo forward(ReaderVersionInfo readerVersionInfo) {
        // A null record returns null before the constructor runs.
        return readerVersionInfo == null ? null : new com.example.dmitry.roamlib.external.ReaderVersionInfo(readerVersionInfo);
    }
    
    @Override
    public ReaderVersionInfo backward(com.example.dmitry.roamlib.external.ReaderVersionInfo readerVersionInfo) {
        return null;
    }
}

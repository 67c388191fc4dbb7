/* Stand-in for the maker's Aisino reader library (not served): the version of one part of the reader. */
package ru.fenvavo.aisino_common.data;

public class ReaderVersionData {

    private final String version;

    public ReaderVersionData(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}

/* Stand-in for the ROAM reader SDK (not served): name and version of one file in the reader. */
package com.roam.roamreaderunifiedapi.data;

public class FileVersionInfo {

    private final String name;
    private final String version;

    public FileVersionInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return name + " " + version;
    }
}

/* Stand-in for the maker's Aisino reader library (not served): the versions of the reader's parts. */
package ru.fenvavo.aisino_common.command.results;

import java.util.Map;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ReaderVersionData;

public class GetVersionCommandResultData {

    private final Map<ReaderVersion, ReaderVersionData> versionMap;

    public GetVersionCommandResultData(Map<ReaderVersion, ReaderVersionData> versionMap) {
        this.versionMap = versionMap;
    }

    public Map<ReaderVersion, ReaderVersionData> getVersionMap() {
        return versionMap;
    }
}

/* Stand-in for the maker's Aisino reader library (not served): the reader's KSN. */
package ru.fenvavo.aisino_common.command.results;

public class GetKsnCommandResultData {

    private final String ksn;

    public GetKsnCommandResultData(String ksn) {
        this.ksn = ksn;
    }

    public String getKsn() {
        return ksn;
    }
}

/*
 * Holds a list of terminal ids and a result code, both fixed at construction. The list is stored
 * and returned as given, not copied, so later changes by its owner show through.
 */
package ru.fenvavo.cardreaderlib.readers;

import java.util.List;

/**
 * Terminal ids a host reader reported, with the reader's result code.
 */
public class TerminalIdResultDataConv {

    private final List<String> terminalIdDataList;
    private final String resultCode;

    public TerminalIdResultDataConv(List<String> terminalIdDataList, String resultCode) {
        this.terminalIdDataList = terminalIdDataList;
        this.resultCode = resultCode;
    }

    public List<String> getTerminalIdDataList() {
        return terminalIdDataList;
    }

    public String getResultCode() {
        return resultCode;
    }
}

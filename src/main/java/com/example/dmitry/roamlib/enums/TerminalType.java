/*
 * Terminal kinds, each tied to a string code, with a reverse lookup from code to constant.
 */
package com.example.dmitry.roamlib.enums;

public enum  TerminalType {
    UNKNOWN("0"),
    ONLINE("21"),
    OFFLINE_AND_ONLINE("22");

    private String code;

    TerminalType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Linear search by exact code match. A null or unmatched code such as "23" falls back to
     * UNKNOWN, and so does "0".
     */
    public static TerminalType getTerminalType(String code){
        TerminalType terminalType = TerminalType.UNKNOWN;
        if(code != null) {
            for (TerminalType termType : TerminalType.values()){
                if(termType.getCode().equals(code)){
                    terminalType = termType;
                    break;
                }
            }
        }
        return terminalType;
    }
 }

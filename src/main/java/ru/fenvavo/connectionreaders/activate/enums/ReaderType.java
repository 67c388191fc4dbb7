/*
 * Maps each card reader model to a numeric string code, and getByCode turns a code back into its
 * constant.
 */
package ru.fenvavo.connectionreaders.activate.enums;

public enum ReaderType {

    UNKNOWN("0"),
    DEFTUN("1"),
    SINGULAR("2"),
    CCT_RED("4"),
    ROAM_DATA("5"),
    RP350N("6"),
    WISE_PAD("7"),
    ROAM_PAD("8"),
    QPOS("9"),
    ICMP("10"),
    SPIRE("11"),
    D200("12"),
    ROAM_PAD_NFC("13"),
    ICMP_UPOS("14"),
    WANG_POS("15"),
    ORANGE_ROAM_PAD("16"),
    FAKE_READER("17"),
    AISINO("18"),
    AISINO_A90("19");

    private final String code;

    ReaderType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static ReaderType getByCode(String code) {
        for (ReaderType readerType : values()) {
            // Calling equals on the constant's code lets a null argument fail to match without
            // error. Any unmatched code, such as "3", returns UNKNOWN.
            if (readerType.getCode().equals(code)) {
                return readerType;
            }
        }

        return UNKNOWN;
    }

}

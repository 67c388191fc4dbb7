/*
 * Maps numeric code strings to card reader constants, each also flagged as host or not. The flag
 * is false unless a constant passes true, which four do: ICMP, D200, ICMP_UPOS and
 * ORANGE_ROAM_PAD.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum CardReaderType {
    UNKNOWN("0"),
    DEFTUN("1"),
    SINGULAR("2"),
    CCT_RED("4"),
    ROAM_DATA("5"),
    RP350N("6"),
    WISE_PAD("7"),
    ROAM_PAD("8"),
    QPOS("9"),
    ICMP("10", true),
    SPIRE("11"),
    D200("12", true),
    ROAM_PAD_NFC("13"),
    ICMP_UPOS("14", true),
    WANG_POS("15"),
    ORANGE_ROAM_PAD("16", true),
    FAKE_READER("17"),
    AISINO("18"),
    AISINO_A90("19");

    private String code;
    private boolean host;

    CardReaderType(final String code) {
        this(code, false);
    }

    CardReaderType(final String code, final boolean host) {
        this.host = host;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Exact string match, so "12" returns D200 but "012" or null returns UNKNOWN.
     */
    public static CardReaderType getByCode(final String code) {
        for (final CardReaderType get : values()) {
            if (get.getCode().equals(code)) {
                return get;
            }
        }
        return UNKNOWN;
    }

    public boolean isHost() {
        return host;
    }
}

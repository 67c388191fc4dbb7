package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * The payment instrument of an operation. The server names an instrument by its name and, for
 * cards, its type.
 */
public enum PIDataType {
    CARD_STANDART("CARD", "STANDART"),
    HOST_CARD_STANDART("CARD", "HOST"),
    CASH("CASH", null),
    ECOM("ECOM", null),
    ALIPAY("ALIPAY", null),
    DEFAULT("", null);

    private final String name;
    private final String type;

    PIDataType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Names are matched ignoring case; a card without a type is a standard card. Anything unknown
     * gives DEFAULT.
     */
    public static PIDataType getPIDataType(String name, String type) {
        if (name != null) {
            for (PIDataType piDataType : values()) {
                if (piDataType != DEFAULT && piDataType.name.equalsIgnoreCase(name)
                        && (piDataType.type == null || piDataType.type.equalsIgnoreCase(type == null ? "STANDART" : type))) {
                    return piDataType;
                }
            }
        }
        return DEFAULT;
    }
}

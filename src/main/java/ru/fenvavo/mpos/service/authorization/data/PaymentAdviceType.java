package ru.fenvavo.mpos.service.authorization.data;

/**
 * Whether the server wants a payment reported to it as an advice afterwards ("1") or not ("0").
 */
public enum PaymentAdviceType {
    NO("0"),
    YES("1");

    private final String code;

    PaymentAdviceType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * An unknown or missing code counts as NO.
     */
    public static PaymentAdviceType getByCode(String code) {
        for (PaymentAdviceType type : values()) {
            if (type.code.equals(code))
                return type;
        }
        return NO;
    }
}

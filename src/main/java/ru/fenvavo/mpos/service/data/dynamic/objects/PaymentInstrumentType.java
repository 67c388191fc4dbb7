/*
 * Lists payment instrument kinds by string code. The card entry's code is Terminal.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum PaymentInstrumentType {

    UNKNOWN(""),
    CARD_STANDART("Terminal"),
    CASH("Cash"),
    ALIPAY("AliPay"),
    Ecom("Ecom");

    private final String code;

    PaymentInstrumentType(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The match is case-sensitive, unlike OperationType: "terminal" returns UNKNOWN while
     * "Terminal" returns CARD_STANDART. Null returns UNKNOWN.
     */
    public static PaymentInstrumentType getByCode(String code) {
        for (final PaymentInstrumentType paymentInstrumentTypes: PaymentInstrumentType.values()) {
            if (paymentInstrumentTypes.getCode().equals(code)) {
                return paymentInstrumentTypes;
            }
        }
        return UNKNOWN;
    }
}

/*
 * Maps code strings to constants; getByCode matches case-sensitively, so "QRCODE" finds nothing
 * and yields UNKNOWN, as does null or any unlisted code.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum AlipayCodeType {

    UNKNOWN(""),
    BARCODE("barcode"),
    QRCODE("qrcode"),
    SOUNDWAVE("soundwave");

    private String code;

    AlipayCodeType(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static AlipayCodeType getByCode(final String code) {
        for (final AlipayCodeType get : values()) {
            if (get.getCode().equals(code)) {
                return get;
            }
        }
        return UNKNOWN;
    }

}

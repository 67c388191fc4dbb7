package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * A code the customer shows for an Alipay payment, and its kind.
 */
public class IdentityCodeType {

    private AlipayCodeType type;
    private String code;

    public IdentityCodeType() {
        this(AlipayCodeType.UNKNOWN, null);
    }

    public IdentityCodeType(AlipayCodeType type, String code) {
        this.type = type;
        this.code = code;
    }

    public AlipayCodeType getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}

/*
 * Operation codes stored as single bytes; 0x99 is held as the signed value -103.
 */
package ru.fenvavo.util.d200lib.enums;

public enum OperationType
{
    PAYMENT(0x01),
    REFUND(0x03),
    RECONCILIATION(0x07),
    ENTER_SERVICE_MENU(0x0b),
    REVERSE_LAST_PAYMENT(0x0d),
    REQUEST_TERMINAL_ID_GROUP(0x99);

    private final byte code;

    OperationType(int code)
    {
        this.code = (byte) code;
    }

    public byte getCode()
    {
        return code;
    }
}

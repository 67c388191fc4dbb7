/*
 * Single-byte control symbols, with lookup from a byte back to its constant.
 */
package ru.fenvavo.util.d200lib.enums;

public enum D200SpecialSymbol
{
    STX(0x02),
    ETX(0x03),
    EOT(0x04),
    ACK(0x06),
    BEL(0x07),
    NAK(0x15),
    NEW_PROTOCOL_MARK((byte) '#');

    private final byte code;

    D200SpecialSymbol(int code)
    {
        this.code = (byte) code;
    }

    public byte getCode()
    {
        return code;
    }

    /**
     * Linear search over the seven constants; a byte matching none throws IllegalArgumentException
     * instead of returning null.
     */
    public static D200SpecialSymbol getByCode(byte code)
    {
        for (D200SpecialSymbol symbolIt : values())
        {
            if (symbolIt.getCode() == code)
            {
                return symbolIt;
            }
        }

        throw new IllegalArgumentException("Wrong code!");
    }
}

/*
 * Command codes with the two body-length bytes that AbstractCommand places after the code byte.
 */
package ru.fenvavo.util.d200lib.enums;

public enum CommandType
{
    /**
     * Request for description
     */
    GET_INFO(0x50, new byte[]{0x00, 0x00}),

    /**
     * Start transaction
     */
    TRANSACTION(0x6D, new byte[]{0x33, 0x00}),

    /**
     * Its body length is null, so getBodyLength returns null for this constant.
     */
    MASTERCALL(0xa0, null);

    private final byte code;
    private final byte[] bodyLength;

    CommandType(int code, byte[] bodyLength)
    {
        // Narrowing cast: 0xa0 is stored as -96, the same bit pattern.
        this.code = (byte) code;
        this.bodyLength = bodyLength;
    }

    public byte getCode()
    {
        return code;
    }

    public byte[] getBodyLength()
    {
        return bodyLength;
    }
}

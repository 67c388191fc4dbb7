/*
 * Maps an int of bit flags to a single capability constant, where each constant holds a bit mask.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum CvmCapability {

    PlainPinAndSign(0xa0), EncipherPinAndSign(0x30), PlainTextPin(0x80), EncipherPin(0x40), Sign(
            0x20), EncipherPinOnline(0x10), NoCvm(0x08);

    private int code;

    CvmCapability(int code) {
        this.code = code;
    }

    /**
     * Tests the masks in a fixed order and returns the first one whose bits are all set. Combined
     * masks come first, so 0xa0 yields PlainPinAndSign rather than PlainTextPin, while 0x48 yields
     * EncipherPin. The result is null only when none of the bits 0x80, 0x40, 0x20, 0x10 or 0x08 is
     * set.
     */
    public static CvmCapability getBySecondByte(int secondByte) {

        return verify(secondByte, PlainPinAndSign) ? PlainPinAndSign :
                verify(secondByte, EncipherPinAndSign) ? EncipherPinAndSign :
                        verify(secondByte, PlainTextPin) ? PlainTextPin :
                                verify(secondByte, EncipherPin) ? EncipherPin :
                                        verify(secondByte, Sign) ? Sign :
                                                verify(secondByte, EncipherPinOnline) ? EncipherPinOnline :
                                                        verify(secondByte, NoCvm) ? NoCvm :
                                                                null;
    }

    /**
     * True only when every bit of the capability's mask is present in the input; any other input
     * bits are ignored.
     */
    private static boolean verify(int secondByteInt, CvmCapability capability) {
        return (capability.getCode() & secondByteInt) == capability.getCode();
    }

    public int getCode() {
        return code;
    }
}

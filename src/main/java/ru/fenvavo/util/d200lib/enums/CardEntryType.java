/*
 * Maps the low three bits of a flags value to a card entry mode.
 */
package ru.fenvavo.util.d200lib.enums;

public enum CardEntryType
{
    MAGNETIC_STRIPE(0b000),
    MANUAL(0b001),
    CHIP(0b010),
    FALLBACK(0b011),
    CONTACTLESS_MS(0b100),
    CONTACTLESS_EMV(0b101),
    CLIENT_ID(0b110);

    /**
     * Mask to cut all but first three bits
     */
    private static final int CUT_MASK = 0b00000111;

    private final int mask;

    CardEntryType(int aMask)
    {
        this.mask = aMask;
    }

    /**
     * Example: 0b1101 & 0b111 is 0b101, giving CONTACTLESS_EMV; 0b111 matches no constant and
     * falls back to MAGNETIC_STRIPE.
     */
    public static CardEntryType getFromFlags(int flags)
    {
        int maskedFlags = flags & CUT_MASK;

        for (CardEntryType type : values())
        {
            if (maskedFlags == type.mask)
            {
                return type;
            }
        }

        return CardEntryType.MAGNETIC_STRIPE;
    }
}

/*
 * Maps a card transaction type to a new Aisino verification object for contact EMV, contactless
 * EMV or magnetic stripe reads.
 */
package ru.fenvavo.cardreaderlib.readers.aisina.verification;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;

public class VerificationFactoryMethodAisino {


    /**
     * Returns a fresh instance on each call; null, UNKNOWN or any other type returns null, so
     * callers must check the result before use.
     */
    public Verification getVerification(CardTransType cardType) {
        Verification verification = null;

        if (cardType != null &&  cardType != CardTransType.UNKNOWN) {
            switch (cardType) {

                case CONTACT_EMV:
                    verification = new ContactEmvVerificationAisino();
                    break;
                case CONTACTLESS_EMV:
                    verification = new ContactlessVerificationAisino();
                    break;
                case MAGNETIC_STRIPE:
                    verification = new MagneticVerificationAisino();
                    break;
                default:
                    break;
            }
        }
        return verification;
    }

}

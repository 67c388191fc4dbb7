/*
 * Picks the Verification subclass that matches how the card was read (magnetic stripe, contact EMV
 * or contactless EMV) and returns a fresh instance each time.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class VerificationFactoryMethod {

    public Verification getVerification(CardTransType cardTransType) {

        Verification verification = null;

        // Null, UNKNOWN or any constant without a case returns null, so callers must check before
        // use.
        if (cardTransType != null && cardTransType != CardTransType.UNKNOWN) {

            switch (cardTransType) {

                case MAGNETIC_STRIPE:
                    verification = new MagneticVerification();
                    break;

                case CONTACT_EMV:
                    verification = new ContactEmvVerification();
                    break;

                case CONTACTLESS_EMV:
                    verification = new ContactlessVerification();
                    break;
            }
        }

        return verification;
    }
}

/*
 * Decides whether a card read passes the magnetic-only rule: if the flag is null or false, any
 * type passes; if it is true, a CONTACT_EMV read fails.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class ValidatorEmvTags {

    public boolean emvTagsValid(Boolean accessMagneticStripe, CardTransTypeConv cardTransType) {
        return accessMagneticStripe == null ||
                !accessMagneticStripe ||
                accessMagneticStripe &&
                        CardTransTypeConv.CONTACT_EMV != cardTransType;
    }

}

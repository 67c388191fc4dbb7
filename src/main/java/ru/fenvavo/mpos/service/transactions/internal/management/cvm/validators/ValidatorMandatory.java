/*
 * Decides whether a card read passes the mandatory-chip rule: if the rule is null or false,
 * anything passes; if it is on, a MAGNETIC_STRIPE read fails unless emvChipFallback is exactly
 * TRUE.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class ValidatorMandatory {

    public boolean isMandatoryChipValid(Boolean mandatoryChip, Boolean emvChipFallback, CardTransTypeConv cardTransType) {
        return mandatoryChip == null ||
                !mandatoryChip ||
                mandatoryChip &&
                        ((emvChipFallback == null || !emvChipFallback) && CardTransTypeConv.MAGNETIC_STRIPE != cardTransType || Boolean.TRUE.equals(emvChipFallback));
    }

}

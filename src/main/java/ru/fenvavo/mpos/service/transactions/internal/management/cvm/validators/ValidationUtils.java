package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

import java.util.Date;

import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class ValidationUtils {

    private CardTransTypeConv cardTransType;

    // only MagneticCards
    // false -> all type cards
    private Boolean acceptOnlyMagneticCards;

    // only ContactCards
    // false -> all type cards
    private Boolean acceptOnlyChipCards;

    // true -> read Contact + Magnetic
    // false -> read only Contact or Magnetic
    private Boolean emvChipFallback;

    private ValidatorEmvTags validatorEmvTags;

    // validation of mandatory chip settings (false -> error)
    private ValidatorMandatory validatorMandatory;

    // validator expired date from card
    private ValidatorExpDate validatorExpDate;

    /**
     * The expiry inputs are handed to ValidatorExpDate here. Later changes to the date or server
     * time do not reach isValid().
     */
    public ValidationUtils(String expDate, Boolean expDateValid, Date serverTime, Boolean emvChipFallback, CardTransTypeConv cardTransType,
            Boolean acceptOnlyChipCards, Boolean acceptOnlyMagneticCards) {
        this.cardTransType = cardTransType;
        this.acceptOnlyMagneticCards = acceptOnlyMagneticCards;
        this.acceptOnlyChipCards = acceptOnlyChipCards;
        this.emvChipFallback = emvChipFallback;

        validatorEmvTags = new ValidatorEmvTags();
        validatorMandatory = new ValidatorMandatory();
        validatorExpDate = new ValidatorExpDate(expDate, expDateValid, serverTime);
    }

    /**
     * All three checks always run, and a later failure overwrites an earlier one. The reported
     * error therefore follows this priority: MANDATORY_CHIP, then ACCEPT_CHIP_CARD, then EXP_DATE.
     * Null means every check passed. Reordering these blocks changes which error the caller sees
     * when several checks fail.
     */
    public ErrorHandler isValid() {
        ErrorHandler errorHandler = null;
        // check expired date and valid
        if (!validatorExpDate.isExpDateValid()) {
            errorHandler = AllError.EXP_DATE;
        }

        // check emv tags
        if (!validatorEmvTags.emvTagsValid(acceptOnlyMagneticCards, cardTransType)) {
            errorHandler = AllError.ACCEPT_CHIP_CARD;
        }

        // check mandatory valid
        if (!validatorMandatory.isMandatoryChipValid(acceptOnlyChipCards, emvChipFallback, cardTransType)) {
            errorHandler = AllError.MANDATORY_CHIP;
        }

        return errorHandler;
    }

}

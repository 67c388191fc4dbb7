/*
 * Maps whether a PIN and a signature were captured onto a VerificationType, with an overload that
 * lets the transaction type override that result.
 */
package ru.fenvavo.mpos.service.transactions.util;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.VerificationType;

public class TransactionVerificationTypeDetermination {

    /**
     * Checks the flags in order: both give SIGN_AND_PIN, otherwise pin alone gives PIN, sign alone
     * gives SIGN, and neither gives NO_SIGN_NO_PIN; e.g. pin=false, sign=true yields SIGN.
     */
    public static VerificationType determinate(boolean pin, boolean sign){
        return pin && sign ? VerificationType.SIGN_AND_PIN : pin ? VerificationType.PIN : sign ? VerificationType.SIGN : VerificationType.NO_SIGN_NO_PIN;
    }

    /**
     * Both flags are ignored for REFUND, and every other type goes to the two-flag rule; a null
     * transactionType makes the switch throw NullPointerException.
     */
    public static VerificationType determinate(boolean pin, boolean sign, TransactionTypeConv transactionType){
        switch(transactionType){
            case REFUND: return VerificationType.SIGN; // для возврата требуется только sign
            default: return determinate(pin, sign);
        }
    }
}

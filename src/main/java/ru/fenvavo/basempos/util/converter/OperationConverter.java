/*
 * Maps operation name strings to a card-reader transaction type and to a card-or-cash interaction
 * type, returning UNKNOWN for any other string.
 */
package ru.fenvavo.basempos.util.converter;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class OperationConverter {

    /**
     * REVERSAL maps to CANCEL, and CASH and MONEYBACK reuse PAYMENT and REFUND, so only the second
     * method keeps the cash distinction. Matching is exact and case-sensitive, so "payment" gives
     * UNKNOWN, and a null string throws NullPointerException from the switch.
     */
    public static TransactionTypeConv convert(String str) {
        switch (str) {
            case "PAYMENT":
                return TransactionTypeConv.PAYMENT;
            case "REVERSAL":
                return TransactionTypeConv.CANCEL;
            case "REFUND":
                return TransactionTypeConv.REFUND;
            case "CASH":
                return TransactionTypeConv.PAYMENT;
            case "MONEYBACK":
                return TransactionTypeConv.REFUND;
            default:
                return TransactionTypeConv.UNKNOWN;
        }
    }

    /**
     * PAYMENT, REVERSAL and REFUND count as card operations; CASH and MONEYBACK count as cash.
     */
    public static TransactionMoneyInteractionType getTransactionMoneyInteractionType(String str) {
        switch (str) {
            case "PAYMENT":
                return TransactionMoneyInteractionType.CARD;
            case "REVERSAL":
                return TransactionMoneyInteractionType.CARD;
            case "REFUND":
                return TransactionMoneyInteractionType.CARD;
            case "CASH":
                return TransactionMoneyInteractionType.CASH;
            case "MONEYBACK":
                return TransactionMoneyInteractionType.CASH;
            default:
                return TransactionMoneyInteractionType.UNKNOWN;
        }
    }
}

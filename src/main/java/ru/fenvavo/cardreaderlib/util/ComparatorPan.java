/*
 * Compares the last four characters of the card number read from the card with those of the masked
 * PAN stored on a transaction. isPanEquals gets both tails from the two private helpers. It
 * returns true only for a transaction that is not a PAYMENT, where both tails exist and differ.
 */
package ru.fenvavo.cardreaderlib.util;

import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

public class ComparatorPan {

    public static boolean isPanEquals(ParserComponents parserComponents, TransactionComponents transactionComponents) {
        // Both helpers run again in the comparison after their null checks. Example: a card tail
        // of 1234 and a transaction tail of 5678, with a type other than PAYMENT, give true. Equal
        // tails, a missing tail or PAYMENT give false.
        return getMaskedPanForCardData(parserComponents) != null &&
                getMaskedPanForTransactionComponents(transactionComponents) != null &&
                !getMaskedPanForTransactionComponents(transactionComponents).equals(getMaskedPanForCardData(parserComponents)) &&
                transactionComponents.getTransactionType() != TransactionType.PAYMENT;
    }

    private static String getMaskedPanForCardData(ParserComponents parserComponents){
        final CardData cardData = parserComponents.getCardData();
        String l4NumbPanOnlineCard = null;
        if (cardData.getCardNumber() != null) {
            l4NumbPanOnlineCard = cardData.getCardNumber().substring(cardData.getCardNumber().length() - 4);
        }
        return l4NumbPanOnlineCard;
    }

    private static String getMaskedPanForTransactionComponents(TransactionComponents transactionComponents){
        String l4NumbPanOriginalTransaction = null;
        // The length check keeps substring in range, so a masked PAN of three characters or fewer
        // yields null, and isPanEquals then returns false.
        if (transactionComponents.getMaskedPan() != null && transactionComponents.getMaskedPan().length() > 3) {
            l4NumbPanOriginalTransaction = transactionComponents.getMaskedPan().substring(transactionComponents.getMaskedPan().length() - 4);
        }
        return l4NumbPanOriginalTransaction;
    }
}

package ru.fenvavo.cardreaderlib.util;

import org.junit.Test;

import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A refund is refused when the card presented is not the card of the original payment (last four digits). */
public class ComparatorPanTest {

    private static boolean refused(TransactionType type, String originalMaskedPan, String presentedPan) {
        CardData card = new CardData();
        card.setCardNumber(presentedPan);
        ParserComponents parsed = new ParserComponents();
        parsed.setCardData(card);
        TransactionComponents transaction = new TransactionComponents();
        transaction.setTransactionType(type);
        transaction.setMaskedPan(originalMaskedPan);
        return ComparatorPan.isPanEquals(parsed, transaction);
    }

    @Test
    public void refundNeedsTheOriginalCard() {
        assertTrue(refused(TransactionType.REFUND, "411111******1111", "5555555555554444"));
        assertFalse(refused(TransactionType.REFUND, "411111******1111", "4111111111111111"));
        // a payment has no original card; an original without a number cannot be compared
        assertFalse(refused(TransactionType.PAYMENT, "411111******1111", "5555555555554444"));
        assertFalse(refused(TransactionType.REFUND, null, "5555555555554444"));
        assertFalse(refused(TransactionType.REFUND, "411111******1111", null));
    }
}

package ru.fenvavo.cardreaderlib.manager;

import org.junit.Test;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

import static org.junit.Assert.assertEquals;

/** Aisino (type 18, Bluetooth "AISINO..") and the Aisino A90 terminal (type 19). */
public class CardReaderAisinaTest extends ReaderPaymentTest {

    @Test
    public void approvedPaymentOnAisinoCompletes() {
        bond("AISINO-A80", "00:11:22:33:44:03");
        // an approval ends there; it used to be declined right after (setOnlineVerificationResult)
        approved(pay(CardReaderType.AISINO, 15));
    }

    @Test
    public void declineOnAisinoAsksForReversal() {
        bond("AISINO-A80", "00:11:22:33:44:03");
        System.setProperty("presented.card.pan", "4000000000000002");
        System.setProperty("presented.card.pin", "1111");
        assertEquals("onError 100", pay(CardReaderType.AISINO, 15));
        assertEquals("41", ((ErrorHandler) arguments.get("onError")[0]).getHostResultCode());
    }

    @Test
    public void approvedPaymentOnA90() {
        approved(pay(CardReaderType.AISINO_A90, 15));
    }
}

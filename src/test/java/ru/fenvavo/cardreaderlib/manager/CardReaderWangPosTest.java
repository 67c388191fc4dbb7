package ru.fenvavo.cardreaderlib.manager;

import org.junit.Test;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** WangPos (type 15): the chip card read by the terminal, the PIN entered on its pad under the PIN key written to it. */
public class CardReaderWangPosTest extends ReaderPaymentTest {

    @Test
    public void approvedChipPaymentWithOnlinePin() {
        // the host approves only the right PIN, enciphered under the PIN key written under the master key
        approved(pay(CardReaderType.WANG_POS, 15));
        assertEquals(4, calls.stream().filter(call -> call.startsWith("onUpdateElementPin")).count());
    }

    @Test
    public void cardDeclinedByTheHostEndsThePaymentWithItsCode() {
        System.setProperty("presented.card.pan", "4000000000000002");
        System.setProperty("presented.card.pin", "1111");
        String end = pay(CardReaderType.WANG_POS, 15);
        assertEquals("onError 103", end);
        assertEquals("41", ((ErrorHandler) arguments.get("onError")[0]).getHostResultCode());
        assertFalse(calls.stream().anyMatch(call -> call.startsWith("onTransactionDataReceived(")));
    }
}

package ru.fenvavo.cardreaderlib.manager;

import org.junit.Test;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The test reader (type 17) needs no device: its fixed card (expired 07/21) goes through the shared layer. */
public class CardReaderTestTest extends ReaderPaymentTest {

    @Test
    public void expiredCardIsRefusedAfterParsingBeforeGoingOnline() {
        String end = pay(CardReaderType.FAKE_READER, 15);
        // the server's parser answered; the app's expiry rule (server time) stops it
        assertEquals("onError 35", end);
        assertFalse(calls.stream().anyMatch(call -> call.startsWith("onReceiveCardData")));
    }
}

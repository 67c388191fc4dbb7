package ru.fenvavo.cardreaderlib.manager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.fenvavo.connectionreaders.activate.ManagerStateReader;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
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

    /** A type that no reader is built for (an unknown code) is told as a failed connection. */
    @Test
    public void readerTypeWithoutReaderFailsToConnect() {
        ManagerStateReader states = new ManagerStateReader(RuntimeEnvironment.getApplication(), callback(ConnectionReader.class));
        states.activateReader(ReaderType.UNKNOWN);
        assertEquals("onConnectedError(null)", await("on"));
    }
}

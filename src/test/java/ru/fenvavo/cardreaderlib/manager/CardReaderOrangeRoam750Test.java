package ru.fenvavo.cardreaderlib.manager;

import org.junit.Test;

import ru.fenvavo.modulelibraryiso.host.AuthorizationHost;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** OrangeRoam750 (type 16): a RP750 whose payment is authorised by its own ISO 8583 host over a socket. */
public class CardReaderOrangeRoam750Test extends ReaderPaymentTest {

    @Test
    public void paymentAuthorisedByTheReadersHost() throws Exception {
        bond("RP750-10001386", "00:11:22:33:44:01");
        try (AuthorizationHost host = new AuthorizationHost(0)) {
            answers.put("onRequiredHostAddress", a -> facade.getTransactionManager().setHostAddress("127.0.0.1", String.valueOf(host.getPort())));
            assertEquals("onTransactionCompleted", pay(CardReaderType.ORANGE_ROAM_PAD, 15));
        }
        TransactionData data = (TransactionData) arguments.get("onTransactionDataReceived")[0];
        assertEquals(AMOUNT, data.getTransactionAmount());
        // the host's own authorisation code and retrieval reference (1210), not the parser's defaults
        assertNotEquals("000", data.getAuthorizationCode());
        assertNotEquals("11111", data.getRrn());
    }
}

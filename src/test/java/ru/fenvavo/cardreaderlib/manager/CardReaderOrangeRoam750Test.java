package ru.fenvavo.cardreaderlib.manager;

import org.junit.Test;

import ru.fenvavo.modulelibraryiso.host.AuthorizationHost;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** OrangeRoam750 (type 16): a RP750 whose payment is authorised by its own ISO 8583 host over a socket. */
public class CardReaderOrangeRoam750Test extends ReaderPaymentTest {

    @Test
    public void paymentAuthorisedByTheReadersHost() throws Exception {
        bond("RP750-10001386", "00:11:22:33:44:01");
        System.setProperty("presented.card.serviceCode", "101"); // a stripe card: swiped, the reader asks its host
        try (AuthorizationHost host = new AuthorizationHost()) {
            // as the app answers: no address of its own, the reader keeps the host of its settings
            answers.put("onRequiredHostAddress", a -> facade.getTransactionManager().setHostAddress(null, null));
            TransactionData data = approved(pay(CardReaderType.ORANGE_ROAM_PAD, 15));
            // the host's own authorisation code and retrieval reference (1210), not the parser's defaults
            assertNotEquals("000", data.getAuthorizationCode());
            assertNotNull(data.getRrn());
            assertNotEquals("11111", data.getRrn());
        }
    }
}

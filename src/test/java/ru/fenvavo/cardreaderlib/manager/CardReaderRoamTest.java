package ru.fenvavo.cardreaderlib.manager;

import org.junit.Before;
import org.junit.Test;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

/** The ROAM readers (Bluetooth "RP.."): RP350 without a PIN pad (type 5) and RP750 with contactless (type 13). */
public class CardReaderRoamTest extends ReaderPaymentTest {

    @Before
    public void pairReader() {
        bond("RP750-10001386", "00:11:22:33:44:01");
    }

    @Test
    public void approvedPaymentOnRoam350() {
        approved(pay(CardReaderType.ROAM_DATA, 15));
    }

    @Test
    public void approvedPaymentOnRoam750() {
        approved(pay(CardReaderType.ROAM_PAD_NFC, 15));
    }
}

package ru.fenvavo.cardreaderlib.manager;

import org.junit.Test;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

/** Spire (type 11, Bluetooth): its configuration files are uploaded and it reboots (30 s) before the card is read. */
public class CardReaderSpireTest extends ReaderPaymentTest {

    @Test
    public void approvedPaymentAfterConfigurationUpload() {
        bond("Spire-SPm2", "00:11:22:33:44:02");
        approved(pay(CardReaderType.SPIRE, 60));
    }
}

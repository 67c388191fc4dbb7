package ru.fenvavo.cardreaderlib.manager;

import org.junit.Test;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class ExploreTest extends ReaderPaymentTest {
    void run(CardReaderType t) {
        bond("RP750-10001386", "00:11:22:33:44:01");
        bond("Spire-SPm2", "00:11:22:33:44:02");
        bond("AISINO-A80", "00:11:22:33:44:03");
        bond("D200-123456", "00:11:22:33:44:04");
        bond("iCMP-123456", "00:11:22:33:44:05");
        String end = pay(t, 12345);
        System.out.println("END " + t + " " + end + " " + calls);
    }
    @Test public void fake() { run(CardReaderType.FAKE_READER); }
    @Test public void wang() { run(CardReaderType.WANG_POS); }
    @Test public void roam350() { run(CardReaderType.ROAM_DATA); }
    @Test public void roam750() { run(CardReaderType.ROAM_PAD_NFC); }
    @Test public void roam750w() { run(CardReaderType.ROAM_PAD); }
    @Test public void orange() { run(CardReaderType.ORANGE_ROAM_PAD); }
    @Test public void red() { run(CardReaderType.CCT_RED); }
    @Test public void spire() { run(CardReaderType.SPIRE); }
    @Test public void aisino() { run(CardReaderType.AISINO); }
    @Test public void a90() { run(CardReaderType.AISINO_A90); }
    @Test public void d200() { run(CardReaderType.D200); }
    @Test public void icmp() { run(CardReaderType.ICMP_UPOS); }
}

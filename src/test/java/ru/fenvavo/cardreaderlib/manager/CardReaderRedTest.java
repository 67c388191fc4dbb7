package ru.fenvavo.cardreaderlib.manager;

import org.junit.Test;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

/** The Red reader (type 4): its approval ends the payment (it reported it as ADVICE_REQUIRED, which nothing ends). */
public class CardReaderRedTest extends ReaderPaymentTest {

    @Test
    public void approvedPaymentEnds() {
        approved(pay(CardReaderType.CCT_RED, 15));
    }
}

package ru.fenvavo.cardreaderlib.manager;

import com.bbpos.emvswipe.EmvSwipeController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

import static org.junit.Assert.assertEquals;

/** The Red reader (type 4): its approval ends the payment (it reported it as ADVICE_REQUIRED, which nothing ends). */
public class CardReaderRedTest extends ReaderPaymentTest {

    @Test
    public void approvedPaymentEnds() {
        approved(pay(CardReaderType.CCT_RED, 15));
    }

    /** The reader ends a transaction as TERMINATED (card pulled out): the payment is declined, not left waiting. */
    @Test
    public void terminatedTransactionIsDeclined() {
        CardReaderRed reader = CardReaderRed.newInstance(RuntimeEnvironment.getApplication(), null);
        CompleteType[] end = new CompleteType[1];
        reader.cardReaderResponseExternalHandler = (CardReaderResponseExternalHandler) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{CardReaderResponseExternalHandler.class},
                (proxy, method, args) -> {
                    if ("onCompleteTransaction".equals(method.getName())) end[0] = (CompleteType) args[0];
                    return null;
                });
        reader.onCompleteTransaction(EmvSwipeController.TransactionResult.TERMINATED, "");
        assertEquals(CompleteType.DECLINE, end[0]);
    }
}

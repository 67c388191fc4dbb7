/*
 * Checks which execution strategy TransactionExecutionStrategyFactoryImpl returns for a pair of
 * transaction type and money type, and what it writes into the TransactionData it is given.
 * Alipay, e-com, cash and cancel map to their own strategies. A missing money type falls back to
 * cash, and a reader-only operation with cash money is rejected with IllegalArgumentException.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AlipayPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CashPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.EcomRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReversalTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The money a transaction moves (card, cash, Alipay, e-com) chooses how it is executed and what the receipt data says. */
@RunWith(RobolectricTestRunner.class)
public class TransactionExecutionStrategyFactoryImplTest {

    /**
     * Replaced on every strategy call, so each assertion reads the data the most recent factory
     * filled in.
     */
    private TransactionData data;

    private TransactionExecutionStrategy strategy(TransactionTypeConv type, TransactionMoneyInteractionType money) {
        TransactionDto dto = new TransactionDto();
        dto.setTransactionType(type);
        dto.setTransactionMoneyInteractionType(money);
        data = new TransactionData();
        // Each call builds a fresh factory around a new DynamicDataHolder, with null as the last
        // argument.
        return new TransactionExecutionStrategyFactoryImpl(dto, data, new DynamicDataHolder(), null).getTransactionExecutionStrategy();
    }

    @Test
    public void moneyTypeChoosesTheStrategy() {
        assertTrue(strategy(TransactionTypeConv.PAYMENT, TransactionMoneyInteractionType.ALIPAY) instanceof AlipayPaymentTransactionExecutionStrategy);
        // The factory also records the chosen money type in the data, not just in the strategy it
        // returns.
        assertEquals(TransactionMoneyInteractionType.ALIPAY, data.getMoneyInteractionType());
        assertTrue(strategy(TransactionTypeConv.REFUND, TransactionMoneyInteractionType.ECOM) instanceof EcomRefundTransactionExecutionStrategy);
        assertEquals(TransactionMoneyInteractionType.ECOM, data.getMoneyInteractionType());
        // no reader and no other money named: cash
        assertTrue(strategy(TransactionTypeConv.PAYMENT, null) instanceof CashPaymentTransactionExecutionStrategy);
        // With no money type given, the factory writes CASH into the data and keeps the
        // transaction type PAYMENT.
        assertEquals(TransactionMoneyInteractionType.CASH, data.getMoneyInteractionType());
        assertEquals(TransactionTypeConv.PAYMENT, data.getTransactionType());
        // CANCEL leads to the reversal strategy even with cash money, so the transaction type is
        // checked before the money type here.
        assertTrue(strategy(TransactionTypeConv.CANCEL, TransactionMoneyInteractionType.CASH) instanceof ReversalTransactionExecutionStrategy);
        try {
            // TID_REQUEST with cash money must throw; if a strategy comes back instead, fail ends
            // the test.
            strategy(TransactionTypeConv.TID_REQUEST, TransactionMoneyInteractionType.CASH);
            fail("a reader operation needs a card reader");
        } catch (IllegalArgumentException expected) {
            // a reader operation without a reader
        }
    }
}

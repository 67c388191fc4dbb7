/*
 * Runs a card refund by reusing all of the card transaction flow in the abstract card parent. The
 * only change is the pair of request strategies it supplies. The online step sends a card refund
 * request. Confirmation goes through the shared refund confirm strategy, with a response handler
 * that receives the card reader, so the confirm result can be passed back to the device.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.RefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardRefundRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseInCardTransactionHandlerImpl;

public class CardRefundTransactionExecutionStrategy extends AbstractCardTransactionExecutionStrategy {

    public CardRefundTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder, final CardReaderConv cardReader,
                                                  final TransactionDto transactionDto, final TransactionData transactionData,
                                                  final LocationListenerImpl locationListener) {
        // The reader, DTO and TransactionData are the same instances in both strategies, so data
        // captured while the card is read is what gets refunded and confirmed.
        super(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener,
                new CardRefundRequestExecutionStrategy(cardReader, transactionDto, transactionData),
                new RefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData,
                        new ConfirmResponseInCardTransactionHandlerImpl(cardReader, transactionData)));
    }
}

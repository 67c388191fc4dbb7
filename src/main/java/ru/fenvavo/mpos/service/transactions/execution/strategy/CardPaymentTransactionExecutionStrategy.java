/*
 * Runs card payments through the card reader, and also holds the reversal logic that the cancel
 * subclass triggers. revertTransactionOnCardReader picks one of three paths: an online reversal
 * request, a reversal on the reader itself, or asking the handler to reconnect. On the reader
 * path, full host readers revert their last operation directly. Other readers restart the normal
 * card flow from the parent class after the transaction has been retyped as CANCEL. The shared
 * TransactionDto and TransactionData carry the type, data type and counters between these steps.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.CardTransactionCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CardPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardPaymentRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class CardPaymentTransactionExecutionStrategy extends AbstractCardTransactionExecutionStrategy {
    public CardPaymentTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder, final CardReaderConv cardReader,
                                                   final TransactionDto transactionDto, final TransactionData transactionData,
                                                   final LocationListenerImpl locationListener) {
        super(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener,
                new CardPaymentRequestExecutionStrategy(cardReader, transactionDto, transactionData),
                new CardPaymentConfirmRequestExecutionStrategy(cardReader, transactionDto, transactionData));
    }

    /**
     * Example: with auto reversal set on the DTO, the online path is taken even when the reader
     * supports reversal; sendTransactionReversalRequest then picks
     * CardReversalRequestExecutionStrategy because the reader still reports that support.
     */
    public void revertTransactionOnCardReader(boolean isExternalReversalOfLastOperation, RevertMode mode) {
        // Without a reader able to revert (or with auto reversal) the reversal goes online
        if (null == this.cardReader || !this.cardReader.isSupportReversal() ||
                (null != this.transactionDto && this.transactionDto.getAutoReversal())) {
            appendTransactionData(isExternalReversalOfLastOperation);
            sendTransactionReversalRequest(mode);
        } else {
            if (this.cardReader.isConnected()) {
                selectionReversalStrategy(isExternalReversalOfLastOperation);
            } else {
                // A capable reader that is not connected gets no reversal here; the handler is
                // asked to reconnect, and the caller has to start the reversal again.
                handler.onReconnectNeeded();
            }
        }
    }

    /**
     * Moves the counter to a new transaction number and copies the day and number into the printer
     * counters. For example, counter 7 becomes 8 and the DTO gets 8. A following
     * sendTransactionReversalRequest with no reversal number set then targets 7, the transaction
     * before it.
     */
    public void updateCounterBeforeInternalSendReversalRequest(RevertMode mode) {
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        appendTransactionData(false);
    }

    @Override
    public void sendTransactionReversalRequest(RevertMode mode) {
        setLastExecutedRequest(TransactionRequest.REVERSAL_OF_LAST);
        transactionDto.setCardNumber(transactionData.getCardNumber());

        if (null == transactionDto.getTransactionNumberForReversal()) {
            // Defaults the reversal to the previous transaction, for example 15 gives 14.
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber() - 1);
        }

        if (null == transactionDto.getOperationalDayNumberForReversal()) {
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }

        OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler>
                reversalRequestExecutionStrategy;
        // A reader that supports reversal gets the card-specific online reversal; without a
        // reader, or without that support, the generic one is used.
        if (null != cardReader && this.cardReader.isSupportReversal()) {
            reversalRequestExecutionStrategy = new CardReversalRequestExecutionStrategy(mode, transactionDto, transactionData);
        } else {
            reversalRequestExecutionStrategy = new ReversalRequestExecutionStrategy(mode, transactionDto, transactionData);
        }

        // The handler hears about the sending before the request is executed.
        handler.onSendingReversalLastRequest();
        reversalRequestExecutionStrategy.createAndExecuteTransactionRequest(handler);

    }

    private void selectionReversalStrategy(boolean isExternalReversalOfLastOperation) {
        // Set first as REVERSAL_OF_LAST; on the non-host path appendTransactionData then
        // overwrites it with CANCEL.
        transactionData.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
        // Only a host reader that is not half-host reverts on the device; half-host and plain
        // readers go through the regular card flow.
        if (cardReader.isHostReader() && !cardReader.isHalfHostReader()) {
            reversalHostCardReader(isExternalReversalOfLastOperation);
        } else {
            reversalCardReader(isExternalReversalOfLastOperation);
        }
    }

    private void reversalHostCardReader(boolean isExternalReversalOfLastOperation) {
        transactionDto.setPiDataType(PIDataType.HOST_CARD_STANDART);
        transactionData.setPiDataType(PIDataType.HOST_CARD_STANDART);
        // For an external reversal, a callback handler is attached and the flag is set on
        // TransactionData so the reader's result gets processed. The internal case calls
        // revertLastOperation without a callback.
        if (isExternalReversalOfLastOperation) {
            transactionData.setExternalReversalOfLastOperation(true);
            CardTransactionCardReaderCallbackHandler cardReaderCallbackHandler = new CardTransactionCardReaderCallbackHandler(this, handler,
                    transactionDto, transactionDto.getCardReader(), transactionData);
            cardReader.revertLastOperation(cardReaderCallbackHandler);
        } else {
            cardReader.revertLastOperation();
        }
    }

    private void reversalCardReader(boolean isExternalReversalOfLastOperation) {
        CardTransactionInternalHandler handler = this.handler;
        appendTransactionData(isExternalReversalOfLastOperation);
        // Reruns the parent's normal card transaction start, now carrying the CANCEL type and
        // CARD_STANDART data type set just above.
        super.startTransaction(handler);
    }

    /**
     * Marks both TransactionData and the DTO as CANCEL with CARD_STANDART. For an internal
     * reversal, the current day and number are saved as the originals: day 3, number 15 become
     * original 3 and 15. An external reversal keeps whatever originals the DTO already holds.
     */
    private void appendTransactionData(boolean isExternalReversalOfLastOperation) {
        transactionData.setTransactionType(TransactionTypeConv.CANCEL);
        transactionData.setPiDataType(PIDataType.CARD_STANDART);
        transactionDto.setTransactionType(TransactionTypeConv.CANCEL);
        transactionDto.setPiDataType(PIDataType.CARD_STANDART);
        int operationalDayNumber = transactionDto.getOperationalDayNumber();
        int transactionNumber = transactionDto.getTransactionNumber();
        if (!isExternalReversalOfLastOperation) {
            transactionDto.setOriginalOperationalDayNumber(operationalDayNumber);
            transactionDto.setOriginalTransactionNumber(transactionNumber);
        }
        transactionDto.setOperationalDayNumber(operationalDayNumber);
    }

    /**
     * Reports PAYMENT only when there is no TransactionData; otherwise it returns the stored type,
     * which may be CANCEL or REVERSAL_OF_LAST after a reversal step.
     */
    public TransactionTypeConv getTransactionType() {
        TransactionTypeConv type = TransactionTypeConv.PAYMENT;
        if (transactionData != null) {
            type = transactionData.getTransactionType();
        }
        return type;
    }

    /**
     * Keeps the DTO and TransactionData counters equal by copying the DTO values over after
     * setting them.
     */
    public void setData(Integer operationalDayNumber, Integer transactionNumber) {
        transactionDto.setTransactionNumber(transactionNumber);
        transactionDto.setOperationalDayNumber(operationalDayNumber);
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
    }
}

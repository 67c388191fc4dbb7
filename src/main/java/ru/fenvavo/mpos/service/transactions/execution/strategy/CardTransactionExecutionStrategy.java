/*
 * Card-specific steps layered on the basic transaction strategy contract. These cover the
 * reader-driven start, online send, updates, application selection, parsing reader data, host
 * address, PIN pad input, terminal ID and last-operation status handling.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import android.app.Activity;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

/**
 * The handler type is bounded to CardTransactionInternalHandler, so every method here can report
 * card-reader events to it.
 */
public interface CardTransactionExecutionStrategy<T extends CardTransactionInternalHandler> extends TransactionExecutionStrategy<T> {
    /**
     * An overload next to the inherited start method, with a flag for starting as a registry
     * reversal.
     */
    void startTransaction(boolean isRegistryReversal);
    void startTransactionWithCardReader();
    void sendOnline();
    void startUpdate();
    void setApplicationIdentifier(ApplicationIdConv applicationIdConv);
    /**
     * Takes the reader, card data, DTO and handler as arguments instead of relying only on the
     * strategy's own fields.
     */
    void parseCardReaderData(CardReaderConv cardReader, CardDataConv cardData, TransactionDto transactionDto,
                             CardTransactionInternalHandler handler);
    void setHostAddress(String host, String port);
    void getOperationAccess();
    void completeWithTID(TerminalIdResultDataConv data);
    void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto);
    void addPinpadClickListener(Activity activity);
    void sendStatusError();
    void completeLastTransactionInfo(TransactionCompletionData data);
    void sendLastOperationStatus();
    void onResultLastOperatonRequest(TransactionOutputData transactionOutputData);
    void sendStatusRequest();
}

/*
 * Runs payment transactions and sends the terminal's back-office requests. performTransaction
 * fills a TransactionDto from the session, counter and currency holders, builds an execution
 * strategy and keeps it in one field. Later calls such as sendOnline, setUserInformation,
 * revertCurrentOperation, completeTransaction and the pin pad methods act on that stored strategy,
 * so one of them should follow a performTransaction or externalRevertLastOperation call. The list,
 * receipt, report and reconciliation methods skip the strategy: each hands RetrofitNetworkManager
 * a request built from a DTO, the expected response class and a receiver that wraps the caller's
 * handler. Reverting a previous operation relies on the data kept by LastTransactionHolder.
 */
package ru.fenvavo.mpos.service.transactions;

import android.app.Activity;
import android.content.Context;


import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.LastReversalData;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.ReversalStep;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CloseDayDto;
import ru.fenvavo.mpos.service.transactions.dto.GetCurrentTransactionsListDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionsListForOperationsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.SendEcomEmailDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.dto.XReportDto;
import ru.fenvavo.mpos.service.transactions.execution.EnterServiceMenuCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.factory.TransactionExecutionStrategyFactoryImpl;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AlipayPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.EnterServiceMenuInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.GetCurrentTransactionsListInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationDuringTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentReconciliationsListOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetReconciliationDetailsOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionDetailsOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionListForRefundOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ResendReceiptOutputData;
import ru.fenvavo.mpos.service.transactions.internal.SendEcomEmailResponseHandler;
import ru.fenvavo.mpos.service.transactions.network.CloseDayRequest;
import ru.fenvavo.mpos.service.transactions.network.GetCurrentTransactionListRequest;
import ru.fenvavo.mpos.service.transactions.network.GetCurrentTransactionListRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.GetCurrentTransactionListResponse;
import ru.fenvavo.mpos.service.transactions.network.GetReconciliationDetailsRequest;
import ru.fenvavo.mpos.service.transactions.network.GetReconciliationDetailsRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.GetReconciliationDetailsResponse;
import ru.fenvavo.mpos.service.transactions.network.GetReconciliationListRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.GetReconciliationsListResponse;
import ru.fenvavo.mpos.service.transactions.network.GetReconciliationsRequest;
import ru.fenvavo.mpos.service.transactions.network.GetTransactionDetailsRequest;
import ru.fenvavo.mpos.service.transactions.network.GetTransactionDetailsRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.GetTransactionDetailsResponse;
import ru.fenvavo.mpos.service.transactions.network.GetTransactionListRequest;
import ru.fenvavo.mpos.service.transactions.network.GetTransactionListRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.GetTransactionListResponse;
import ru.fenvavo.mpos.service.transactions.network.ResendReceiptRequest;
import ru.fenvavo.mpos.service.transactions.network.ResendReceiptRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.ResendReceiptResponse;
import ru.fenvavo.mpos.service.transactions.network.SendEcomEmailRequest;
import ru.fenvavo.mpos.service.transactions.network.SendEcomEmailRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.SendEcomEmailResponse;
import ru.fenvavo.mpos.service.transactions.network.XReportRequest;

public class TransactionsModuleImpl implements TransactionsModule {

    /**
     * Used only to build each LocationListenerImpl.
     */
    private final Context context;
    /**
     * Read at the start of every transaction and revert for the login, session, counters and
     * currency. This class never writes to it.
     */
    private final DynamicDataHolder dynamicDataHolder;

    /**
     * Strategy for the current operation. It stays null until performTransaction or
     * externalRevertLastOperation runs, and each of those calls replaces it. Only requestReversal
     * checks it for null. The instanceof checks treat null as a non-card strategy.
     */
    private TransactionExecutionStrategy transactionExecutionStrategy;

    public TransactionsModuleImpl(Context context, DynamicDataHolder dynamicDataHolder) {
        this.context = context;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    /**
     * The handler hears about the start before any data is gathered, so it gets
     * onTransactionStarted even when a pending reversal stops the new transaction from running.
     */
    @Override
    public <T extends TransactionInternalHandler> void performTransaction(TransactionDto transactionDto, T handler) {
        handler.onTransactionStarted();

        TransactionData transactionData = new TransactionData();
        // The listener is initialised here and then passed to the strategy factory. The strategy
        // receives it already started.
        LocationListenerImpl locationListener = new LocationListenerImpl(context, transactionDto);
        locationListener.init();
        transactionDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        transactionDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        // Counters are read as they stand and are not incremented here. Any advance of the
        // transaction number happens elsewhere.
        transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        transactionDto.setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getLastSuccessfulTransactionNumber());
        transactionDto.setTransactionCurrency(dynamicDataHolder.getCurrencyDataHolder().getCurrency());

        // These copies must come after the setters above, so that the DTO and TransactionData
        // carry the same number, day and currency.
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        transactionData.setTransactionCurrency(transactionDto.getTransactionCurrency());
        transactionData.setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());

        // The factory chooses the strategy from the DTO. The field is overwritten before the
        // reversal check below, so even when the transaction is not started, later calls act on
        // this new strategy.
        transactionExecutionStrategy = new TransactionExecutionStrategyFactoryImpl(transactionDto, transactionData, dynamicDataHolder, locationListener).getTransactionExecutionStrategy();

        // A card payment still in process that accepts reversal has to be reversed before a new one starts
        SavedLastTransactionData savedLastTransactionData = LastTransactionHolder.getInstance().getLastTransaction();
        // All five conditions must hold. For example, a cash strategy, a saved transaction in a
        // status other than IN_PROCESS, or a handler that is not a CardTransactionInternalHandler
        // all lead to a normal start. In the reversal branch the handler is only told through
        // onReversalRequired, with an empty message and null, and startTransaction is not called.
        if (transactionExecutionStrategy instanceof CardPaymentTransactionExecutionStrategy && savedLastTransactionData != null
                && handler instanceof CardTransactionInternalHandler && savedLastTransactionData.getStatus() == Status.IN_PROCESS && savedLastTransactionData.getAcceptReversal()) {
            ((CardTransactionInternalHandler) handler).onReversalRequired("", null);
        } else {
            // The strategy receives the handler here and drives the rest of the flow through its
            // callbacks.
            transactionExecutionStrategy.startTransaction(handler);
        }
    }

    @Override
    public void performReconciliationDuringTransaction(ReconciliationDuringTransactionInternalHandler handler) {
        // Only notifies the handler. No request is sent and the stored strategy is left as it is.
        handler.onStartReconciliation();
    }

    @Override
    public void enterServiceMenu(CardReaderConv cardReader, EnterServiceMenuInternalHandler handler) {
        // The service-menu flow uses its own callback handler around the reader. It does not touch
        // the stored strategy.
        CardReaderResponseExternalHandlerConv cardReaderCallbackHandler = new EnterServiceMenuCardReaderCallbackHandler(cardReader, handler);
        cardReader.enterServiceMenu(cardReaderCallbackHandler);
    }

    @Override
    public void getCurrentTransactionsList(GetCurrentTransactionsListDto data, GetCurrentTransactionsListInternalHandler handler) {
        // If building or serialising the request throws SerializationException, the trace is
        // printed and the handler gets no callback. The other request methods below behave the
        // same way.
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new GetCurrentTransactionListRequest(data), GetCurrentTransactionListResponse.class,
                    new GetCurrentTransactionListRequestNetworkCallbackReceiver(handler)
            );
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getTransactionListForRefund(GetTransactionsListForOperationsDto data, SessionInternalHandler<GetTransactionListForRefundOutputData> handler) {
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new GetTransactionListRequest(data), GetTransactionListResponse.class,
                    new GetTransactionListRequestNetworkCallbackReceiver(handler)
            );
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getTransactionDetails(GetTransactionDetailsDto data, SessionInternalHandler<GetTransactionDetailsOutputData> handler) {
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new GetTransactionDetailsRequest(data), GetTransactionDetailsResponse.class,
                    new GetTransactionDetailsRequestNetworkCallbackReceiver(handler)
            );
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendOnline(boolean skipCompleteTransaction) {
        // The flag is set before the type checks, so it is applied even on the path that then
        // throws.
        transactionExecutionStrategy.setSkipCompleteTransaction(skipCompleteTransaction);
        // A card payment of type CANCEL is checked first, so it never reaches sendOnline. Instead
        // it goes straight to a full network reversal.
        if (transactionExecutionStrategy instanceof CardPaymentTransactionExecutionStrategy
                && ((CardPaymentTransactionExecutionStrategy) transactionExecutionStrategy).getTransactionType() == TransactionTypeConv.CANCEL) {
            transactionExecutionStrategy.sendTransactionReversalRequest(RevertMode.FULL);
        } else if (transactionExecutionStrategy instanceof CardTransactionExecutionStrategy) {
            CardTransactionExecutionStrategy cardTransactionExecutionStrategy = (CardTransactionExecutionStrategy) transactionExecutionStrategy;
            cardTransactionExecutionStrategy.sendOnline();
        } else {
            // This is reached by any strategy that is neither a card payment of type CANCEL nor a
            // CardTransactionExecutionStrategy.
            throw new IllegalStateException("This functionality can not be used in cash transactions!");
        }
    }

    @Override
    public void setUserInformation(TransactionConfirmationDto transactionConfirmationDto) {
        // Passes the confirmation data unchanged to the current strategy.
        transactionExecutionStrategy.setUserInformation(transactionConfirmationDto);
    }

    @Override
    public void revertCurrentOperation(RevertMode mode) {
        // Both branches set the strategy's operational day and transaction number from the
        // counters as they are at revert time, not as they were when the strategy was built.
        // Alipay goes straight to a network reversal request. Every other strategy is cast to
        // CardPaymentTransactionExecutionStrategy and reverted on the card reader with false,
        // whereas externalRevertLastOperation passes true. So this method should only be called
        // while a card or Alipay payment is current.
        if (transactionExecutionStrategy instanceof AlipayPaymentTransactionExecutionStrategy) {
            ((AlipayPaymentTransactionExecutionStrategy) transactionExecutionStrategy).setData(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber(), dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            ((AlipayPaymentTransactionExecutionStrategy) transactionExecutionStrategy).sendTransactionReversalRequest(mode);
        } else {
            ((CardPaymentTransactionExecutionStrategy) transactionExecutionStrategy).setData(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber(), dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            ((CardPaymentTransactionExecutionStrategy) transactionExecutionStrategy).revertTransactionOnCardReader(false, mode);
        }
    }

    /**
     * Builds a fresh card payment strategy to revert an earlier operation, using the caller's DTO
     * enriched with the saved last transaction. When transactionDto is null nothing happens: the
     * stored strategy stays the same and the handler is not called.
     */
    @Override
    public <T extends TransactionInternalHandler> void externalRevertLastOperation(TransactionDto transactionDto, T handler, RevertMode mode) {
        SavedLastTransactionData savedLastTransactionData = LastTransactionHolder.getInstance().getLastTransaction();
        if (transactionDto != null) {
            // Only non-null saved fields overwrite the DTO, so values the caller already set
            // survive when the saved record lacks them.
            if (savedLastTransactionData != null) {
                addedDataFromSavedLastTransaction(transactionDto, savedLastTransactionData);
            }

            // Gathers the same data as performTransaction. It also copies the card number, which
            // by this point may be the saved PAN.
            TransactionData transactionData = new TransactionData();
            LocationListenerImpl locationListener = new LocationListenerImpl(context, transactionDto);
            locationListener.init();
            transactionDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
            transactionDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
            // The transaction number and day are the current counters. The numbers of the
            // operation being reverted were set above as the original numbers from the saved data.
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            transactionDto.setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getLastSuccessfulTransactionNumber());
            transactionDto.setTransactionCurrency(dynamicDataHolder.getCurrencyDataHolder().getCurrency());

            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
            transactionData.setTransactionCurrency(transactionDto.getTransactionCurrency());
            transactionData.setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
            transactionData.setCardNumber(transactionDto.getCardNumber());

            // The strategy is always a card payment one, built directly rather than through the
            // factory. It uses the card reader carried by the DTO.
            transactionExecutionStrategy = new CardPaymentTransactionExecutionStrategy(
                    dynamicDataHolder,
                    transactionDto.getCardReader(),
                    transactionDto,
                    transactionData,
                    locationListener
            );
            // startTransaction is not called on this path, so the handler is attached here
            // explicitly.
            transactionExecutionStrategy.setHandler(handler);
            LastReversalData lastReversalData = LastTransactionHolder.getInstance().getLastReversalData();
            // If an earlier reversal reached step SECOND and still holds its request, the full
            // network reversal is sent again and the caller's mode is ignored. Otherwise the
            // reversal starts on the card reader, with true and the given mode.
            if (lastReversalData != null && lastReversalData.getReversalStep() == ReversalStep.SECOND && lastReversalData.getReversalRequest() != null) {
                transactionExecutionStrategy.sendTransactionReversalRequest(RevertMode.FULL);
            } else {
                ((CardPaymentTransactionExecutionStrategy) transactionExecutionStrategy).revertTransactionOnCardReader(true, mode);
            }
        }
    }

    @Override
    public void requestReversal(RevertMode mode) {
        // With no strategy yet this call quietly does nothing.
        if (transactionExecutionStrategy != null) {
            transactionExecutionStrategy.sendTransactionReversalRequest(mode);
        }
    }

    /**
     * Mutates and returns the same DTO, and the caller ignores the return value. For example, with
     * a saved PAN present and a null amount, the card number is replaced and the DTO's amount is
     * kept.
     */
    private TransactionDto addedDataFromSavedLastTransaction(TransactionDto transactionDto, SavedLastTransactionData savedLastTransactionData) {
        if (savedLastTransactionData.getPan() != null) {
            transactionDto.setCardNumber(savedLastTransactionData.getPan());
        }
        if (savedLastTransactionData.getAmount() != null) {
            transactionDto.setTransactionAmount(savedLastTransactionData.getAmount());
        }
        if (savedLastTransactionData.getTransNum() != null) {
            transactionDto.setOriginalTransactionNumber(savedLastTransactionData.getTransNum());
        }
        if (savedLastTransactionData.getOperDay() != null) {
            transactionDto.setOriginalOperationalDayNumber(savedLastTransactionData.getOperDay());
        }
        return transactionDto;
    }

    @Override
    public void completeTransaction() {
        // Assumes a strategy has been set by an earlier transaction or revert call.
        transactionExecutionStrategy.completeTransaction();
    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        // The strategy decides which request counts as the last one and how it is resent.
        transactionExecutionStrategy.tryToRepeatExecuteLastRequest();
    }

    /**
     * The receipt request does not depend on the current transaction state.
     */
    @Override
    public void resendReceipt(ResendReceiptDto dto, SessionInternalHandler<ResendReceiptOutputData> handler) {
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new ResendReceiptRequest(dto), ResendReceiptResponse.class,
                    new ResendReceiptRequestNetworkCallbackReceiver(handler)
            );
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        // Pin pad support exists only on card strategies. Cash strategies and a null field both
        // lead to IllegalStateException.
        if (transactionExecutionStrategy instanceof CardTransactionExecutionStrategy) {
            CardTransactionExecutionStrategy cardTransactionExecutionStrategy = (CardTransactionExecutionStrategy) transactionExecutionStrategy;
            cardTransactionExecutionStrategy.addPinPadButtons(buttonKeyboardDto);
        } else {
            throw new IllegalStateException("This functionality can not be used in cash transactions!");
        }
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        // Same type rule as addPinPadButtons. The activity goes only to the current card strategy.
        if (transactionExecutionStrategy instanceof CardTransactionExecutionStrategy) {
            CardTransactionExecutionStrategy cardTransactionExecutionStrategy = (CardTransactionExecutionStrategy) transactionExecutionStrategy;
            cardTransactionExecutionStrategy.addPinpadClickListener(activity);
        } else {
            throw new IllegalStateException("This functionality can not be used in cash transactions!");
        }
    }

    /**
     * The address is set on the current strategy only and is not stored in this module, so a
     * strategy created by a later performTransaction does not receive it.
     */
    @Override
    public void setHostAddress(String address, String port) {
        if (transactionExecutionStrategy instanceof CardTransactionExecutionStrategy) {
            CardTransactionExecutionStrategy cardTransactionExecutionStrategy = (CardTransactionExecutionStrategy) transactionExecutionStrategy;
            cardTransactionExecutionStrategy.setHostAddress(address, port);
        } else {
            throw new IllegalStateException("This functionality can not be used in cash transactions!");
        }
    }

    @Override
    public void sendEcomEmail(SendEcomEmailDto data, SendEcomEmailResponseHandler ecomEmailResponseHandler) {
        // The e-commerce email response goes to its own handler type rather than a
        // SessionInternalHandler.
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new SendEcomEmailRequest(data), SendEcomEmailResponse.class,
                    new SendEcomEmailRequestNetworkCallbackReceiver(ecomEmailResponseHandler)
            );
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Close-day reuses the transaction list response class and receiver, so the handler receives
     * GetTransactionListForRefundOutputData.
     */
    @Override
    public void closeDay(CloseDayDto data, SessionInternalHandler<GetTransactionListForRefundOutputData> handler) {
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new CloseDayRequest(data), GetTransactionListResponse.class,
                    new GetTransactionListRequestNetworkCallbackReceiver(handler)
            );
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like closeDay, the X-report is parsed as a transaction list response and delivered through
     * the same receiver.
     */
    @Override
    public void xReport(XReportDto data, SessionInternalHandler<GetTransactionListForRefundOutputData> handler) {
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new XReportRequest(data), GetTransactionListResponse.class,
                    new GetTransactionListRequestNetworkCallbackReceiver(handler)
            );
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setApplicationIdentifier(ApplicationIdConv applicationOfList) {
        // Unlike the pin pad methods, a non-card or missing strategy is silently ignored here
        // instead of throwing.
        if (transactionExecutionStrategy instanceof CardTransactionExecutionStrategy) {
            ((CardTransactionExecutionStrategy) transactionExecutionStrategy).setApplicationIdentifier(applicationOfList);
        }
    }

    @Override
    public void getCurrentReconciliationList(GetReconciliationsDto data, SessionInternalHandler<GetCurrentReconciliationsListOutputData> handler) {
        // Current reconciliation list request. Same error handling as the other request methods.
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new GetReconciliationsRequest(data), GetReconciliationsListResponse.class,
                    new GetReconciliationListRequestNetworkCallbackReceiver(handler)
            );
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getReconciliationDetails(GetReconciliationDetailsDto data, SessionInternalHandler<GetReconciliationDetailsOutputData> handler) {
        // Details of one reconciliation, chosen by the DTO and parsed into
        // GetReconciliationDetailsResponse before reaching the handler.
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new GetReconciliationDetailsRequest(data), GetReconciliationDetailsResponse.class,
                    new GetReconciliationDetailsRequestNetworkCallbackReceiver(handler)
            );
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }
}

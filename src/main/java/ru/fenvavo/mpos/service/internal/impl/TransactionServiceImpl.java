/*
 * Routes point-of-sale requests into TransactionsModule, either building request DTOs from the
 * login, session and counters in the shared DynamicDataHolder or forwarding a call unchanged.
 * performTransaction, performReconciliationDuringTransaction and both revert calls first increment
 * the transaction counter. They then copy it, with the operational day number, into the printer
 * counters before calling the module. Transaction calls pick an internal handler by transaction
 * type and money type, and most list and detail queries wrap their handler with
 * SessionProlongationInternalHandlerProxy and the sessionExpiringController. The make*Payment
 * methods call no module and answer their handler at once.
 */
package ru.fenvavo.mpos.service.internal.impl;

import android.app.Activity;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.dto.TransactionDateDto;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.handling.transactions.CardTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.EnterServiceMenuFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TIDFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.UpdateFirmwareFlowHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.TransactionService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.handling.AlipayTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.CardTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.CashTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.EcomTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.EnterServiceMenuInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetReconciliationDetailsInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetReconciliationListInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetTransactionDetailsInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetTransactionListForReversalInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetTransactionListInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ReconciliationDuringTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ReconciliationInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ReconciliationInternalNotCloseDayHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ResendReceiptInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ReversalTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;
import ru.fenvavo.mpos.service.internal.impl.handling.TIDInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.UpdateFirmwareInternalHandlerImpl;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.TransactionsModule;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.CloseDayDto;
import ru.fenvavo.mpos.service.transactions.dto.EnterServiceMenuDto;
import ru.fenvavo.mpos.service.transactions.dto.GetCurrentTransactionsListDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionsListForOperationsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.dto.XReportDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

/**
 * Holds no state besides its five collaborators; session data and counters live in
 * DynamicDataHolder, so every caller of this class sees and changes the same values.
 */
public class TransactionServiceImpl implements TransactionService {

    /**
     * Most methods end in exactly one call on this module; this class only prepares the inputs and
     * handlers that call receives.
     */
    private final TransactionsModule transactionsModule;
    private final WorkFlowService workFlowService;
    /**
     * Shared mutable state: login, session, the transaction and operational day counters, and the
     * printer counters, which transaction and revert calls write and getTransactionDetails
     * overwrites.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Never called in this class itself; it is passed either straight into an internal handler or
     * into SessionProlongationInternalHandlerProxy.wrap.
     */
    private final SessionExpiringController sessionExpiringController;
    private final ExternalApplicationService externalApplicationService;

    /**
     * Stores the collaborators as given, with no null checks, so a null one fails only when a
     * method first uses it.
     */
    public TransactionServiceImpl(
            final TransactionsModule transactionsModule,
            final WorkFlowService workFlowService,
            final DynamicDataHolder dynamicDataHolder,
            final SessionExpiringController sessionExpiringController,
            final ExternalApplicationService externalApplicationService
    ) {
        this.transactionsModule = transactionsModule;
        this.workFlowService = workFlowService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
    }

    @Override
    public void makeCardPayment(PaymentHandler paymentHandler) {
        // Reports success at once with both middle values null and the last flag false; no module
        // is called, and the card, cash, ecom and Alipay variants build identical results.
        final ResultType result = ResultType.SUCCESSFUL;
        paymentHandler.handle(new PaymentFirstStepResult(result, null, null, false));
    }

    @Override
    public void makeWorkFlowCardPayment(PaymentHandler paymentHandler) {
        // Same as makeCardPayment except that the last argument is true, as in every makeWorkFlow*
        // method.
        final ResultType result = ResultType.SUCCESSFUL;
        paymentHandler.handle(new PaymentFirstStepResult(result, null, null, true));
    }

    @Override
    public void makeCashPayment(final PaymentHandler paymentHandler) {
        final ResultType result = ResultType.SUCCESSFUL;
        paymentHandler.handle(new PaymentFirstStepResult(result, null, null, false));
    }

    @Override
    public void makeEcomPayment(final PaymentHandler paymentHandler) {
        final ResultType result = ResultType.SUCCESSFUL;
        paymentHandler.handle(new PaymentFirstStepResult(result, null, null, false));
    }

    @Override
    public void makeWorkFlowEcomPayment(PaymentHandler paymentHandler) {
        final ResultType result = ResultType.SUCCESSFUL;
        paymentHandler.handle(new PaymentFirstStepResult(result, null, null, true));
    }

    @Override
    public void makeAlipayPayment(final PaymentHandler paymentHandler) {
        final ResultType result = ResultType.SUCCESSFUL;
        paymentHandler.handle(new PaymentFirstStepResult(result, null, null, false));
    }

    @Override
    public void makeWorkFlowCashPayment(PaymentHandler paymentHandler) {
        final ResultType result = ResultType.SUCCESSFUL;
        paymentHandler.handle(new PaymentFirstStepResult(result, null, null, true));
    }

    @Override
    public void setCardShortPan(final GetTransactionsListDto getTransactionsListDto, final SetCardShortPanHandler setCardShortPanHandler) {
        // Reuses getTransactionList with money type CARD, operation type SHOW and no filter.
        // Because that switch acts only on REFUND and CANCEL, any other type in the DTO leaves the
        // handler uncalled. For CANCEL the handler is cast back to SetCardShortPanHandler, which
        // succeeds because that is its declared type here.
        getTransactionList(getTransactionsListDto.getTransactionType(),
                getTransactionsListDto.getCardShortPan(),
                TransactionMoneyType.CARD,
                getTransactionsListDto.getLimit(),
                getTransactionsListDto.getOffset(),
                GetOperationType.SHOW,
                null,
                setCardShortPanHandler
        );
    }

    @Override
    public void setTransactionDate(final TransactionDateDto transactionDateDto, final SetTransactionDateHandler setTransactionDateHandler) {

    }

    @Override
    public void performTransaction(
            final TransactionDto transactionDto,
            final TransactionFlowHandler transactionFlowHandler) {
        // Incrementing first means the printer holder gets the new number: a counter at 41 becomes
        // 42 and 42 is copied, while swapping the order would copy 41.
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
        final TransactionInternalHandler transactionInternalHandler;
        // Branch order matters. CANCEL without a card reader is checked first and wins whatever the
        // money type. The card handler is used only for REVERSAL_OF_LAST, PAYMENT, REFUND or CANCEL
        // when the money type is CARD.
        if (transactionDto.getTransactionType() == TransactionTypeConv.CANCEL && transactionDto.getCardReader() == null) {
            transactionInternalHandler = new ReversalTransactionInternalHandlerImpl(transactionFlowHandler, sessionExpiringController, externalApplicationService, dynamicDataHolder, transactionDto);
        } else if (((transactionDto.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST) || (transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT|| transactionDto.getTransactionType() == TransactionTypeConv.REFUND || transactionDto.getTransactionType() == TransactionTypeConv.CANCEL)) && (transactionDto.getTransactionMoneyInteractionType() == TransactionMoneyInteractionType.CARD)) {
            // The cast requires the flow handler to implement CardTransactionFlowHandler for these
            // types, or ClassCastException is thrown before the module is called. Example: REFUND
            // with CARD lands here, while RECONCILIATION with CARD skips this branch because its
            // type is outside the list.
            transactionInternalHandler = new CardTransactionInternalHandlerImpl((CardTransactionFlowHandler) transactionFlowHandler, dynamicDataHolder, sessionExpiringController, externalApplicationService, transactionDto);
        } else if (transactionDto.getTransactionType() == TransactionTypeConv.RECONCILIATION) {
            // Both reconciliation branches cast to ReconciliationFlowHandler and pass the caller's
            // DTO through unchanged.
            transactionInternalHandler = new ReconciliationInternalHandlerImpl((ReconciliationFlowHandler) transactionFlowHandler, dynamicDataHolder, sessionExpiringController, externalApplicationService, transactionDto);
        } else if (transactionDto.getTransactionType() == TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY) {
            transactionInternalHandler = new ReconciliationInternalNotCloseDayHandlerImpl((ReconciliationFlowHandler) transactionFlowHandler, dynamicDataHolder, sessionExpiringController, externalApplicationService, transactionDto);
        } else if (transactionDto.getTransactionType() == TransactionTypeConv.TID_REQUEST) {
            transactionInternalHandler = new TIDInternalHandlerImpl((TIDFlowHandler) transactionFlowHandler);
        } else if (transactionDto.getTransactionType() == TransactionTypeConv.UPDATE_FIRMWARE) {
            transactionInternalHandler = new UpdateFirmwareInternalHandlerImpl((UpdateFirmwareFlowHandler) transactionFlowHandler, dynamicDataHolder, sessionExpiringController, externalApplicationService, transactionDto);
        } else if (transactionDto.getTransactionMoneyInteractionType() == TransactionMoneyInteractionType.ALIPAY) {
            // Reached only when no branch above matched: PAYMENT with ALIPAY lands here, and so
            // does CANCEL with a card reader present and money type ALIPAY.
            transactionInternalHandler = new AlipayTransactionInternalHandlerImpl(transactionFlowHandler, sessionExpiringController, externalApplicationService, dynamicDataHolder, transactionDto);
        } else if (transactionDto.getTransactionMoneyInteractionType() == TransactionMoneyInteractionType.ECOM) {
            transactionInternalHandler = new EcomTransactionInternalHandlerImpl(transactionFlowHandler, sessionExpiringController, externalApplicationService, dynamicDataHolder, transactionDto);
        } else {
            // Fallback for every remaining combination, including money types other than CARD,
            // ALIPAY and ECOM; for example, PAYMENT with CASH, or CANCEL with a card reader and
            // CASH, ends here.
            transactionInternalHandler = new CashTransactionInternalHandlerImpl(transactionFlowHandler, sessionExpiringController, externalApplicationService, dynamicDataHolder, transactionDto);
        }
        // A fresh handler is built on each call, so no handler state carries over between
        // transactions.
        transactionsModule.performTransaction(transactionDto, transactionInternalHandler);
    }

    @Override
    public <T extends Handler<ReconciliationOperationResult> & ReconciliationFlowHandler> void performReconciliationDuringTransaction(
            final CardReaderConv cardReader,
            final T reconciliationFlowHandler
    ) {

        // The counter is advanced before the DTO is built, so the DTO and TransactionData below
        // carry the new number.
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();

        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());

        // Unlike performTransaction, the request DTO is created here rather than supplied by the
        // caller; only login, session and the two counter values are set on it.
        TransactionDto transactionDto = new TransactionDto();
        transactionDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        transactionDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());

        // TransactionData copies the same two numbers from the DTO, so both objects given to the
        // handler agree.
        TransactionData transactionData = new TransactionData();
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());

        // The bound on T lets one caller object act as both the result Handler and the
        // ReconciliationFlowHandler; sessionExpiringController goes into the handler directly
        // instead of through the proxy wrap used by the queries.
        transactionsModule.performReconciliationDuringTransaction(new ReconciliationDuringTransactionInternalHandlerImpl(cardReader, reconciliationFlowHandler, dynamicDataHolder, sessionExpiringController, transactionDto, transactionData));
    }

    @Override
    public void enterServiceMenu(final EnterServiceMenuDto enterServiceMenuDto,
                                 final EnterServiceMenuFlowHandler enterServiceMenuFlowHandler
    ) {
        // Only the card reader is taken from the DTO; no counters or session data are read or
        // changed on this path.
        transactionsModule.enterServiceMenu(
                enterServiceMenuDto.getCardReader(),
                new EnterServiceMenuInternalHandlerImpl(enterServiceMenuFlowHandler)
        );
    }

    @Override
    public void processOnlineTransaction(final boolean skipCompleteTransaction) {
        transactionsModule.sendOnline(skipCompleteTransaction);
    }

    @Override
    public void setUserInformation(final TransactionConfirmationDto transactionConfirmationDto) {
        transactionsModule.setUserInformation(transactionConfirmationDto);
    }

    @Override
    public void revertCurrentOperation(final RevertCurrentOperationHandler revertCurrentOperationHandler, RevertMode mode) {
        // Advances and copies the counters as performTransaction does, but builds no handler; the
        // module is told only the revert mode.
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        transactionsModule.revertCurrentOperation(mode);
    }

    @Override
    public void externalRevertCurrentOperation(TransactionDto transactionDto, TransactionFlowHandler transactionFlowHandler, RevertMode mode) {
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
        final TransactionInternalHandler transactionInternalHandler;
        // Always uses the card handler, whatever the DTO's money type, so the flow handler must
        // implement CardTransactionFlowHandler or the cast throws before the module is called.
        transactionInternalHandler = new CardTransactionInternalHandlerImpl((CardTransactionFlowHandler) transactionFlowHandler, dynamicDataHolder, sessionExpiringController, externalApplicationService, transactionDto);
        transactionsModule.externalRevertLastOperation(transactionDto,transactionInternalHandler,mode);
    }

    @Override
    public void requestReversal(RevertMode mode) {
        // Unlike the two revert calls, this leaves every counter as it is.
        transactionsModule.requestReversal(mode);

    }

    @Override
    public void completeTransaction() {
        transactionsModule.completeTransaction();
    }


    @Override
    public void getTransactionList(TransactionTypeConv transactionTypeConv, String cardShortPan, TransactionMoneyType transactionMoneyType, int limit, int offset, GetOperationType getOperationType, TransactionFilterData data, GetTransactionsListHandler getTransactionsListHandler) {
        // Read once per call; both query branches put these values into their request DTOs.
        final String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        final String session = dynamicDataHolder.getSessionDataHolder().getSession();


        // A null transaction type throws NullPointerException at this switch. Types other than
        // REFUND and CANCEL fall to default, where nothing is sent and the handler is never
        // called.
        switch (transactionTypeConv) {
            case REFUND:
                // Only this branch uses the money type, operation type and filter. The short PAN
                // is masked with CardUtils.maskPan before it goes into the DTO, and the handler is
                // wrapped by SessionProlongationInternalHandlerProxy with
                // sessionExpiringController.
                transactionsModule.getTransactionListForRefund(new GetTransactionsListForOperationsDto(login, session, CardUtils.maskPan(cardShortPan), TimeDataProvider.getCurrentTransactionTime(),transactionMoneyType, limit, offset, getOperationType,data), SessionProlongationInternalHandlerProxy.wrap(new GetTransactionListInternalHandlerImpl(getTransactionsListHandler, externalApplicationService, dynamicDataHolder), sessionExpiringController));
                break;
            case CANCEL:
                // The list is requested by this fixed operation name instead of the enum value;
                // money type, operation type and filter are dropped on this path.
                String REVERSAL = "REVERSAL";

                // The unmasked short PAN goes to the handler, not into the request. The handler is
                // cast to SetCardShortPanHandler, so a CANCEL call with any other
                // GetTransactionsListHandler throws ClassCastException, and this path is not
                // wrapped by the proxy.
                transactionsModule.getCurrentTransactionsList(new GetCurrentTransactionsListDto(login, session,REVERSAL, TimeDataProvider.getCurrentTransactionTime(),limit,offset), new GetTransactionListForReversalInternalHandlerImpl((SetCardShortPanHandler) getTransactionsListHandler, cardShortPan));
                break;
            default:
                break;

        }
    }

    @Override
    public void getTransactionDetails(final GetTransactionDetailsDto getTransactionDetailsDto,
                                      final GetTransactionDetailsHandler getTransactionDetailsHandler
    ) {
        // The printer counters take the requested transaction's own day, number and terminal id
        // instead of the current counters, and keep them until a later transaction or revert call
        // writes them again.
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(getTransactionDetailsDto.getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(getTransactionDetailsDto.getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setMobileTerminalId(getTransactionDetailsDto.getMobileTerminalId());

        // The caller's DTO is filled in place with login, session and the current phone time,
        // replacing any values the caller set in those fields.
        getTransactionDetailsDto.setLogin(this.dynamicDataHolder.getSessionDataHolder().getLogin());
        getTransactionDetailsDto.setSession(this.dynamicDataHolder.getSessionDataHolder().getSession());
        getTransactionDetailsDto.setTransactionPhoneTime(TimeDataProvider.getCurrentTransactionTime());
        transactionsModule.getTransactionDetails(getTransactionDetailsDto, SessionProlongationInternalHandlerProxy.wrap(new GetTransactionDetailsInternalHandlerImpl(getTransactionDetailsHandler), sessionExpiringController));
    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        transactionsModule.tryToRepeatExecuteLastRequest();
    }

    @Override
    public void resendReceipt(final ResendReceiptDto resendReceiptDto,
                              final ResendReceiptHandler resendReceiptHandler
    ) {
        // As in getTransactionDetails, the caller's DTO is changed in place, but only login and
        // session are set and no phone time is added.
        resendReceiptDto.setLogin(this.dynamicDataHolder.getSessionDataHolder().getLogin());
        resendReceiptDto.setSession(this.dynamicDataHolder.getSessionDataHolder().getSession());
        transactionsModule.resendReceipt(resendReceiptDto, SessionProlongationInternalHandlerProxy.wrap(new ResendReceiptInternalHandlerImpl(resendReceiptHandler), sessionExpiringController));
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        transactionsModule.addPinPadButtons(buttonKeyboardDto);
    }

    @Override
    public void setHostAddress(String address, String port) {
        // Address and port pass through as strings with no parsing or checks here.
        transactionsModule.setHostAddress(address, port);
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        // The Activity is forwarded as is, and this class keeps no reference to it.
        transactionsModule.addPinpadClickListener(activity);
    }

    @Override
    public void closeDay(GetTransactionsListHandler getTransactionsListHandler) {
        // closeDay and xReport read the counters without advancing them, so the request carries
        // the current values: day 7 with transaction 42 is sent as 7 and 42.
        final String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        final String session = dynamicDataHolder.getSessionDataHolder().getSession();
        final Integer operDay = dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber();
        final Integer transNum = dynamicDataHolder.getCountersDataHolder().getTransactionNumber();
        // Uses the two-argument GetTransactionListInternalHandlerImpl without
        // externalApplicationService, unlike the refund query, and wraps it with the proxy.
        transactionsModule.closeDay(new CloseDayDto(login, session, TimeDataProvider.getCurrentTransactionTime(), operDay, transNum), SessionProlongationInternalHandlerProxy.wrap(new GetTransactionListInternalHandlerImpl(getTransactionsListHandler, dynamicDataHolder), sessionExpiringController));
    }

    @Override
    public void xReport(GetTransactionsListHandler getTransactionsListHandler) {
        final String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        final String session = dynamicDataHolder.getSessionDataHolder().getSession();
        final Integer operDay = dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber();
        final Integer transNum = dynamicDataHolder.getCountersDataHolder().getTransactionNumber();
        // Builds the same request values as closeDay into an XReportDto with the same handler
        // setup; only the module method differs.
        transactionsModule.xReport(new XReportDto(login, session,TimeDataProvider.getCurrentTransactionTime(),operDay,transNum),SessionProlongationInternalHandlerProxy.wrap(new GetTransactionListInternalHandlerImpl(getTransactionsListHandler, dynamicDataHolder), sessionExpiringController));
    }

    @Override
    public void setApplicationIdentifier(ApplicationIdConv applicationOfList) {
        transactionsModule.setApplicationIdentifier(applicationOfList);
    }

    @Override
    public void getReconciliationsList(final int limit,
                                       final int offset,
                                       final DateFilterData dateFilterData,
                                       final GetReconciliationsListHandler getReconciliationsListHandler
    ) {
        final String login = this.dynamicDataHolder.getSessionDataHolder().getLogin();
        final String session = this.dynamicDataHolder.getSessionDataHolder().getSession();
        // Login, session and phone time are added here, while limit, offset and the date filter
        // pass through unchanged.
        final GetReconciliationsDto getReconciliationsDto = new GetReconciliationsDto(login, session, TimeDataProvider.getCurrentTransactionTime(), limit, offset, dateFilterData);

        // This handler also receives externalApplicationService and dynamicDataHolder, and is
        // wrapped by the proxy like the other queries.
        transactionsModule.getCurrentReconciliationList(getReconciliationsDto, SessionProlongationInternalHandlerProxy.wrap(new GetReconciliationListInternalHandlerImpl(getReconciliationsListHandler, externalApplicationService, dynamicDataHolder), sessionExpiringController));
    }

    @Override
    public void getReconciliationsDetails(final GetReconciliationDetailsDto getReconciliationDetailsDto, GetReconciliationDetailsHandler getReconciliationDetailsHandler) {
        // The caller's DTO gets login, session and the current phone time in place, as in
        // getTransactionDetails, but the printer counters are left untouched.
        getReconciliationDetailsDto.setLogin(this.dynamicDataHolder.getSessionDataHolder().getLogin());
        getReconciliationDetailsDto.setSession(this.dynamicDataHolder.getSessionDataHolder().getSession());
        getReconciliationDetailsDto.setTransactionPhoneTime(TimeDataProvider.getCurrentTransactionTime());
        transactionsModule.getReconciliationDetails(getReconciliationDetailsDto, SessionProlongationInternalHandlerProxy.wrap(new GetReconciliationDetailsInternalHandlerImpl(getReconciliationDetailsHandler), sessionExpiringController));
    }
}

/*
 * Wraps another TransactionManager and forwards every interface call to it, putting an
 * authorization gate in front of the calls that start operations, queries, printing or reports. A
 * gated method locks the shared client-interface object, asks the service dispatcher whether the
 * session is authorized, and then either delegates or calls notAuthorized() on the caller's
 * handler, so the delegate never sees that request. Some setters and retry calls go through the
 * same lock without any check, and the remaining setters, step controls and simple queries are
 * forwarded with no lock and no check. Because the monitor is the client-interface object, these
 * calls are serialized with any other code that synchronizes on that same instance.
 */
package ru.fenvavo.mpos.library;

import android.app.Activity;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyAlipayRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyEcomRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalCardCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.EmailStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingStep;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.FiscalPrinterInputDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;

/**
 * Прокси для контроля авторизации
 */
public class TransactionAuthManagerProxy implements TransactionManager {

    /**
     * Delegate that receives every call this proxy lets through; all real transaction work and all
     * callbacks other than notAuthorized() come from it.
     */
    private final TransactionManager transactionManager;

    /**
     * Used here only as the monitor for the synchronized blocks, never called. Sharing this object
     * lets the proxy's locked sections exclude other code that locks the same client instance.
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;

    /**
     * Consulted only through isAuthorized(), and always inside the lock, just before deciding
     * whether to delegate.
     */
    private final ServiceDispatcher serviceDispatcher;

    /**
     * No argument is checked. A null monitor or dispatcher surfaces as a NullPointerException on
     * the first gated call, and a null delegate on the first forwarded call, not at construction.
     */
    public TransactionAuthManagerProxy(TransactionManager transactionManager, M4BankMposClientInterface m4BankMposClientInterface, ServiceDispatcher serviceDispatcher) {
        this.transactionManager = transactionManager;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        this.serviceDispatcher = serviceDispatcher;
    }


    /**
     * Gate pattern shared by every checked method: the authorization read and the delegate call
     * both happen while the monitor is held, so no other block locked on the same object can run
     * between the check and the start of the payment. When unauthorized, notAuthorized() runs
     * synchronously on the caller's thread, still inside the lock.
     */
    @Override
    public void makeCardPayment(CardPaymentCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCardPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Locked but never checked, so goods data is stored even for an unauthorized session. The lock
     * only orders it against the gated calls.
     */
    @Override
    public void setTransactionGooodsData(List<GoodsData> goodsData) {
        synchronized (m4BankMposClientInterface) {
            transactionManager.setTransactionGooodsData(goodsData);
        }
    }

    /**
     * Same gate as makeCardPayment. If the handler is null and the session is unauthorized, the
     * NullPointerException is thrown inside the lock. Java releases the monitor as the exception
     * leaves the block.
     */
    @Override
    public void makeWorkFlowCardPayment(CardPaymentCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeWorkFlowCardPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Cash payment behind the same authorization gate, holding the monitor for as long as the
     * delegate's call takes.
     */
    @Override
    public void makeCashPayment(CashPaymentCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCashPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * E-commerce payment behind the gate. Only the dispatcher's answer at this moment matters, and
     * it is not cached between calls.
     */
    @Override
    public void makeEcomPayment(EcomPaymentCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeEcomPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Workflow variant of the e-commerce payment, gated in the same way as the plain one.
     */
    @Override
    public void makeWorkFlowEcomPayment(EcomPaymentCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeWorkFlowEcomPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Alipay payment behind the gate. An unauthorized caller hears back only through its handler's
     * notAuthorized().
     */
    @Override
    public void makeAlipayPayment(AlipayPaymentCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeAlipayPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Workflow cash payment, gated like makeCashPayment.
     */
    @Override
    public void makeWorkFlowCashPayment(CashPaymentCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeWorkFlowCashPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Refund overload chosen by the handler's static type CardRefundCallbackHandler. The
     * Easy-handler overload further down is gated separately.
     */
    @Override
    public void makeCardRefund(CardRefundCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCardRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Cash refund behind the gate. The Easy overload below has the same structure.
     */
    @Override
    public void makeCashRefund(CashRefundCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCashRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Reversal behind the gate. Compare makeCardReversal below, which does not check
     * authorization.
     */
    @Override
    public void makeReversal(ReversalCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeReversal(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Card-reader reversal. The authorization check and the delegate call happen under one lock,
     * like the other gated calls.
     */
    @Override
    public void makeReversalWithCardReader(CardReversalCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeReversalWithCardReader(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Forwarded with no lock and no check, so it can reach the delegate while another thread is
     * still inside a gated call holding the monitor.
     */
    @Override
    public void revertCurrentOperation(RevertMode mode) {
        transactionManager.revertCurrentOperation(mode);
    }

    /**
     * Handler-based overload of the revert call. It is also unlocked and unchecked, so its handler
     * never receives notAuthorized() from this proxy.
     */
    @Override
    public void revertCurrentOperation(LastReversalCardPaymentCallbackHandler revertCurrentOperationCallbackHandler) {
        transactionManager.revertCurrentOperation(revertCurrentOperationCallbackHandler);
    }

    /**
     * Not gated, unlike makeReversal and makeEasyReversal. The delegate receives this reversal
     * whatever the authorization state.
     */
    @Override
    public void makeCardReversal(EasyReversalCardCallbackHandler easyReversalCardCallbackHandler) {
        transactionManager.makeCardReversal(easyReversalCardCallbackHandler);
    }

    /**
     * Reconciliation behind the gate. makeReconciliationNotCloseDay takes the same handler type
     * but skips the check.
     */
    @Override
    public void makeReconciliation(ReconciliationCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeReconciliation(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * TID request is forwarded directly. The proxy never calls notAuthorized() on its handler.
     */
    @Override
    public void makeTIDRequest(TIDCallbackHandler callbackHandler) {
        transactionManager.makeTIDRequest(callbackHandler);
    }

    /**
     * Shares ReconciliationCallbackHandler with makeReconciliation, yet this proxy neither locks
     * nor checks here. Any authorization outcome must come from the delegate.
     */
    @Override
    public void makeReconciliationNotCloseDay(ReconciliationCallbackHandler callbackHandler) {
        transactionManager.makeReconciliationNotCloseDay(callbackHandler);
    }

    /**
     * Argument-free step call forwarded as is. With no handler, there would be nothing to notify
     * if a gate were added.
     */
    @Override
    public void makeReconciliationDuringTransaction() {
        transactionManager.makeReconciliationDuringTransaction();
    }

    /**
     * Step call that resumes after a reconciliation. It goes straight to the delegate, outside the
     * monitor.
     */
    @Override
    public void continueTransactionAfterReconciliation() {
        transactionManager.continueTransactionAfterReconciliation();
    }

    /**
     * Service-menu entry behind the gate, following the same check-then-delegate order as the
     * payments.
     */
    @Override
    public void enterServiceMenu(EnterServiceMenuCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.enterServiceMenu(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }

    }

    /**
     * Reader selection is passed through untouched, with no lock, so it does not wait for an
     * in-progress gated call.
     */
    @Override
    public void setCardReaderToUse(Reader cardReader) {
        transactionManager.setCardReaderToUse(cardReader);
    }

    /**
     * String-based reader selection. The name goes to the delegate without any validation here.
     */
    @Override
    public void selectCardReader(String cardReader) {
        transactionManager.selectCardReader(cardReader);
    }

    /**
     * Workflow and parameter list are handed over directly. An empty or null list is passed
     * unchanged.
     */
    @Override
    public void setStepParams(WorkFlow workFlow, List<WorkFlowParameter> parameters) {
        transactionManager.setStepParams(workFlow, parameters);
    }

    /**
     * Amount goes straight through as a long. This proxy applies no range or sign check, so 0 or a
     * negative value reaches the delegate as given.
     */
    @Override
    public void setTransactionAmount(long transactionAmount) {
        transactionManager.setTransactionAmount(transactionAmount);
    }

    /**
     * Identity code is forwarded without lock or check.
     */
    @Override
    public void setTransactionBarCode(IdentityCodeType identityCodeType) {
        transactionManager.setTransactionBarCode(identityCodeType);
    }


    /**
     * Transaction selection is passed directly to the delegate.
     */
    @Override
    public void selectTransaction(Transaction transaction) {
        transactionManager.selectTransaction(transaction);
    }

    /**
     * Short PAN and paging values go through unchanged. For example, limit 10 and offset 20 arrive
     * at the delegate as exactly 10 and 20.
     */
    @Override
    public void setCardShortPan(String cardShortPan, int limit, int offset) {
        transactionManager.setCardShortPan(cardShortPan, limit, offset);
    }


    /**
     * Date is forwarded as the same reference, and null is not rejected here.
     */
    @Override
    public void setTransactionDate(Date date) {
        transactionManager.setTransactionDate(date);
    }


    /**
     * The skip flag is passed through. This proxy adds no authorization gate to online processing.
     */
    @Override
    public void processOnlineTransaction(boolean skipCompleteTransaction) {
        transactionManager.processOnlineTransaction(skipCompleteTransaction);
    }


    /**
     * Signature, phone and email go to the delegate as given. Empty or null strings are not
     * filtered.
     */
    @Override
    public void sendTransactionUserData(String signature, String phone, String email) {
        transactionManager.sendTransactionUserData(signature, phone, email);
    }


    /**
     * Completion is forwarded outside the monitor, like the other step calls.
     */
    @Override
    public void completeTransaction() {
        transactionManager.completeTransaction();
    }


    /**
     * Listing behind the gate. Limit, offset, operation type and filter are passed unchanged, so a
     * call with limit 20 and offset 40 reaches the delegate with those same values.
     */
    @Override
    public void getTransactionsList(GetTransactionsListCallbackHandler callbackHandler, int limit, int offset, GetOperationType getOperationType, TransactionFilterData filterData) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getTransactionsList(callbackHandler, limit, offset, getOperationType, filterData);
            } else {
                callbackHandler.notAuthorized();
            }
        }

    }


    /**
     * Details lookup by three integer identifiers behind the gate. The identifiers are not checked
     * here.
     */
    @Override
    public void getTransactionDetails(GetTransactionDetailsCallbackHandler callbackHandler, int operationalDayNumber, int transactionNumber, int mobileTerminalId) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getTransactionDetails(callbackHandler, operationalDayNumber, transactionNumber, mobileTerminalId);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Flag-only overload forwarded with no lock and no check. The gated overload above applies
     * only when a handler and identifiers are given.
     */
    @Override
    public void getTransactionDetails(boolean isRequiredStatusTransaction) {
        transactionManager.getTransactionDetails(isRequiredStatusTransaction);
    }

    /**
     * Reconnect request forwarded directly, so it can run while another thread holds the monitor.
     */
    @Override
    public void tryToReconnectToCardReader() {
        transactionManager.tryToReconnectToCardReader();
    }

    /**
     * Overload picked by the EasyCardRefundCallbackHandler type. It is gated independently of the
     * CardRefundCallbackHandler version.
     */
    @Override
    public void makeCardRefund(EasyCardRefundCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCardRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Refund data is forwarded ungated. The boxed amount may be null and is passed on as null.
     */
    @Override
    public void setRefundData(Transaction transaction, Long amount) {
        transactionManager.setRefundData(transaction, amount);
    }

    /**
     * Easy cash refund, gated with the same check-then-delegate order.
     */
    @Override
    public void makeCashRefund(EasyCashRefundCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCashRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * E-commerce refund behind the gate.
     */
    @Override
    public void makeEcomRefund(EasyEcomRefundCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeEcomRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Alipay refund behind the gate. An unauthorized call ends at notAuthorized() without reaching
     * the delegate.
     */
    @Override
    public void makeAlipayRefund(EasyAlipayRefundCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeAlipayRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Gated reversal taking the same handler type as makeReversal, and checked the same way.
     */
    @Override
    public void makeEasyReversal(ReversalCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeEasyReversal(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Firmware update behind the gate. The monitor stays held for the whole synchronous part of
     * the delegate's call.
     */
    @Override
    public void makeUpdateFirmware(UpdateFirmwareCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeUpdateFirmware(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * E-mail sending for e-commerce is forwarded without lock or authorization check.
     */
    @Override
    public void sendEcomEmail(String qrCode, String phone, String email, EmailStatus emailStatus) {
        transactionManager.sendEcomEmail(qrCode, phone, email, emailStatus);
    }

    /**
     * Day close behind the gate.
     */
    @Override
    public void closeDay(CloseDayCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.closeDay(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * X-report behind the gate.
     */
    @Override
    public void xReport(XReportCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.xReport(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Locked but unchecked, like setTransactionGooodsData. The identifier is stored whatever the
     * authorization state.
     */
    @Override
    public void setTransactionApplicationIdentifier(ApplicationIdConv applicationIdentifier) {
        synchronized (m4BankMposClientInterface) {
            transactionManager.setTransactionApplicationIdentifier(applicationIdentifier);
        }
    }

    /**
     * Retry runs under the monitor but with no authorization check, so it cannot overlap a gated
     * call on another thread.
     */
    @Override
    public void tryToRepeatExecuteLastRequestInTransaction() {
        synchronized (m4BankMposClientInterface) {
            transactionManager.tryToRepeatExecuteLastRequestInTransaction();
        }
    }

    /**
     * Receipt resend behind the gate. Email and phone are passed as given.
     */
    @Override
    public void resendReceipt(ResendReceiptCallbackHandler callbackHandler, Transaction transaction, String customerEmail, String customerPhone) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.resendReceipt(callbackHandler, transaction, customerEmail, customerPhone);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Variant of resendReceipt with an identical gate and the same arguments forwarded.
     */
    @Override
    public void resendReceiptWithoutTransaction(ResendReceiptCallbackHandler callbackHandler, Transaction transaction, String customerEmail, String customerPhone) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.resendReceiptWithoutTransaction(callbackHandler, transaction, customerEmail, customerPhone);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Repeated-check printing behind the gate. The printer-information argument is passed straight
     * through.
     */
    @Override
    public void printRepeatedTransactionCheck(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputData, PrinterInformationCheck printerInformationCheck) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.printRepeatedTransactionCheck(callbackHandler, fiscalPrinterInputData, printerInformationCheck);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Fiscal check printing behind the gate.
     */
    @Override
    public void printFiscalTransactionCheck(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputData) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.printFiscalTransactionCheck(callbackHandler, fiscalPrinterInputData);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Deposit check printing behind the gate.
     */
    @Override
    public void printDepositMoneyCheck(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputData) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.printDepositMoneyCheck(callbackHandler, fiscalPrinterInputData);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Withdrawal check printing behind the gate.
     */
    @Override
    public void printWithdrawingMoneyCheck(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputData) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.printWithdrawingMoneyCheck(callbackHandler, fiscalPrinterInputData);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Full reconciliation report printing behind the gate.
     */
    @Override
    public void printReconciliationReportFull(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputData) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.printReconciliationReportFull(callbackHandler, fiscalPrinterInputData);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Short reconciliation report printing behind the gate.
     */
    @Override
    public void printReconciliationReportShort(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputData) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.printReconciliationReportShort(callbackHandler, fiscalPrinterInputData);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Slip printing behind the gate, with the printing step forwarded unchanged.
     */
    @Override
    public void printSlipTransactionCheck(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputData, PrintingStep printingStep) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.printSlipTransactionCheck(callbackHandler, fiscalPrinterInputData, printingStep);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Report printing selected by printingType, behind the gate.
     */
    @Override
    public void printReport(PrintingCallbackHandler callbackHandler, PrintingType printingType) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.printReport(callbackHandler, printingType);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Step-parameter query behind the gate. Note the argument order here: the step string comes
     * before the handler.
     */
    @Override
    public void getPaymentStepParams(String step, GetStepParamsCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getPaymentStepParams(step, callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Clearing last-transaction information is forwarded without a check, so it works even when
     * unauthorized.
     */
    @Override
    public void clearLastTransactionInformation() {
        transactionManager.clearLastTransactionInformation();
    }

    /**
     * Returns the delegate's answer unchanged. It takes no lock, so the value may change right
     * after it is read.
     */
    @Override
    public boolean isExistFailTransaction() {
        return transactionManager.isExistFailTransaction();
    }

    /**
     * All-readers variant of the clear call, also unlocked and unchecked.
     */
    @Override
    public void clearLastTransactionInformationAllReaders() {
        transactionManager.clearLastTransactionInformationAllReaders();
    }

    /**
     * Button data goes straight to the delegate.
     */
    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        transactionManager.addPinPadButtons(buttonKeyboardDto);
    }

    /**
     * Address and port are forwarded as strings, with no parsing or validation here.
     */
    @Override
    public void setHostAddress(String address, String port) {
        transactionManager.setHostAddress(address, port);
    }

    /**
     * Activity reference is handed to the delegate, which decides how long it is held.
     */
    @Override
    public void addPinpadClickListener(Activity activity) {
        transactionManager.addPinpadClickListener(activity);
    }

    /**
     * Gated like the print methods, but the handler parameter has a different name.
     * notAuthorized() goes to printingCallbackHandler.
     */
    @Override
    public void addNewPrinter(PrintingCallbackHandler printingCallbackHandler, PrinterSeries printerSeries) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.addNewPrinter(printingCallbackHandler, printerSeries);
            } else {
                printingCallbackHandler.notAuthorized();
            }
        }
    }

    /**
     * Returns whatever list the delegate returns. This proxy neither copies nor wraps it.
     */
    @Override
    public List<WorkFlow> getPaymentWorkFlow() {
        return transactionManager.getPaymentWorkFlow();
    }

    /**
     * Returns the delegate's string directly, with no lock.
     */
    @Override
    public String isSavedPrinterName() {
        return transactionManager.isSavedPrinterName();
    }

    /**
     * Clears the saved printer name through the delegate without any check.
     */
    @Override
    public void clearSavedPrinterName() {
        transactionManager.clearSavedPrinterName();
    }

    /**
     * Printer name is forwarded without validation.
     */
    @Override
    public void selectPrinter(String printerName) {
        transactionManager.selectPrinter(printerName);
    }

    /**
     * Completion of check printing goes straight to the delegate.
     */
    @Override
    public void completePrintingCheck() {
        transactionManager.completePrintingCheck();
    }

    /**
     * Reconciliation listing behind the gate. Limit, offset and the date filter are passed
     * unchanged.
     */
    @Override
    public void getReconciliationsList(GetReconciliationsListCallbackHandler callbackHandler, int limit, int offset, DateFilterData filterData) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getReconciliationsList(callbackHandler, limit, offset, filterData);
            } else {
                callbackHandler.notAuthorized();
            }
        }

    }

    /**
     * Reconciliation details behind the gate, taking the same three identifiers as
     * getTransactionDetails.
     */
    @Override
    public void getReconciliationDetails(GetReconciliationDetailsCallbackHandler callbackHandler, int operationalDayNumber, int transactionNumber, int mobileTerminalId) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getReconciliationDetails(callbackHandler, operationalDayNumber, transactionNumber, mobileTerminalId);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

}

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
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.EmailStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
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
 * Provides transaction functions to use
 */
public interface TransactionManager extends CardReaderCommonInterface {

    /**
     * Default limit cursor value for get list derective
     */
    int DEFAULT_LIMIT = 20;
    /**
     * Default offset cursor value for get list derective
     */
    int DEFAULT_OFFSET = 0;

    /**
     * Starts card payment
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeCardPayment(CardPaymentCallbackHandler callbackHandler);

    /**
     * Starts Alipay payment
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeAlipayPayment(AlipayPaymentCallbackHandler callbackHandler);

    /**
     * Starts cash payment
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeCashPayment(CashPaymentCallbackHandler callbackHandler);

    /**
     * Starts card refund
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeCardRefund(CardRefundCallbackHandler callbackHandler);


    /**
     * Starts ecom payment
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeEcomPayment(EcomPaymentCallbackHandler callbackHandler);

    /**
     * Use by self work flow
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeWorkFlowEcomPayment(EcomPaymentCallbackHandler callbackHandler);

    /**
     * Use by self work flow
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeWorkFlowCashPayment(CashPaymentCallbackHandler callbackHandler);

    /**
     * Use by self work flow
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeWorkFlowCardPayment(CardPaymentCallbackHandler callbackHandler);

    /**
     * Starts reversal
     *
     * @param callbackHandler allows processing asynchronously response of the reversal
     */
    void makeReversal(ReversalCallbackHandler callbackHandler);

    /**
     * Starts reversal card
     *
     * @param callbackHandler allows processing asynchronously response of the reversal with card reader
     */
    void makeReversalWithCardReader(CardReversalCallbackHandler callbackHandler);

    /**
     * Starts TID request
     *
     * @param callbackHandler allows processing asynchronously response of the request
     */
    void makeTIDRequest(TIDCallbackHandler callbackHandler);

    /**
     * Starts close day
     *
     * @param callbackHandler allows processing asynchronously response of the closing
     */
    void closeDay(CloseDayCallbackHandler callbackHandler);

    /**
     * Starts get reconciliations list
     *
     * @param callbackHandler allows processing asynchronously response of the request
     * @param limit           for request to server - (cursor value size)
     * @param offset          for request to server - (position of cursor)
     * @param dateFilter      for request to server
     */
    void getReconciliationsList(GetReconciliationsListCallbackHandler callbackHandler, int limit, int offset, DateFilterData dateFilter);

    /**
     * Get work flow
     *
     * @return workflows
     */
    List<WorkFlow> getPaymentWorkFlow();

    /**
     * Starts get reconciliation details
     *
     * @param callbackHandler      allows processing asynchronously response of the request
     * @param operationalDayNumber operational day of the reconciliation
     * @param transactionNumber    its number within the day
     * @param mobileTerminalId     the terminal that made it
     */
    void getReconciliationDetails(GetReconciliationDetailsCallbackHandler callbackHandler, int operationalDayNumber, int transactionNumber, int mobileTerminalId);

    /**
     * Gets transaction from log
     *
     * @param callbackHandler      allows processing asynchronously response of the request
     * @param operationalDayNumber operational day of the transaction
     * @param transactionNumber    its number within the day
     * @param mobileTerminalId     the terminal that made it
     */
    void getTransactionDetails(GetTransactionDetailsCallbackHandler callbackHandler, int operationalDayNumber, int transactionNumber, int mobileTerminalId);

    /**
     * Starts reversal
     *
     * @param callbackHandler allows processing asynchronously response of the reversal
     */
    void makeEasyReversal(ReversalCallbackHandler callbackHandler);

    /**
     * Starts reversal card
     *
     * @param callbackHandler allows processing asynchronously response of the reversal with card reader
     */
    void makeCardReversal(EasyReversalCardCallbackHandler callbackHandler);

    /**
     * Starts card refund
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeCardRefund(EasyCardRefundCallbackHandler callbackHandler);

    /**
     * Starts cash refund
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeCashRefund(CashRefundCallbackHandler callbackHandler);

    /**
     * Starts cash refund
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeCashRefund(EasyCashRefundCallbackHandler callbackHandler);

    /**
     * Starts Alipay refund
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeAlipayRefund(EasyAlipayRefundCallbackHandler callbackHandler);

    /**
     * Starts ecom refund
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     */
    void makeEcomRefund(EasyEcomRefundCallbackHandler callbackHandler);

    /**
     * Starts X report
     *
     * @param callbackHandler allows processing asynchronously response of the report
     */
    void xReport(XReportCallbackHandler callbackHandler);

    /**
     * Processing request for resending on email / email and on phone receipt by last operation
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     * @param transaction for request to server - input information for resending receipt
     * @param email for request to server
     * @param phone for request to server
     */
    void resendReceipt(ResendReceiptCallbackHandler callbackHandler, Transaction transaction, String email, String phone);

    /**
     * Processing request for resending on email / email and on phone receipt
     *
     * @param callbackHandler allows processing asynchronously response of the transaction
     * @param transaction for request to server - input information for resending receipt
     * @param email for request to server
     * @param phone for request to server
     */
    void resendReceiptWithoutTransaction(ResendReceiptCallbackHandler callbackHandler, Transaction transaction , String email, String phone);

    /**
     * Selection of the transaction on which it is necessary to send letter on e-mail and on a phone
     *
     * @param transaction for transaction selection
     */
    void selectTransaction(Transaction transaction);

    /**
     * Sets reversal refund data
     *
     * @param transactionSECC for reversal transaction data on refund
     * @param amount          amount to refund
     */
    void setRefundData(Transaction transactionSECC, Long amount);

    /**
     * Sends reciepient's email address to getting through e-commerce system
     *
     * @param qrCode      QR code of the e-commerce payment
     * @param phone       phone number
     * @param email       email address
     * @param emailStatus user approval status
     */
    void sendEcomEmail(String qrCode, String phone, String email, EmailStatus emailStatus);

    /**
     * Sends user data of the current transaction
     */
    void sendTransactionUserData(String firstValue, String secondValue, String thirdValue);

    /**
     * Enters service menu
     *
     * @param callbackHandler allows processing asynchronously response of the request
     */
    void enterServiceMenu(EnterServiceMenuCallbackHandler callbackHandler);

    /**
     * Gets transactions list
     *
     * @param callbackHandler allows processing asynchronously response of the request
     * @param limit           for request to server - (cursor value size)
     * @param offset          for request to server - (position of cursor)
     * @param TypeTransaction for selection of all-transactions on type (sale/refunds)
     * @param TransFilter     for a selection of transactions on filter data (date/amount etc.)
     */
    void getTransactionsList(GetTransactionsListCallbackHandler callbackHandler, int limit, int offset, GetOperationType TypeTransaction, TransactionFilterData TransFilter);

    /**
     * Starts update firmware
     * @param callbackHandler allows processing asynchronously response of the update firmware
     */
    void makeUpdateFirmware(UpdateFirmwareCallbackHandler callbackHandler);

    /**
     * Starts reconciliation
     *
     * @param callbackHandler allows processing asynchronously response of the reconciliation
     */
    void makeReconciliation(ReconciliationCallbackHandler callbackHandler);

    /**
     * Starts reconciliation not close day
     *
     * @param callbackHandler allows processing asynchronously response of the reconciliation
     */
    void makeReconciliationNotCloseDay(ReconciliationCallbackHandler callbackHandler);

    /**
     * Starts reconciliation during transaction
     */
    void makeReconciliationDuringTransaction();

    /**
     * Completes current transaction
     */
    void completeTransaction();

    /**
     * Adds click pinpad listener
     *
     * @param handler allows processing asynchronously response on pinpad click
     */
    void addPinpadClickListener(Activity handler);

    /**
     * Sets selected transaction amount
     *
     * @param amount selected transaction amount
     */
    void setTransactionAmount(long amount);

    /**
     * Gets details of the current transaction
     * @param fullFillingDetails whether all transaction details are requested
     */
    void getTransactionDetails(boolean fullFillingDetails);

    /**
     * Sets selected transaction date
     * @param date selected transaction date
     */
    void setTransactionDate(Date date);

    /**
     * Sets selected transaction application identifier
     *
     * @param applicationIdentifier selected transaction application identifier
     */
    void setTransactionApplicationIdentifier(ApplicationIdConv applicationIdentifier);

    /**
     * Sets shot pan and the page of operations to find with it
     *
     * @param shotPan card number in short format, for example 123123******1232
     * @param limit   for request to server - (cursor value size)
     * @param offset  for request to server - (position of cursor)
     */
    void setCardShortPan(String shotPan, int limit, int offset);

    /**
     * Sets selected transaction goods data
     *
     * @param goodsData The list of goods data
     */
    void setTransactionGooodsData(List<GoodsData> goodsData);

    /**
     * Set host address
     *
     * @param host uri to host
     * @param port port to host
     */
    void setHostAddress(String host, String port);

    /**
     * Tries to reconnect if connection was lost
     */
    void tryToReconnectToCardReader();

    /**
     * Selects printer by printer name
     * @param printerName printer name for selection
     */
    void selectPrinter(String printerName);

    /**
     * Returns saved printer name
     * @return saved printer name
     */
    String isSavedPrinterName();

    /**
     * Completes printing
     */
    void completePrintingCheck();

    /**
     * Deselects saved printer name
     */
    void clearSavedPrinterName();

    /**
     * Sets connection option - online or offline
     *
     * @param isOnline if true sets online connection, otherwise sets offline
     */
    void processOnlineTransaction(boolean isOnline);

    /**
     * Sets selected transaction barcode
     *
     * @param barcode barcode type for selected transaction barcode
     */
    void setTransactionBarCode(IdentityCodeType barcode);


    /**
     * Adds button for pin pad
     *
     * @param buttonKeyboardDto button for pin pad
     */
    void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto);

    /**
     * Adds new printer
     *
     * @param callbackHandler for handling of response
     * @param printerSeries   printer series
     */
    void addNewPrinter(PrintingCallbackHandler callbackHandler, PrinterSeries printerSeries);

    /**
     * Prints report of the given type
     *
     * @param callbackHandler allows processing asynchronously response of the request
     * @param printingType    type of the report to print
     */
    void printReport(PrintingCallbackHandler callbackHandler, PrintingType printingType);

    /**
     * Prints the full reconciliation report
     *
     * @param callbackHandler          allows processing asynchronously response of the request
     * @param fiscalPrinterInputDto    data which is stored fiscal tags, for example FiscalPrinterInputDto
     */
    void printReconciliationReportFull(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputDto);

    /**
     * Prints the short reconciliation report
     *
     * @param callbackHandler      allows processing asynchronously response of the request
     * @param fiscalPrinterInputDto data which is stored fiscal tags, for example FiscalPrinterInputDto
     */
    void printReconciliationReportShort(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputDto);

    /**
     * Prints fiscal transaction check
     *
     * @param callbackHandler       allows processing asynchronously response of the request
     * @param fiscalPrinterInputDto data which is stored fiscal tags, for example FiscalPrinterInputDto
     */
    void printFiscalTransactionCheck(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputDto);

    /**
     * Prints repeated transaction check
     *
     * @param callbackHandler           allows processing asynchronously response of the request
     * @param fiscalPrinterInputDto     data which is stored fiscal tags, for example FiscalPrinterInputDto
     * @param printerInformationCheck subject of calculation at a fiscal document
     */
    void printRepeatedTransactionCheck(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputDto, PrinterInformationCheck printerInformationCheck);

    /**
     * Prints slip transaction check
     *
     * @param callbackHandler       allows processing asynchronously response of the request
     * @param fiscalPrinterInputDto data which is stored fiscal tags, for example FiscalPrinterInputDto
     * @param typePrintingStep      value which is indicator of the printer status
     */
    void printSlipTransactionCheck(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputDto, PrintingStep typePrintingStep);
    /**
     * Prints depositing money check
     *
     * @param callbackHandler       allows processing asynchronously response of the request
     * @param fiscalPrinterInputDto data which is stored fiscal tags, for example FiscalPrinterInputDto
     */
    void printDepositMoneyCheck(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputDto);

    /**
     * Prints withdraw money check
     *
     * @param callbackHandler       allows processing asynchronously response of the request
     * @param fiscalPrinterInputDto data which is stored fiscal tags, for example FiscalPrinterInputDto
     */
    void printWithdrawingMoneyCheck(PrintingCallbackHandler callbackHandler, FiscalPrinterInputDto fiscalPrinterInputDto);

    /**
     * Executes last request in transaction again
     */
    void tryToRepeatExecuteLastRequestInTransaction();

    /**
     * Accepts parameters for the defined step and saves it in the temporary storage to change service data
     * in the part of request to server
     *
     * @param workFlow   storage for changing service data on server
     * @param parameters step and parameter type
     */
    void setStepParams(WorkFlow workFlow, List<WorkFlowParameter> parameters);

    /**
     * Accepts step and returns the type of the parameter
     *
     * @param callbackHandler for handling of response
     * @param stepSpecies     step and parameter type
     */
    void getPaymentStepParams(String stepSpecies, GetStepParamsCallbackHandler callbackHandler);

    /**
     * Continues the transaction after reconciliation
     */
    void continueTransactionAfterReconciliation();

    /**
     * Checks the existence of the failed transaction in the log.
     *
     * @return boolean value
     */
    boolean isExistFailTransaction();

    /**
     * Clears last transaction information
     */
    void clearLastTransactionInformation();

    /**
     * Clears all saved transaction information
     */
    void clearLastTransactionInformationAllReaders();

    /**
     * Reverts current transaction
     */
    void revertCurrentOperation(RevertMode revertMode);

    /**
     * Reverts current transaction
     */
    void revertCurrentOperation(LastReversalCardPaymentCallbackHandler callback);

}

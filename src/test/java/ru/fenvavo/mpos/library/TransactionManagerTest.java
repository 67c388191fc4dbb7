/*
 * Runs TransactionManager flows end to end through the facade. A test registers answers, keyed by
 * callback name, that make the next manager call when that callback arrives; it then starts the
 * flow and blocks in await until a matching callback is logged. Each test begins signed in as
 * cashier, and the payment helpers capture the stored transaction into a field through the details
 * callback. Printing tests rebuild the facade under another Build.MODEL with onTerminal and
 * compare the lines PrintedPaper collected after a baseline index; the After method puts the model
 * back.
 */
package ru.fenvavo.mpos.library;



import android.content.Intent;
import android.os.Build;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import java.util.List;

import ru.fenvavo.basempos.printer.BuilderGoodsData;
import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyAlipayRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.AlipayCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingStep;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;
import ru.fenvavo.mpos.service.transactions.data.FiscalPrinterInputDto;
import ru.fenvavo.mpos.service.transactions.data.FiscalTransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.stubs.PrintedPaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The transaction manager's calls that no screen makes, through the facade against the server replacement. */
public class TransactionManagerTest extends FacadeTest {

    /**
     * Reassigned on every sign-in, since onTerminal replaces the facade and the old manager would
     * belong to the shut-down one.
     */
    private TransactionManager manager;
    /**
     * Filled by the onTransactionDetailsReceived answer; it stays null until a payment reaches
     * that callback.
     */
    private Transaction transaction;

    @Before
    public void signInAsCashier() {
        signIn("cashier", "Passw0rd1");
        manager = facade.getTransactionManager();
    }

    /** Answers a payment's requests as the app's payment screens do: goods, amount, receipt e-mail, the stored transaction. */
    private void answerPayment(long amount) {
        answers.put("onTransactionDataRequested", a -> manager.setTransactionGooodsData(BuilderGoodsData.buildGoodsData(false, amount, null)));
        answers.put("onTransactionAmountRequested", a -> manager.setTransactionAmount(amount));
        answers.put("onUserInformationRequested", a -> manager.sendTransactionUserData(null, null, "buyer@romashka.test"));
        // Asking for details before completing lets the next answer capture the transaction first,
        // so completeTransaction follows the capture.
        answers.put("onTransactionDataReceived", a -> manager.getTransactionDetails(false));
        answers.put("onTransactionDetailsReceived", a -> {
            // The callback's first argument is the transaction the server stored.
            transaction = (Transaction) a[0];
            manager.completeTransaction();
        });
    }

    /** An Alipay payment of the amount; returns the transaction the server stored. */
    private Transaction payByAlipay(long amount) {
        // The answers are registered before the flow starts, because its callbacks call them as
        // soon as they arrive.
        answerPayment(amount);
        answers.put("onTransactionBarCodeRequested", a -> manager.setTransactionBarCode(new IdentityCodeType(AlipayCodeType.BARCODE, "281234567890123456")));
        manager.makeAlipayPayment(callback(AlipayPaymentCallbackHandler.class));
        // Blocks until the flow reports completion; by then the details answer has set the
        // transaction field.
        await("onTransactionCompleted");
        return transaction;
    }

    @Test
    public void alipayPaymentAndRefund() {
        Transaction payment = payByAlipay(15000);
        // The amount comes back as a Long equal to the 15000 paid.
        assertEquals(Long.valueOf(15000), payment.getAmount());

        // the merchant's Alipay takes whole refunds only
        answers.put("onRefundDataRequested", a -> manager.setRefundData(payment, 15000L));
        // Replaces the payment's answer for this key, so the refund completes at once without
        // fetching details and the transaction field keeps the payment.
        answers.put("onTransactionDataReceived", a -> manager.completeTransaction());
        manager.makeAlipayRefund(callback(EasyAlipayRefundCallbackHandler.class));
        await("onTransactionCompleted");
    }

    @Test
    public void resendReceiptWithoutTransaction() {
        Transaction payment = payByAlipay(2500);
        // Resends the receipt of the returned payment to an address without starting a new
        // transaction; the last argument is null.
        manager.resendReceiptWithoutTransaction(callback(ResendReceiptCallbackHandler.class), payment, "buyer@romashka.test", null);
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));
    }

    @Test
    public void xReportAndCloseDay() {
        payByAlipay(1000);
        manager.xReport(callback(XReportCallbackHandler.class));
        String report = await("onTransactionsListReceived");
        // The leading space keeps a larger number that merely ends in 1000, such as 21000, from
        // matching.
        assertTrue(report, report.contains(" 1000"));
        manager.closeDay(callback(CloseDayCallbackHandler.class));
        // Closing the day answers with the very report string the X report gave, since no payment
        // came between the two.
        assertEquals(report, await("onTransactionsListReceived"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reconciliationsListAndDetails() {
        // Closing the day first gives the list an entry, because the list answer below reads
        // element 0.
        manager.closeDay(callback(CloseDayCallbackHandler.class));
        // the day's operations, or onCompleted for a day without any
        await("on");
        answers.put("onReconciliationsListReceived", a -> {
            ReconciliationOperation last = ((List<ReconciliationOperation>) a[0]).get(0);
            // Chains the details flow from inside the list answer, using the entry's operational
            // day number, transaction number and mobile terminal id.
            manager.getReconciliationDetails(callback(GetReconciliationDetailsCallbackHandler.class),
                    last.getOperationalDayNumber(), last.getTransactionNumber(), last.getMobileTerminalId());
        });
        manager.getReconciliationsList(callback(GetReconciliationsListCallbackHandler.class), 5, 0, null);
        await("onReconciliationsListReceived");
        // The log is the failure message, so a failed run shows every callback that came.
        assertTrue(calls.toString(), await("onReconciliationDetailsReceived").startsWith("onReconciliationDetailsReceived("));
    }

    @Test
    public void tidRequest() {
        bondHostTerminal("iCMP-123456", "00:11:22:33:44:05"); // a host reader, reached through the PCL service the app binds
        // Picks the reader of this type for the manager before the TID flow needs one.
        chooseReader(manager, CardReaderType.ICMP_UPOS);
        manager.makeTIDRequest(callback(TIDCallbackHandler.class));
        String tid = await("onCompliteWithTID");
        // The awaited call renders its arguments, so "(null)" would mean the TID arrived as null.
        assertTrue(calls + " " + tid, !tid.contains("(null)"));
    }

    /** The terminal drops off as the reconciliation without closing the day is to start: the caller is asked to reconnect. */
    @Test
    public void reconciliationNotCloseDayAsksToReconnectWhenTheTerminalDropsOff() {
        bondHostTerminal("iCMP-123456", "00:11:22:33:44:05");
        chooseReader(manager, CardReaderType.ICMP_UPOS);
        // the PCL service reports the terminal gone once it is connected, before its terminal ids come back
        answers.put("onCardReaderForTransactionGettingCompleted", a -> RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.alnolix.pclservice.intent.action.STATE_CHANGED").putExtra("state", "DISCONNECTED")));
        // The broadcast is fired from the answer to the reader-chosen callback, after this flow
        // has started.
        manager.makeReconciliationNotCloseDay(callback(ReconciliationCallbackHandler.class));
        await("onReconnectNeededToProcess");
    }

    @Test
    public void updateFirmware() {
        // The fake reader lets the firmware update run without hardware and end with
        // onTransactionCompleted.
        chooseReader(manager, CardReaderType.FAKE_READER);
        manager.makeUpdateFirmware(callback(UpdateFirmwareCallbackHandler.class));
        await("onTransactionCompleted");
    }

    /** The facade again on a terminal of the model (its printer chosen by it), signed in, no flow running. */
    private void onTerminal(String model) {
        // The facade is shut down before the model changes and then built afresh, so the new
        // facade reads the new value.
        facade.shutdown();
        // Build.MODEL is a static final field, so it is set through reflection; the After method
        // restores it.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        createFacade();
        // Signing in again points the manager field at the new facade.
        signInAsCashier();
        // as the app's print screens start a print on its own
        facade.cancel();
    }

    @After
    public void robolectricModel() {
        // The static field outlives the test, so it is reset for the tests that expect the default
        // model.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "robolectric");
    }

    /** A check of one item at the price, as the app's fiscal printer controller builds one. */
    private static FiscalPrinterInputDto check(String price) {
        // A cash payment check with one item of quantity 1 at the given price string; the other
        // data fields are left null.
        return new FiscalPrinterInputDto.Builder()
                .fiscalTransactionData(new FiscalTransactionData.Builder()
                        .transactionMoneyInteractionType(TransactionMoneyInteractionType.CASH).transactionType(TransactionTypeConv.PAYMENT).build())
                .productsAndTransactionData(new ProductsAndTransactionData(
                        Collections.singletonList(new GoodsData(price, "Услуга", 1)), null, null, null))
                .build();
    }

    @Test
    public void depositAndWithdrawChecks() {
        onTerminal("A90");
        // PrintedPaper keeps every line printed in the run, so only the lines after this index
        // belong to this test.
        int paper = PrintedPaper.getLines().size();
        manager.printDepositMoneyCheck(callback(PrintingCallbackHandler.class), check("500.00"));
        // The first two rendered arguments are the result and the report type.
        assertTrue(await("onCompletedPrinting").startsWith("onCompletedPrinting(SUCCESSFUL, DEPOSIT_MONEY_REPORT"));
        manager.printWithdrawingMoneyCheck(callback(PrintingCallbackHandler.class), check("200.00"));
        assertTrue(await("onCompletedPrinting").startsWith("onCompletedPrinting(SUCCESSFUL, WITHDRAWING_MONEY_REPORT"));
        String printed = PrintedPaper.getLines().subList(paper, PrintedPaper.getLines().size()).toString();
        // The regex runs over the list's text, where lines are joined by ", ". Each heading must
        // end a line that is immediately followed by its amount line, and the deposit must come
        // before the withdrawal.
        assertTrue(printed, printed.matches(".*ВНЕСЕНИЕ, " + PrintedPaper.line("СУММА", "=500.00")
                + ".*ИЗЪЯТИЕ, " + PrintedPaper.line("СУММА", "=200.00") + ".*"));
    }

    @Test
    public void slipCheck() {
        onTerminal("A90");
        int paper = PrintedPaper.getLines().size();
        manager.printSlipTransactionCheck(callback(PrintingCallbackHandler.class), check("349.50"),
                PrintingStep.ITERATION_STEP_NORMAL);
        assertTrue(await("onCompletedPrinting").startsWith("onCompletedPrinting(SUCCESSFUL, SLIP_REPORT"));
        List<String> printed = PrintedPaper.getLines().subList(paper, PrintedPaper.getLines().size());
        // The amount must appear as a whole line, laid out by PrintedPaper.line.
        assertTrue(printed.toString(), printed.contains(PrintedPaper.line("СУММА", "=349.50")));
    }

    @Test
    public void slipAfterAddingThePrinterIsReportedToItsOwnHandler() {
        // one Atol paired with the phone: adding a printer chooses it at once
        bondPrinter("ATOL 30F", "00:11:22:33:44:55");
        // The prefix tags every call this handler logs, so its callbacks can be told apart from
        // those of the slip's handler later.
        manager.addNewPrinter(callback(PrintingCallbackHandler.class, "adding: "), PrinterSeries.NEW_PRINTER);
        await("adding: onPrinterForRegistrationGettingCompleted");

        // A card slip also carries the printer's fiscal settings: currency code, approved status
        // and PIN verification.
        FiscalPrinterInputDto slip = new FiscalPrinterInputDto.Builder()
                .fiscalTransactionData(new FiscalTransactionData.Builder()
                        .transactionMoneyInteractionType(TransactionMoneyInteractionType.CARD).transactionType(TransactionTypeConv.PAYMENT).build())
                .productsAndTransactionData(new ProductsAndTransactionData(
                        Collections.singletonList(new GoodsData("349.50", "Услуга", 1)), null, null, null))
                .SettingsPrinterFiscalData(new SettingsPrinterFiscalData.Builder().setCurrencyCode("643")
                        .setTransactionStatus(TransactionStatus.APPROVED).setExternalVerificationType(ExternalVerificationType.PIN).build())
                .build();
        manager.printSlipTransactionCheck(callback(PrintingCallbackHandler.class), slip, PrintingStep.ITERATION_STEP_NORMAL);
        // The completion is logged without the "adding: " prefix, so it reached the new handler
        // and not the one that added the printer.
        assertTrue(await("onCompletedPrinting").startsWith("onCompletedPrinting(SUCCESSFUL, SLIP_REPORT"));
    }
}

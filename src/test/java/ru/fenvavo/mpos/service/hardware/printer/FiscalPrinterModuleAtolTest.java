/*
 * Prints on a Bluetooth fiscal printer through a SignedInPrinting session, signed in on the
 * default Robolectric model, with the printer added before each test. Tests drive payments and
 * prints through the session and check its prints log of type and result strings, its calls log
 * and the lines PrintedPaper collected. The system property fptr.shiftOpenedHoursAgo sets the age
 * of the open shift for a test and is cleared after each one. A shadow adapter stands in for
 * Bluetooth that refuses to switch on.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingStep;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;
import ru.fenvavo.mpos.service.transactions.data.FiscalPrinterInputDto;
import ru.fenvavo.mpos.service.transactions.data.FiscalTransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.stubs.PrintedPaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Printing on an external fiscal printer paired over Bluetooth (the default off the terminals). */
public class FiscalPrinterModuleAtolTest extends AppTest {

    private SignedInPrinting session;

    @Before
    public void signInWithPrinter() {
        session = new SignedInPrinting("robolectric", false);
        // Pairs and adds the printer by name and address, so every test here starts with it added.
        session.addPrinter("ATOL 30F", "00:11:22:33:44:55");
    }

    @After
    public void shutdown() {
        // Cleared before shutdown so the next test starts without an aged shift.
        System.clearProperty("fptr.shiftOpenedHoursAgo");
        session.shutdown();
    }

    @Test
    public void printsFiscalReceiptAfterCashPayment() {
        // The payment is in hundredths: 34950 is printed as 349.50.
        session.payCash(34950);
        List<String> receipt = session.printCheck("349.50");

        // reported only once the server has recorded the receipt for the operation (/json/Fiscal)
        session.assertLastPrint("FISCAL_TRANSACTION SUCCESSFUL");
        assertTrue(receipt.toString(), receipt.contains(PrintedPaper.line("ИТОГ", "=349.50")));
        assertTrue(receipt.toString(), receipt.contains(PrintedPaper.line("НАЛИЧНЫМИ", "=349.50")));
    }

    @Test
    public void zReportClosesTheShiftOnce() {
        session.payCash(12000);
        session.printCheck("120.00");

        List<String> report = session.printReport(PrintingType.Z_REPORT);
        session.assertLastPrint("Z_REPORT SUCCESSFUL");
        assertTrue(report.toString(), report.contains(PrintedPaper.center("ОТЧЕТ О ЗАКРЫТИИ СМЕНЫ")));

        // A second Z report prints no lines and logs WITH_ERROR as the last print, since the shift
        // is already closed.
        assertTrue(session.printReport(PrintingType.Z_REPORT).isEmpty());
        assertTrue(session.prints.toString(), session.prints.get(session.prints.size() - 1).startsWith("Z_REPORT WITH_ERROR"));
    }

    @Test
    public void shiftOlderThanADayAsksForZReportBeforeTheCheck() {
        // 25 hours is more than a day, so the check must close the shift first.
        System.setProperty("fptr.shiftOpenedHoursAgo", "25");
        session.payCash(5000);
        // Baseline of the prints log, so only the prints made for this check are compared.
        int from = session.prints.size();

        List<String> paper = session.printCheck("50.00");

        assertTrue(session.calls.contains("onRequestedReportZ"));
        // Exactly two prints follow: the Z report, then the check.
        assertEquals(Arrays.asList("Z_REPORT SUCCESSFUL", "FISCAL_TRANSACTION SUCCESSFUL"),
                new ArrayList<>(session.prints.subList(from, session.prints.size())));
        // On paper, the closing report title comes before the check total.
        assertTrue(paper.toString(), paper.indexOf(PrintedPaper.center("ОТЧЕТ О ЗАКРЫТИИ СМЕНЫ"))
                < paper.indexOf(PrintedPaper.line("ИТОГ", "=50.00")));
    }

    /** Bluetooth switched off that won't switch on again: adding the printer still ends instead of hanging. */
    @Test
    @Config(shadows = BluetoothStayingOff.class)
    public void addingPrinterGoesOnWhenBluetoothWontSwitchOn() {
        // Turns the adapter off; the shadow below then refuses enable.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        session.addPrinter("ATOL 30F", "00:11:22:33:44:55"); // fails after ~4 s without an answer
    }

    /** An adapter that, once off, refuses to be switched on (as a device policy may). */
    @Implements(BluetoothAdapter.class)
    public static class BluetoothStayingOff extends ShadowBluetoothAdapter {
        @Implementation
        protected boolean enable() {
            // While the state is off, enable returns false and changes nothing; otherwise it
            // defers to the stock shadow.
            return getState() != BluetoothAdapter.STATE_OFF && super.enable();
        }
    }

    @Test
    public void slipShowsTheAmountOfItsGoodsOrItsTotal() {
        // With a null total, the slip shows the goods amount of 349.50.
        assertTrue(printSlip(null).toString(), printSlip(null).stream().anyMatch(line -> line.contains("349.50")));
        // A given total of 1234.50 must appear on the slip even though the goods add up to 349.50.
        List<String> slip = printSlip("1234.50");
        assertTrue(slip.toString(), slip.stream().anyMatch(line -> line.contains("1234.50")));
    }

    /**
     * Builds an approved card payment slip with PIN verification around one 349.50 item and the
     * given total, prints it through the session's printing handler and returns the lines printed
     * for it.
     */
    private List<String> printSlip(String total) {
        List<GoodsData> goods = new ArrayList<>();
        goods.add(new GoodsData("349.50", "Услуга", 1));
        FiscalPrinterInputDto slip = new FiscalPrinterInputDto.Builder()
                .fiscalTransactionData(new FiscalTransactionData.Builder()
                        .transactionMoneyInteractionType(TransactionMoneyInteractionType.CARD)
                        .transactionType(TransactionTypeConv.PAYMENT).build())
                .productsAndTransactionData(new ProductsAndTransactionData(goods, total, null, null))
                .SettingsPrinterFiscalData(new SettingsPrinterFiscalData.Builder().setCurrencyCode("643")
                        .setTransactionStatus(TransactionStatus.APPROVED)
                        .setExternalVerificationType(ExternalVerificationType.PIN).build())
                .build();
        // Baselines for paper lines and prints, so awaitPrint waits for a SLIP_REPORT result
        // logged after this point.
        int paper = PrintedPaper.getLines().size();
        int from = session.prints.size();
        session.facade.getTransactionManager().printSlipTransactionCheck(session.printing(), slip, PrintingStep.ITERATION_STEP_NORMAL);
        session.awaitPrint(from, "SLIP_REPORT SUCCESSFUL");
        return PrintedPaper.getLines().subList(paper, PrintedPaper.getLines().size());
    }
}

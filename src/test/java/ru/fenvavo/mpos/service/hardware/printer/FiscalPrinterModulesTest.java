/*
 * Runs a fiscal day on several printer modules, each chosen by the Build model passed to
 * SignedInPrinting or by updatePrinterModule. payAndPrintCheck pays 349.50 in cash, prints and
 * checks the check, then finishes the payment. assertClosesShift prints a Z report and checks its
 * title. Some tests also read the rows FiscalDataHolder stores, polling with awaitRows until their
 * count grows.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.mpos.service.FiscalDataHolder;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.model.SetDbContract;
import ru.fenvavo.mpos.service.model.operdb.Receipt;
import ru.fenvavo.mpos.service.model.operdb.ZReport;
import ru.fenvavo.stubs.PrintedPaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A day on each of the other fiscal printers: the shift opened, a cash payment's check fiscalised (the server
 * told of it) and the shift closed by a Z report.
 */
public class FiscalPrinterModulesTest extends AppTest {

    private SignedInPrinting session;

    @After
    public void shutdown() {
        session.shutdown();
    }

    @Test
    public void shtrihM() {
        session = new SignedInPrinting("robolectric", false);
        // The module is switched before the printer is added, so the added printer is handled by
        // it.
        session.facade.getConfigurationManager().updatePrinterModule(PrinterType.SHTRIH_M);
        session.addPrinter("SHTRIH-M-01F", "00:11:22:33:44:66");

        List<String> paper = payAndPrintCheck();
        assertTrue(paper.toString(), paper.contains(PrintedPaper.line("ИТОГ", "=349.50")));
        assertClosesShift("СУТОЧНЫЙ ОТЧЕТ С ГАШЕНИЕМ");
    }

    @Test
    public void wangPos() {
        session = new SignedInPrinting("WPOS-3", false);
        // Row counts taken before the day, so the checks below look only at rows this test adds.
        int receipts = FiscalDataHolder.readFromDatabase(Receipt.class).size();
        int reports = FiscalDataHolder.readFromDatabase(ZReport.class).size();

        List<String> paper = payAndPrintCheck();
        assertTrue(paper.toString(), paper.contains(PrintedPaper.line("ИТОГ", "=349.50")));
        List<Receipt> stored = awaitRows(Receipt.class, receipts);
        // The newest receipt row holds the amount in hundredths, 34950.
        assertEquals(Long.valueOf(34950), stored.get(stored.size() - 1).getReceiptAmount());
        assertClosesShift("ОТЧЕТ О ЗАКРЫТИИ СМЕНЫ");
        awaitRows(ZReport.class, reports);
    }

    /** Receipt settings that print the check's VAT total but not the VAT of each line: the WangPos check follows them. */
    @Test
    public void wangPosPrintsVatTotalWithoutLineVat() {
        // OPEN_READWRITE without CREATE_IF_NECESSARY fails on a missing file, so the provider is
        // queried first to have it create set.db.
        RuntimeEnvironment.getApplication().getContentResolver().query(SetDbContract.ReceiptSet.CONTENT_URI, null, null, null, null).close();
        SQLiteDatabase setDb = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("set.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Turns the check's VAT total on, and the per-line VAT amount and percent off, in every
        // receiptset row.
        setDb.execSQL("UPDATE receiptset SET receipttaxamount = 1, receiptdetailtaxamount = 0, receiptdetailtaxpercent = 0");
        setDb.close();
        ReflectionHelpers.setStaticField(FiscalDataHolder.class, "instance", null); // the settings are read when the app starts
        session = new SignedInPrinting("WPOS-3", false);

        List<String> paper = payAndPrintCheck();
        assertTrue(paper.toString(), paper.contains(PrintedPaper.line("СУММА НДС", "=0.00")));
        // No line may start with the per-line VAT label followed by a space.
        assertFalse(paper.toString(), paper.stream().anyMatch(line -> line.startsWith("НДС ")));
    }

    @Test
    public void aisino() {
        session = new SignedInPrinting("A90", false);

        List<String> paper = payAndPrintCheck();
        assertTrue(paper.toString(), paper.contains(PrintedPaper.line("ИТОГ", "=349.50")));
        assertClosesShift("ОТЧЕТ О ЗАКРЫТИИ СМЕНЫ");
    }

    @Test
    public void umkaCashBox() {
        // This is the only test in the class that passes true as the second argument; every other
        // test passes false.
        session = new SignedInPrinting("A90", true);

        List<String> paper = payAndPrintCheck();
        assertTrue(paper.toString(), paper.contains(PrintedPaper.line("ИТОГ", "=349.50")));
        // Remembers the shift line of the first check, or null if none is printed.
        String shift = paper.stream().filter(line -> line.startsWith("СМЕНА")).findFirst().orElse(null);

        // Baseline taken before the Z report, so the lines compared below cover the report and the
        // next check.
        int from = PrintedPaper.getLines().size();
        session.printReport(PrintingType.Z_REPORT);
        assertTrue(session.prints.toString(), session.prints.contains("Z_REPORT SUCCESSFUL"));
        // the cash box opens the next shift, where the next check is fiscalised
        paper = payAndPrintCheck();
        List<String> printed = PrintedPaper.getLines().subList(from, PrintedPaper.getLines().size());
        // printed from the cash box's documents: the closing report, then the opening one of the new shift
        int cut = printed.indexOf(PrintedPaper.CUT);
        assertTrue(printed.toString(), indexOf(printed.subList(0, cut), "Чеков за смену") >= 0
                && indexOf(printed.subList(cut, printed.size()), "Смена: ") >= 0);
        assertTrue(paper.toString(), paper.contains(PrintedPaper.line("ИТОГ", "=349.50")));
        // The new check carries a shift line, and it is not the one the first check had.
        assertTrue(paper.toString(), !paper.contains(shift) && paper.stream().anyMatch(line -> line.startsWith("СМЕНА")));
    }

    private List<String> payAndPrintCheck() {
        session.payCash(34950);
        List<String> paper = session.printCheck("349.50");
        session.assertLastPrint("FISCAL_TRANSACTION SUCCESSFUL");
        // The payment is finished only after its check has printed successfully.
        session.finishPayment();
        return paper;
    }

    private void assertClosesShift(String title) {
        List<String> report = session.printReport(PrintingType.Z_REPORT);
        session.assertLastPrint("Z_REPORT SUCCESSFUL");
        assertTrue(report.toString(), report.contains(PrintedPaper.center(title)));
    }

    /**
     * Returns the first index of a line starting with the prefix, or -1.
     */
    private static int indexOf(List<String> lines, String start) {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).startsWith(start)) return i;
        }
        return -1;
    }

    /**
     * Polls at most 100 times at 10 ms, about 1 s, for the row count to exceed before, then
     * asserts that it did and returns all rows.
     */
    private <T> List<T> awaitRows(Class<T> type, int before) {
        for (int i = 0; i < 100 && FiscalDataHolder.readFromDatabase(type).size() <= before; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling; the count check still decides the
                // result.
                Thread.currentThread().interrupt();
            }
        }
        List<T> rows = FiscalDataHolder.readFromDatabase(type);
        assertTrue(type.getSimpleName(), rows.size() > before);
        return rows;
    }
}

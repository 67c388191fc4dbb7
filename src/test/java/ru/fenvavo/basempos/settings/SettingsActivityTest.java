/*
 * Each test reaches settings from the signed-in main screen, presses a button, then picks a device
 * row with pick. Cash payments made straight through the library's facade before and after a
 * reconciliation show, through their operational day and transaction numbers, whether the day was
 * closed. settingsWithTerminal pairs the terminal and clears the library's remembered reader type,
 * so the reader list is offered again. Receipts are read as the HTML last loaded into the screen's
 * WebView, and printed output as the PrintedPaper lines added after a count taken before the
 * action.
 */
package ru.fenvavo.basempos.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;


import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.operations.CashOperations;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.stubs.PrintedPaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen: reconciliation with the host reader (an iCMP terminal paired over Bluetooth, reached through
 * the PCL service the app binds), the reconciliations list and a reconciliation's receipt, the fiscal printer.
 */
public class SettingsActivityTest extends AppTest {

    @Test
    public void reconciliationClosesTheDayAndTheCountersMoveOn() {
        OperationActivity main = signedIn();
        M4BankMposClientInterfaceFacade facade = main.getCurrentApplication().getMposClientInterface();
        // A payment before the reconciliation records the day number the payment after it must
        // exceed.
        Transaction before = CashOperations.pay(facade, 12321);
        SettingsActivity settings = settingsWithTerminal(main);

        find(settings, "buttonReconciliation").performClick();
        pick(settings, "ICMP UPOS");
        // The success question stays on the settings screen; only its yes button finishes the
        // activity.
        assertNotNull(find(settings, "Сверка итогов выполнена, смена закрыта."));
        find(settings, "ДА").performClick();
        assertTrue(settings.isFinishing());

        Transaction after = CashOperations.pay(facade, 12321);
        // A closed day starts a new one: if the first payment was on day 7, the next one is on day
        // 8 with transaction number 1.
        assertEquals(before.getOperationalDayNumber() + 1, (int) after.getOperationalDayNumber());
        assertEquals(1, (int) after.getTransactionNumber());
    }

    @Test
    public void preliminaryReconciliationShowsTheTerminalsReportAndKeepsTheDay() {
        OperationActivity main = signedIn();
        M4BankMposClientInterfaceFacade facade = main.getCurrentApplication().getMposClientInterface();
        Transaction before = CashOperations.pay(facade, 23432);
        SettingsActivity settings = settingsWithTerminal(main);

        find(settings, "buttonReconciliationMedium").performClick();
        pick(settings, "ICMP UPOS");
        // getLastLoadData gives the HTML last passed to the WebView's loadData; the report's lines
        // arrive wrapped in pre tags.
        String receipt = shadowOf((WebView) find(settings, "actions_holder")).getLastLoadData().data;
        assertTrue(receipt, receipt.contains("<pre>СВЕРКА ИТОГОВ</pre>") && receipt.contains("<pre>ОПЕРАЦИЙ: "));

        // A preliminary reconciliation leaves the day open, so the next payment has the same day
        // number.
        assertEquals(before.getOperationalDayNumber(), CashOperations.pay(facade, 23432).getOperationalDayNumber());
    }

    @Test
    public void reconciliationReceiptKeepsTheTerminalsLastLine() {
        SettingsActivity settings = settingsWithTerminal(signedIn());
        find(settings, "buttonReconciliationMedium").performClick();
        pick(settings, "ICMP UPOS");
        // the terminal's report ends with the state of the day
        String receipt = shadowOf((WebView) find(settings, "actions_holder")).getLastLoadData().data;
        assertTrue(receipt, receipt.contains("<pre>СМЕНА НЕ ЗАКРЫТА</pre>"));
    }

    @Test
    public void readerServiceMenuClosesSettingsWhenTheTerminalLeavesIt() {
        SettingsActivity settings = settingsWithTerminal(signedIn());
        find(settings, "buttonEnterServiceMenu").performClick();
        pick(settings, "ICMP UPOS");
        // Picking the terminal for its service menu is enough for settings to finish.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void reconciliationsListOpensTheReceiptOfAReconciliation() {
        OperationActivity main = signedIn();
        Transaction payment = CashOperations.pay(main.getCurrentApplication().getMposClientInterface(), 34543);
        SettingsActivity settings = settingsWithTerminal(main);
        find(settings, "buttonReconciliation").performClick();
        pick(settings, "ICMP UPOS");
        // Confirming the closing dialog finishes this screen, so a fresh SettingsActivity is built
        // below to open the list.
        find(settings, "ДА").performClick();

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        find(settings, "buttonReconciliationList").performClick();
        settle();
        RecyclerView list = (RecyclerView) find(settings, "reconciliations_list");
        // Row 0 is taken as the newest entry, the reconciliation just done, whose type reads
        // Completed.
        View newest = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Completed", ((TextView) newest.findViewById(R.id.transaction_type_holder)).getText().toString());
        tap(list, newest);
        // the server's totals of the closed day, then the terminal's own receipt
        String receipt = shadowOf((WebView) find(settings, "actions_holder")).getLastLoadData().data;
        // The expected text is built from the payment's day: a payment on day 5 needs "<pre>Day
        // 5</pre><pre>Payments " in the receipt.
        assertTrue(receipt, receipt.contains("<pre>Day " + payment.getOperationalDayNumber() + "</pre><pre>Payments ")
                && receipt.contains("<pre>СВЕРКА ИТОГОВ</pre>"));
    }

    @Test
    public void printerRegistersPrintsItsXReportAndIsDeleted() {
        OperationActivity main = signedIn();
        bondPrinter("ATOL 30F", "00:11:22:33:44:66");
        // no printer registered yet (the library keeps the one of an earlier test)
        main.getCurrentApplication().getMposClientInterface().getTransactionManager().clearSavedPrinterName();
        main.startSettings();
        SettingsActivity settings = nextActivity(SettingsActivity.class);

        find(settings, "buttonRegistrationPrinter").performClick();
        settle();
        pick(settings, "ATOL 30F");
        settle();
        assertEquals("ATOL 30F", ((TextView) find(settings, "buttonRegistrationPrinter")).getText().toString());
        // Lines already printed by earlier steps are counted so the search below looks only at
        // what the X report added.
        int printed = PrintedPaper.getLines().size();
        find(settings, "buttonReportX").performClick();
        settle();
        assertTrue(PrintedPaper.getLines().subList(printed, PrintedPaper.getLines().size()).toString(),
                PrintedPaper.getLines().subList(printed, PrintedPaper.getLines().size()).contains(PrintedPaper.center("ОТЧЕТ БЕЗ ГАШЕНИЯ")));

        // Deleting the printer restores the button's registration title and removes the X report
        // button, for which find gives null.
        find(settings, "layoutDelete").performClick();
        assertEquals(settings.getString(R.string.registration_printer_title), ((TextView) find(settings, "buttonRegistrationPrinter")).getText().toString());
        assertNull(find(settings, "buttonReportX"));
    }

    /** Settings opened from the main screen, an iCMP terminal paired and its PCL service ready to be bound. */
    private static SettingsActivity settingsWithTerminal(OperationActivity main) {
        bondHostTerminal("iCMP-150001", "00:11:22:33:44:15");
        // no reader chosen yet, as after installing (the library's holder outlives a test)
        CurrentReaderHolder.getInstance().clearCardReaderType();
        main.startSettings();
        return nextActivity(SettingsActivity.class);
    }

    /** Picks the row with the text in the device list the flow shows, if it shows one (a reader used before is taken). */
    private static void pick(SettingsActivity settings, String text) {
        // Lets the flow run first, so the list, if any, is on screen before it is looked up.
        settle();
        ListView list = (ListView) find(settings, "readers_list");
        // A null list ends the loop at once and the assertNull below then passes: no list was
        // shown because a reader used before was taken.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            // Rows are built from the adapter rather than read from the ListView, so rows that are
            // not laid out are searched too.
            View row = list.getAdapter().getView(i, null, list);
            if (contains(row, text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                settle();
                return;
            }
        }
        // Reached with a list only when no row matched, which fails the test naming the missing
        // text.
        assertNull("not offered: " + text, list);
    }

    /**
     * Depth-first search over the view and its descendants; a TextView matches when its text
     * contains the given text, so a longer label still counts.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Signs in on the terminal model "V1-B18", pays 349.50 in cash and prints the check on the
 * built-in printer, then checks the logged result and the total line.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import org.junit.After;
import org.junit.Test;

import java.util.List;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.stubs.PrintedPaper;

import static org.junit.Assert.assertTrue;

/** Printing on the built-in printer of the V1-B18 terminal. */
public class FiscalPrinterModuleSunmiTest extends AppTest {

    private SignedInPrinting session;

    @After
    public void shutdown() {
        session.shutdown();
    }

    @Test
    public void printsFiscalReceiptAfterCashPayment() {
        // The session is created inside the test, so the After method shuts down the one this test
        // made.
        session = new SignedInPrinting("V1-B18", false);
        session.payCash(34950);

        List<String> receipt = session.printCheck("349.50");

        session.assertLastPrint("FISCAL_TRANSACTION SUCCESSFUL");
        assertTrue(receipt.toString(), receipt.contains(PrintedPaper.line("ИТОГ", "=349.50")));
    }
}

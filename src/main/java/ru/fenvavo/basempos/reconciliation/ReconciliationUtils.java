/*
 * Decides which kind of receipt printing a transaction allows, and returns UNKNOWN whenever
 * printing is not permitted or cannot be decided.
 */
package ru.fenvavo.basempos.reconciliation;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class ReconciliationUtils {

    public static PrintingType isPrintingAllowed(Transaction transaction) {
        PrintingType printingType = PrintingType.UNKNOWN;
        // All three must hold: a non-null transaction, COMPLETED status and accessPrinting true; a
        // null accessPrinting counts as not allowed.
        if (transaction != null && transaction.getOperationStatus() == OperationStatus.COMPLETED && transaction.getAccessPrinting() != null && transaction.getAccessPrinting()) {
            // fiscalPrinting false gives FISCAL_TRANSACTION, true gives REPEAT_TRANSACTION, and
            // null leaves UNKNOWN.
            if (transaction.getFiscalPrinting() != null && transaction.getFiscalPrinting() == false) {
                printingType = PrintingType.FISCAL_TRANSACTION;
            } else if (transaction.getFiscalPrinting() != null && transaction.getFiscalPrinting() == true) {
                printingType = PrintingType.REPEAT_TRANSACTION;
            }
        }
        return printingType;
    }
}

/*
 * Drives a single print strategy and turns its outcome into exactly one receiver callback.
 */
package m4bank.ru.fiscalprinterlibrary.operation;

import m4bank.ru.fiscalprinterlibrary.ExternalPrinterCallbackReceiver;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.DriverException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.RepeatReportException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.ReportException;
import m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy.Instruction;

/**
 * Runs a print strategy and reports its outcome to the receiver; the printer is disconnected
 * afterwards in every case.
 */
public class PrintOperationManager {

    public void print(Instruction instruction, ExternalPrinterCallbackReceiver receiver) {
        try {
            instruction.print();
            // The result data is built only after print returns normally, so a failed print never
            // reports completion.
            receiver.onCompletePrinting(instruction.getTypePrint(), instruction.buildFiscalPrinterResultData());
        } catch (ReportException e) {
            receiver.onReportPrintingZ();
        } catch (RepeatReportException e) {
            receiver.onReportAlreadyClosed();
        } catch (DriverException e) {
            // The driver's description becomes the error text shown to the receiver.
            receiver.onErrorPrinting(instruction.getTypePrint(), e.getMessage());
        } finally {
            // Runs after success, after each handled exception, and also when any other exception
            // escapes, so the strategy's printer connection is always released.
            instruction.release();
        }
    }
}

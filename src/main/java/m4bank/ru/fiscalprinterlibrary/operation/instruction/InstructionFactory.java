/*
 * Maps a print type and printer series to the Instruction that performs it. Every strategy except
 * the report one gets the input data. All of them get the context and the saved settings so that
 * they can connect to the printer on their own. PrintOperationManager then runs the returned
 * strategy and releases it.
 */
package m4bank.ru.fiscalprinterlibrary.operation.instruction;

import android.content.Context;

import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData;
import m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;
import m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy.Instruction;
import m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy.ReportInstruction;
import m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy.RepeatTransactionInstruction;
import m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy.SlipInstruction;
import m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy.TransactionFz54Instruction;
import m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy.TransactionInstruction;

/**
 * Chooses the print strategy for the print type. Fiscal checks go through the 54-FZ registration
 * except on the old printer series, which knows only a single position.
 */
public class InstructionFactory {

    public static Instruction getInstruction(Context context, String settings, TypePrint typePrint,
                                             FiscalPrinterInputData fiscalPrinterInputData, PrinterSeries printerSeries) {
        switch (typePrint) {
            case FISCAL_TRANSACTION:
                // Only OLD_PRINTER takes the single-position path; NEW_PRINTER, NEW_PRINTER_15F
                // and a null series all get the 54-FZ strategy.
                return printerSeries == PrinterSeries.OLD_PRINTER
                        ? new TransactionInstruction(context, settings, typePrint, fiscalPrinterInputData)
                        : new TransactionFz54Instruction(context, settings, typePrint, fiscalPrinterInputData);
            case REPEAT_TRANSACTION:
                return new RepeatTransactionInstruction(context, settings, typePrint, fiscalPrinterInputData);
            case SLIP_REPORT:
                return new SlipInstruction(context, settings, typePrint, fiscalPrinterInputData);
            // Z_REPORT and X_REPORT land here; a report needs only its type, because the report
            // instruction takes no input data.
            default:
                return new ReportInstruction(context, settings, typePrint);
        }
    }
}

/*
 * Prints a copy of an earlier check and returns the check details it was given. print() first lets
 * the base class open the printer connection. It then prints a bold copy header, a return line for
 * any operation other than PAYMENT, each goods item with its quantity, unit amount and line total,
 * the overall result, the fiscal details when present, and four blank lines.
 * buildFiscalPrinterResultData() reads only the input data, so its answer does not depend on
 * print() having run. release() from the base class still has to close the connection.
 */
package m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

import m4bank.ru.fiscalprinterlibrary.constants.FPrintInputDataConst;
import m4bank.ru.fiscalprinterlibrary.constants.SettingsConst;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterResultData;
import m4bank.ru.fiscalprinterlibrary.dto.GoodsData;
import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;
import m4bank.ru.fiscalprinterlibrary.enums.BrigtnessEnum;
import m4bank.ru.fiscalprinterlibrary.enums.HeightTextEnum;
import m4bank.ru.fiscalprinterlibrary.enums.PrinterOperationType;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.DriverException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.RepeatReportException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.ReportException;
import m4bank.ru.fiscalprinterlibrary.operation.util.PrintUtils;

/**
 * Prints a non-fiscal copy of an earlier check from its goods and the fiscal details the printer
 * gave for it. Nothing is registered again.
 */
public class RepeatTransactionInstruction extends Instruction {

    /**
     * Source of every printed value and of the result data; print() dereferences it and its goods
     * list without checks, so neither may be null.
     */
    private final FiscalPrinterInputData fiscalPrinterInputData;

    public RepeatTransactionInstruction(Context context, String settings, TypePrint typePrint,
                                        FiscalPrinterInputData fiscalPrinterInputData) {
        super(context, settings, typePrint);
        this.fiscalPrinterInputData = fiscalPrinterInputData;
    }

    @Override
    public void print() throws DriverException, ReportException, RepeatReportException {
        // Must come first: it creates the commands manager that every printText call below goes
        // through.
        super.print();
        int small = HeightTextEnum.SMALL.getHeight();
        int standart = BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness();
        printText(ALIGNMENT_CENTER, FPrintInputDataConst.copyCheck, true, 2, BrigtnessEnum.MAX_BRIGHTNESS.getCodeBrightness(), small);
        // Any other type, including a null type, gets the return line.
        if (fiscalPrinterInputData.getPrinterOperationType() != PrinterOperationType.PAYMENT) {
            printText(ALIGNMENT_CENTER, FPrintInputDataConst.checkReturn, true, 2, standart, small);
        }
        for (GoodsData goods : fiscalPrinterInputData.getGoodsData()) {
            printText(ALIGNMENT_LEFT, goods.getName(), true, 2, standart, small);
            // The left side is quantity x unit amount; the right side is their product computed
            // here, e.g. quantity 2 and amount 10.5 give 21.0 before formatting. splitLine is
            // false, so a pair wider than the line still stays on one line.
            printDistinctText(goods.getQuantity() + " x " + PrintUtils.formatDoubleToString(goods.getAmount()),
                    "=" + PrintUtils.formatDoubleToString(goods.getAmount() * goods.getQuantity()), true, false, 2, standart, small);
        }
        // Maximum brightness makes printText print the result line in bold.
        printDistinctText(FPrintInputDataConst.result, "=" + PrintUtils.formatDoubleToString(fiscalPrinterInputData.getFullAmount()),
                true, false, 2, BrigtnessEnum.MAX_BRIGHTNESS.getCodeBrightness(), small);
        InformationCheckData check = fiscalPrinterInputData.getInformationCheckData();
        // Without check details the fiscal block and the date are skipped, and the copy still
        // prints.
        if (check != null) {
            printDistinctText(FPrintInputDataConst.docName + check.getDocNumber(),
                    FPrintInputDataConst.checkName1 + check.getCheckNumber(), true, false, 2, standart, small);
            printDistinctText(FPrintInputDataConst.pdName, check.getPd(), true, false, 2, standart, small);
            if (check.getDateAndTime() != null) {
                printText(ALIGNMENT_LEFT, new SimpleDateFormat(SettingsConst.VIEW_DATE_FORMAT, Locale.getDefault())
                        .format(check.getDateAndTime()), true, 2, standart, small);
            }
        }
        // Four blank lines end the copy, feeding paper after the last printed line.
        for (int i = 0; i < 4; i++) {
            printText(ALIGNMENT_CENTER, " ", true, 2, standart, small);
        }
    }

    @Override
    public FiscalPrinterResultData buildFiscalPrinterResultData() {
        // Only the check details and the cash flag come from the input; all other fields keep the
        // defaults of a new FiscalPrinterResultData.
        FiscalPrinterResultData result = new FiscalPrinterResultData();
        result.setInformationCheckData(fiscalPrinterInputData.getInformationCheckData());
        result.setCash(fiscalPrinterInputData.isCash());
        return result;
    }
}

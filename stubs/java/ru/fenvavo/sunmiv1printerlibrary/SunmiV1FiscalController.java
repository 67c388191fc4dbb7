/* Stand-in for the built-in printer library of the V1 terminal (vendor library, not served). It
 * prints on the terminal's own printer: fiscal checks and their copies, card slips and X/Z reports,
 * numbering the checks and keeping the totals since the last Z report. Everything printed goes on the
 * shared PrintedPaper, where a run can read the receipt. The printer is built in, so registering it
 * needs no device choice. */
package ru.fenvavo.sunmiv1printerlibrary;

import static ru.fenvavo.stubs.PrintedPaper.center;
import static ru.fenvavo.stubs.PrintedPaper.cut;
import static ru.fenvavo.stubs.PrintedPaper.date;
import static ru.fenvavo.stubs.PrintedPaper.line;
import static ru.fenvavo.stubs.PrintedPaper.money;
import static ru.fenvavo.stubs.PrintedPaper.printLine;
import static ru.fenvavo.stubs.PrintedPaper.text;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.List;

import ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterInputData;
import ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData;
import ru.fenvavo.sunmiv1printerlibrary.dto.InformationCheckData;
import ru.fenvavo.sunmiv1printerlibrary.enums.PrinterOperationType;
import ru.fenvavo.sunmiv1printerlibrary.enums.PrinterSeries;
import ru.fenvavo.sunmiv1printerlibrary.enums.TransactionStatusEnum;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypePrint;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypeVerification;

public class SunmiV1FiscalController {

    private static final String PRINTER_NAME_KEY = "SUNMI_V1_PRINTER_NAME";
    private static int checkNumber;
    private static int docNumber;
    private static int checksSinceZ;
    private static double salesSinceZ;
    private static double refundsSinceZ;

    private final SharedPreferences preferences;
    private SunmiV1ExternalCallbackReceiver receiver;

    public SunmiV1FiscalController(Context context) {
        preferences = context.getSharedPreferences("SUNMI_V1_PRINTER", Context.MODE_PRIVATE);
    }

    public void setSunmiV1ExternalCallbackReceiver(SunmiV1ExternalCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    public void initPreferences(boolean newSettings, PrinterSeries printerSeries) {
        preferences.edit().putString(PRINTER_NAME_KEY, printerSeries.name()).apply();
        if (receiver != null) {
            receiver.onInitializationPreferences();
        }
    }

    public String getSavedPrinter() {
        return preferences.getString(PRINTER_NAME_KEY, null);
    }

    public void clearSavedPrinter() {
        preferences.edit().remove(PRINTER_NAME_KEY).apply();
    }

    public void print(TypePrint typePrint, FiscalPrinterInputData data) {
        InformationCheckData check = null;
        synchronized (SunmiV1FiscalController.class) {
            switch (typePrint) {
                case FISCAL_TRANSACTION:
                case REPEAT_TRANSACTION:
                    check = printCheck(typePrint, data);
                    break;
                case SLIP_REPORT:
                    printSlip(data);
                    break;
                default:
                    printTotals(typePrint == TypePrint.Z_REPORT);
                    break;
            }
        }
        if (receiver != null) {
            receiver.onCompletePrinting(typePrint, new FiscalPrinterResultData(check));
        }
    }

    private InformationCheckData printCheck(TypePrint typePrint, FiscalPrinterInputData data) {
        InformationCheckData check = data.getInformationCheckData();
        boolean refund = data.getPrinterOperationType() != PrinterOperationType.PAYMENT;
        double total = 0;
        for (GoodsData goods : data.getGoodsData()) {
            total += goods.getAmount() * goods.getQuantity();
        }
        if (typePrint == TypePrint.FISCAL_TRANSACTION || check == null) {
            checkNumber++;
            docNumber++;
            checksSinceZ++;
            if (refund) {
                refundsSinceZ += total;
            } else {
                salesSinceZ += total;
            }
            check = new InformationCheckData.Builder()
                    .setCheckNumber(String.valueOf(checkNumber))
                    .setDocNumber(String.valueOf(docNumber))
                    .setDateAndTime(data.getLastDateAndTime())
                    .build();
        } else {
            printLine(center("КОПИЯ ЧЕКА"));
        }
        header(data);
        printLine(line("ЧЕК " + check.getCheckNumber(), "ДОК. " + check.getDocNumber()));
        printLine(center(refund ? "ВОЗВРАТ ПРИХОДА" : "ПРИХОД"));
        for (GoodsData goods : data.getGoodsData()) {
            printLine(text(goods.getName()));
            printLine(line(goods.getQuantity() + " x " + money(goods.getAmount()), "=" + money(goods.getAmount() * goods.getQuantity())));
        }
        printLine(line("ИТОГ", "=" + money(total)));
        printLine(line(data.isCash() ? "НАЛИЧНЫМИ" : "КАРТОЙ", "=" + money(total)));
        if (!data.isCash() && data.getNumberCard() != null) {
            printLine(line(text(data.getTypeCard()), data.getNumberCard()));
            printLine(line("КОД АВТОРИЗАЦИИ", text(data.getCodeAutorization())));
        }
        printLine(date(check.getDateAndTime()));
        cut();
        return check;
    }

    private void printSlip(FiscalPrinterInputData data) {
        double total = 0;
        for (GoodsData goods : data.getGoodsData()) {
            total += goods.getAmount() * goods.getQuantity();
        }
        header(data);
        printLine(line("ТЕРМИНАЛ", text(data.getNumberTerminal())));
        printLine(line("ОПЕРАЦИЯ", text(data.getNumberOperation())));
        printLine(center(data.getPrinterOperationType() == PrinterOperationType.PAYMENT ? "ОПЛАТА" : "ВОЗВРАТ"));
        printLine(line(text(data.getTypeCard()), text(data.getNumberCard())));
        printLine(line("СУММА", money(total) + " " + (data.getCurrencyCode() == null ? "" : data.getCurrencyCode().name())));
        printLine(center(data.getTransactionStatusEnum() == TransactionStatusEnum.APPROVED ? "ОДОБРЕНО" : "ОТКАЗАНО"));
        printLine(line("КОД АВТОРИЗАЦИИ", text(data.getCodeAutorization())));
        printLine(text(data.getNameClient()));
        printLine(data.getTypeVerification() == TypeVerification.SIGNATURE ? "ПОДПИСЬ КЛИЕНТА ________" : "ВВЕДЕН ПИН-КОД");
        printLine(date(data.getLastDateAndTime()));
        cut();
    }

    private void printTotals(boolean clear) {
        docNumber++;
        printLine(center(clear ? "Z-ОТЧЕТ" : "X-ОТЧЕТ"));
        printLine(line("ЧЕКОВ", String.valueOf(checksSinceZ)));
        printLine(line("ПРИХОД", "=" + money(salesSinceZ)));
        printLine(line("ВОЗВРАТ ПРИХОДА", "=" + money(refundsSinceZ)));
        printLine(line("ДОК.", String.valueOf(docNumber)));
        printLine(date(new Date()));
        cut();
        if (clear) {
            checksSinceZ = 0;
            salesSinceZ = 0;
            refundsSinceZ = 0;
        }
    }

    private void header(FiscalPrinterInputData data) {
        if (data.getNameMerchant() != null) {
            printLine(center(data.getNameMerchant()));
        }
        if (data.getAdressMerchant() != null) {
            printLine(center(data.getAdressMerchant()));
        }
    }
}

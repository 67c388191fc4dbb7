/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). It
 * prints on the terminal's own printer and keeps a shift like a cash register: the first own check
 * opens it, after 24 hours checks are refused until a Z report, which closes it; checks and
 * documents are numbered and the totals and the cash in the drawer are kept. A check fiscalised
 * by a cash box (its data carries the fiscal document number) is printed with the cash box's
 * numbers and leaves the shift alone; ready-made lines (a cash box report) are printed as they
 * are. Everything printed goes on the shared PrintedPaper. */
package ru.fenvavo.aisinoprinterlib;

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

import ru.fenvavo.aisinoprinterlib.dto.ElementContainer;
import ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData;
import ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterResultData;
import ru.fenvavo.aisinoprinterlib.dto.GoodsData;
import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.dto.ReceiptLine;
import ru.fenvavo.aisinoprinterlib.dto.ReconciliationData;
import ru.fenvavo.aisinoprinterlib.dto.ReconciliationOperationData;
import ru.fenvavo.aisinoprinterlib.enums.PrinterOperationType;
import ru.fenvavo.aisinoprinterlib.enums.PrinterSeries;
import ru.fenvavo.aisinoprinterlib.enums.TransactionStatusEnum;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.enums.TypeVerification;

public class AisinoPrinterController {

    private static final long SHIFT_LENGTH = 24L * 60 * 60 * 1000;
    private static final String NAME_KEY = "AISINO_PRINTER_NAME";
    private static boolean shiftOpen;
    private static long shiftOpenedAt;
    private static int shiftNumber;
    private static int checksInShift;
    private static int docNumber;
    private static long sales;
    private static long refunds;
    private static long cashInDrawer;
    private static InformationCheckData lastCheck;

    private final SharedPreferences preferences;
    private AisinoExternalCallbackReceiver receiver;

    public AisinoPrinterController(Context context) {
        preferences = context.getSharedPreferences("AISINO_PRINTER", Context.MODE_PRIVATE);
    }

    public void setAisinoExternalCallbackReceiver(AisinoExternalCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    public void initPreferences(boolean newSettings, PrinterSeries printerSeries) {
        preferences.edit().putString(NAME_KEY, printerSeries.name()).apply();
        if (receiver != null) {
            receiver.onInitializationPreferences();
        }
    }

    public String getSavedPrinter() {
        return preferences.getString(NAME_KEY, null);
    }

    public void clearSavedPrinter() {
        preferences.edit().remove(NAME_KEY).apply();
    }

    public void print(TypePrint typePrint, ElementContainer container) {
        synchronized (AisinoPrinterController.class) {
            for (ReceiptLine line : container.getElements()) {
                printLine(text(line.getContent()));
            }
            cut();
        }
        if (receiver != null) {
            receiver.onCompletePrinting(typePrint, new FiscalPrinterResultData(null));
        }
    }

    public void print(TypePrint typePrint, FiscalPrinterInputData data) {
        InformationCheckData check = null;
        synchronized (AisinoPrinterController.class) {
            switch (typePrint) {
                case FISCAL_TRANSACTION:
                    if (data.getIdentificationNumber() == null
                            && shiftOpen && System.currentTimeMillis() - shiftOpenedAt > SHIFT_LENGTH) {
                        if (receiver != null) {
                            receiver.onReportPrintingZ();
                        }
                        return;
                    }
                    check = check(data);
                    break;
                case REPEAT_TRANSACTION:
                    check = data.getInformationCheckData() != null ? data.getInformationCheckData() : lastCheck;
                    printLine(center("КОПИЯ ЧЕКА"));
                    receipt(data, check);
                    break;
                case Z_REPORT:
                    if (!shiftOpen) {
                        if (receiver != null) {
                            receiver.onReportAlreadyClosed();
                        }
                        return;
                    }
                    totals("ОТЧЕТ О ЗАКРЫТИИ СМЕНЫ", data);
                    shiftOpen = false;
                    checksInShift = 0;
                    sales = 0;
                    refunds = 0;
                    break;
                case X_REPORT:
                case SHIFT_REPORT:
                    totals(typePrint == TypePrint.X_REPORT ? "ОТЧЕТ БЕЗ ГАШЕНИЯ" : "ОТЧЕТ ПО СМЕНЕ", data);
                    break;
                case CHECK_REPORT:
                    if (lastCheck != null) {
                        printLine(line("ПОСЛЕДНИЙ ЧЕК", lastCheck.getCheckNumber()));
                        printLine(line("ДОК.", lastCheck.getDocNumber()));
                        printLine(date(lastCheck.getDateAndTime()));
                    } else {
                        printLine(center("ЧЕКОВ НЕТ"));
                    }
                    cut();
                    break;
                case DEPOSIT_MONEY_REPORT:
                case WITHDRAWING_MONEY_REPORT:
                    boolean deposit = typePrint == TypePrint.DEPOSIT_MONEY_REPORT;
                    long sum = total(data);
                    cashInDrawer += deposit ? sum : -sum;
                    docNumber++;
                    printLine(center(deposit ? "ВНЕСЕНИЕ" : "ИЗЪЯТИЕ"));
                    printLine(line("СУММА", "=" + money(sum)));
                    printLine(line("НАЛИЧНЫХ В КАССЕ", "=" + money(cashInDrawer)));
                    printLine(line("ДОК.", String.valueOf(docNumber)));
                    printLine(date(data.getLastDateAndTime()));
                    cut();
                    break;
                case RECONCILIATION_FULL:
                case RECONCILIATION_SHORT:
                    reconciliation(data, typePrint == TypePrint.RECONCILIATION_FULL);
                    break;
                default:
                    slip(data);
                    break;
            }
        }
        if (receiver != null) {
            receiver.onCompletePrinting(typePrint, new FiscalPrinterResultData(check));
        }
    }

    /**
     * A check fiscalised elsewhere keeps its numbers; an own check opens the shift when needed and
     * takes the next numbers.
     */
    private InformationCheckData check(FiscalPrinterInputData data) {
        InformationCheckData check;
        if (data.getIdentificationNumber() != null) {
            check = new InformationCheckData.Builder()
                    .setCheckNumber(data.getNumberOperation())
                    .setDocNumber(data.getIdentificationNumber())
                    .setDateAndTime(data.getLastDateAndTime())
                    .setInn(data.getFirmInn())
                    .build();
        } else {
            if (!shiftOpen) {
                shiftOpen = true;
                shiftOpenedAt = System.currentTimeMillis();
                shiftNumber++;
                docNumber++;
            }
            checksInShift++;
            docNumber++;
            long sum = total(data);
            if (data.getPrinterOperationType() == PrinterOperationType.PAYMENT) {
                sales += sum;
            } else {
                refunds += sum;
            }
            if (data.isCash()) {
                cashInDrawer += data.getPrinterOperationType() == PrinterOperationType.PAYMENT ? sum : -sum;
            }
            check = new InformationCheckData.Builder()
                    .setCheckNumber(String.valueOf(checksInShift))
                    .setDocNumber(String.valueOf(docNumber))
                    .setDateAndTime(data.getLastDateAndTime())
                    .setInn(data.getFirmInn())
                    .build();
        }
        lastCheck = check;
        receipt(data, check);
        return check;
    }

    private void receipt(FiscalPrinterInputData data, InformationCheckData check) {
        header(data);
        printLine(center(data.getPrinterOperationType() == PrinterOperationType.PAYMENT ? "ПРИХОД" : "ВОЗВРАТ ПРИХОДА"));
        if (check != null) {
            printLine(line("ЧЕК " + check.getCheckNumber(), "ДОК. " + check.getDocNumber()));
        }
        if (data.getNumberShift() != null || shiftOpen) {
            printLine(line("СМЕНА", data.getNumberShift() != null ? data.getNumberShift() : String.valueOf(shiftNumber)));
        }
        for (GoodsData goods : data.getGoodsData()) {
            printLine(text(goods.getName()));
            printLine(line(goods.getQuantity() + " x " + money(goods.getAmount()), "=" + money((long) goods.getAmount() * goods.getQuantity())));
        }
        printLine(line("ИТОГ", "=" + money(total(data))));
        printLine(line(data.isCash() ? "НАЛИЧНЫМИ" : "БЕЗНАЛИЧНЫМИ", "=" + money(total(data))));
        if (data.getRegisterNumberKKT() != null) {
            printLine(line("РН ККТ", data.getRegisterNumberKKT()));
        }
        if (data.getFirmInn() != null) {
            printLine(line("ИНН", data.getFirmInn()));
        }
        if (data.getNameCashier() != null) {
            printLine(line("КАССИР", data.getNameCashier()));
        }
        printLine(date(check != null && check.getDateAndTime() != null ? check.getDateAndTime() : data.getLastDateAndTime()));
        cut();
    }

    private void slip(FiscalPrinterInputData data) {
        header(data);
        printLine(line("ТЕРМИНАЛ", text(data.getNumberTerminal())));
        printLine(center(data.getPrinterOperationType() == PrinterOperationType.PAYMENT ? "ОПЛАТА" : "ВОЗВРАТ"));
        printLine(line(text(data.getTypeCard()), text(data.getNumberCard())));
        printLine(line("СУММА", "=" + money(total(data))));
        printLine(center(data.getTransactionStatusEnum() == TransactionStatusEnum.APPROVED ? "ОДОБРЕНО" : "ОТКАЗАНО"));
        printLine(line("КОД АВТОРИЗАЦИИ", text(data.getCodeAuthorization())));
        printLine(line("RRN", text(data.getRrn())));
        printLine(line("AID", text(data.getApplicationId())));
        printLine(text(data.getApplicationLabel()));
        printLine(text(data.getNameClient()));
        if (data.getTypeVerification() == TypeVerification.SIGNATURE || data.getTypeVerification() == TypeVerification.PIN_AND_SIGN) {
            printLine("ПОДПИСЬ КЛИЕНТА ________________");
        }
        if (data.getTypeVerification() == TypeVerification.PIN_CODE || data.getTypeVerification() == TypeVerification.PIN_AND_SIGN) {
            printLine("ВВЕДЕН ПИН-КОД");
        }
        printLine(date(data.getLastDateAndTime()));
        cut();
    }

    private void reconciliation(FiscalPrinterInputData data, boolean full) {
        ReconciliationData reconciliation = data.getReconciliationData();
        header(data);
        printLine(center(full ? "СВЕРКА ИТОГОВ (ПОЛНЫЙ ОТЧЕТ)" : "СВЕРКА ИТОГОВ"));
        long payments = 0;
        long returns = 0;
        int count = 0;
        if (reconciliation != null && reconciliation.getOperations() != null) {
            for (ReconciliationOperationData operation : reconciliation.getOperations()) {
                boolean payment = operation.getOperationType() == PrinterOperationType.PAYMENT;
                payments += payment ? operation.getTotalAmount() : 0;
                returns += payment ? 0 : operation.getTotalAmount();
                count++;
                if (full) {
                    printLine(line(payment ? "ОПЛАТА" : "ВОЗВРАТ", "=" + money(operation.getTotalAmount())));
                    printLine(line(text(operation.getCardType()), text(operation.getCardNumber())));
                    printLine(line("КОД АВТ. " + text(operation.getAuthorizationCode()), "RRN " + text(operation.getRefNumber())));
                    printLine(line(text(operation.getDate()), text(operation.getTime())));
                }
            }
        }
        printLine(line("ОПЕРАЦИЙ", String.valueOf(count)));
        printLine(line("ОПЛАТА", "=" + money(payments)));
        printLine(line("ВОЗВРАТ", "=" + money(returns)));
        if (reconciliation != null && reconciliation.isCloseDay()) {
            printLine(center("ДЕНЬ ЗАКРЫТ"));
        }
        printLine(date(data.getLastDateAndTime()));
        cut();
    }

    private void totals(String title, FiscalPrinterInputData data) {
        docNumber++;
        printLine(center(title));
        printLine(line("СМЕНА", String.valueOf(shiftNumber)));
        printLine(line("ЧЕКОВ ЗА СМЕНУ", String.valueOf(checksInShift)));
        printLine(line("ПРИХОД", "=" + money(sales)));
        printLine(line("ВОЗВРАТ ПРИХОДА", "=" + money(refunds)));
        printLine(line("НАЛИЧНЫХ В КАССЕ", "=" + money(cashInDrawer)));
        printLine(line("ДОК.", String.valueOf(docNumber)));
        printLine(date(data.getLastDateAndTime()));
        cut();
    }

    private void header(FiscalPrinterInputData data) {
        if (data.getNameMerchant() != null) {
            printLine(center(data.getNameMerchant()));
        }
        if (data.getAddressMerchant() != null) {
            printLine(center(data.getAddressMerchant()));
        }
    }

    private static long total(FiscalPrinterInputData data) {
        long total = 0;
        for (GoodsData goods : data.getGoodsData()) {
            total += (long) goods.getAmount() * goods.getQuantity();
        }
        return total;
    }
}

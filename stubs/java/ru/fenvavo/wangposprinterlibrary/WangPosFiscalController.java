/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). It
 * behaves like the terminal's fiscal module with its printer: activation registers it, a shift is
 * opened by the first check, expires after 24 hours (checks are then refused until a Z report) and
 * is closed by a Z report; checks and documents are numbered and signed, and the receipt and Z
 * report are handed back as records for the operation database. The document configuration decides
 * which optional parts are printed. Everything printed goes on the shared PrintedPaper. The host and
 * port of the fiscal data server are only kept; nothing is sent. */
package ru.fenvavo.wangposprinterlibrary;

import static ru.fenvavo.stubs.PrintedPaper.center;
import static ru.fenvavo.stubs.PrintedPaper.cut;
import static ru.fenvavo.stubs.PrintedPaper.date;
import static ru.fenvavo.stubs.PrintedPaper.line;
import static ru.fenvavo.stubs.PrintedPaper.money;
import static ru.fenvavo.stubs.PrintedPaper.printLine;
import static ru.fenvavo.stubs.PrintedPaper.text;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

import ru.fenvavo.wangposprinterlibrary.dto.BaseConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData;
import ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.wangposprinterlibrary.dto.GoodsData;
import ru.fenvavo.wangposprinterlibrary.dto.InformationCheckData;
import ru.fenvavo.wangposprinterlibrary.dto.ModuleInfoData;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptDetailRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptRecord;
import ru.fenvavo.wangposprinterlibrary.dto.SlipConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.XReportConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportRecord;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterOperationType;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterSeries;
import ru.fenvavo.wangposprinterlibrary.enums.TransactionStatusEnum;
import ru.fenvavo.wangposprinterlibrary.enums.TypePrint;

public class WangPosFiscalController {

    private static final long SHIFT_LENGTH = 24L * 60 * 60 * 1000;
    private static final String NAME_KEY = "WANGPOS_PRINTER_NAME";
    private static boolean shiftOpen;
    private static Date shiftOpenedAt;
    private static long shiftNumber;
    private static long docNumber;
    private static long checksInShift;
    private static long shiftTotal;
    private static long shiftTax;

    private final SharedPreferences preferences;
    private final PrinterSeries printerSeries;
    private final String host;
    private final String port;

    public WangPosFiscalController(Context context, PrinterSeries printerSeries, String host, String port) {
        this.preferences = context.getSharedPreferences("WANGPOS_PRINTER", Context.MODE_PRIVATE);
        this.printerSeries = printerSeries;
        this.host = host;
        this.port = port;
    }

    public void activateFiscalModule(WangPosExternalCallbackReceiver receiver) {
        preferences.edit().putString(NAME_KEY, printerSeries.name()).apply();
        receiver.onFiscalModuleInfoReceived(new ModuleInfoData(printerSeries.name(), host + ":" + port));
        receiver.onSuccessfulActivation();
        receiver.onPreferencesInitialized();
    }

    public String getSavedPrinterName() {
        return preferences.getString(NAME_KEY, null);
    }

    public void clearSavedPrinterName() {
        preferences.edit().remove(NAME_KEY).apply();
    }

    /**
     * The configuration type tells the document: a Z or X report, a card slip, or a receipt, which
     * is a copy when the data carries the earlier check.
     */
    public void print(BaseConfiguration configuration, FiscalPrinterInputData data, WangPosExternalCallbackReceiver receiver) {
        synchronized (WangPosFiscalController.class) {
            if (configuration instanceof ZReportConfiguration) {
                if (!shiftOpen) {
                    receiver.onReportAlreadyClosed();
                    return;
                }
                receiver.onCompletePrinting(TypePrint.Z_REPORT, new FiscalPrinterResultData(null), closeShift(configuration, data));
            } else if (configuration instanceof XReportConfiguration) {
                totals("ОТЧЕТ БЕЗ ГАШЕНИЯ", configuration, data);
                receiver.onCompletePrinting(TypePrint.X_REPORT, new FiscalPrinterResultData(null), null);
            } else if (configuration instanceof SlipConfiguration) {
                slip(configuration, data);
                receiver.onCompletePrinting(TypePrint.SLIP_REPORT, new FiscalPrinterResultData(null), null);
            } else if (data.getInformationCheckData() != null) {
                InformationCheckData check = data.getInformationCheckData();
                printLine(center("КОПИЯ ЧЕКА"));
                receipt(configuration, data, check.getCheckNumber(), check.getDocNumber(), null, check.getDateAndTime());
                receiver.onCompletePrinting(TypePrint.REPEAT_TRANSACTION, new FiscalPrinterResultData(check), null);
            } else if (shiftOpen && System.currentTimeMillis() - shiftOpenedAt.getTime() > SHIFT_LENGTH) {
                receiver.onReportPrintingZ();
            } else {
                if (!shiftOpen) {
                    shiftOpen = true;
                    shiftOpenedAt = new Date();
                    shiftNumber++;
                    docNumber++;
                }
                checksInShift++;
                docNumber++;
                Date date = data.getLastDateAndTime();
                long total = total(data);
                CRC32 crc = new CRC32();
                crc.update((data.getFirmInn() + docNumber + total + date.getTime()).getBytes());
                ReceiptRecord record = receipt(configuration, data, String.valueOf(checksInShift), String.valueOf(docNumber), crc.getValue(), date);
                shiftTotal += data.getPrinterOperationType() == PrinterOperationType.PAYMENT ? total : -total;
                shiftTax += record.getTaxAmount();
                InformationCheckData check = new InformationCheckData.Builder()
                        .setCheckNumber(String.valueOf(checksInShift))
                        .setDocNumber(String.valueOf(docNumber))
                        .setDateAndTime(date)
                        .setInn(data.getFirmInn())
                        .setPd(String.valueOf(crc.getValue()))
                        .build();
                receiver.onCompletePrinting(TypePrint.FISCAL_TRANSACTION, new FiscalPrinterResultData(check), record);
            }
        }
    }

    private ReceiptRecord receipt(BaseConfiguration conf, FiscalPrinterInputData data, String checkNumber, String documentNumber,
                                  Long fiscalSign, Date date) {
        String operation = data.getPrinterOperationType() == PrinterOperationType.PAYMENT ? "ПРИХОД" : "ВОЗВРАТ ПРИХОДА";
        firm(conf, data);
        printLine(center("КАССОВЫЙ ЧЕК"));
        printLine(center(operation));
        if (conf.prints("number")) {
            printLine(line("ЧЕК " + checkNumber, "СМЕНА " + shiftNumber));
        }
        List<ReceiptDetailRecord> details = new ArrayList<>();
        long taxTotal = 0;
        for (GoodsData goods : data.getGoodsData()) {
            long sum = (long) goods.getAmount() * goods.getQuantity();
            long percent = parse(goods.getTaxRate());
            long tax = sum * percent / (100 + percent);
            taxTotal += tax;
            details.add(new ReceiptDetailRecord(null, goods.getName(), (long) goods.getQuantity(), (long) goods.getAmount(), tax, percent));
            if (conf.prints("detailName")) {
                printLine(text(goods.getName()));
            }
            printLine(line(conf.prints("detailQty") ? goods.getQuantity() + " x " + money(goods.getAmount()) : "", "=" + money(sum)));
            if (conf.prints("detailTaxPercent") || conf.prints("detailTaxAmount")) {
                printLine(line("НДС " + percent + "%", "=" + money(tax)));
            }
        }
        long total = total(data);
        printLine(line("ИТОГ", "=" + money(total)));
        printLine(line(data.isCash() ? "НАЛИЧНЫМИ" : "БЕЗНАЛИЧНЫМИ", "=" + money(total)));
        if (conf.prints("taxAmount")) {
            printLine(line("СУММА НДС", "=" + money(taxTotal)));
        }
        if (conf.prints("taxType")) {
            printLine(line("СНО", text(data.getFormOfTaxation())));
        }
        if (conf.prints("operatorName")) {
            printLine(line("КАССИР", text(data.getNameCashier())));
        }
        if (conf.prints("kkmRegNumber")) {
            printLine(line("РН ККТ", text(data.getRegisterNumberKKT())));
        }
        if (conf.prints("kkmNumber")) {
            printLine(line("ЗН ККТ", text(data.getFactoryNumberKKT())));
        }
        printLine(line("ФД " + documentNumber, fiscalSign == null ? "" : "ФП " + fiscalSign));
        String time = date(date);
        if (conf.prints("time")) {
            printLine(time);
        }
        cut();
        String barCode = "t=" + new SimpleDateFormat("yyyyMMdd'T'HHmm", Locale.US).format(date) + "&s=" + money(total)
                + "&i=" + documentNumber + "&fp=" + fiscalSign + "&n=" + (operation.equals("ПРИХОД") ? 1 : 2);
        return new ReceiptRecord(operation, shiftNumber, fiscalSign, data.getNameCashier(), time,
                data.getCurrencyCode() == null ? null : data.getCurrencyCode().name(), docNumber, data.getNameMerchant(),
                data.getFirmInn(), total, taxTotal, barCode, data.getAddressMerchant(), data.getFirmPhone(),
                data.getFactoryNumberKKT(), data.getRegisterNumberKKT(), null, data.getFormOfTaxation(), null, details);
    }

    private ZReportRecord closeShift(BaseConfiguration conf, FiscalPrinterInputData data) {
        totals("ОТЧЕТ О ЗАКРЫТИИ СМЕНЫ", conf, data);
        ZReportRecord record = new ZReportRecord(shiftNumber, shiftTotal, text(data.getFirmInn()), text(data.getAddressMerchant()),
                text(data.getNameMerchant()), text(data.getFirmPhone()), date(shiftOpenedAt), date(new Date()), shiftTax,
                checksInShift, data.getCurrencyCode() == null ? "" : data.getCurrencyCode().name());
        shiftOpen = false;
        checksInShift = 0;
        shiftTotal = 0;
        shiftTax = 0;
        return record;
    }

    private void totals(String title, BaseConfiguration conf, FiscalPrinterInputData data) {
        docNumber++;
        firm(conf, data);
        printLine(center(title));
        printLine(line("СМЕНА", String.valueOf(shiftNumber)));
        printLine(line("ЧЕКОВ ЗА СМЕНУ", String.valueOf(checksInShift)));
        printLine(line("ИТОГ", "=" + money(shiftTotal)));
        printLine(line("НДС", "=" + money(shiftTax)));
        printLine(line("ФД", String.valueOf(docNumber)));
        printLine(date(new Date()));
        cut();
    }

    private void slip(BaseConfiguration conf, FiscalPrinterInputData data) {
        firm(conf, data);
        if (conf.prints("termNumber")) {
            printLine(line("ТЕРМИНАЛ", text(data.getNumberTerminal())));
        }
        printLine(center(data.getPrinterOperationType() == PrinterOperationType.PAYMENT ? "ОПЛАТА" : "ВОЗВРАТ"));
        if (conf.prints("paySysName") || conf.prints("cardNumber")) {
            printLine(line(text(data.getTypeCard()), text(data.getNumberCard())));
        }
        if (conf.prints("aid")) {
            printLine(line("AID", text(data.getApplicationId())));
        }
        printLine(line("СУММА", "=" + money(total(data))));
        if (conf.prints("result")) {
            printLine(center(data.getTransactionStatusEnum() == TransactionStatusEnum.APPROVED ? "ОДОБРЕНО" : "ОТКАЗАНО"));
        }
        if (conf.prints("answer")) {
            printLine(line("КОД ОТВЕТА", text(data.getHostResultCode())));
            printLine(line("КОД АВТОРИЗАЦИИ", text(data.getCodeAuthorization())));
            printLine(line("RRN", text(data.getRrn())));
        }
        printLine(date(data.getLastDateAndTime()));
        cut();
    }

    private void firm(BaseConfiguration conf, FiscalPrinterInputData data) {
        if (conf.prints("firmName")) {
            printLine(center(text(data.getNameMerchant())));
        }
        if (conf.prints("address")) {
            printLine(center(text(data.getAddressMerchant())));
        }
        if (conf.prints("phoneNumber")) {
            printLine(center(text(data.getFirmPhone())));
        }
        if (conf.prints("firmFiscalNumber")) {
            printLine(line("ИНН", text(data.getFirmInn())));
        }
    }

    private static long total(FiscalPrinterInputData data) {
        long total = 0;
        for (GoodsData goods : data.getGoodsData()) {
            total += (long) goods.getAmount() * goods.getQuantity();
        }
        return total;
    }

    private static long parse(String percent) {
        try {
            return percent == null ? 0 : Math.round(Double.parseDouble(percent.replace("%", "").trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/* Stand-in for the Shtrih-M fiscal printer library wrapper (vendor library, not served). It behaves
 * like the printer reached as a paired Bluetooth device (one whose name contains "SHTRIH"): it is
 * chosen by its address, connects only while paired, keeps a shift (opened by the first check,
 * expired after 24 hours, when checks are refused until a Z report, closed by a Z report), numbers
 * checks and documents, can repeat the last check and prints X and Z reports. Everything printed is
 * put on the shared PrintedPaper, where a run can read the receipt. */
package test.librarywrapper;

import static ru.fenvavo.stubs.PrintedPaper.center;
import static ru.fenvavo.stubs.PrintedPaper.cut;
import static ru.fenvavo.stubs.PrintedPaper.date;
import static ru.fenvavo.stubs.PrintedPaper.line;
import static ru.fenvavo.stubs.PrintedPaper.money;
import static ru.fenvavo.stubs.PrintedPaper.printLine;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import test.librarywrapper.data.GoodsData;
import test.librarywrapper.data.ShtrihPrinterInputData;
import test.librarywrapper.enums.PrinterOperationType;
import test.librarywrapper.enums.TypePrint;

public class ShtrihModule {

    private static final long SHIFT_LENGTH = 24L * 60 * 60 * 1000;
    private static final String ADDRESS_KEY = "SHTRIH_PRINTER_ADDRESS";
    private static final List<String> LAST_CHECK = new ArrayList<>();
    private static boolean shiftOpen;
    private static long shiftOpenedAt;
    private static int shiftNumber;
    private static int checksInShift;
    private static int docNumber;
    private static double sales;
    private static double refunds;

    private final SharedPreferences preferences;
    private ShtrihPrinterCallbackReceiver receiver;
    private boolean connected;

    public ShtrihModule(Context context) {
        preferences = context.getSharedPreferences("SHTRIH_PRINTER", Context.MODE_PRIVATE);
    }

    public void setCallbackReceiver(ShtrihPrinterCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    public void addPrinter() {
        List<String> addresses = new ArrayList<>();
        for (BluetoothDevice device : bondedDevices()) {
            if (device.getName() != null && device.getName().toUpperCase(Locale.US).contains("SHTRIH")) {
                addresses.add(device.getAddress());
            }
        }
        receiver.onDeviceList(addresses);
    }

    public String isSavedPrinterName() {
        return preferences.getString(ADDRESS_KEY, null);
    }

    public void clearSavedPrinterName() {
        preferences.edit().remove(ADDRESS_KEY).apply();
    }

    public void setSelectedDevice(String address) {
        preferences.edit().putString(ADDRESS_KEY, address).apply();
        receiver.onInitializationPreferences();
    }

    public void connectDevice() {
        String address = isSavedPrinterName();
        connected = false;
        for (BluetoothDevice device : bondedDevices()) {
            if (device.getAddress().equalsIgnoreCase(address)) {
                connected = true;
            }
        }
        if (connected) {
            receiver.onConnected();
        } else {
            receiver.onConnectionError("Нет связи с принтером");
        }
    }

    public void printFiscalCheck(ShtrihPrinterInputData data) {
        if (!connected) {
            receiver.onErrorPrinting(TypePrint.FISCAL_TRANSACTION, "Нет связи с принтером");
            return;
        }
        synchronized (ShtrihModule.class) {
            if (shiftOpen && System.currentTimeMillis() - shiftOpenedAt > SHIFT_LENGTH) {
                receiver.onReportPrintingZ();
                return;
            }
            if (!shiftOpen) {
                shiftOpen = true;
                shiftOpenedAt = System.currentTimeMillis();
                shiftNumber++;
                docNumber++;
            }
            checksInShift++;
            docNumber++;
            boolean payment = data.getPrinterOperationType() == PrinterOperationType.PAYMENT;
            double total = 0;
            LAST_CHECK.clear();
            LAST_CHECK.add(center(payment ? "ПРИХОД" : "ВОЗВРАТ ПРИХОДА"));
            LAST_CHECK.add(line("СМЕНА " + shiftNumber, "ЧЕК " + checksInShift));
            for (GoodsData goods : data.getGoodsData()) {
                double sum = goods.getAmount() * goods.getQuantity();
                total += sum;
                LAST_CHECK.add(goods.getName() == null ? "" : goods.getName());
                LAST_CHECK.add(line(goods.getQuantity() + " x " + money(goods.getAmount()), "=" + money(sum)));
            }
            LAST_CHECK.add(line("ИТОГ", "=" + money(total)));
            LAST_CHECK.add(line(data.isCash() ? "НАЛИЧНЫМИ" : "КАРТОЙ " + (data.getCardType() == null ? "" : data.getCardType()), "=" + money(total)));
            LAST_CHECK.add(line("ФД", String.valueOf(docNumber)));
            LAST_CHECK.add(date(new Date()));
            if (payment) {
                sales += total;
            } else {
                refunds += total;
            }
            for (String line : LAST_CHECK) {
                printLine(line);
            }
            cut();
        }
        receiver.onCompletePrinting(TypePrint.FISCAL_TRANSACTION);
    }

    /** Repeats the last check; the data of the call is not needed for that. */
    public void printRepeatedCheck(ShtrihPrinterInputData data) {
        if (!connected || LAST_CHECK.isEmpty()) {
            receiver.onErrorPrinting(TypePrint.REPEAT_TRANSACTION, connected ? "Нет документа для повтора" : "Нет связи с принтером");
            return;
        }
        synchronized (ShtrihModule.class) {
            printLine(center("КОПИЯ"));
            for (String line : LAST_CHECK) {
                printLine(line);
            }
            cut();
        }
        receiver.onCompletePrinting(TypePrint.REPEAT_TRANSACTION);
    }

    public void printReportX() {
        if (!connected) {
            receiver.onErrorPrinting(TypePrint.X_REPORT, "Нет связи с принтером");
            return;
        }
        synchronized (ShtrihModule.class) {
            totals("СУТОЧНЫЙ ОТЧЕТ БЕЗ ГАШЕНИЯ");
        }
        receiver.onCompletePrinting(TypePrint.X_REPORT);
    }

    public void printReportZ() {
        if (!connected) {
            receiver.onErrorPrinting(TypePrint.Z_REPORT, "Нет связи с принтером");
            return;
        }
        synchronized (ShtrihModule.class) {
            if (!shiftOpen) {
                receiver.onReportAlreadyClosed();
                return;
            }
            totals("СУТОЧНЫЙ ОТЧЕТ С ГАШЕНИЕМ");
            shiftOpen = false;
            checksInShift = 0;
            sales = 0;
            refunds = 0;
        }
        receiver.onCompletePrinting(TypePrint.Z_REPORT);
    }

    private void totals(String title) {
        docNumber++;
        printLine(center(title));
        printLine(line("СМЕНА", String.valueOf(shiftNumber)));
        printLine(line("ЧЕКОВ", String.valueOf(checksInShift)));
        printLine(line("ПРИХОД", "=" + money(sales)));
        printLine(line("ВОЗВРАТ ПРИХОДА", "=" + money(refunds)));
        printLine(line("ФД", String.valueOf(docNumber)));
        printLine(date(new Date()));
        cut();
    }

    private static List<BluetoothDevice> bondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null || !adapter.isEnabled() ? new ArrayList<BluetoothDevice>() : new ArrayList<>(adapter.getBondedDevices());
    }
}

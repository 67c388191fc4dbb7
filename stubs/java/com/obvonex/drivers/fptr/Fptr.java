/* Stand-in for the fiscal printer driver (vendor library, not served). It behaves like a fiscal
 * printer reached as a paired Bluetooth device: enabling needs a bonded device with the MACAddress
 * of the settings; it keeps a shift (opened by the first check, closed by a Z report, expired after
 * 24 hours, which refuses checks until a Z report), numbers checks and documents, signs each fiscal
 * document and prints everything on the shared PrintedPaper, where a run can read the printed slip
 * and receipt.
 * Settings (system properties): "fptr.inn" - INN the printer is registered for (default
 * 7700000000); "fptr.shiftOpenedHoursAgo" - at the next connection after the setting is given or
 * changed, the printer's shift counts as opened that many hours ago (default: shift closed). */
package com.obvonex.drivers.fptr;

import static ru.fenvavo.stubs.PrintedPaper.WIDTH;
import static ru.fenvavo.stubs.PrintedPaper.center;
import static ru.fenvavo.stubs.PrintedPaper.cut;
import static ru.fenvavo.stubs.PrintedPaper.date;
import static ru.fenvavo.stubs.PrintedPaper.line;
import static ru.fenvavo.stubs.PrintedPaper.money;
import static ru.fenvavo.stubs.PrintedPaper.printLine;
import static ru.fenvavo.stubs.PrintedPaper.right;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.obvonex.drivers.fptr.settings.DeviceSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

public class Fptr implements IFptr {

    private static final int ERROR_NO_CONNECTION = -1;
    private static final int ERROR_MODE = -3801;
    private static final int ERROR_CHECK_STATE = -3816;
    private static final long SHIFT_LENGTH = 24L * 60 * 60 * 1000;

    private static boolean shiftOpen;
    private static long shiftOpenedAt;
    private static int shiftNumber;
    private static int checksInShift;
    private static int docNumber;
    private static double salesTotal;
    private static double returnsTotal;
    private static String startedWith;
    private static Check check;
    private static String pendingEmail;
    private static int lastCheckNumber;
    private static Date lastDate = new Date();
    private static String lastFiscalSign = "";

    private final DeviceSettings settings = new DeviceSettings();
    private boolean enabled;
    private int resultCode;
    private String resultDescription = "";
    private String caption = "";
    private int alignment;
    private boolean textWrap;
    private boolean bold;
    private boolean doubleHeight;
    private int mode;
    private int newMode;
    private int reportType;
    private int checkType;
    private String name;
    private double price;
    private double quantity;
    private double positionSum;
    private int taxNumber;
    private double summ;
    private int typeClose;
    private int propertyNumber;
    private String propertyValue;

    @Override
    public void create(Context context) {
        settings.fromXML(defaultSettings());
    }

    @Override
    public void destroy() {
        enabled = false;
    }

    @Override
    public String get_DeviceSettings() {
        return settings.toXML();
    }

    @Override
    public int put_DeviceSettings(String xml) {
        if (xml == null) {
            return fail(ERROR_NO_CONNECTION, "Нет настроек подключения");
        }
        settings.fromXML(xml);
        return ok();
    }

    @Override
    public int put_DeviceEnabled(boolean enable) {
        if (!enable) {
            enabled = false;
            return ok();
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = settings.get("MACAddress");
        if (adapter != null && adapter.isEnabled() && address != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (address.equalsIgnoreCase(device.getAddress())) {
                    synchronized (Fptr.class) {
                        start();
                    }
                    enabled = true;
                    return ok();
                }
            }
        }
        return fail(ERROR_NO_CONNECTION, "Нет связи");
    }

    @Override
    public int get_ResultCode() {
        return resultCode;
    }

    @Override
    public String get_ResultDescription() {
        return resultDescription;
    }

    @Override
    public int put_Caption(String caption) {
        this.caption = caption == null ? "" : caption;
        return ok();
    }

    @Override
    public int put_Alignment(int alignment) {
        this.alignment = alignment;
        return ok();
    }

    @Override
    public int put_TextWrap(boolean textWrap) {
        this.textWrap = textWrap;
        return ok();
    }

    @Override
    public int put_FontBold(boolean bold) {
        this.bold = bold;
        return ok();
    }

    @Override
    public int put_FontDblHeight(boolean doubleHeight) {
        this.doubleHeight = doubleHeight;
        return ok();
    }

    @Override
    public int PrintString() {
        if (!enabled) {
            return notConnected();
        }
        String text = doubleHeight ? caption.toUpperCase(Locale.getDefault()) : caption;
        synchronized (Fptr.class) {
            if (textWrap) {
                for (int i = 0; i < text.length() || i == 0; i += WIDTH) {
                    printLine(align(text.substring(i, Math.min(text.length(), i + WIDTH))));
                }
            } else {
                printLine(align(text.length() > WIDTH ? text.substring(0, WIDTH) : text));
            }
        }
        return ok();
    }

    @Override
    public int put_Mode(int mode) {
        newMode = mode;
        return ok();
    }

    @Override
    public int SetMode() {
        if (!enabled) {
            return notConnected();
        }
        if (check != null && newMode != mode) {
            return fail(ERROR_CHECK_STATE, "Чек открыт - операция невозможна");
        }
        mode = newMode;
        return ok();
    }

    @Override
    public int put_ReportType(int reportType) {
        this.reportType = reportType;
        return ok();
    }

    @Override
    public int Report() {
        if (!enabled) {
            return notConnected();
        }
        synchronized (Fptr.class) {
            if (reportType == 1 && mode == 3) {
                if (!shiftOpen) {
                    return fail(ERROR_SHIFT_CLOSED, "Смена закрыта - операция невозможна");
                }
                printTotals("ОТЧЕТ О ЗАКРЫТИИ СМЕНЫ");
                shiftOpen = false;
                salesTotal = 0;
                returnsTotal = 0;
                checksInShift = 0;
                return ok();
            }
            if (reportType == 2 && mode == 2) {
                printTotals("ОТЧЕТ БЕЗ ГАШЕНИЯ");
                return ok();
            }
        }
        return fail(ERROR_MODE, "Не поддерживается в данном режиме");
    }

    @Override
    public int put_CheckType(int checkType) {
        this.checkType = checkType;
        return ok();
    }

    @Override
    public int OpenCheck() {
        if (!enabled) {
            return notConnected();
        }
        synchronized (Fptr.class) {
            if (mode != 1 || (checkType != 1 && checkType != 2)) {
                return fail(ERROR_MODE, "Не поддерживается в данном режиме");
            }
            if (check != null) {
                return fail(ERROR_CHECK_STATE, "Чек уже открыт");
            }
            if (shiftOpen && System.currentTimeMillis() - shiftOpenedAt > SHIFT_LENGTH) {
                return fail(ERROR_SHIFT_EXPIRED, "Смена превысила 24 часа");
            }
            if (!shiftOpen) {
                shiftOpen = true;
                shiftOpenedAt = System.currentTimeMillis();
                shiftNumber++;
                docNumber++;
                printLine(center("ОТЧЕТ ОБ ОТКРЫТИИ СМЕНЫ"));
                printLine(line("СМЕНА", String.valueOf(shiftNumber)));
                printLine(line("ФД", String.valueOf(docNumber)));
                cut();
            }
            check = new Check(checkType, pendingEmail);
            pendingEmail = null;
        }
        return ok();
    }

    @Override
    public int put_Name(String name) {
        this.name = name;
        return ok();
    }

    @Override
    public int put_Price(double price) {
        this.price = price;
        return ok();
    }

    @Override
    public int put_Quantity(double quantity) {
        this.quantity = quantity;
        return ok();
    }

    @Override
    public int put_PositionSum(double positionSum) {
        this.positionSum = positionSum;
        return ok();
    }

    @Override
    public int put_TaxNumber(int taxNumber) {
        this.taxNumber = taxNumber;
        return ok();
    }

    @Override
    public int Registration() {
        return addPosition(false);
    }

    @Override
    public int Return() {
        return addPosition(true);
    }

    @Override
    public int put_Summ(double summ) {
        this.summ = summ;
        return ok();
    }

    @Override
    public int put_TypeClose(int typeClose) {
        this.typeClose = typeClose;
        return ok();
    }

    @Override
    public int Payment() {
        synchronized (Fptr.class) {
            if (!enabled || check == null) {
                return enabled ? fail(ERROR_CHECK_STATE, "Чек не открыт") : notConnected();
            }
            check.payments.add(new double[]{typeClose, summ});
            check.paid += summ;
        }
        return ok();
    }

    @Override
    public int CloseCheck() {
        synchronized (Fptr.class) {
            if (!enabled || check == null) {
                return enabled ? fail(ERROR_CHECK_STATE, "Чек не открыт") : notConnected();
            }
            if (check.paid + 0.005 < check.total) {
                check.payments.add(new double[]{typeClose, check.total - check.paid});
                check.paid = check.total;
            }
            checksInShift++;
            docNumber++;
            lastCheckNumber = checksInShift;
            lastDate = new Date();
            boolean isReturn = check.type == 2;
            if (isReturn) {
                returnsTotal += check.total;
            } else {
                salesTotal += check.total;
            }
            // This stub makes the fiscal sign from a CRC32 of the INN, document number, check
            // total and time, while a registered fiscal printer gets the fiscal sign from its
            // fiscal storage, so this number will not match a real fiscal document.
            CRC32 crc = new CRC32();
            crc.update((get_INN() + docNumber + check.total + lastDate.getTime()).getBytes());
            lastFiscalSign = String.valueOf(crc.getValue());
            printLine(center("ИНН " + get_INN()));
            printLine(line("СМЕНА " + shiftNumber, "ЧЕК " + lastCheckNumber));
            printLine(center(isReturn ? "ВОЗВРАТ ПРИХОДА" : "ПРИХОД"));
            for (String line : check.lines) {
                printLine(line);
            }
            printLine(line("ИТОГ", "=" + money(check.total)));
            for (double[] payment : check.payments) {
                printLine(line(payment[0] == 0 ? "НАЛИЧНЫМИ" : "ЭЛЕКТРОННЫМИ", "=" + money(payment[1])));
            }
            if (check.paid > check.total + 0.005) {
                printLine(line("СДАЧА", "=" + money(check.paid - check.total)));
            }
            if (check.email != null) {
                printLine(line("ЭЛ. АДР. ПОКУПАТЕЛЯ", check.email));
            }
            printLine(line("ФД " + docNumber, "ФП " + lastFiscalSign));
            printLine(date(lastDate));
            cut();
            check = null;
        }
        return ok();
    }

    @Override
    public int CancelCheck() {
        synchronized (Fptr.class) {
            if (check != null) {
                printLine(center("ЧЕК АННУЛИРОВАН"));
                cut();
                check = null;
            }
        }
        return ok();
    }

    @Override
    public int put_FiscalPropertyNumber(int number) {
        this.propertyNumber = number;
        return ok();
    }

    @Override
    public int put_FiscalPropertyValue(String value) {
        this.propertyValue = value;
        return ok();
    }

    /**
     * Only the customer's e-mail or phone (1008) is kept; written before a check is opened it goes
     * to the next check.
     */
    @Override
    public int WriteFiscalProperty() {
        if (!enabled) {
            return notConnected();
        }
        if (propertyNumber != 1008) {
            return fail(ERROR_MODE, "Неверный номер реквизита");
        }
        synchronized (Fptr.class) {
            if (check != null) {
                check.email = propertyValue;
            } else {
                pendingEmail = propertyValue;
            }
        }
        return ok();
    }

    @Override
    public int GetStatus() {
        return enabled ? ok() : notConnected();
    }

    @Override
    public int get_CheckNumber() {
        return lastCheckNumber;
    }

    @Override
    public int get_DocNumber() {
        return docNumber;
    }

    @Override
    public Date get_Date() {
        return lastDate;
    }

    @Override
    public String get_INN() {
        return System.getProperty("fptr.inn", "7700000000");
    }

    @Override
    public String get_FiscalSign() {
        return lastFiscalSign;
    }

    private int addPosition(boolean isReturn) {
        synchronized (Fptr.class) {
            if (!enabled || check == null) {
                return enabled ? fail(ERROR_CHECK_STATE, "Чек не открыт") : notConnected();
            }
            if (isReturn && check.type != 2) {
                return fail(ERROR_MODE, "Не поддерживается в данном режиме");
            }
            double sum = positionSum > 0 ? positionSum : price * quantity;
            check.total += sum;
            check.lines.add(name == null || name.isEmpty() ? "Позиция" : name);
            String count = quantity == Math.floor(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
            check.lines.add(line(count + " x " + money(price), "=" + money(sum)));
            name = null;
            price = 0;
            quantity = 0;
            positionSum = 0;
            taxNumber = 0;
        }
        return ok();
    }

    private void printTotals(String title) {
        docNumber++;
        printLine(center(title));
        printLine(line("СМЕНА", String.valueOf(shiftNumber)));
        printLine(line("ЧЕКОВ ЗА СМЕНУ", String.valueOf(checksInShift)));
        printLine(line("ПРИХОД", "=" + money(salesTotal)));
        printLine(line("ВОЗВРАТ ПРИХОДА", "=" + money(returnsTotal)));
        printLine(line("ФД", String.valueOf(docNumber)));
        printLine(date(new Date()));
        cut();
    }

    private static void start() {
        String hoursAgo = System.getProperty("fptr.shiftOpenedHoursAgo");
        if (hoursAgo != null && !hoursAgo.equals(startedWith)) {
            startedWith = hoursAgo;
            if (!shiftOpen) {
                shiftOpen = true;
                shiftNumber++;
            }
            shiftOpenedAt = System.currentTimeMillis() - (long) (Double.parseDouble(hoursAgo) * 60 * 60 * 1000);
        }
    }

    private static String defaultSettings() {
        DeviceSettings defaults = new DeviceSettings();
        defaults.set("Model", "67");
        defaults.set("Protocol", "3");
        defaults.set("Port", "BLUETOOTH");
        defaults.set("MACAddress", "");
        defaults.set("DeviceName", "");
        defaults.set("OfdPort", "NONE");
        defaults.set("IPAddress", "");
        defaults.set("IPPort", "");
        return defaults.toXML();
    }

    private String align(String text) {
        return alignment == 0 ? text : alignment == 1 ? center(text) : right(text, WIDTH);
    }

    private int notConnected() {
        return fail(ERROR_NO_CONNECTION, "Нет связи");
    }

    private int ok() {
        resultCode = 0;
        resultDescription = "Ошибок нет";
        return 0;
    }

    private int fail(int code, String description) {
        resultCode = code;
        resultDescription = description;
        return -1;
    }

    private static final class Check {
        final int type;
        final List<String> lines = new ArrayList<>();
        final List<double[]> payments = new ArrayList<>();
        String email;
        double total;
        double paid;

        Check(int type, String email) {
            this.type = type;
            this.email = email;
        }
    }
}

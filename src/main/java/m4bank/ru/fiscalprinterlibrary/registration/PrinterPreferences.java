/*
 * Stores the fiscal printer's connection settings XML and the chosen printer name in private
 * shared preferences. It can also ask the printer driver for its default settings. The preferences
 * handle is static, so the first instance opens it and every later instance reuses it, whatever
 * context that instance receives.
 */
package m4bank.ru.fiscalprinterlibrary.registration;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvonex.drivers.fptr.Fptr;
import com.obvonex.drivers.fptr.IFptr;

/**
 * Класс настроек {@link com.obvonex.drivers.fptr.settings.DeviceSettings} фискального принтера,
 * с возможностью сохранения необходимых настроек подключения.
 */

public class PrinterPreferences {

    private Context context;

    private static SharedPreferences prefs;

    public PrinterPreferences(Context context) {
        this.context = context;
        if (prefs == null)
            prefs = context.getSharedPreferences("FPTR_PREFERENCES", Context.MODE_PRIVATE);
    }

    public String getSettings() {
        String settings = null;
        if (prefs != null)
            settings = prefs.getString("ECR_DEVICE_SETTINGS", null);
        return settings;
    }

    /**
     * The write goes through apply, so it is not persisted synchronously when this method returns.
     */
    public void setSettings(String settings) {
        if (prefs != null) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("ECR_DEVICE_SETTINGS", settings);
            ed.apply();
        }
    }

    /**
     * clearNamePrinter in RegistrationManager passes null here to forget the saved name.
     */
    public void saveNamePrinter(String nameDevice) {
        if (prefs != null) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("FPTR_SAVED_NAME_PRINTER_CUSTOM", nameDevice);
            ed.apply();
        }
    }

    public String loadNamePrinter() {
        String namePrinter = null;
        if (prefs != null) {
            namePrinter = prefs.getString("FPTR_SAVED_NAME_PRINTER_CUSTOM", null);
        }
        return namePrinter;
    }


    /**
     * Starts a temporary driver instance only to read its default settings XML, then destroys it.
     * Returns null when the context is null.
     */
    public String getDefaultSettings() {
        String settings = null;
        if (context != null) {
            IFptr fptr = new Fptr();
            fptr.create(context);
            settings = fptr.get_DeviceSettings();
            fptr.destroy();
        }
        return settings;
    }

}

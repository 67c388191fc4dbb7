/*
 * Fixed string keys for device settings, printer settings and a saved printer name, plus the
 * Bluetooth protocol tag and a dd-MM-yy HH:mm display date pattern.
 */
package m4bank.ru.fiscalprinterlibrary.constants;

public class SettingsConst {

    public static final String DEVICE_SETTINGS = "ECR_DEVICE_SETTINGS";
    public static final String FPTR_PREFERENCES = "FPTR_PREFERENCES";
    public static final String FPTR_NAME_SAVED_PRINTER="FPTR_SAVED_NAME_PRINTER_CUSTOM";
    public static final String PROTOCOL_BLUETOOTH = "BLUETOOTH";

    public static final String VIEW_DATE_FORMAT = "dd-MM-yy HH:mm";
}

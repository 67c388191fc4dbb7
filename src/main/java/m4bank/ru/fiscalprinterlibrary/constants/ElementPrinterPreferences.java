/*
 * Fixed element names for a printer's settings (MAC and IP address, port, device name, protocol
 * and model), each read back through getNameElement.
 */
package m4bank.ru.fiscalprinterlibrary.constants;

public enum ElementPrinterPreferences {

    MAC_ADDRESS("MACAddress"),
    DEVICE_NAME("DeviceName"),
    IP_ADDRESS("IPAddress"),
    IP_PORT("IPPort"),
    OFD_PORT("OfdPort"),
    PROTOCOL("Protocol"),
    MODEL("Model");

    private String nameElement;

    ElementPrinterPreferences(String nameElement) {
        this.nameElement = nameElement;
    }

    public String getNameElement() {
        return nameElement;
    }
}

package ru.fenvavo.util.d200lib.internal.impl.mastercall.enums;

/**
 * Справочник доступных устройств в мастер коллах
 */
public enum MasterCallDevice {

    /**
     * Неизвестное устройство
     */
    UNKNOWN(0x00),

    /**
     * Принтер
     */
    PRINTER((byte) 0x03),

    /**
     * Сеть
     */
    LAN((byte) 0x19),

    /**
     * Сирена
     */
    BEEPER((byte) 0x20),

    /**
     * Перезагрузка
     */
    REBOOT((byte) 0x29);

    private final byte code;

    /**
     * Takes an int so UNKNOWN can be declared without a cast; the value is narrowed to one byte.
     */
    MasterCallDevice(int code) {
        this.code = (byte) code;
    }

    public byte getCode() {
        return code;
    }

    /**
     * Преобразует байт, полученный от терминала, в элемент енам {@link MasterCallDevice}
     * @param byteCode байт, полученный от терминала
     * @return соответствующий элемент енам
     */
    public static MasterCallDevice getByCode(byte byteCode) {
        for (MasterCallDevice device : values()) {
            if (device.getCode() == byteCode) {
                return device;
            }
        }
        // Any byte with no matching entry falls back to UNKNOWN, never null.
        return UNKNOWN;
    }
}

/*
 * Turns the terminal's GET_INFO answer into a DeviceInformationData and passes it to the internal
 * callback receiver. Each field is cut from fixed byte positions by text. text returns null when
 * the answer is too short for that field; otherwise it converts the bytes to Windows-1251 and
 * decodes them, cuts at the first NUL and trims. The fields are independent, so one that does not
 * fit does not stop the others from being read.
 */
package ru.fenvavo.util.d200lib.internal.impl.command;

import java.nio.charset.Charset;

import ru.fenvavo.util.d200lib.dto.DeviceInformationData;
import ru.fenvavo.util.d200lib.internal.InternalD200CallbackReceiver;
import ru.fenvavo.util.d200lib.util.ArrayUtils;

/**
 * Reads the GET_INFO answer: after the 7-byte header come the serial number (12 bytes), the
 * software version (12 bytes) and the terminal number (9 bytes), all CP866 text.
 */
public class GetReadyResponseHandlingStrategy implements CommandResponseHandlingStrategy {

    /**
     * The bytes are first converted from CP866 by ArrayUtils, so decoding uses Windows-1251 rather
     * than CP866.
     */
    private static final Charset WIN1251 = Charset.forName("windows-1251");
    private static final int SERIAL_NUMBER_INDEX = 7;
    private static final int SERIAL_NUMBER_LENGTH = 12;
    private static final int SOFTWARE_VERSION_INDEX = 19;
    private static final int SOFTWARE_VERSION_LENGTH = 12;
    private static final int TERMINAL_NUMBER_INDEX = 31;
    private static final int TERMINAL_NUMBER_LENGTH = 9;

    private final InternalD200CallbackReceiver callbackReceiver;

    public GetReadyResponseHandlingStrategy(InternalD200CallbackReceiver callbackReceiver) {
        this.callbackReceiver = callbackReceiver;
    }

    @Override
    public void handle(byte[] data) {
        // All three fields are read before the callback fires, which happens once per answer.
        callbackReceiver.onDeviceInformationReceived(new DeviceInformationData(
                text(data, SERIAL_NUMBER_INDEX, SERIAL_NUMBER_LENGTH),
                text(data, SOFTWARE_VERSION_INDEX, SOFTWARE_VERSION_LENGTH),
                text(data, TERMINAL_NUMBER_INDEX, TERMINAL_NUMBER_LENGTH)));
    }

    private String text(byte[] data, int index, int length) {
        // The whole field must fit. The terminal number ends at byte 40, so a 35-byte answer gives
        // null for it, while the serial number (bytes 7 to 18) and the version (bytes 19 to 30)
        // are still read.
        if (data.length < index + length) {
            return null;
        }
        String value = new String(ArrayUtils.fromCp866ToWin1251(ArrayUtils.copyOfRange(data, index, index + length)), WIN1251);
        // Text stops at the first NUL character and is then trimmed, so a field holding "123"
        // followed by NUL padding yields "123".
        int terminationIndex = value.indexOf('\0');
        return (terminationIndex != -1 ? value.substring(0, terminationIndex) : value).trim();
    }
}

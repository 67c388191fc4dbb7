package ru.fenvavo.util.d200lib.internal.impl.mastercall;

import android.util.Log;

import java.nio.charset.Charset;

import ru.fenvavo.util.d200lib.enums.CommandType;
import ru.fenvavo.util.d200lib.internal.ReceiptHolder;
import ru.fenvavo.util.d200lib.internal.ResponseRouter;
import ru.fenvavo.util.d200lib.internal.impl.mastercall.enums.MasterCallDevice;
import ru.fenvavo.util.d200lib.messaging.MessagePreparer;
import ru.fenvavo.util.d200lib.util.ArrayUtils;
import ru.fenvavo.util.d200lib.util.ByteUtils;

/**
 * Serves master calls, the requests the terminal sends to the phone's devices during an operation.
 * A master call is the command byte, a two-byte length (low byte first), the device, the
 * instruction and its data. The answer repeats device and instruction followed by a status byte,
 * 0 for done. The printer collects the terminal's receipt: OPEN starts a new one, PRINT appends a
 * CP866 line, CLOSE ends it. The beeper and reboot calls are acknowledged; other devices are
 * answered as not supported.
 */
public class MasterCallResponseRouter implements ResponseRouter {

    private static final byte PRINTER_OPEN = 0x01;
    private static final byte PRINTER_PRINT = 0x02;
    private static final byte STATUS_OK = 0x00;
    private static final byte STATUS_NOT_SUPPORTED = 0x01;
    private static final int DEVICE_INDEX = 3;
    private static final int INSTRUCTION_INDEX = 4;
    private static final int DATA_INDEX = 5;

    private final MessagePreparer messagePreparer;
    private final ReceiptHolder receiptHolder;

    public MasterCallResponseRouter(MessagePreparer messagePreparer, ReceiptHolder receiptHolder) {
        this.messagePreparer = messagePreparer;
        this.receiptHolder = receiptHolder;
    }

    @Override
    public void handle(byte[] response) {
        if (response.length <= INSTRUCTION_INDEX) {
            return;
        }
        MasterCallDevice device = MasterCallDevice.getByCode(response[DEVICE_INDEX]);
        byte instruction = response[INSTRUCTION_INDEX];
        byte status = STATUS_OK;
        switch (device) {
            case PRINTER:
                if (instruction == PRINTER_OPEN) {
                    receiptHolder.clear();
                } else if (instruction == PRINTER_PRINT) {
                    byte[] line = ArrayUtils.copyOfRange(response, DATA_INDEX, response.length);
                    receiptHolder.append(new String(ArrayUtils.fromCp866ToWin1251(line), Charset.forName("windows-1251")) + "\n");
                }
                break;
            case BEEPER:
            case REBOOT:
                break;
            default:
                Log.i("D200", "Master call to unsupported device " + device.name());
                status = STATUS_NOT_SUPPORTED;
                break;
        }
        byte[] body = new byte[]{response[DEVICE_INDEX], instruction, status};
        byte[] length = ArrayUtils.copyOfRange(ByteUtils.intToBytesReversed(body.length), 0, 2);
        messagePreparer.prepareMessage(ByteUtils.concat(new byte[]{CommandType.MASTERCALL.getCode()}, length, body));
    }
}

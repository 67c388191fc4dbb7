/*
 * Builds a TRANSACTION body from TransactionInputData: amount, reserved zero bytes, operation
 * code, a zero-filled track-2 area, a random negative request id and an optional RRN field.
 * prepareCommandBody records whether the RRN was added and prepareCommandLength reads that flag,
 * so the body must be prepared first, as AbstractCommand.execute does.
 */
package ru.fenvavo.util.d200lib.command;

import java.util.Random;

import ru.fenvavo.util.d200lib.dto.TransactionInputData;
import ru.fenvavo.util.d200lib.enums.CommandType;
import ru.fenvavo.util.d200lib.internal.impl.CommandResponseRouter;
import ru.fenvavo.util.d200lib.messaging.MessagePreparer;
import ru.fenvavo.util.d200lib.util.ByteUtils;

public class StartTransactionCommand extends AbstractCommand
{
    private static final int TRACK2DATA_LENGTH = 40;
    private static final int RRN_LENGTH = 13;
    private static final int RESERVED_LENGTH = 2;

    private final TransactionInputData data;
    private final Random random = new Random();
    /**
     * Written by prepareCommandBody and read by prepareCommandLength; nothing in this class sets
     * it back to false.
     */
    private volatile boolean rrnExists = false;

    public StartTransactionCommand(TransactionInputData data, MessagePreparer messagePreparer, CommandResponseRouter commandResponseRouter)
    {
        super(CommandType.TRANSACTION, messagePreparer, commandResponseRouter);
        this.data = data;

    }

    protected byte[] prepareCommandBody()
    {
        // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so the negation lies in
        // -2147483646..0; the loop redraws on 0, leaving a strictly negative id.
        int requestId;
        do
        {
            requestId = -random.nextInt(Integer.MAX_VALUE);
        }
        while (requestId >= 0);

        byte[] amountData = convertLongAmountIntoUnsignedIntAsBytes(data.getAmount());

        byte[] body;
        // RRN_LENGTH - 1 is 12: a null RRN or one of 11 characters or fewer leaves out the RRN
        // field, and longer ones are cut to their first 12.
        if(data.getRrn() == null || data.getRrn().length() < (RRN_LENGTH - 1))
        {
            body = ByteUtils.concat(amountData, new byte[RESERVED_LENGTH], new byte[]{data.getOperationType().getCode()}, new byte[TRACK2DATA_LENGTH], ByteUtils.intToBytesReversed(requestId));
        }
        else
        {
            rrnExists = true;
            String rrn = data.getRrn();
            byte[] byteRrn = ByteUtils.concat(rrn.substring(0, RRN_LENGTH - 1).getBytes(), new byte[1]); // 12 RRN characters padded with a zero byte
            body = ByteUtils.concat(amountData, new byte[RESERVED_LENGTH], new byte[]{data.getOperationType().getCode()}, new byte[TRACK2DATA_LENGTH], ByteUtils.intToBytesReversed(requestId), byteRrn);
        }
        return body;
    }

    protected byte[] prepareCommandLength()
    {
        // Body length 0x0040 (low byte first) if RRN field is present, the command type's default length otherwise.
        return rrnExists ? new byte[]{0x40, 0x00} : commandType.getBodyLength();
    }

    /**
     * The cast keeps the low 32 bits, so 4294967295L becomes the int -1 with the same bit pattern,
     * and larger amounts lose their high bits.
     */
    private byte[] convertLongAmountIntoUnsignedIntAsBytes(long amount)
    {
        return ByteUtils.intToBytesReversed((int) amount);
    }
}

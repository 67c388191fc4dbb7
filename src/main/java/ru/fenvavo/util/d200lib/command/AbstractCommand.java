/*
 * Builds a command message and hands it to a MessagePreparer. execute first registers the command
 * type with the CommandResponseRouter. It then asks the subclass for the body and joins the code
 * byte, length, message number and body. Subclasses supply the body and may override the length,
 * which execute asks for only after the body.
 */
package ru.fenvavo.util.d200lib.command;

import ru.fenvavo.util.d200lib.enums.CommandType;
import ru.fenvavo.util.d200lib.internal.impl.CommandResponseRouter;
import ru.fenvavo.util.d200lib.messaging.MessagePreparer;
import ru.fenvavo.util.d200lib.util.ByteUtils;

public abstract class AbstractCommand implements Command
{
    private final MessagePreparer messagePreparer;
    private final CommandResponseRouter commandResponseRouter;
    protected final CommandType commandType;
    /**
     * Per-instance counter, incremented before each use, so the first message carries 1.
     */
    private int commandMessageNumber = 0;

    public AbstractCommand(CommandType commandType, MessagePreparer messagePreparer, CommandResponseRouter commandResponseRouter)
    {
        this.commandType = commandType;
        this.messagePreparer = messagePreparer;
        this.commandResponseRouter = commandResponseRouter;
    }

    public void execute()
    {
        commandResponseRouter.setCommandToProcessType(commandType);

        // Command body
        byte[] commandBody = prepareCommandBody();

        // Prepare command length
        byte[] commandLength = prepareCommandLength();

        // Prepend command code
        byte[] command = ByteUtils.concat(new byte[]{commandType.getCode()}, commandLength, prepareMessageNumber(), commandBody);

        messagePreparer.prepareMessage(command);
    }

    private byte[] prepareMessageNumber()
    {
        commandMessageNumber++;
        return ByteUtils.intToBytesReversed(commandMessageNumber);
    }

    protected byte[] prepareCommandLength()
    {
        return commandType.getBodyLength();
    }

    protected abstract byte[] prepareCommandBody();
}

/*
 * Sends a GET_INFO command with no body: prepareCommandBody returns null, and the length bytes
 * come unchanged from CommandType.GET_INFO through the inherited prepareCommandLength.
 */
package ru.fenvavo.util.d200lib.command;

import ru.fenvavo.util.d200lib.enums.CommandType;
import ru.fenvavo.util.d200lib.internal.impl.CommandResponseRouter;
import ru.fenvavo.util.d200lib.messaging.MessagePreparer;

public class GetInformationCommand extends AbstractCommand
{
    public GetInformationCommand(MessagePreparer messagePreparer, CommandResponseRouter commandResponseRouter)
    {
        super(CommandType.GET_INFO, messagePreparer, commandResponseRouter);
    }

    protected byte[] prepareCommandBody()
    {
        return null;
    }
}

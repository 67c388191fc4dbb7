/*
 * Maps a CommandType to a new CommandTask and gives it the shared callback receiver.
 */
package m4bank.ru.icmplibrary.operation.strategy;

import m4bank.ru.icmplibrary.internal.operation.InternalIcmpOperationCallbackReceiver;
import m4bank.ru.icmplibrary.operation.enums.CommandType;

public class CommandTaskFactoryMethod {
    private InternalIcmpOperationCallbackReceiver internalIcmpOperationCallbackReceiver;

    public CommandTaskFactoryMethod(InternalIcmpOperationCallbackReceiver mInternalIcmpOperationCallbackReceiver){
        this.internalIcmpOperationCallbackReceiver = mInternalIcmpOperationCallbackReceiver;
    }

    /**
     * A fresh task is made on each call, since an AsyncTask instance can be executed only once.
     * Null and any type other than GET_INFO, TRANSACTION and GET_MERCHANT_ID_GROUP yield null.
     * Only the receiver is set here, so the caller must still supply the PCL service and, for
     * transactions, the input data and receipt callbacks.
     */
    public CommandTask getStrategy(CommandType commandType){
        CommandTask commandTask = null;
        if(commandType == CommandType.GET_INFO){
            commandTask = new GetTerminalInfoTask();
        }else
        if(commandType == CommandType.TRANSACTION){
            commandTask = new DoTransactionExTask();
        }else
        if(commandType == CommandType.GET_MERCHANT_ID_GROUP){
            commandTask = new GetMerchantIdGroupExTask();
        }

        if(commandTask != null) {
            commandTask.setInternalIcmpOperationCallbackReceiver(internalIcmpOperationCallbackReceiver);
        }

        return commandTask;
    }
}

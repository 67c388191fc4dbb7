/*
 * Runs terminal commands. Each operation gets a CommandTask for its CommandType from the factory,
 * gives it the PclService, and executes it. Transaction and merchant ID group tasks also receive
 * one shared receipt callbacks object. That object is registered on the service by
 * startServiceCheck and removed by stopServiceCheck. The callbackRegistered flag lets each of
 * those steps act only once.
 */
package m4bank.ru.icmplibrary.operation;

import com.alnolix.pclservice.PclService;

import m4bank.ru.icmplibrary.dto.TransactionInputData;
import m4bank.ru.icmplibrary.internal.operation.InternalIcmpOperationCallbackReceiver;
import m4bank.ru.icmplibrary.operation.enums.CommandType;
import m4bank.ru.icmplibrary.operation.strategy.CommandTask;
import m4bank.ru.icmplibrary.operation.strategy.CommandTaskFactoryMethod;
import m4bank.ru.icmplibrary.service.PclServiceReceiptCallbacks;

public class OperationManagerImpl implements OperationManager {

    /**
     * Holds only the most recent task; each operation replaces it.
     */
    private CommandTask commandTask;

    private PclServiceReceiptCallbacks pclServiceReceiptCallbacks;

    private CommandTaskFactoryMethod mCommandTaskFactoryMethod;

    /**
     * Tracks only whether a registration is active, not which service holds it. While it is set, a
     * start with a different PclService registers nothing.
     */
    private boolean callbackRegistered = false;

    public OperationManagerImpl(InternalIcmpOperationCallbackReceiver internalIcmpOperationCallbackReceiver) {
        mCommandTaskFactoryMethod = new CommandTaskFactoryMethod(internalIcmpOperationCallbackReceiver);
        pclServiceReceiptCallbacks = new PclServiceReceiptCallbacks();
        callbackRegistered = false;
    }

    @Override
    public void getInformation(PclService pclService) {
        commandTask = mCommandTaskFactoryMethod.getStrategy(CommandType.GET_INFO);
        commandTask.setPclService(pclService);
        commandTask.execute();
        // Unlike the other two operations, registration here happens after the task has executed.
        startServiceCheck(pclService);
    }

    @Override
    public void makeTransaction(PclService pclService, TransactionInputData transactionInputData) {

        // Registers the receipt callbacks before the task is built and executed.
        startServiceCheck(pclService);

        commandTask = mCommandTaskFactoryMethod.getStrategy(CommandType.TRANSACTION);
        commandTask.setPclService(pclService);
        // The shared callbacks object is pointed at the latest service on every call.
        pclServiceReceiptCallbacks.setPclService(pclService);
        commandTask.setPclServiceReceiptCallbacks(pclServiceReceiptCallbacks);
        commandTask.setTransactionInputData(transactionInputData);
        commandTask.execute();
    }

    @Override
    public void getMerchantIdGroup(PclService pclService) {

        startServiceCheck(pclService);

        commandTask = mCommandTaskFactoryMethod.getStrategy(CommandType.GET_MERCHANT_ID_GROUP);
        commandTask.setPclService(pclService);
        pclServiceReceiptCallbacks.setPclService(pclService);
        commandTask.setPclServiceReceiptCallbacks(pclServiceReceiptCallbacks);
        commandTask.execute();
    }

    @Override
    public void stopServiceCheck(PclService pclService) {
        // The call does nothing if there is no active registration or no service. The flag is
        // cleared before unregistering.
        if (pclServiceReceiptCallbacks != null && callbackRegistered && pclService != null) {
                    callbackRegistered = false;
                    pclService.unregisterCallback(pclServiceReceiptCallbacks);
        }
    }

    @Override
    public void startServiceCheck(PclService pclService) {
        // Calling makeTransaction and then getMerchantIdGroup with no stop in between means the
        // second start sees the flag set and registers nothing.
        if (pclServiceReceiptCallbacks != null && !callbackRegistered && pclService != null) {
            callbackRegistered = true;
            pclService.registerCallback(pclServiceReceiptCallbacks);
        }
    }
}

/*
 * Entry point of the ICMP library. init builds the connection and operation managers and the
 * internal callback receivers that forward results to the external receiver. One
 * InternalAdditionalServiceCallbackReceiverImpl instance is shared by all of them and supplies the
 * PclService and the Invoker that marks an operation as running. Every public method does nothing
 * before init. Operations start only when a PclService is available and no other operation is
 * marked as executing, which keeps requests to the terminal one at a time.
 */
package m4bank.ru.icmplibrary;

import android.content.Context;

import com.alnolix.pclservice.PclService;

import m4bank.ru.icmplibrary.connection.ConnectionManager;
import m4bank.ru.icmplibrary.connection.ConnectionManagerImpl;
import m4bank.ru.icmplibrary.dto.TransactionInputData;
import m4bank.ru.icmplibrary.internal.InternalAdditionalServiceCallbackReceiverImpl;
import m4bank.ru.icmplibrary.internal.connection.InternalIcmpConnectionCallbackReceiver;
import m4bank.ru.icmplibrary.internal.connection.InternalIcmpConnectionCallbackReceiverControllerImpl;
import m4bank.ru.icmplibrary.internal.operation.InternalIcmpOperationCallbackReceiver;
import m4bank.ru.icmplibrary.internal.operation.InternalIcmpOperationCallbackReceiverImpl;
import m4bank.ru.icmplibrary.internal.receipt.InternalIcmpCheckCallbackReceiverImpl;
import m4bank.ru.icmplibrary.operation.OperationManager;
import m4bank.ru.icmplibrary.operation.OperationManagerImpl;

/**
 * Управление процессом работы библиотеки ICMP.
 */
public class IcmpController {
    private ConnectionManager mConnectionManager = null;
    private OperationManager mOperationManager = null;

    /**
     * Shared holder of the PclService and the execution Invoker. It is created in init and read by
     * every operation method.
     */
    private InternalAdditionalServiceCallbackReceiverImpl mInternalAdditionalServiceCallbackReceiverImpl;

    public void init(Context context,
                     ExternalIcmpCallbackReceiver externalIcmpCallbackReceiver) {

        // Caches the Bluetooth adapter so that BluetoothManager's static methods work afterwards.
        BluetoothManager.getInstance();

        mInternalAdditionalServiceCallbackReceiverImpl = new InternalAdditionalServiceCallbackReceiverImpl();

        InternalIcmpConnectionCallbackReceiver mInternalIcmpConnectionCallbackReceiverController
                = new InternalIcmpConnectionCallbackReceiverControllerImpl(externalIcmpCallbackReceiver);

        InternalIcmpOperationCallbackReceiver internalIcmpOperationCallbackReceiver =
                new InternalIcmpOperationCallbackReceiverImpl(externalIcmpCallbackReceiver,
                        mInternalAdditionalServiceCallbackReceiverImpl);

        mOperationManager = new OperationManagerImpl(internalIcmpOperationCallbackReceiver);

        // The check callback receiver is given the operation manager, so mOperationManager must be
        // created before this.
        mConnectionManager = new ConnectionManagerImpl(
                context,
                mInternalIcmpConnectionCallbackReceiverController,
                mInternalAdditionalServiceCallbackReceiverImpl,
                new InternalIcmpCheckCallbackReceiverImpl(mOperationManager, mInternalAdditionalServiceCallbackReceiverImpl));
    }


    // Выполнение подключения к драйверу.
    public void connect() {
        // When already connected, nothing happens, and the execution mark is not reset either.
        if (mConnectionManager != null && !mConnectionManager.isConnected()) {
            mConnectionManager.connect();

            // Сбрасываем признак выполнения после подключения.
            mInternalAdditionalServiceCallbackReceiverImpl.getInvoker().executionCompleted();
        }
    }

    // Выполнение отключения от драйвера.
    public void disconnect() {
        if (mConnectionManager != null && mConnectionManager.isConnected()) {
            mConnectionManager.disconnect();
        }
    }

    // Выбор Bluetooth устройства из списка.
    public void selectDeviceFromList(String nameDevice) {
        if (mConnectionManager != null) {
            mConnectionManager.selectDeviceFromList(nameDevice);
        }
    }

    // Исполнение операции ICMP.
    public void makeTransaction(TransactionInputData transactionInputData) {
        if (mOperationManager != null) {
            Invoker invoker = mInternalAdditionalServiceCallbackReceiverImpl.getInvoker();
            PclService pclService = mInternalAdditionalServiceCallbackReceiverImpl.getPclService();
            // The request is sent only if no operation is marked running and executionStarted also
            // returns true. Within this class, only clearExecutingMark and connect clear the mark
            // again.
            if (pclService != null && !invoker.isExecuting()) {
                if (invoker.executionStarted()) {
                    mOperationManager.makeTransaction(pclService, transactionInputData);
                }
            }
        }
    }

    // Запрос группы идентификаторов мерчанта.
    public void getMerchantIdGroup() {
        if (mOperationManager != null) {
            Invoker invoker = mInternalAdditionalServiceCallbackReceiverImpl.getInvoker();
            PclService pclService = mInternalAdditionalServiceCallbackReceiverImpl.getPclService();
            // Uses the same one-operation-at-a-time gate as makeTransaction.
            if (pclService != null && !invoker.isExecuting()) {
                if (invoker.executionStarted()) {
                    mOperationManager.getMerchantIdGroup(pclService);
                }
            }
        }
    }

    // Запрос информации.
    public void getInformation() {
        if (mOperationManager != null) {
            Invoker invoker = mInternalAdditionalServiceCallbackReceiverImpl.getInvoker();
            PclService pclService = mInternalAdditionalServiceCallbackReceiverImpl.getPclService();
            // Uses the same one-operation-at-a-time gate as makeTransaction.
            if (pclService != null && !invoker.isExecuting()) {
                if (invoker.executionStarted()) {
                    mOperationManager.getInformation(pclService);
                }
            }
        }
    }

    // Сброс признака выполняемой операции.
    public void clearExecutingMark() {
        // mOperationManager serves as the sign that init ran, because the receiver holding the
        // Invoker is created in the same call.
        if (mOperationManager != null) {
            Invoker invoker = mInternalAdditionalServiceCallbackReceiverImpl.getInvoker();
            invoker.executionCompleted();
        }
    }

}

/*
 * Base for device commands run as an Android AsyncTask. doInBackground calls the subclass handle
 * off the main thread, and the subclass onPostExecute reports the boolean result to
 * internalIcmpOperationCallbackReceiver on the main thread. The setters fill state that handle and
 * onPostExecute read, so they must be called before execute. A null pclService makes handle return
 * false in GetTerminalInfoTask, DoTransactionExTask and GetMerchantIdGroupExTask.
 */
package m4bank.ru.icmplibrary.operation.strategy;

import android.os.AsyncTask;

import com.alnolix.pclservice.PclService;

import m4bank.ru.icmplibrary.dto.TransactionInputData;
import m4bank.ru.icmplibrary.internal.operation.InternalIcmpOperationCallbackReceiver;
import m4bank.ru.icmplibrary.operation.ParserMessageByte;
import m4bank.ru.icmplibrary.service.PclServiceReceiptCallbacks;

abstract public class CommandTask extends AsyncTask<Void, Void, Boolean> {
    protected InternalIcmpOperationCallbackReceiver internalIcmpOperationCallbackReceiver;
    protected PclService pclService;
    protected TransactionInputData transactionInputData;
    protected PclServiceReceiptCallbacks pclServiceReceiptCallbacks;

    protected ParserMessageByte parserMessageByte = new ParserMessageByte();

    public void setPclService(PclService mPclService) {
        this.pclService = mPclService;
    }

    public void setTransactionInputData(TransactionInputData mTransactionInputData) {
        this.transactionInputData = mTransactionInputData;
    }

    public void setInternalIcmpOperationCallbackReceiver(InternalIcmpOperationCallbackReceiver mInternalIcmpOperationCallbackReceiver) {
        this.internalIcmpOperationCallbackReceiver = mInternalIcmpOperationCallbackReceiver;
    }

    public void setPclServiceReceiptCallbacks(PclServiceReceiptCallbacks mPclServiceReceiptCallbacks) {
        this.pclServiceReceiptCallbacks = mPclServiceReceiptCallbacks;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The boolean from handle is boxed and arrives as the Boolean argument of onPostExecute.
        return handle();
    }

    protected abstract boolean handle();
}

/*
 * Runs a transaction on the terminal through PclService.doTransactionEx. handle converts the input
 * data to a TransactionIn, encodes the ICMP request with MessageBuilder and sends both.
 * onPostExecute then turns the response bytes and the receipt into a TransactionResultData and
 * picks the completed, decline or error callback. The output buffer and size array carry the
 * response from the first step to the second.
 */
package m4bank.ru.icmplibrary.operation.strategy;

import com.alnolix.pclservice.TransactionIn;
import com.alnolix.pclservice.TransactionOut;

import m4bank.ru.icmplibrary.ValidationManager;
import m4bank.ru.icmplibrary.conversion.ConvertExternalToInternalTransaction;
import m4bank.ru.icmplibrary.dto.TransactionResultData;
import m4bank.ru.icmplibrary.operation.builder.TransactionResultBuilder;
import m4bank.ru.icmplibrary.operation.messages.transaction.MessageBuilder;

/**
 * Класс выполняет метод transaction (доступно проведение продажи и возврата)
 * */
public class DoTransactionExTask extends CommandTask {

    private TransactionOut transOut = new TransactionOut();
    /**
     * The response buffer holds 5000 bytes. The size array holds this capacity when passed to the
     * call, and it is handed to TransactionResultBuilder together with the buffer.
     */
    private byte[] outBuffer = new byte[5000];
    private long[] outBufferSize = new long[1];

    public DoTransactionExTask() {
        outBufferSize[0] = outBuffer.length;
    }

    @Override
    protected boolean handle() {
        boolean ret = false;
        if(pclService != null){
            pclService.enableDebugLog(false);
            TransactionIn transIn = new ConvertExternalToInternalTransaction().convert(transactionInputData);
            // Needs transactionInputData set, with an operation type that MessageBuilder encodes.
            // Otherwise inBuffer is null and reading its length throws.
            byte[] inBuffer = new MessageBuilder(transactionInputData).getMessageData(transactionInputData.getIcmpOperationType());
            final int appNumber = 0;
            try {
                // Only IllegalArgumentException is caught here. It leaves ret false, so
                // onTransactionError runs, and other exceptions are not caught.
                ret = pclService.doTransactionEx(transIn, transOut, appNumber, inBuffer, inBuffer.length, outBuffer, outBufferSize);
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Boolean strategyResult) {
        // When the call returned false, the error callback runs.
        if(strategyResult){
            //Формируем данные об результате транзакции
            TransactionResultData.Builder builder = new TransactionResultBuilder().build(transactionInputData.getIcmpOperationType(), outBuffer, outBufferSize, pclServiceReceiptCallbacks);
            // pclServiceReceiptCallbacks must be set before execute, because it is used here and
            // in the builder call above without a null check.
            builder.receipt(pclServiceReceiptCallbacks.getReceipt());  //Добавляем чек
            TransactionResultData transactionResultData = builder.build();
            // Completion needs both a SUCCESS C3 error from the terminal and a result code that
            // ValidationManager accepts. If either fails, the receiver gets a decline with the
            // built data.
            if(transOut != null && transOut.getC3Error().equals(TransactionOut.ErrorCode.SUCCESS.toString())) {
                if (ValidationManager.isSuccessResultCode(transactionResultData.getResultCode())) {
                    internalIcmpOperationCallbackReceiver.onTransactionCompleted(transactionResultData);
                } else
                    internalIcmpOperationCallbackReceiver.onTransactionDecline(transactionResultData);
            }else{
                internalIcmpOperationCallbackReceiver.onTransactionDecline(transactionResultData);
            }
        }else{
            internalIcmpOperationCallbackReceiver.onTransactionError();
        }
    }
}

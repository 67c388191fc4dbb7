/*
 * Asks the terminal for its merchant ID group. handle sends a request-type-only ICMP message for
 * REQUEST_TERMINAL_ID_GROUP through PclService.doTransactionEx. onPostExecute parses the response
 * buffer with GetMerhantResultBuilder and reports the result or an error to the callback receiver.
 * It never reads transactionInputData, so only the service and the receiver need setting.
 */
package m4bank.ru.icmplibrary.operation.strategy;

import com.alnolix.pclservice.TransactionIn;
import com.alnolix.pclservice.TransactionOut;

import m4bank.ru.icmplibrary.conversion.ConvertExternalToInternalTransaction;
import m4bank.ru.icmplibrary.dto.MerchantIdResultData;
import m4bank.ru.icmplibrary.operation.builder.GetMerhantResultBuilder;
import m4bank.ru.icmplibrary.operation.emv.tlv.HexUtil;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;
import m4bank.ru.icmplibrary.operation.messages.transaction.MessageBuilder;

/**
 * Класс выполняет метод transaction (доступно проведение выбора группы мерчантов)
 * */
public class GetMerchantIdGroupExTask extends CommandTask {

    private TransactionOut transOut = new TransactionOut();
    private byte[] outBuffer = new byte[5000];
    private long[] outBufferSize = new long[1];

    public GetMerchantIdGroupExTask() {
        outBufferSize[0] = outBuffer.length;
    }

    @Override
    protected boolean handle() {
        boolean ret = false;
        if(pclService != null){
            pclService.enableDebugLog(false);
            // The TransactionIn comes from a converter method that takes no input data.
            TransactionIn transIn = new ConvertExternalToInternalTransaction().convertToGetMerhantIdGroup();
            // The no-argument MessageBuilder is used, so the request holds only the request type
            // wrapped in the request tag.
            byte[] inBuffer = new MessageBuilder().getMessageData(IcmpOperationType.REQUEST_TERMINAL_ID_GROUP);
            HexUtil.toFormattedHexString(inBuffer);
            final int appNumber = 0;
            try {
                // An IllegalArgumentException leaves ret false, which routes to
                // onMerchantIdGroupError.
                ret = pclService.doTransactionEx(transIn, transOut, appNumber, inBuffer, inBuffer.length, outBuffer, outBufferSize);
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Boolean strategyResult) {
        // When the call returned false, the error callback runs. The response is parsed before the
        // C3 check but is passed on only on success.
        if(strategyResult){
            MerchantIdResultData.Builder builder = new GetMerhantResultBuilder().build(outBuffer, outBufferSize);
            MerchantIdResultData merchantIdResultData = builder.build();
            // A failed call and a non-SUCCESS C3 error both reach onMerchantIdGroupError with no
            // data, so the receiver cannot tell them apart.
            if(transOut != null && transOut.getC3Error().equals(TransactionOut.ErrorCode.SUCCESS.toString())) {
                internalIcmpOperationCallbackReceiver.onMerchantIdGroupCompleted(merchantIdResultData);
            }else{
                internalIcmpOperationCallbackReceiver.onMerchantIdGroupError();
            }
        }else{
            internalIcmpOperationCallbackReceiver.onMerchantIdGroupError();
        }
    }
}

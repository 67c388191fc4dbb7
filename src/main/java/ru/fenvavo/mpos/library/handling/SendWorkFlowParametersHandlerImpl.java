/*
 * Turns the workflow parameters result into a public Result through its mapper and decides how the
 * flow continues. On success, a callback that also implements SetTransactionDataCallbackHandler is
 * asked for transaction data after only the payment workflow parameters are cleared. Any other
 * callback gets the result after all process data is cleared. On failure, the data is cleared, the
 * client is cancelled, and the callback receives the failed result.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.SendWorkFlowDataCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.mapping.SendWorkFlowParametersResultMapper;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SendWorkFlowParametersHandler;
import ru.fenvavo.mpos.service.handling.result.SendWorkFlowParametersResult;
import ru.fenvavo.mpos.service.result.Result;

public class SendWorkFlowParametersHandlerImpl extends BaseHandler<SendWorkFlowDataCallbackHandler> implements
        SendWorkFlowParametersHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SendWorkFlowParametersHandlerImpl(SendWorkFlowDataCallbackHandler callbackHandler,
                                             ProcessDataHolder processDataHolder,
                                             M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SendWorkFlowParametersResult result) {
        Result res = new SendWorkFlowParametersResultMapper().transform(result);
        if (res.getResultType() == ResultType.SUCCESSFUL) {
            if (callbackHandler instanceof SetTransactionDataCallbackHandler) {
                // Only the payment workflow parameters are nulled, so the rest of the process data
                // stays available for the transaction data step that follows.
                processDataHolder.setPaymentWorkflowParameters(null);
                ((SetTransactionDataCallbackHandler) callbackHandler).onTransactionDataRequested();
            } else {
                processDataHolder.clearAllData();
                callbackHandler.onCompleted(res);
            }
        } else {
            // Data is cleared and the client cancelled before onCompleted, so the callback runs
            // after the flow has already been stopped.
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            callbackHandler.onCompleted(res);
        }

    }
}

/*
 * Turns the step parameters result into a public Result through its mapper and branches on it. On
 * success, a callback that also implements SetTransactionDataCallbackHandler is asked for
 * transaction data; any other callback completes after all process data is cleared. On failure,
 * the data is cleared, the client is cancelled, and the callback receives the failed result.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.mapping.SetStepParamsResultMapper;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.SetStepParamsResult;
import ru.fenvavo.mpos.service.result.Result;

public class SetStepParamsHandlerImpl extends BaseHandler<SetStepParamsCallbackHandler> implements SetStepParamsHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetStepParamsHandlerImpl(SetStepParamsCallbackHandler callbackHandler,
                                    ProcessDataHolder processDataHolder,
                                    M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SetStepParamsResult result) {
        Result res = new SetStepParamsResultMapper().transform(result);
        if (res.getResultType() == ResultType.SUCCESSFUL) {
            // Unlike the workflow parameters handler, nothing in ProcessDataHolder is cleared
            // before transaction data is requested, so all stored process data carries into that
            // step.
            if (callbackHandler instanceof SetTransactionDataCallbackHandler) {
                ((SetTransactionDataCallbackHandler) callbackHandler).onTransactionDataRequested();
            } else {
                processDataHolder.clearAllData();
                callbackHandler.onCompleted(res);
            }
        } else {
            // Clearing and cancelling happen before onCompleted, so the callback is notified only
            // after the flow has stopped.
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            callbackHandler.onCompleted(res);
        }
    }
}

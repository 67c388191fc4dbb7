/*
 * Callbacks for reading the parameters of a workflow step, given as a list of WorkFlowParameter;
 * repeated attempts come through RepeatCallbackHandler, and a separate callback covers no
 * authorization.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;
import ru.fenvavo.mpos.service.result.Result;

public interface GetStepParamsCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {

    void notAuthorized();

    void onStepParamsReceived(List<WorkFlowParameter> parameters);
}

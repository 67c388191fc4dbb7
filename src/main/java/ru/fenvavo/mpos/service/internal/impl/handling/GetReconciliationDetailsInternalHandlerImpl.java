/*
 * Reports the details of one reconciliation to the handler. On success the response's
 * reconciliation element is converted into a ReconciliationOperation.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationDetailsResult;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.ReconciliationElementToReconciliationOperationConverter;
import ru.fenvavo.mpos.service.transactions.internal.GetReconciliationDetailsOutputData;

public class GetReconciliationDetailsInternalHandlerImpl extends BaseInternalHandler<GetReconciliationDetailsHandler>
        implements SessionInternalHandler<GetReconciliationDetailsOutputData> {

    /**
     * One converter instance belongs to each handler object and is reused on every onResult call.
     */
    private final ReconciliationElementToReconciliationOperationConverter converter = new ReconciliationElementToReconciliationOperationConverter();

    public GetReconciliationDetailsInternalHandlerImpl(GetReconciliationDetailsHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetReconciliationDetailsOutputData data) {
        // Only a SUCCESSFUL result reads the response. Otherwise the operation is null, while the
        // result type, description and code are still passed, so the handler has to check the
        // operation for null.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            ReconciliationOperation operation = converter.convert(data.getResponse().getReconciliationElement());
            handler.handle(new GetReconciliationDetailsResult(data.getResultType(), data.getDescription(),
                    data.getResultCode(), operation));
        } else {
            handler.handle(new GetReconciliationDetailsResult(data.getResultType(), data.getDescription(),
                    data.getResultCode(), null));
        }

    }
}

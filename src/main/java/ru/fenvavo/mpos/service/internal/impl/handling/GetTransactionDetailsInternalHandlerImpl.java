/*
 * Turns the output of a transaction-details request into a GetTransactionDetailsResult for the
 * handler given at construction. The returned Trn is converted into a Transaction only when the
 * request succeeded.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.TrnToTransactionConverter;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionDetailsOutputData;

public class GetTransactionDetailsInternalHandlerImpl extends BaseInternalHandler<GetTransactionDetailsHandler>
        implements SessionInternalHandler<GetTransactionDetailsOutputData> {

    /**
     * One converter per handler instance, reused on every call to onResult.
     */
    private final TrnToTransactionConverter converter = new TrnToTransactionConverter();

    public GetTransactionDetailsInternalHandlerImpl(final GetTransactionDetailsHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(final GetTransactionDetailsOutputData data) {
        // Only a SUCCESSFUL output has its response read. Its Trn is converted, so a successful
        // output must carry a response.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            final Transaction transaction = converter.convert(data.getResponse().getTrn());
            handler.handle(new GetTransactionDetailsResult(data.getResultType(), data.getDescription(), data.getResultCode(), transaction));
        } else {
            // Any other result type still reaches the handler with its description and result
            // code, but the transaction is null, so consumers of the result need a null check.
            handler.handle(new GetTransactionDetailsResult(data.getResultType(), data.getDescription(), data.getResultCode(), null));
        }
    }

}

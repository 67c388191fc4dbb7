/*
 * Relays the outcome of a transactions-list request to an ExternalApplicationActivity, mapping
 * each callback to one of the activity's methods: empty list, success, error with description,
 * wrong API, or repeat.
 */
package ru.fenvavo.basempos.transaction.operations.handling;

import java.util.List;

import ru.fenvavo.basempos.extapi.ExternalApplicationActivity;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

/* handling call back result */
public class GetTransactionsListCallbackHandlerImpl implements GetTransactionsListCallbackHandler<Result> {

    private ExternalApplicationActivity externalApplicationActivity;

    public GetTransactionsListCallbackHandlerImpl(ExternalApplicationActivity externalApplicationActivity) {
        this.externalApplicationActivity = externalApplicationActivity;
    }

    @Override
    public void notAuthorized() {

    }

    @Override
    public void onTransactionsListReceived(List<Transaction> transactions) {
        // A null list and an empty list are both reported as empty. Any non-empty list is reported
        // as success without the transactions being handed on.
        if (transactions == null || transactions.isEmpty()) {
            externalApplicationActivity.onEmptyList();
        } else {
            externalApplicationActivity.onSuccesfull();
        }
    }

    @Override
    public void onCompleted(Result result) {
        // WITH_ERROR and every other non-successful result type both end in onError with the
        // result's description.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            externalApplicationActivity.onSuccesfull();
        } else if (result.getResultType() == ResultType.WITH_ERROR) {
            externalApplicationActivity.onError(result.getDescription());
        } else
            externalApplicationActivity.onError(result.getDescription());
    }

    @Override
    public void onWrongApiCalled() {
        externalApplicationActivity.wrongApiCalled();
    }

    @Override
    public void onRepeat(int mode) {
        externalApplicationActivity.onRepeat();
    }
}

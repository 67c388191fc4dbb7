/*
 * Fills the PagedListFragment hooks for reconciliation records. requestPage asks the transaction
 * manager for one page between the filter's dates, the list callback passes that page to onPage,
 * and advancePaging moves the offset forward. requestDetails fetches a single record and hands it
 * to SettingsActivity on the UI thread. complies delegates the text search to a
 * ReconciliationViewFilter. reconciliationLimit holds the paging offset, and resetPaging replaces
 * it with a fresh one.
 */
package ru.fenvavo.basempos.reconciliation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.settings.SettingsActivity;
import ru.fenvavo.basempos.transaction.operations.PagedListFragment;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Список сверок итогов в настройках. Сверки запрашиваются страницами за выбранные в фильтре даты,
 * нажатие открывает чек сверки.
 */
public class ShowRecontiliationsFragment extends PagedListFragment<ReconciliationOperation> {

    private final ReconciliationFilter searchFilter = new ReconciliationViewFilter();
    /**
     * Created with two nulls, the same state that resetPaging restores.
     */
    private ReconciliationLimit reconciliationLimit = new ReconciliationLimit(null, null);

    /**
     * Saved by createAdapter so that setShownItems can swap the list. setShownItems therefore must
     * not run before createAdapter.
     */
    private ReconciliationsAdapter adapter;

    public ShowRecontiliationsFragment() {
        super(R.layout.fragment_show_reconciliations, R.id.reconciliations_list, R.id.no_reconciliations_holder,
                R.string.on_reconciliation_title);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the fragment to be hosted by SettingsActivity, and both the toolbar
        // setup and the details callback use its methods.
        final SettingsActivity activity = (SettingsActivity) getActivity();
        activity.clearLeftMenu();
        activity.addBackIcon();
        activity.setCenterToolbarTitleText(getString(R.string.on_reconciliation_title));
        activity.showFilterIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets this fragment and the shared filterHelper, whose dates
                // requestPage reads on each later request.
                new FilterReconciliationDialog(activity, ShowRecontiliationsFragment.this, filterHelper).showDialog();
            }
        });

        reloadList();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<ReconciliationOperation> shown) {
        adapter = new ReconciliationsAdapter(getActivity(), shown);
        return adapter;
    }

    @Override
    protected void setShownItems(List<ReconciliationOperation> shown) {
        adapter.setTransactionList(shown);
    }

    @Override
    protected boolean complies(ReconciliationOperation reconciliation, String query) {
        return searchFilter.complies(reconciliation, query);
    }

    @Override
    protected void resetPaging() {
        reconciliationLimit = new ReconciliationLimit(null, null);
    }

    @Override
    protected boolean advancePaging(int received) {
        // The offset grows by the number of records actually received, and the result is true for
        // a page shorter than the request limit. With a limit of 20, receiving 20 moves the offset
        // from 0 to 20 and returns false, then receiving 7 moves it to 27 and returns true.
        reconciliationLimit.setLastPosition(reconciliationLimit.getLastPosition() + received);
        return received < reconciliationLimit.getRequestLimit();
    }

    @Override
    protected void requestPage(BaseActivity activity) {
        // Dates are read from filterHelper again on every request, so a filter change applies to
        // the next page requested.
        DateFilterData dateFilter = new DateFilterData.Builder()
                .setDateMin(filterHelper.getFilterData().getDateMin())
                .setDateMax(filterHelper.getFilterData().getDateMax())
                .build();
        // Asks for up to getRequestLimit records, starting at getLastPosition.
        activity.getCurrentApplication().getMposClientInterface().getTransactionManager().getReconciliationsList(
                new ReconciliationsListCallbackHandler(),
                reconciliationLimit.getRequestLimit(),
                reconciliationLimit.getLastPosition(),
                dateFilter);
    }

    @Override
    protected void requestDetails(BaseActivity activity, ReconciliationOperation reconciliation) {
        // A single record is identified by the operational day number, transaction number and
        // mobile terminal id together.
        activity.getCurrentApplication().getMposClientInterface().getTransactionManager().getReconciliationDetails(
                new ReconciliationDetailsCallbackHandler(),
                reconciliation.getOperationalDayNumber(),
                reconciliation.getTransactionNumber(),
                reconciliation.getMobileTerminalId());
    }

    private class ReconciliationsListCallbackHandler extends ListCallbackHandler
            implements GetReconciliationsListCallbackHandler<Result> {

        @Override
        public void onReconciliationsListReceived(List<ReconciliationOperation> page) {
            onPage(page);
        }
    }

    private class ReconciliationDetailsCallbackHandler extends DetailsCallbackHandler
            implements GetReconciliationDetailsCallbackHandler<Result> {

        @Override
        public void onReconciliationDetailsReceived(final ReconciliationOperation reconciliation) {
            // The activity call is wrapped in onUiThread so it runs on the UI thread rather than
            // on the callback's thread.
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    ((SettingsActivity) getActivity()).onReconciliationInfoReceived(reconciliation);
                }
            });
        }
    }
}

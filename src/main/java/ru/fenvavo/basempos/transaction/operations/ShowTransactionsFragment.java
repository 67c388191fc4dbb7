/*
 * Fills the paged list with transactions from the transaction manager and passes the details of a
 * tapped one to the activity's execution strategy. Paging state is a TransactionLimit, replaced on
 * each reload and moved forward by the size of every page. Pages are requested with the configured
 * transaction type and the filter snapshot. The list is fetched when the fragment first becomes
 * visible, when the caller asks, or after onStop marked it stale; otherwise loaded pages stay and
 * are shown again on a recreated view.
 */
package ru.fenvavo.basempos.transaction.operations;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.MyFragmentInterface;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.OperationActivityFragments;
import ru.fenvavo.basempos.gui.dialogs.transaction.FilterTransactionDialog;
import ru.fenvavo.basempos.transaction.filter.TransactionFilter;
import ru.fenvavo.basempos.transaction.filter.TransactionViewFilter;
import ru.fenvavo.basempos.transaction.operations.recyclerview.TransactionLimit;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Список операций (вкладка OPERATIONS). Операции запрашиваются у сервера страницами с условиями
 * фильтра, строка поиска отбирает из загруженных, нажатие открывает детали операции.
 */
public class ShowTransactionsFragment extends PagedListFragment<Transaction> implements MyFragmentInterface {

    /**
     * A click on the row at the given adapter position.
     */
    public interface ClickListener {
        /**
         * Called by the base class's touch listener with the tapped adapter position.
         */
        void onClick(View view, int position);
    }

    /**
     * Matches transactions against the search text, which onQueryTextChange lowercases first.
     */
    private final TransactionFilter searchFilter = new TransactionViewFilter();
    /**
     * Replaced by resetPaging on every reload; its last position grows by each page's row count.
     */
    private TransactionLimit transactionLimit = new TransactionLimit(null, null);

    /**
     * Set by the first reload; until then a recreated view has nothing to show and the first
     * visible call must load.
     */
    private boolean listRequested = false;
    // set when the activity left the screen, so the list is fetched again on return
    private boolean stale = false;

    private TransactionsAdapter adapter;

    public ShowTransactionsFragment() {
        // The operations string also serves as the error dialog title.
        super(R.layout.fragment_show_transactions, R.id.transactions_list, R.id.no_transactions_holder,
                R.string.operations);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view gets a new empty adapter, so rows already loaded are shown again
        // instead of waiting for the next page.
        if (listRequested) {
            showList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marked here and consumed by onFragmentBecomesVisible, which reloads on return.
        stale = true;
    }

    @Override
    public OperationActivityFragments getFragmentGroupType() {
        return OperationActivityFragments.OPERATIONS;
    }

    /**
     * The list is fetched anew when asked to, on the first showing, and after the app left this
     * screen; otherwise the loaded pages stay.
     */
    @Override
    public void onFragmentBecomesVisible(boolean resetRequestList) {
        // Without an activity, neither the toolbar nor the list can be set up.
        if (getActivity() == null) {
            return;
        }
        updateToolbar();
        // For example, returning after onStop with resetRequestList false still reloads, because
        // stale is true.
        if (resetRequestList || !listRequested || stale) {
            stale = false;
            reloadList();
        }
    }

    @Override
    public void onFragmentHide() {
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Lowercased with the default locale before being stored and used for matching.
        return super.onQueryTextChange(s.toLowerCase());
    }

    private void updateToolbar() {
        final OperationActivity activity = (OperationActivity) getActivity();
        // The toolbar is rebuilt on every showing, because other tabs change it.
        activity.clearLeftMenu();
        activity.addSettingsIcon();
        activity.showCallIcon();
        // When filtering is not allowed, the title text takes the filter icon's place.
        if (activity.getCurrentApplication().getConfig().isAllowFilterOperations()) {
            activity.showFilterIcon(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets this fragment as ApplyFilterInterface and the shared helper,
                    // so applying a filter reloads through onFilterApplied.
                    new FilterTransactionDialog(activity, ShowTransactionsFragment.this, filterHelper).showDialog();
                }
            });
        } else {
            activity.setCenterToolbarTitleText(getString(R.string.operations));
        }
    }

    @Override
    protected void reloadList() {
        // Set before the request, so any reload path counts as the list having been asked for.
        listRequested = true;
        super.reloadList();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<Transaction> shown) {
        // Kept in a field because setShownItems has to reach the same adapter later.
        adapter = new TransactionsAdapter(getActivity());
        adapter.setTransactionList(shown);
        return adapter;
    }

    @Override
    protected void setShownItems(List<Transaction> shown) {
        adapter.setTransactionList(shown);
    }

    @Override
    protected boolean complies(Transaction transaction, String query) {
        return searchFilter.complies(transaction, query);
    }

    @Override
    protected void resetPaging() {
        transactionLimit = new TransactionLimit(null, null);
    }

    @Override
    protected boolean advancePaging(int received) {
        // If the request limit is 20, a first page of 20 moves the last position to 20 and does
        // not end the list. A next page of 7 moves it to 27 and ends it, since 7 < 20.
        transactionLimit.setLastPosition(transactionLimit.getLastPosition() + received);
        return received < transactionLimit.getRequestLimit();
    }

    @Override
    protected void requestPage(BaseActivity activity) {
        // The last position serves as the offset of the next page, and the filter data is the
        // snapshot made when the filter was last applied.
        activity.getCurrentApplication().getMposClientInterface().getTransactionManager().getTransactionsList(
                new TransactionsListCallbackHandler(),
                transactionLimit.getRequestLimit(),
                transactionLimit.getLastPosition(),
                activity.getCurrentApplication().getConfig().getFilterTransactionType(),
                filterHelper.getFilterData());
    }

    @Override
    protected void requestDetails(BaseActivity activity, Transaction transaction) {
        // A transaction is identified by its operational day number, transaction number and mobile
        // terminal id.
        activity.getCurrentApplication().getMposClientInterface().getTransactionManager().getTransactionDetails(
                new TransactionDetailsCallbackHandler(),
                transaction.getOperationalDayNumber(),
                transaction.getTransactionNumber(),
                transaction.getMobileTerminalId());
    }

    private class TransactionsListCallbackHandler extends ListCallbackHandler
            implements GetTransactionsListCallbackHandler<Result> {

        @Override
        public void onTransactionsListReceived(List<Transaction> page) {
            // Every page goes through the base class's page handling.
            onPage(page);
        }
    }

    private class TransactionDetailsCallbackHandler extends DetailsCallbackHandler
            implements GetTransactionDetailsCallbackHandler<Result> {

        @Override
        public void onTransactionDetailsReceived(final Transaction transaction) {
            // The details reach the execution strategy on the UI thread, and only while the
            // fragment is attached.
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    ((OperationActivity) getActivity()).getExecutionStrategy().onTransactionInfoReceived(transaction);
                }
            });
        }

        @Override
        public void onSuccessStatusTransaction(Transaction transaction) {
        }

        @Override
        public void onErrorStatusTransaction() {
        }
    }

    private static class TransactionsAdapter extends RecyclerView.Adapter<TransactionViewHolder> {

        private final LayoutInflater inflater;
        private List<Transaction> transactionList = new ArrayList<>();

        TransactionsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TransactionViewHolder(inflater.inflate(R.layout.view_transaction, parent, false));
        }

        @Override
        public void onBindViewHolder(TransactionViewHolder holder, int position) {
            holder.bind(transactionList.get(position));
        }

        @Override
        public int getItemCount() {
            return transactionList.size();
        }

        void setTransactionList(List<Transaction> transactionList) {
            // Copied, so later replacement of the caller's list does not change rows already
            // bound; the whole list is then redrawn.
            this.transactionList = new ArrayList<>(transactionList);
            notifyDataSetChanged();
        }
    }
}

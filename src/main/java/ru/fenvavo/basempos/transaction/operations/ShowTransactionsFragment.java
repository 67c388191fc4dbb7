package ru.fenvavo.basempos.transaction.operations;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.MyFragmentInterface;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.OperationActivityFragments;
import ru.fenvavo.basempos.gui.dialogs.transaction.FilterTransactionDialog;
import ru.fenvavo.basempos.signin.ShowUsersFragment;
import ru.fenvavo.basempos.transaction.filter.ApplyFilterInterface;
import ru.fenvavo.basempos.transaction.filter.TransactionFilter;
import ru.fenvavo.basempos.transaction.filter.TransactionFilterHelper;
import ru.fenvavo.basempos.transaction.filter.TransactionViewFilter;
import ru.fenvavo.basempos.transaction.operations.recyclerview.TransactionLimit;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Список операций (вкладка OPERATIONS). Операции запрашиваются у сервера страницами с условиями
 * фильтра, строка поиска отбирает из загруженных, нажатие открывает детали операции.
 */
public class ShowTransactionsFragment extends Fragment implements MyFragmentInterface, ApplyFilterInterface,
        SearchView.OnQueryTextListener {

    /**
     * A click on the row at the given adapter position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
    }

    private final TransactionFilterHelper filterHelper = new TransactionFilterHelper();
    private final TransactionFilter searchFilter = new TransactionViewFilter();
    private TransactionLimit transactionLimit = new TransactionLimit(null, null);

    private final List<Transaction> transactions = new ArrayList<>();
    private List<Transaction> shownTransactions = new ArrayList<>();
    private String query = "";

    private boolean loading = false;
    private boolean listEnded = false;
    private boolean listRequested = false;
    // set when the activity left the screen, so the list is fetched again on return
    private boolean stale = false;

    private RecyclerView recyclerView;
    private SearchView searchView;
    private View noTransactionsHolder;
    private View notFound;
    private TransactionsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_transactions, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.transactions_list);
        searchView = (SearchView) view.findViewById(R.id.search);
        noTransactionsHolder = view.findViewById(R.id.no_transactions_holder);
        notFound = view.findViewById(R.id.not_found);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TransactionsAdapter(getActivity());
        adapter.setTransactionList(shownTransactions);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new ShowUsersFragment.RecyclerTouchListener(getActivity(), recyclerView,
                new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        if (position >= 0 && position < shownTransactions.size()) {
                            requestTransactionDetails(shownTransactions.get(position));
                        }
                    }
                }));
        // The next page is asked for when the last loaded row comes into view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !listEnded && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    requestNextPage();
                }
            }
        });
        searchView.setOnQueryTextListener(this);
        if (listRequested) {
            showList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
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
        if (getActivity() == null) {
            return;
        }
        updateToolbar();
        if (resetRequestList || !listRequested || stale) {
            stale = false;
            reloadList();
        }
    }

    @Override
    public void onFragmentHide() {
    }

    @Override
    public void onFilterApplied(boolean applied) {
        // the snapshot is what the request sends, and what closing the dialog returns to
        filterHelper.buildFilterData();
        reloadList();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        query = s.toLowerCase();
        showList();
        return true;
    }

    private void updateToolbar() {
        final OperationActivity activity = (OperationActivity) getActivity();
        activity.clearLeftMenu();
        activity.addSettingsIcon();
        activity.showCallIcon();
        if (activity.getCurrentApplication().getConfig().isAllowFilterOperations()) {
            activity.showFilterIcon(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new FilterTransactionDialog(activity, ShowTransactionsFragment.this, filterHelper).showDialog();
                }
            });
        } else {
            activity.setCenterToolbarTitleText(getString(R.string.operations));
        }
    }

    private void reloadList() {
        transactions.clear();
        transactionLimit = new TransactionLimit(null, null);
        listEnded = false;
        listRequested = true;
        ((BaseActivity) getActivity()).showProgressDialog();
        requestNextPage();
    }

    private void requestNextPage() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        loading = true;
        activity.getCurrentApplication().getMposClientInterface().getTransactionManager().getTransactionsList(
                new TransactionsListCallbackHandler(),
                transactionLimit.getRequestLimit(),
                transactionLimit.getLastPosition(),
                activity.getCurrentApplication().getConfig().getFilterTransactionType(),
                filterHelper.getFilterData());
    }

    private void requestTransactionDetails(Transaction transaction) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.showProgressDialog();
        activity.getCurrentApplication().getMposClientInterface().getTransactionManager().getTransactionDetails(
                new TransactionDetailsCallbackHandler(),
                transaction.getOperationalDayNumber(),
                transaction.getTransactionNumber(),
                transaction.getMobileTerminalId());
    }

    private void onPageReceived(List<Transaction> page) {
        loading = false;
        int received = page == null ? 0 : page.size();
        if (page != null) {
            transactions.addAll(page);
        }
        transactionLimit.setLastPosition(transactionLimit.getLastPosition() + received);
        if (received < transactionLimit.getRequestLimit()) {
            listEnded = true;
        }
        showList();
    }

    /**
     * Shows the loaded operations that match the search text.
     */
    private void showList() {
        if (getView() == null) {
            return;
        }
        List<Transaction> matching = new ArrayList<>();
        for (Transaction transaction : transactions) {
            if (searchFilter.complies(transaction, query)) {
                matching.add(transaction);
            }
        }
        shownTransactions = matching;
        adapter.setTransactionList(matching);
        noTransactionsHolder.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
        notFound.setVisibility(!transactions.isEmpty() && matching.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(matching.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    private void showError(String description) {
        final BaseActivity activity = (BaseActivity) getActivity();
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.dismissDialogPlus();
            }
        };
        activity.showErrorDialog(getString(R.string.operations),
                description != null ? description : getString(R.string.wrong_api_called), true, dismiss, dismiss);
    }

    /**
     * Runs the action on the UI thread while the fragment is attached; a late answer is dropped.
     */
    private void onUiThread(final Runnable action) {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    action.run();
                }
            }
        });
    }

    private class TransactionsListCallbackHandler implements GetTransactionsListCallbackHandler<Result> {

        @Override
        public void onTransactionsListReceived(final List<Transaction> page) {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getActivity()).dismissDialogPlus();
                    onPageReceived(page);
                }
            });
        }

        @Override
        public void onCompleted(final Result result) {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    ((BaseActivity) getActivity()).dismissDialogPlus();
                    // an empty page ends the list with a successful result and no page
                    listEnded = true;
                    showList();
                    if (result.getResultType() != ResultType.SUCCESSFUL) {
                        showError(result.getDescription());
                    }
                }
            });
        }

        @Override
        public void notAuthorized() {
            SessionExpiringInitializator.expire();
        }

        @Override
        public void onRepeat(final int count) {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getActivity()).setRepeatCount(count);
                }
            });
        }

        @Override
        public void onWrongApiCalled() {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    showError(null);
                }
            });
        }
    }

    private class TransactionDetailsCallbackHandler implements GetTransactionDetailsCallbackHandler<Result> {

        @Override
        public void onTransactionDetailsReceived(final Transaction transaction) {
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

        @Override
        public void onCompleted(final Result result) {
            if (result.getResultType() != ResultType.SUCCESSFUL) {
                onUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) getActivity()).dismissDialogPlus();
                        showError(result.getDescription());
                    }
                });
            }
        }

        @Override
        public void notAuthorized() {
            SessionExpiringInitializator.expire();
        }

        @Override
        public void onRepeat(final int count) {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getActivity()).setRepeatCount(count);
                }
            });
        }

        @Override
        public void onWrongApiCalled() {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    showError(null);
                }
            });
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
            this.transactionList = new ArrayList<>(transactionList);
            notifyDataSetChanged();
        }
    }
}

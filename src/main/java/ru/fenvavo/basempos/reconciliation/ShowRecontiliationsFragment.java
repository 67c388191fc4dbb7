package ru.fenvavo.basempos.reconciliation;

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

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.settings.SettingsActivity;
import ru.fenvavo.basempos.signin.ShowUsersFragment;
import ru.fenvavo.basempos.transaction.filter.ApplyFilterInterface;
import ru.fenvavo.basempos.transaction.filter.TransactionFilterHelper;
import ru.fenvavo.basempos.transaction.operations.ShowTransactionsFragment;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Список сверок итогов в настройках. Сверки запрашиваются страницами за выбранные в фильтре даты,
 * нажатие открывает чек сверки.
 */
public class ShowRecontiliationsFragment extends Fragment implements ApplyFilterInterface, SearchView.OnQueryTextListener {

    private final TransactionFilterHelper filterHelper = new TransactionFilterHelper();
    private final ReconciliationFilter searchFilter = new ReconciliationViewFilter();
    private ReconciliationLimit reconciliationLimit = new ReconciliationLimit(null, null);

    private final List<ReconciliationOperation> reconciliations = new ArrayList<>();
    private List<ReconciliationOperation> shownReconciliations = new ArrayList<>();
    private String query = "";
    private boolean loading = false;
    private boolean listEnded = false;

    private RecyclerView recyclerView;
    private SearchView searchView;
    private View noReconciliationsHolder;
    private View notFound;
    private ReconciliationsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_reconciliations, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.reconciliations_list);
        searchView = (SearchView) view.findViewById(R.id.search);
        noReconciliationsHolder = view.findViewById(R.id.no_reconciliations_holder);
        notFound = view.findViewById(R.id.not_found);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReconciliationsAdapter(getActivity(), shownReconciliations);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new ShowUsersFragment.RecyclerTouchListener(getActivity(), recyclerView,
                new ShowTransactionsFragment.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        if (position >= 0 && position < shownReconciliations.size()) {
                            requestReconciliationDetails(shownReconciliations.get(position));
                        }
                    }
                }));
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

        final SettingsActivity activity = (SettingsActivity) getActivity();
        activity.clearLeftMenu();
        activity.addBackIcon();
        activity.setCenterToolbarTitleText(getString(R.string.on_reconciliation_title));
        activity.showFilterIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FilterReconciliationDialog(activity, ShowRecontiliationsFragment.this, filterHelper).showDialog();
            }
        });

        reloadList();
    }

    @Override
    public void onFilterApplied(boolean applied) {
        filterHelper.buildFilterData();
        reloadList();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        query = s;
        showList();
        return true;
    }

    private void reloadList() {
        reconciliations.clear();
        reconciliationLimit = new ReconciliationLimit(null, null);
        listEnded = false;
        ((SettingsActivity) getActivity()).showProgressDialog();
        requestNextPage();
    }

    private void requestNextPage() {
        SettingsActivity activity = (SettingsActivity) getActivity();
        if (activity == null) {
            return;
        }
        loading = true;
        DateFilterData dateFilter = new DateFilterData.Builder()
                .setDateMin(filterHelper.getFilterData().getDateMin())
                .setDateMax(filterHelper.getFilterData().getDateMax())
                .build();
        activity.getCurrentApplication().getMposClientInterface().getTransactionManager().getReconciliationsList(
                new ReconciliationsListCallbackHandler(),
                reconciliationLimit.getRequestLimit(),
                reconciliationLimit.getLastPosition(),
                dateFilter);
    }

    private void requestReconciliationDetails(ReconciliationOperation reconciliation) {
        SettingsActivity activity = (SettingsActivity) getActivity();
        activity.showProgressDialog();
        activity.getCurrentApplication().getMposClientInterface().getTransactionManager().getReconciliationDetails(
                new ReconciliationDetailsCallbackHandler(),
                reconciliation.getOperationalDayNumber(),
                reconciliation.getTransactionNumber(),
                reconciliation.getMobileTerminalId());
    }

    private void onPageReceived(List<ReconciliationOperation> page) {
        loading = false;
        int received = page == null ? 0 : page.size();
        if (page != null) {
            reconciliations.addAll(page);
        }
        reconciliationLimit.setLastPosition(reconciliationLimit.getLastPosition() + received);
        if (received < reconciliationLimit.getRequestLimit()) {
            listEnded = true;
        }
        showList();
    }

    private void showList() {
        if (getView() == null) {
            return;
        }
        List<ReconciliationOperation> matching = new ArrayList<>();
        for (ReconciliationOperation reconciliation : reconciliations) {
            if (searchFilter.complies(reconciliation, query)) {
                matching.add(reconciliation);
            }
        }
        shownReconciliations = matching;
        adapter.setTransactionList(matching);
        noReconciliationsHolder.setVisibility(reconciliations.isEmpty() ? View.VISIBLE : View.GONE);
        notFound.setVisibility(!reconciliations.isEmpty() && matching.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(matching.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    private void showError(String description) {
        final SettingsActivity activity = (SettingsActivity) getActivity();
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.dismissDialogPlus();
            }
        };
        activity.showErrorDialog(getString(R.string.on_reconciliation_title),
                description != null ? description : getString(R.string.wrong_api_called), true, dismiss, dismiss);
    }

    private void onUiThread(final Runnable action) {
        final SettingsActivity activity = (SettingsActivity) getActivity();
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

    private class ReconciliationsListCallbackHandler implements GetReconciliationsListCallbackHandler<Result> {

        @Override
        public void onReconciliationsListReceived(final List<ReconciliationOperation> page) {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    ((SettingsActivity) getActivity()).dismissDialogPlus();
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
                    ((SettingsActivity) getActivity()).dismissDialogPlus();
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
                    ((SettingsActivity) getActivity()).setRepeatCount(count);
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

    private class ReconciliationDetailsCallbackHandler implements GetReconciliationDetailsCallbackHandler<Result> {

        @Override
        public void onReconciliationDetailsReceived(final ReconciliationOperation reconciliation) {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    ((SettingsActivity) getActivity()).onReconciliationInfoReceived(reconciliation);
                }
            });
        }

        @Override
        public void onCompleted(final Result result) {
            if (result.getResultType() != ResultType.SUCCESSFUL) {
                onUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((SettingsActivity) getActivity()).dismissDialogPlus();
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
                    ((SettingsActivity) getActivity()).setRepeatCount(count);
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
}

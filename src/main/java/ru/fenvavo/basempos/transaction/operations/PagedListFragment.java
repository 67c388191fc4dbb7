/*
 * Shows a server-paged list of records of type T with local text search, while subclasses supply
 * the adapter, the paging state and the requests. reloadList clears what was loaded, resets paging
 * and asks for the first page. The scroll listener asks for the next page once the last shown row
 * is visible, as long as no request is in flight and the end was not reached. ListCallbackHandler
 * appends each page on the UI thread, lets advancePaging decide whether the list ended, and
 * re-filters with showList. items holds everything loaded, while shownItems holds the part
 * matching the search text.
 */
package ru.fenvavo.basempos.transaction.operations;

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
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.signin.ShowUsersFragment;
import ru.fenvavo.basempos.transaction.filter.ApplyFilterInterface;
import ru.fenvavo.basempos.transaction.filter.TransactionFilterHelper;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

/**
 * A list of operations asked from the server page by page with the filter's conditions; the search
 * text picks from the loaded ones, a click asks for the details of the row.
 */
public abstract class PagedListFragment<T> extends Fragment implements ApplyFilterInterface,
        SearchView.OnQueryTextListener {

    /**
     * Shared with subclasses and the filter dialog; requests send the snapshot made by
     * buildFilterData.
     */
    protected final TransactionFilterHelper filterHelper = new TransactionFilterHelper();

    private final int layout;
    private final int listId;
    private final int emptyHolderId;
    /**
     * String resource used as the title of every error dialog this list shows.
     */
    private final int titleId;

    /**
     * All rows loaded since the last reload, in arrival order; emptied only by reloadList.
     */
    private final List<T> items = new ArrayList<>();
    /**
     * Replaced rather than changed by showList. Click positions index into it, so they match the
     * rows the adapter was last given.
     */
    private List<T> shownItems = new ArrayList<>();
    private String query = "";
    /**
     * Set by requestNextPage and cleared when a page, a completion or a wrong-API answer arrives;
     * while set, scrolling starts no further request.
     */
    private boolean loading = false;
    /**
     * Set once the last page has come, so scrolling stops asking; reloadList clears it.
     */
    private boolean listEnded = false;

    private RecyclerView recyclerView;
    private SearchView searchView;
    private View emptyHolder;
    private View notFound;

    protected PagedListFragment(int layout, int listId, int emptyHolderId, int titleId) {
        this.layout = layout;
        this.listId = listId;
        this.emptyHolderId = emptyHolderId;
        this.titleId = titleId;
    }

    /**
     * Called once per view, from onViewCreated, with the currently shown rows.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter(List<T> shown);

    protected abstract void setShownItems(List<T> shown);

    protected abstract boolean complies(T item, String query);

    /** Starts the paging from the first record. */
    protected abstract void resetPaging();

    /** Moves past a received page; true when the page was the last one. */
    protected abstract boolean advancePaging(int received);

    /**
     * Called only from requestNextPage, with an attached activity and loading already set.
     */
    protected abstract void requestPage(BaseActivity activity);

    /**
     * Called for a tapped row after the progress dialog is shown.
     */
    protected abstract void requestDetails(BaseActivity activity, T item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(listId);
        // The search field and the not-found view use fixed ids, so every layout passed in needs
        // both.
        searchView = (SearchView) view.findViewById(R.id.search);
        emptyHolder = view.findViewById(emptyHolderId);
        notFound = view.findViewById(R.id.not_found);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The scroll check below compares against this adapter's count, which is the filtered
        // rows. With a search active, reaching the last matching row also loads the next page.
        final RecyclerView.Adapter<?> adapter = createAdapter(shownItems);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new ShowUsersFragment.RecyclerTouchListener(getActivity(), recyclerView,
                new ShowTransactionsFragment.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // Skips positions outside the shown rows, which a re-filter between the
                        // touch and the click can cause.
                        if (position >= 0 && position < shownItems.size()) {
                            BaseActivity activity = (BaseActivity) getActivity();
                            activity.showProgressDialog();
                            requestDetails(activity, shownItems.get(position));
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
    }

    @Override
    public void onFilterApplied(boolean applied) {
        // the snapshot is what the request sends, and what closing the dialog returns to
        filterHelper.buildFilterData();
        reloadList();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Filtering already happens on each text change, so submitting adds nothing and the
        // SearchView keeps its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Kept so that pages arriving later are filtered with the same text.
        query = s;
        showList();
        return true;
    }

    protected void reloadList() {
        // Only items is emptied; the old rows stay on screen until the first answer runs showList.
        items.clear();
        resetPaging();
        listEnded = false;
        ((BaseActivity) getActivity()).showProgressDialog();
        requestNextPage();
    }

    private void requestNextPage() {
        BaseActivity activity = (BaseActivity) getActivity();
        // A detached fragment sends nothing and leaves loading false, so a later scroll or reload
        // can still ask.
        if (activity == null) {
            return;
        }
        loading = true;
        requestPage(activity);
    }

    /**
     * Shows the loaded operations that match the search text.
     */
    protected void showList() {
        // Without a view, the loaded rows are kept and shown when a view exists again.
        if (getView() == null) {
            return;
        }
        List<T> matching = new ArrayList<>();
        for (T item : items) {
            if (complies(item, query)) {
                matching.add(item);
            }
        }
        shownItems = matching;
        setShownItems(matching);
        // The empty holder means nothing was loaded; not-found means rows were loaded but none
        // match the search. INVISIBLE keeps the list's layout space.
        emptyHolder.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        notFound.setVisibility(!items.isEmpty() && matching.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(matching.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    private void showError(String description) {
        final BaseActivity activity = (BaseActivity) getActivity();
        // Both dialog buttons only close the dialog.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.dismissDialogPlus();
            }
        };
        activity.showErrorDialog(getString(titleId),
                description != null ? description : getString(R.string.wrong_api_called), true, dismiss, dismiss);
    }

    /**
     * Runs the action on the UI thread while the fragment is attached; a late answer is dropped.
     */
    protected void onUiThread(final Runnable action) {
        // The activity is read now, while isAdded is checked when the runnable runs, so an answer
        // arriving after the fragment detached does nothing.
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

    /**
     * Answers of a details request: a failure is shown, the details go to the subclass's handler.
     */
    protected class DetailsCallbackHandler implements CallbackHandler<Result>, RepeatCallbackHandler {

        @Override
        public void onCompleted(final Result result) {
            // Only failures are handled here; successful details reach the subclass's own callback
            // method.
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

        public void notAuthorized() {
            // The session is expired when the server reports no authorization.
            SessionExpiringInitializator.expire();
        }

        @Override
        public void onRepeat(final int count) {
            // Passes the retry count of the running request to the activity for display.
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

    /**
     * Answers of a page request; the subclass's handler passes each page to onPage.
     */
    protected class ListCallbackHandler extends DetailsCallbackHandler {

        protected void onPage(final List<T> page) {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getActivity()).dismissDialogPlus();
                    loading = false;
                    // A null page counts as 0 rows, so advancePaging can still end the list.
                    int received = page == null ? 0 : page.size();
                    if (page != null) {
                        items.addAll(page);
                    }
                    if (advancePaging(received)) {
                        listEnded = true;
                    }
                    showList();
                }
            });
        }

        @Override
        public void onCompleted(final Result result) {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every completion clears loading, so a failed page can be asked for again by
                    // scrolling.
                    loading = false;
                    ((BaseActivity) getActivity()).dismissDialogPlus();
                    // an empty page ends the list with a successful result and no page
                    if (result.getResultType() == ResultType.SUCCESSFUL) {
                        listEnded = true;
                    }
                    // The list is refreshed before any error dialog is shown, so the dialog
                    // appears over the current rows.
                    showList();
                    if (result.getResultType() != ResultType.SUCCESSFUL) {
                        showError(result.getDescription());
                    }
                }
            });
        }

        @Override
        public void onWrongApiCalled() {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears loading so the request can be retried.
                    loading = false;
                    showError(null);
                }
            });
        }
    }
}

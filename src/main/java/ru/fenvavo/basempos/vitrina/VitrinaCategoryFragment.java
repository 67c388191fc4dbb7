/*
 * Shows one storefront category as a list of subcategories and products, and searches within it as
 * the user types. A category load goes through the controller's getCategory and comes back in
 * onCategoriesReceived, which builds a new adapter and keeps the reply in responseHolder, so
 * clearing the query can redraw it without a request. Typed text is debounced by a 300 ms Timer,
 * then a first search is sent with a new receiver; scrolling near the end of the results asks for
 * further pages. One TransactionLimit object holds the paging offset and a closed flag that allows
 * one page request at a time.
 */
package ru.fenvavo.basempos.vitrina;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.OperationActivityFragments;
import ru.fenvavo.basempos.transaction.operations.recyclerview.TransactionLimit;
import ru.fenvavo.basempos.vitrina.adapters.RecyclerFullCategoryAdapter;
import ru.fenvavo.basempos.vitrina.adapters.listeners.CustomOnClickListenerImpl;
import ru.fenvavo.basempos.vitrina.receivers.CategoryExternalCallbackReceiverImpl;
import ru.fenvavo.basempos.vitrina.receivers.CategorySearchCallbackReceiverImpl;
import ru.fenvavo.basempos.vitrina.utils.InstanceSaver;
import ru.fenvavo.basempos.vitrina.utils.ObjectsUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.VitrinaController;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetCategoryResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.SearchCategoryResponseInt;

/**
 * Главный фрагмент для демонстрации продуктов, здесь идет отображение разделов и продуктов
 */
public class VitrinaCategoryFragment extends VitrinaBaseFragment implements SearchView.OnQueryTextListener, GetCategoryCallback, CategorySearchCallback {

    public static String TAG = "vitrinaCategoryFragment";

    /**
     * Taken from the data holder; it issues the category load and search requests.
     */
    private VitrinaController vitrina;

    //объект хранения списка продуктов выбранной категории
    private RecyclerView listProductsView;

    /**
     * Visible while a list is shown; it is swapped with notFoundContainer when a search returns
     * nothing.
     */
    private RelativeLayout itemListContainer;

    private RelativeLayout notFoundContainer;

    private Context context;

    private Fragment fragmentContext;

    private String tag = "ShadowLibrary";

    private SearchView searchView;

    /**
     * These hold the last loaded category, not search results; saveCategory writes them back into
     * responseHolder.
     */
    private ProductCategoryInt[] productsList = null;

    private CategoriesInt[] categoriesList = null;

    /**
     * Rebuilt on every category reply and every non-empty first search reply. A search receiver
     * attached to it marks the shown list as search results that the scroll listener may page.
     */
    private RecyclerFullCategoryAdapter categoryFullAdapter;

    /**
     * Debounce timer for typed queries. A cancelled java.util.Timer cannot accept new tasks, so a
     * fresh timer is made for each query.
     */
    private Timer searchDelayer;

    private OperationActivity activity;

    /**
     * Static, so all instances of this fragment share it; each onCreateView reassigns it from the
     * data holder.
     */
    public static InstanceSaver instanceSaver;

    private FragmentDataHolder dataHolder;

    /**
     * Becomes true once a category reply has been shown. Until then a query change only resets the
     * paging offset.
     */
    private boolean isLoaded = false;

    /**
     * Together with needToDisplayAfterCreated, this defers onFragmentBecomesVisible: a call made
     * before the view exists is recorded and replayed at the end of onCreateView.
     */
    private boolean wasCreated = false;

    private boolean needToDisplayAfterCreated = false;

    /**
     * Ensures the start category is forwarded only once per fragment instance.
     */
    private boolean firstLaunch = true;

    /**
     * Receiver for category loads; it is built around this fragment in onCreateView.
     */
    private CallbackExternalReceiver callbackReceiver;

    private CallbackExternalReceiver callbackSearchReceiver;

    //Число запросов
    private TransactionLimit transactionLimit;

    private TextView noProducts;

    private RelativeLayout categoryBody;

    /**
     * Last category reply. loadCategory replays it when the query is cleared.
     */
    private GetCategoryResponseInt responseHolder;

    /**
     * Chooses the slide-in animation for the next category display: true slides in from the left,
     * false from the right. onQueryTextChange sets it to false before it restores the category.
     */
    private boolean isLeftDirection = true;

    /**
     * Kept so onCategoriesReceived can animate the whole view; it stays null until onCreateView
     * finishes.
     */
    private View rootView;

    public RecyclerView getListView() {
        return listProductsView;
    }

    /*
    Данный метод возвращает view который будет добавлен в корень контейнера

    \param container - указатель на контейнер для view
    \param savedInstanceState - указатель на свойства сохраненного экземпляра
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //получаем главный контейнер
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        //точка входа в операций
        activity = (OperationActivity) getActivity();
        //получаем контекст фрагмента
        fragmentContext = this;
        context = view.getContext();
        //получаем все проинициализированные объекты из иницализатора фрагментов
        dataHolder = activity.getVitrinaFragmentController().getDataHolder();
        // These values come straight from the holder, so the holder must be populated before this
        // view is built.
        vitrina = dataHolder.getVitrina();
        instanceSaver = dataHolder.getInstanceSaver();
        searchDelayer = new Timer();
        listProductsView = (RecyclerView) view.findViewById(R.id.productsView);
        itemListContainer = (RelativeLayout) view.findViewById(R.id.itemList);
        notFoundContainer = (RelativeLayout) view.findViewById(R.id.not_found);
        categoryBody = (RelativeLayout) view.findViewById(R.id.category_body);
        noProducts = (TextView) view.findViewById(R.id.no_products);
        callbackReceiver = new CategoryExternalCallbackReceiverImpl(this);
        searchView = (SearchView) view.findViewById(R.id.search);
        // Shared paging state: the scroll listener, the search replies, the query handler and each
        // search receiver all read and update this one object.
        transactionLimit = new TransactionLimit(6, 0);
        // Paging trigger. It acts only while the adapter holds search results and the query is
        // non-empty, and it sends at most one request until a reply reopens the session.
        listProductsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A receiver is attached only by a non-empty first search reply and is detached on
                // every query change, so plain category lists never page.
                if (categoryFullAdapter.getCallbackSearchReceiver() != null && searchView.getQuery() != null && searchView.getQuery().length() != 0) {
                    // The flag is closed as soon as a request is sent, so repeated scroll events
                    // cannot fire duplicate page requests.
                    if (!transactionLimit.isSessionClosed()) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int position = linearLayoutManager.findLastVisibleItemPosition();
                        // Worked example: with 20 items the last index is 19; with a request limit
                        // of 10, the next page is requested once the last visible position reaches
                        // 19 - 10/2 = 14.
                        int updatePosition = categoryFullAdapter.getItemCount() - 1;
                        //делаем дополнительный поиск, зная запас до лимита
                        if (position >= updatePosition - transactionLimit.getRequestLimit() / 2) {
                            ((CategorySearchCallbackReceiverImpl)categoryFullAdapter.getCallbackSearchReceiver()).setType(ADDITIONAL_SEARCH);
                            // The request is scoped to the current category id; the receiver
                            // carries the query and the paging offset.
                            activity.getVitrinaFragmentController().searchCategory(dataHolder.getInstanceSaver().getInstance().getCategory().getId(), (CategorySearchCallbackReceiverImpl)categoryFullAdapter.getCallbackSearchReceiver());
                            // Stays closed until a reply reopens it; an additional page shorter
                            // than the limit leaves it closed, which ends paging for this query.
                            transactionLimit.setSessionClosed(true);
                        }
                    }
                }
            }
        });
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        listProductsView.setItemAnimator(itemAnimator);
        // A show request that arrived before the view existed is replayed here. wasCreated is set
        // first because onFragmentBecomesVisible checks it.
        if(!wasCreated){
            if(needToDisplayAfterCreated){
                wasCreated = true;
                onFragmentBecomesVisible(false);
            }
        }
        // From here on, visibility calls act at once instead of being deferred.
        wasCreated = true;
        needToDisplayAfterCreated = false;

        rootView = view;
        //возвращаем изначальный view
        return view;
    }

    //Метод отвечает за скрытие клавиатуры ввода
    private void hideSearchKeyboard() {
        searchView.clearFocus();
        // Hides the soft keyboard tied to the search box's window. HIDE_NOT_ALWAYS leaves the
        // keyboard up if the user opened it explicitly.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Query changes drive the debounced search, so this fragment listens to them itself.
        searchView.setOnQueryTextListener(this);
        Log.v(tag, searchView.getChildCount() + "");
        try {
            // Reaches a nested child of the SearchView by fixed indexes. If the layout differs,
            // the cast or null error is caught below and only logged, and the default behaviour is
            // kept.
            final LinearLayout el = (LinearLayout) ((LinearLayout) ((LinearLayout) searchView.getChildAt(0)).getChildAt(2)).getChildAt(1);
            // Replaces that child's click handling: it clears the text without submitting and
            // hides the keyboard. Clearing fires onQueryTextChange with an empty string, which
            // restores the held category once one has loaded.
            el.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v(tag, v.toString());
                    searchView.setQuery("", false);
                    hideSearchKeyboard();
                }
            });
        } catch (Exception e) {
            Log.v(tag, "Problems with searchView");
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public OperationActivityFragments getFragmentGroupType() {
        return OperationActivityFragments.VITRINA;
    }

    @Override
    public void onFragmentHide() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Stops a pending delayed search so its task cannot run after the views are gone.
        cancelSearchTimer();
        super.onDestroyView();
    }

    @Override
    public void onFragmentBecomesVisible(boolean resetRequestList) {
        // Before onCreateView the call is only recorded. Afterwards the start category is
        // forwarded on the first call, and later calls do nothing. resetRequestList is not used.
        if(!wasCreated) {
            needToDisplayAfterCreated = true;
        }else {
            if(firstLaunch) {
                firstLaunch = false;
                activity.getVitrinaFragmentController().forwardCategory(dataHolder.getStartCategory());
                Log.v(tag, "CategoryFragment has been launched");
            }
        }
    }

    public void setDirection(boolean direction1){
        isLeftDirection = direction1;
    }

    public boolean getDirection(){
        return isLeftDirection;
    }

    /**
     * Clearing the query fires onQueryTextChange; if a category is already loaded, that redraws
     * the previous category from responseHolder before setCategory requests the new one.
     */
    protected void forwardCategory(CategoriesInt category) {
        clearSearchText();
        setCategory(category.getId());
        hideSearchKeyboard();
    }

    /**
     * Writes the current arrays back into the held reply, so responseHolder must already have been
     * set by a category reply.
     */
    public void saveCategory(){
        this.responseHolder.setCategories(categoriesList);
        this.responseHolder.setProducts(productsList);
    }

    public void saveCategory(GetCategoryResponseInt response){
        this.responseHolder = response;
    }

    /**
     * Redraws from the held reply without a request. Cancelling the timer first keeps a pending
     * search from replacing it.
     */
    public void loadCategory(){
        cancelSearchTimer();
        this.onCategoriesReceived(responseHolder);
    }

    /**
     * The reply goes to callbackReceiver. The progress dialog shown here is dismissed by
     * onCategoriesReceived or onError.
     */
    private void setCategory(String id) {
        Log.v(tag, "SetCategory has been invoked");
        //Отображение категории
        vitrina.getCategory(id, this.callbackReceiver);
        cancelSearchTimer();
        activity.getVitrinaFragmentController().showProcessingDialog();
    }

    /**
     * Cancels only. onQueryTextChange creates a new timer before it schedules again.
     */
    private void cancelSearchTimer(){
        if (searchDelayer != null) {
            searchDelayer.cancel();
        }
    }

    /**
     * Sends a fresh request for the instance saver's category instead of replaying the held reply.
     */
    public void showCurrentCategory(){
        setCategory(instanceSaver.getInstance().getCategory().getId());
    }

    /**
     * Sends the receiver's query, request limit and last position, so each call continues from the
     * offset that earlier replies have accumulated.
     */
    public void searchCategory(String text, CategorySearchCallbackReceiverImpl searchCallbackReceiver){
        vitrina.searchCategory(text, searchCallbackReceiver.getQuery(), searchCallbackReceiver.getTransactionlimit().getRequestLimit(), searchCallbackReceiver.getTransactionlimit().getLastPosition(), searchCallbackReceiver);
    }

    //Управление состояним поисковой строки
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling, because
        // searching is driven by text changes.
        return false;
    }

    //Параметры динамического поиска, метод отслеживает ввод с клавиатуры
    @Override
    public boolean onQueryTextChange(String query) {
        // Every change restarts paging from offset zero, even before any category has loaded.
        transactionLimit.setLastPosition(0);
        if(isLoaded){
            // Replies and paging for the previous query no longer apply to the shown list.
            categoryFullAdapter.setCallbackSearchReceiver(null);
            // An empty query restores the held category with a right-side slide instead of
            // starting a search.
            if (query.isEmpty() || query == null) {
                setDirection(false);
                loadCategory();
            } else {
                //количество милисекунд таймера
                int timerDelay = 300;
                // Searches are sent with lower-cased text.
                String query2 = query.toLowerCase();
                // Cancelling drops any pending search, so only the text that stays unchanged for
                // 300 ms is searched; for example, typing "a" then "b" within 300 ms sends one
                // search for "ab".
                cancelSearchTimer();
                searchDelayer = new Timer();
                searchDelayer.schedule(new MyTimerTask(query2), timerDelay);
            }
        }
        // Returning true marks the change as handled here.
        return true;
    }

    //метод, вызываемый по завершению загрузки категорий
    @Override
    public void onCategoriesReceived(GetCategoryResponseInt displayCategoryResponse) {
        // A category reply always replaces a search view: the not-found panel is hidden and the
        // list container is shown again.
        notFoundContainer.setVisibility(View.GONE);
        itemListContainer.setVisibility(View.VISIBLE);
        // Held before the arrays are read, so loadCategory can redraw this same reply later.
        this.saveCategory(displayCategoryResponse);
        categoriesList = displayCategoryResponse.getCategories();
        productsList = displayCategoryResponse.getProducts();
        int count = ObjectsUtils.getLength(categoriesList) + ObjectsUtils.getLength(productsList);
        // For example, 0 categories plus 0 products shows the no-products text and hides the body.
        if(count == 0){
            noProducts.setVisibility(View.VISIBLE);
            categoryBody.setVisibility(View.GONE);
        }else{
            noProducts.setVisibility(View.GONE);
            categoryBody.setVisibility(View.VISIBLE);
        }
        activity.getVitrinaFragmentController().dismissProcessingDialog();
        // Each reply gets a fresh layout manager and adapter. This method attaches no search
        // receiver, so the scroll listener leaves this list alone.
        listProductsView.setLayoutManager(new LinearLayoutManager(activity));
        //идет создание адаптера
        categoryFullAdapter = new RecyclerFullCategoryAdapter(context, productsList, categoriesList);
        //Добавляем обработчик клика на объекты списка, но аналогии с событием нажатия на кнопку
        categoryFullAdapter.setListener(new CustomOnClickListenerImpl(context, activity.getVitrinaFragmentController()));
        //загрузка обновленного списка продуктов
        updateListView();
        // From now on, query changes start searches or restore this reply.
        isLoaded = true;
        activity.getVitrinaFragmentController().dismissProcessingDialog();
        Animation animation;
        // The direction stays as it was last set, because this method does not reset it.
        if(isLeftDirection){
            animation = AnimationUtils.loadAnimation(context,R.anim.slide_in_left);
        }else{
            animation = AnimationUtils.loadAnimation(context,R.anim.slide_in_right);
        }
        if (rootView!=null) {
            rootView.startAnimation(animation);
        }
    }

    //модуль обновления представления списка продуктов
    private void updateListView() {
        listProductsView.setAdapter(categoryFullAdapter);
    }

    @Override
    public void onSearchCategoriesReceived(SearchCategoryResponseInt searchCategoryResponse, CategorySearchCallbackReceiverImpl receiver) {
        // Reopens paging for the new query so that scrolling can request more results.
        transactionLimit.setSessionClosed(false);
        activity.getVitrinaFragmentController().dismissProcessingDialog();
        int count = ObjectsUtils.getLength(searchCategoryResponse.getProducts()) + ObjectsUtils.getLength(searchCategoryResponse.getCategories());
        Log.v(tag, transactionLimit.getLastPosition() + " " + transactionLimit.isSessionClosed() + " " + count);
        // When there are no results, only the not-found panel shows; the previous adapter stays
        // set but hidden.
        if(count == 0){
            notFoundContainer.setVisibility(View.VISIBLE);
            itemListContainer.setVisibility(View.GONE);
        }else{
            listProductsView.setLayoutManager(new LinearLayoutManager(activity));
            notFoundContainer.setVisibility(View.GONE);
            itemListContainer.setVisibility(View.VISIBLE);
            categoryFullAdapter = new RecyclerFullCategoryAdapter(context,  searchCategoryResponse.getProducts(), searchCategoryResponse.getCategories());
            categoryFullAdapter.setListener(new CustomOnClickListenerImpl(context, activity.getVitrinaFragmentController()));
            // Attaching the receiver marks this list as search results. That enables scroll paging
            // and lets onAdditionalCategoriesReceived match replies against it.
            categoryFullAdapter.setCallbackSearchReceiver(receiver);
            updateListView();
        }
        // Advances the offset by what arrived; for example, from 0 with 4 products and 2
        // categories it becomes 6, and the next page request sends that as its start.
        transactionLimit.setLastPosition(transactionLimit.getLastPosition() + count);
    }

    @Override
    public void onAdditionalCategoriesReceived(SearchCategoryResponseInt searchCategoryResponse, CategorySearchCallbackReceiverImpl receiver){
        // A reply for a receiver that is no longer attached, such as one from an earlier query, is
        // dropped. onQueryTextChange detaches the receiver, and a new first search attaches
        // another.
        if(this.categoryFullAdapter.getCallbackSearchReceiver() == receiver) {
            activity.getVitrinaFragmentController().dismissProcessingDialog();
            int count = ObjectsUtils.getLength(searchCategoryResponse.getProducts()) + ObjectsUtils.getLength(searchCategoryResponse.getCategories());
            // A page shorter than the request limit counts as the last page and keeps paging
            // closed; with a limit of 10, 7 items close it and 10 items reopen it.
            if(count < transactionLimit.getRequestLimit()){
                transactionLimit.setSessionClosed(true);
            }else{
                transactionLimit.setSessionClosed(false);
            }
            // Appends to the existing adapter instead of rebuilding it.
            this.categoryFullAdapter.add(searchCategoryResponse.getProducts(), searchCategoryResponse.getCategories());
            transactionLimit.setLastPosition(transactionLimit.getLastPosition() + count);
        }
    }

    //Обработчик ошибок
    @Override
    public void onError(final BaseResponseInt response) {
        // Hides the progress dialog left by a load or a search, then shows an error dialog whose
        // two buttons share one listener.
        activity.getVitrinaFragmentController().dismissProcessingDialog();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.dismissDialogPlus();
                // After the dialog closes, an unknown-session result code also expires the
                // session.
                if (ResultCode.fromStringCode(response.getResultCode()) == ResultCode.UNKNOWN_SESSION) {
                    SessionExpiringInitializator.expire();
                }
            }
        };

        activity.showErrorDialog(activity.getString(R.string.error_category_response), response.getResultStr(),false, listener, listener);
    }

    /**
     * Setting the text fires onQueryTextChange, so this can start a delayed search. With
     * isSubmitted, onQueryTextSubmit also runs, and here it only returns false.
     */
    public void setSearchText(String text, boolean isSubmitted) {
        searchView.setQuery(text, isSubmitted);
    }

    public void clearSearchText() {
        searchView.setQuery("", false);
    }

    public String getQueryText() {
        return searchView.getQuery().toString();
    }

    //Реализация класса таймера
    private class MyTimerTask extends TimerTask {

        private String query;

        public MyTimerTask(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            // Timer tasks run on the timer's background thread, so the search is posted to the UI
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //открыть список по категории
                    int count = 0;
                    if(categoriesList != null){
                        count += categoriesList.length;
                    }

                    if(productsList != null){
                        count += productsList.length;
                    }

                    // Each query gets a new receiver tagged FIRST_SEARCH that shares this
                    // fragment's transactionLimit, so its replies advance the same paging offset.
                    // The search is scoped to the current category's id.
                    activity.getVitrinaFragmentController().searchCategory(dataHolder.getInstanceSaver().getInstance().getCategory().getId(),new CategorySearchCallbackReceiverImpl(VitrinaCategoryFragment.this, query, transactionLimit, "", FIRST_SEARCH));
                }
            });
        }
    }
}

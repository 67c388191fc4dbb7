/*
 * Runs the main operation screen: a bottom TabLayout bound to a ViewPager whose pages come from
 * the currentTabs list. That list is trimmed at creation by payment access, by the payment
 * workflow list and by whether the VITRINA operation is allowed. Tabs, pages and currentTabs
 * entries are all matched by index, so the adapter's fragment list must be built in the same order
 * as currentTabs. Device type picks one ExecutionStrategy, which decides how a single
 * transaction's details are shown and how back is handled. Callbacks queued with
 * addOnStartCallback run once on the next start, before the strategy's onStart.
 */
package ru.fenvavo.basempos.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.MyFragmentInterface;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.gui.dialogs.CloseDialogs;
import ru.fenvavo.basempos.transaction.amount.EnterAmountFragment;
import ru.fenvavo.basempos.transaction.operations.ShowTransactionFragment;
import ru.fenvavo.basempos.transaction.operations.ShowTransactionsFragment;
import ru.fenvavo.basempos.util.ExitType;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.basempos.vitrina.VitrinaFragmentController;
import ru.fenvavo.basempos.vitrina.VitrinaMainFragment;
import ru.fenvavo.basempos.workflow.WorkflowFragmentController;
import ru.fenvavo.basempos.workflow.fragment.WorkflowTabFragment;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;

/**
 * afterToolbarCreated sets everything up, and its order matters: setTabVisibility trims
 * currentTabs before the pager pages are built, and before setNavigationBar and setupTabLayout
 * look tabs up by position.
 */
public class OperationActivity extends ToolbarActivity {




    private VitrinaFragmentController vitrinaFragmentController;
    private WorkflowFragmentController workflowFragmentController;

    /**
     * Builds a new controller when none exists or when the application currently holds no vitrina,
     * so in that second case every call drops the previous controller and its state; the new data
     * holder is seeded with the application's vitrina, which may be null then.
     */
    public VitrinaFragmentController getVitrinaFragmentController() {
        if(vitrinaFragmentController == null || getCurrentApplication().getVitrina() == null){
            vitrinaFragmentController = new VitrinaFragmentController(this);
            vitrinaFragmentController.getDataHolder().setVitrina(this.getCurrentApplication().getVitrina());
        }
        return vitrinaFragmentController;
    }

    /**
     * Stays null unless setupViewPager added the workflow page, since only that path creates the
     * controller; onBackPressed checks for null before using it.
     */
    public WorkflowFragmentController getWorkflowFragmentController() {
        return workflowFragmentController;
    }

    public ExecutionStrategy getExecutionStrategy() {
        return executionStrategy;
    }

    /**
     * Assigned once in afterToolbarCreated; onStartBeforeConfiguration and onBackPressed call it
     * without a null check, so they need that setup to have run first.
     */
    private volatile ExecutionStrategy executionStrategy;

    /**
     * Despite the name, callbacks run in insertion order; each runs once on the next start and the
     * list is then cleared.
     */
    private List<OnStartCallback> onStartCallbackStack = new ArrayList<>();

    public void addOnStartCallback(OnStartCallback onStartCallback){
        onStartCallbackStack.add(onStartCallback);
    }

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private OperationActivityFragments[] startTabOrder =
            new OperationActivityFragments[]{OperationActivityFragments.WORKFLOW,
                    OperationActivityFragments.PAYMENT,
                    OperationActivityFragments.VITRINA,
                    OperationActivityFragments.OPERATIONS};

    /**
     * Index in this list equals the ViewPager page index and the tab position. It starts with all
     * four types; only hideTab removes entries, and OPERATIONS is never passed to it, so the list
     * is never empty.
     */
    private List<OperationActivityFragments> currentTabs = new ArrayList<>();
    /**
     * Tracks the selected tab; setTabVisibility resets it to the first remaining entry if PAYMENT
     * was hidden.
     */
    private OperationActivityFragments currentTab = OperationActivityFragments.PAYMENT;

    @Override
    protected void inflate() {
        setContentView(R.layout.activity_operation);
    }

    /**
     * Last ShowTransactionFragment created by a strategy; the strategies read it only to check
     * whether it is on screen before notifying the current page.
     */
    private Fragment transactionFragment;

    /**
     * Returns -1 for a type that setTabVisibility removed, so getTab gets no real tab for hidden
     * types.
     */
    public int getTabPosition(OperationActivityFragments type){
        return currentTabs.indexOf(type);
    }

    public TabLayout.Tab getTab(OperationActivityFragments type){
        return tabLayout.getTabAt(getTabPosition(type));
    }

    @Override
    protected void afterToolbarCreated(@Nullable Bundle savedInstanceState) {

        currentTabs.add(OperationActivityFragments.WORKFLOW);
        currentTabs.add(OperationActivityFragments.PAYMENT);
        currentTabs.add(OperationActivityFragments.VITRINA);
        currentTabs.add(OperationActivityFragments.OPERATIONS);

        // Tablets get the side-panel strategy, other devices the full-screen overlay strategy.
        if(isTablet()){
            executionStrategy = new LandscapeExecutionStrategy();
        }else{
            executionStrategy = new PortraitExecutionStrategy();
        }


        // Must run before setupViewPager, which adds pages only for types still in currentTabs.
        setTabVisibility();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.bottom_navigation_bar);
        // Creates one tab per adapter page, using the adapter's page titles; setNavigationBar then
        // replaces each tab's view with a custom one.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        setNavigationBar();
        setupTabLayout();
    }

    private void setupTabLayout() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Tab position indexes currentTabs directly, which holds because tabs were created
                // from pages built in currentTabs order.
                Log.v("Shadow", String.format("Tab selected: %s at position %d", currentTabs.get(tab.getPosition()), tab.getPosition()));
                currentTab = currentTabs.get(tab.getPosition());
                // Showing the vitrina controller here pairs with hiding it in onTabUnselected, so
                // it is visible only while its tab is selected.
                if(currentTab == OperationActivityFragments.VITRINA){
                    getVitrinaFragmentController().setVisibility(true);
                }
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                Log.v("Shadow", String.format("Tab unselected: %s at position %d", currentTabs.get(tab.getPosition()), tab.getPosition()));
                // getItem returns the instance stored in the adapter's own list, so onFragmentHide
                // goes to that object.
                Fragment fragment = ((ViewPagerAdapter)viewPager.getAdapter()).getItem(tab.getPosition());
                if(fragment instanceof MyFragmentInterface){
                    ((MyFragmentInterface)fragment).onFragmentHide();
                }
                if(currentTabs.get(tab.getPosition()) == OperationActivityFragments.VITRINA){
                    getVitrinaFragmentController().setVisibility(false);
                }
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
                Log.v("Shadow", String.format("Tab reselected: %s at position %d", currentTabs.get(tab.getPosition()), tab.getPosition()));
                // Re-shows the vitrina only when it was hidden, so tapping its tab again restores
                // it without toggling it off.
                if(currentTab == OperationActivityFragments.VITRINA){
                    if(!getVitrinaFragmentController().getVisibility()){
                        getVitrinaFragmentController().setVisibility(true);
                    }
                }
            }
        });

        // The pager starts on page 0, so this moves to the default tab: with all four tabs,
        // PAYMENT is at position 1 and onTabSelected fires; if PAYMENT was hidden, currentTab is
        // already entry 0 and onTabReselected fires instead.
        getTab(currentTab).select();

    }

    private boolean isPaymentAccess(){
        return TransactionUtils.isPaymentAccess(this);
    }

    /**
     * Order matters: PAYMENT is removed first, so the WORKFLOW and VITRINA checks see it gone.
     * Example: without payment access, PAYMENT, WORKFLOW and VITRINA are all removed and
     * currentTabs ends as [OPERATIONS].
     */
    private void setTabVisibility(){
        List<WorkFlow> workflows = getCurrentApplication().getMposClientInterface().getTransactionManager().getPaymentWorkFlow();
        if(!isPaymentAccess()){
            hideTab(OperationActivityFragments.PAYMENT);
        }
        if(workflows == null || workflows.isEmpty() || !currentTabs.contains(OperationActivityFragments.PAYMENT)){
            hideTab(OperationActivityFragments.WORKFLOW);
        }
        if(!getCurrentApplication().getMposClientInterface().getConfigurationManager().isOperationAllowed(OperationType.VITRINA) || !currentTabs.contains(OperationActivityFragments.PAYMENT)){
            hideTab(OperationActivityFragments.VITRINA);
        }
        // Falls back to the first remaining tab; get(0) is safe because OPERATIONS is always left.
        if(!currentTabs.contains(currentTab)){
            currentTab = currentTabs.get(0);
        }
    }

    private void hideTab(OperationActivityFragments type){
        if(currentTabs.contains(type)){
            // The argument is an enum, so this removes by value, not by index.
            currentTabs.remove(type);
        }
    }


    public void selectPaymentTab(){
        // The Handler binds to the calling thread's looper, so this must be called on the UI
        // thread; the selection runs after the current message finishes.
        Handler uiHandler = new Handler();
        uiHandler.post(() -> getTab(OperationActivityFragments.PAYMENT).select());
    }

    @Override
    protected void onStartBeforeConfiguration() {
        super.onStartBeforeConfiguration();
        Log.v("Shadow", "OperationActivity onStart");
        // Callbacks must not call addOnStartCallback while running, because the list is iterated
        // here and cleared right after.
        for(OnStartCallback callback : onStartCallbackStack){
            callback.onStart();
        }
        onStartCallbackStack.clear();
        // Runs after the queued callbacks, so work such as a deferred onShowTransactionFragment
        // happens before the strategy decides what to show.
        executionStrategy.onStart();
    }

    /**
     * The menu goes into the toolbar's rightAmv view, not into the Menu passed in by the
     * framework.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu into the toolbar's right action menu view.
        getMenuInflater().inflate(R.menu.call_menu_item, rightAmv.getMenu());
        return true;
    }

    private void setNavigationBar(){

        // Each custom tab is set only when its type survived setTabVisibility, because getTab
        // would find no tab for a hidden type.
        if(currentTabs.contains(OperationActivityFragments.WORKFLOW)){
           TextView tabWorkflow = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_textview, null);
            tabWorkflow.setText(R.string.workflow_tab_name);
            tabWorkflow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bottom_bar_workflow, 0, 0);
            getTab(OperationActivityFragments.WORKFLOW).setCustomView(tabWorkflow);
        }

        if(currentTabs.contains(OperationActivityFragments.PAYMENT)){
            TextView tabPayment = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_textview, null);
            tabPayment.setText(R.string.payment_tab_name);
            tabPayment.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bottom_bar_payment, 0, 0);
            getTab(OperationActivityFragments.PAYMENT).setCustomView(tabPayment);
        }


        if(currentTabs.contains(OperationActivityFragments.VITRINA)){
            TextView tabVitrina = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_textview, null);
            // Returning false leaves the touch to normal handling, so the tab still gets selected;
            // the controller is told on ACTION_DOWN, before selection.
            tabVitrina.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            getVitrinaFragmentController().onTabClicked();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            tabVitrina.setText(R.string.vitrina_tab_name);
            tabVitrina.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bottom_bar_vitrina, 0, 0);
            getTab(OperationActivityFragments.VITRINA).setCustomView(tabVitrina);
        }

        // OPERATIONS is never hidden, so its tab view is set without a check.
        TextView tabList = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_textview, null);
        tabList.setText(R.string.operations_tab_name);
        tabList.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bottom_bar_operations, 0, 0);
        getTab(OperationActivityFragments.OPERATIONS).setCustomView(tabList);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages must be added in the same order as currentTabs (workflow, payment, vitrina,
        // operations), because tab and page lookups go by index. The titles are replaced by the
        // custom tab views.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if(currentTabs.contains(OperationActivityFragments.WORKFLOW)){
            WorkflowTabFragment workflowTabFragment = new WorkflowTabFragment();
            // This is the only place the workflow controller is created, and the application keeps
            // a reference to it.
            workflowFragmentController = new WorkflowFragmentController(workflowTabFragment, R.id.workflow_fragment_container);
            getCurrentApplication().setWorkflowController(workflowFragmentController);
            adapter.addFragment(workflowTabFragment, "workflowTabFragment");
        }
        if(currentTabs.contains(OperationActivityFragments.PAYMENT))
            adapter.addFragment(new EnterAmountFragment(), "A");
        if(currentTabs.contains(OperationActivityFragments.VITRINA))
            adapter.addFragment(new VitrinaMainFragment(), "vitrinaMainFragment");
        adapter.addFragment(new ShowTransactionsFragment(), "B");
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position){
                    Log.v("Shadow", "OperationActivity onPageSelected");
                    // Runs on both swipes and tab selections, keeping currentTab in step with the
                    // page.
                    currentTab = currentTabs.get(position);
                    // instantiateItem returns the fragment the pager already holds for this
                    // position, creating it if needed.
                    Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, position);
                    // Acts only when the page is not a MyFragmentInterface or its group type
                    // matches the selected tab. On tablets it then centers the main container at
                    // its fixed width and hides the side panel, collapsing any transaction detail
                    // view.
                    if(!(fragment instanceof MyFragmentInterface) || ((MyFragmentInterface)fragment).getFragmentGroupType() == currentTab){
                        if(isTablet()){
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    getResources().getDimensionPixelSize(R.dimen.main_container_width),
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            lp.addRule(RelativeLayout.ABOVE, R.id.delimiter);

                            findViewById(R.id.main_container).setLayoutParams(lp);
                            findViewById(R.id.side_fragment_container).setVisibility(View.GONE);
                        }
                        if(fragment instanceof MyFragmentInterface){
                            ((MyFragmentInterface)fragment).onFragmentBecomesVisible(false);
                        }

                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
    }

    @Override
    public void onBackPressed(){
        Log.v("Shadow", "OperationActivity OnBackPressed");
        // Back is handled in priority order: pop a nested workflow screen, then let the vitrina go
        // back, and only then fall through to the strategy.
        if(workflowFragmentController != null && workflowFragmentController.canPop()){
            workflowFragmentController.popFragment();
        }else if(currentTabs.contains(OperationActivityFragments.VITRINA) && getVitrinaFragmentController().isNeedBack()) {
            getVitrinaFragmentController().onBackPressed();
        }else{
            executionStrategy.onBackPressed();
        }
    }

    public void onShowTransactionFragmentOnStart(boolean closePaymentFragment, boolean useSelectedTransaction){
        // Defers the call until the next start, when the view hierarchy and strategy are in place.
        addOnStartCallback(()-> onShowTransactionFragment(closePaymentFragment, useSelectedTransaction));
    }

    private boolean isTransactionFragmentVisible(){
        return transactionFragment != null && transactionFragment.isVisible();
    }

    public OperationActivityFragments getCurrentFragmentType(){
        return currentTab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the printer Bluetooth-enable request is handled, and the last operation is
        // reprinted only when the user allowed it; other results are ignored.
        if (requestCode == REQUEST_PRINTER_ENABLE_BT) {
            if(resultCode == RESULT_OK){
                getCurrentApplication().getTransactionFlowController().printLastOperation();
            }
        }
    }

    // Hide the soft keyboard whenever the screen is touched.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN hides the keyboard; the event is then dispatched as usual, so touches
        // still reach the views.
        if (ev.getAction() == ev.ACTION_DOWN) {
           InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
           imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With closePaymentFragment false, this only dismisses an open dialog. With it true, a tablet
     * switches to the payment tab. A phone closes the transaction overlay, tells the operations
     * list it is visible (passing useSelectedTransaction), and pops the overlay's back stack
     * entry.
     */
    public void onShowTransactionFragment(boolean closePaymentFragment, boolean useSelectedTransaction){
        if(isShowingDialogPlus()){
            dismissDialogPlus();
        }
        if(closePaymentFragment){
            if(isTablet()){
                selectPaymentTab();
            }else{
                findViewById(R.id.operation_fragment_container).setVisibility(View.GONE);
                findViewById(R.id.main_container).setVisibility(View.VISIBLE);
                ((MyFragmentInterface)((ViewPagerAdapter)viewPager.getAdapter()).getItem(getTabPosition(OperationActivityFragments.OPERATIONS))).onFragmentBecomesVisible(useSelectedTransaction);
                getSupportFragmentManager().popBackStack();
            }
        }

    }

    /**
     * Lets the activity use one call path for both layouts: onStart shows pending transaction
     * details or refreshes the current page, onTransactionInfoReceived shows new details, and
     * onBackPressed handles the final step of back navigation.
     */
    public interface ExecutionStrategy{
        void onStart();
        void onBackPressed();
        void onTransactionInfoReceived(Transaction transactionDetails);
    }

    /**
     * Shows transaction details as a full-screen overlay: main_container is hidden,
     * operation_fragment_container is shown, and the fragment is added to the back stack so back
     * can close it.
     */
    private class PortraitExecutionStrategy implements ExecutionStrategy{

        @Override
        public void onStart(){
            Log.v("Shadow", "OperationActivity PortraitExecutionStrategy onStart");
            // Taken before any tab switch, so the else branch notifies the page that was current
            // when the activity started.
            Fragment fragment = ((FragmentStatePagerAdapter)viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
            // Pending details are read once and cleared right away, so the next start does not
            // open the same transaction again.
            if(getCurrentApplication().getTransactionDetails() != null){
                getTab(OperationActivityFragments.OPERATIONS).select();
                Bundle args = new Bundle();
                args.putSerializable("transactionDetails", getCurrentApplication().getTransactionDetails());
                getCurrentApplication().setTransactionDetails(null);
                findViewById(R.id.operation_fragment_container).setVisibility(View.VISIBLE);
                findViewById(R.id.main_container).setVisibility(View.GONE);
                clearLeftMenu();
                addBackIcon();
                removeIconFromCenter();
                showLeftHint("\u0421\u041f\u0418\u0421\u041e\u041a \u041e\u041f\u0415\u0420\u0410\u0426\u0418\u0419");
                setCenterToolbarTitleText("");
                transactionFragment = new ShowTransactionFragment();
                transactionFragment.setArguments(args);
                FragmentTransaction fragmentTransaction =  getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.operation_fragment_container, transactionFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else if(!isTransactionFragmentVisible()) {
                ((MyFragmentInterface)fragment).onFragmentBecomesVisible(false);
            }
        }

        public void onTransactionInfoReceived(Transaction transactionDetails){
            Log.v("Shadow", "OperationActivity PortraitExecutionStrategy onTransactionInfoReceived");
            dismissDialogPlus();
            Bundle args = new Bundle();
            args.putSerializable("transactionDetails", transactionDetails);
            findViewById(R.id.operation_fragment_container).setVisibility(View.VISIBLE);
            findViewById(R.id.main_container).setVisibility(View.GONE);
            clearLeftMenu();
            addBackIcon();
            removeIconFromCenter();
            showLeftHint("\u0421\u041f\u0418\u0421\u041e\u041a \u041e\u041f\u0415\u0420\u0410\u0426\u0418\u0419");
            setCenterToolbarTitleText("");
            transactionFragment = new ShowTransactionFragment();
            transactionFragment.setArguments(args);
            FragmentTransaction fragmentTransaction =  getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.operation_fragment_container, transactionFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        @Override
        public void onBackPressed() {
            Log.v("Shadow", "OperationActivity PortraitExecutionStrategy OnBackPressed");
            if (isShowingDialogPlus()) {
                dismissDialogPlus();
            }else if(getSupportFragmentManager().getBackStackEntryCount() == 0){
                CloseDialogs.showOnCloseDialog(OperationActivity.this, ExitType.FINISH_ACTIVITY, null);
            }else{
                findViewById(R.id.operation_fragment_container).setVisibility(View.GONE);
                findViewById(R.id.main_container).setVisibility(View.VISIBLE);
                ((MyFragmentInterface) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(getTabPosition(OperationActivityFragments.OPERATIONS))).onFragmentBecomesVisible(false);
                // Views are restored and the operations list refreshed before the superclass pops
                // the overlay's back stack entry.
                OperationActivity.super.onBackPressed();
            }
        }
    }

    /**
     * Shows transaction details in a side panel next to a narrowed, left-aligned main container.
     * Fragments replace the panel's content without a back stack entry, so back only dismisses
     * dialogs or offers to close.
     */
    private class LandscapeExecutionStrategy implements ExecutionStrategy{
        @Override
        public void onStart(){
            Log.v("Shadow", "OperationActivity LandscapeExecutionStrategy onStart");
            Fragment fragment = ((FragmentStatePagerAdapter)viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
            if(getCurrentApplication().getTransactionDetails() != null){
                // select runs the tab listener, which sets currentTab before the check further
                // down.
                getTab(OperationActivityFragments.OPERATIONS).select();
                Bundle args = new Bundle();
                args.putSerializable("transactionDetails", getCurrentApplication().getTransactionDetails());
                getCurrentApplication().setTransactionDetails(null);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.main_container_width),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.ABOVE, R.id.delimiter);
                findViewById(R.id.main_container).setLayoutParams(lp);
                findViewById(R.id.side_fragment_container).setVisibility(View.VISIBLE);
                // The detail fragment is attached only while the operations tab is current;
                // otherwise the layout still shows the side panel with no new content.
                if(currentTab == OperationActivityFragments.OPERATIONS){
                    transactionFragment = new ShowTransactionFragment();
                    transactionFragment.setArguments(args);
                    FragmentTransaction fragmentTransaction =  getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.operation_fragment_container, transactionFragment);
                    fragmentTransaction.commit();
                }

            } else if(!isTransactionFragmentVisible()) {
                ((MyFragmentInterface) fragment).onFragmentBecomesVisible(false);
            }
            
        }

        public void onTransactionInfoReceived(Transaction transactionDetails){
            dismissDialogPlus();
            // Details that arrive while another tab is current are dropped and not shown.
            if(currentTab == OperationActivityFragments.OPERATIONS) {
                Bundle args = new Bundle();
                args.putSerializable("transactionDetails", transactionDetails);


                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.main_container_width),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.ABOVE, R.id.delimiter);
                findViewById(R.id.main_container).setLayoutParams(lp);
                findViewById(R.id.side_fragment_container).setVisibility(View.VISIBLE);
                transactionFragment = new ShowTransactionFragment();
                transactionFragment.setArguments(args);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.operation_fragment_container, transactionFragment);
                fragmentTransaction.commit();
            }
        }

        @Override
        public void onBackPressed() {
            if (isShowingDialogPlus()) {
                dismissDialogPlus();
            }else if(getSupportFragmentManager().getBackStackEntryCount() == 0){
                CloseDialogs.showOnCloseDialog(OperationActivity.this, ExitType.FINISH_ACTIVITY, null);
            }
        }
    }

    /**
     * Holds fixed fragment instances in lists, so getItem returns the same object for a position
     * every time, and the activity can call methods on pages by index.
     */
    private static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}

/*
 * Drives the storefront screen inside an OperationActivity. It owns one instance of each vitrina
 * fragment, swaps the fragment shown in the body container, and keeps the toolbar buttons, title
 * and left hint in step with the current category. It also switches between the activity's own
 * toolbar and the vitrina toolbar. Category navigation history lives in the data holder's instance
 * saver, while a separate FragmentStack records which body fragment tags were passed through.
 * Navigation methods change the saver or the body first and then call changeCategory to refresh
 * the toolbar. While visible, a timer pushes the cart item count to the toolbar every 200 ms.
 */
package ru.fenvavo.basempos.vitrina;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Timer;
import java.util.TimerTask;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.gui.VitrinaToolbar;
import ru.fenvavo.basempos.vitrina.gui.dialogs.ShoppingcartDialog;
import ru.fenvavo.basempos.vitrina.gui.dialogs.ShoppingcartDialogCallback;
import ru.fenvavo.basempos.vitrina.gui.dialogs.ShoppingcartDiscountDialog;
import ru.fenvavo.basempos.vitrina.gui.dialogs.ShoppingcartDiscountDialogCallback;
import ru.fenvavo.basempos.vitrina.gui.dialogs.ShoppingcartOverloadDialog;
import ru.fenvavo.basempos.vitrina.gui.dialogs.ShoppingcartRemoveDialog;
import ru.fenvavo.basempos.vitrina.gui.dialogs.ShoppingcartRemoveDialogCallback;
import ru.fenvavo.basempos.vitrina.receivers.CategorySearchCallbackReceiverImpl;
import ru.fenvavo.basempos.vitrina.utils.FragmentStack;
import ru.fenvavo.basempos.vitrina.utils.FragmentStackInstances;
import ru.fenvavo.basempos.vitrina.utils.InstanceSaver;
import ru.fenvavo.vitrinalibrary.VitrinaController;
import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;

public class VitrinaFragmentController
{

    /**
     * Id given to the synthetic start category; isNeedBack and changeCategory compare the top
     * saved category against it to detect the catalogue root.
     */
    private static final String ROOT_CATEGORY_ID = "ROOT";
    private static final String ROOT_CATEGORY_TITLE = "Каталог";

    /**
     * Cached toolbar height in pixels; 0 means not measured yet, so setVisibility computes it only
     * on the first show.
     */
    private int toolbarHeight = 0;
    private VitrinaToolbar toolbar;
    private View mainView;
    /**
     * Whether the vitrina is on screen; read by the timer task, which cancels its timer once this
     * turns false.
     */
    private boolean visibility = false;
    private boolean firstLaunch = true;
    private FragmentDataHolder dataHolder;
    private View bottomBarDelimetr;
    private Context context;
    private OperationActivity activity;

    /**
     * Guards showProcessingDialog so repeated calls open the activity's progress dialog only once
     * until it is dismissed.
     */
    private boolean isProcessingDialog = false;
    /**
     * Set from outside while a dialog is open; onBackPressed ignores back presses while it is
     * true.
     */
    private boolean isDialogLoaded = false;
    /**
     * History of body fragment tags, kept separately from the category history in the instance
     * saver.
     */
    private FragmentStack fragmentStack;

    private Timer timer;
    private MyTimerTask timerTask;

    public VitrinaMainFragment mainFragment;
    private VitrinaFragment titleFragment;
    private VitrinaCategoryFragment categoryFragment;
    private VitrinaProductFragment productFragment;
    private VitrinaPaymentFragment paymentFragment;
    private VitrinaResultFragment resultFragment;

    /**
     * Fragment last placed by initFragment or replaceBodyFragment; setVisibility notifies it when
     * the vitrina is shown.
     */
    private VitrinaBaseFragment currentBodyFragment;

    /**
     * Tag of the fragment now in the body container; every branch of onBackPressed and
     * showShoppingCartDialog is chosen by it.
     */
    private String bodyFragmentTag;

    /**
     * The context must be an OperationActivity, since it is cast to one for fragment transactions
     * and view lookups.
     */
    public VitrinaFragmentController(final Context context)
    {
        this.context = context;
        bodyFragmentTag = VitrinaCategoryFragment.TAG;
        activity = (OperationActivity)context;

        dataHolder = new FragmentDataHolder();
        dataHolder.setVitrina(new VitrinaController());
        dataHolder.setInstanceSaver(new InstanceSaver());

        categoryFragment = new VitrinaCategoryFragment();
        productFragment = new VitrinaProductFragment();
        titleFragment = new VitrinaFragment();
        mainFragment = new VitrinaMainFragment();
        paymentFragment = new VitrinaPaymentFragment();
        resultFragment = new VitrinaResultFragment();

        bodyFragmentTag = VitrinaCategoryFragment.TAG;
        fragmentStack = new FragmentStack();
        // Seeds the tag history with the category list, matching the initial bodyFragmentTag.
        fragmentStack.addInstance(new FragmentStackInstances(bodyFragmentTag));

        // Root category with an empty description; forwardStartCategory pushes it as the only
        // history entry.
        final CategoriesInt startCat = new CategoriesInt();
        startCat.setDescription("");
        startCat.setId(ROOT_CATEGORY_ID);
        startCat.setTitle(ROOT_CATEGORY_TITLE);
        dataHolder.setStartCategory(startCat);

        // Looked up once through the activity, so the activity layout must already contain the
        // delimiter view when the controller is built.
        bottomBarDelimetr = activity.findViewById(R.id.delimiter);
    }

    public void setDialogLoaded(boolean isDialogLoaded)
    {
        this.isDialogLoaded = isDialogLoaded;
    }

    public View getMainView()
    {
        return mainView;
    }

    public void setMainView(View main)
    {
        this.mainView = main;
    }

    /**
     * Adds, rather than replaces, the fragment matching tag into container id and makes it
     * currentBodyFragment; an unknown tag does nothing. Because the title fragment also becomes
     * current, adding the title tag and then the category tag leaves the category fragment
     * current.
     */
    public void initFragment(int id, String tag)
    {
        if (tag.equals(VitrinaFragment.TAG))
        {
            activity.getSupportFragmentManager().beginTransaction().add(id, titleFragment, tag).commit();
            currentBodyFragment = titleFragment;
        }
        else
        {
            if (tag.equals(VitrinaCategoryFragment.TAG))
            {
                activity.getSupportFragmentManager().beginTransaction().add(id, categoryFragment, tag).commit();
                currentBodyFragment = categoryFragment;
            }
            else
            {
                if (tag.equals(VitrinaProductFragment.TAG))
                {
                    activity.getSupportFragmentManager().beginTransaction().add(id, productFragment, tag).commit();
                    currentBodyFragment = productFragment;
                }
                else
                {
                    if (tag.equals(VitrinaPaymentFragment.TAG))
                    {
                        activity.getSupportFragmentManager().beginTransaction().add(id, paymentFragment, tag).commit();
                        currentBodyFragment = paymentFragment;
                    }
                    else
                    {
                        if (tag.equals(VitrinaResultFragment.TAG))
                        {
                            activity.getSupportFragmentManager().beginTransaction().add(id, resultFragment, tag).commit();
                            currentBodyFragment = resultFragment;
                        }
                    }
                }
            }
        }
    }

    public void setMainFragment(VitrinaMainFragment mainFragment)
    {
        this.mainFragment = mainFragment;
    }

    /**
     * Created lazily around the title fragment, so every later call shares one toolbar.
     */
    public VitrinaToolbar getToolbar()
    {
        if (toolbar == null)
        {
            toolbar = new VitrinaToolbar(activity, titleFragment);
        }
        return toolbar;
    }

    /**
     * A holder created here is bare: it lacks the vitrina controller, instance saver and start
     * category that the constructor installs.
     */
    public FragmentDataHolder getDataHolder()
    {
        if (dataHolder == null)
        {
            dataHolder = new FragmentDataHolder();
        }
        return dataHolder;
    }

    public void setDataHolder(final FragmentDataHolder dataHolder)
    {
        this.dataHolder = dataHolder;
    }

    /**
     * Pushes the category onto the saved history, shows it with the forward animation direction,
     * then refreshes toolbar buttons and hints for the new top.
     */
    public void forwardCategory(final CategoriesInt category)
    {
        dataHolder.getInstanceSaver().addInstance(category);
        categoryFragment.setDirection(true);
        categoryFragment.forwardCategory(category);

        changeCategory();
    }

    /**
     * Resets navigation to the root: switches the body back to the category list if another
     * fragment is shown, clears the saved history so the start category is the only entry, and
     * shows it in the given direction.
     */
    public void forwardStartCategory(final boolean direction)
    {
        if (bodyFragmentTag != VitrinaCategoryFragment.TAG)
        {
            replaceBodyFragment(categoryFragment, VitrinaCategoryFragment.TAG, false);
        }
        dataHolder.getInstanceSaver().clearInstance();
        dataHolder.getInstanceSaver().addInstance(dataHolder.getStartCategory());
        categoryFragment.setDirection(direction);
        categoryFragment.forwardCategory(dataHolder.getStartCategory());

        changeCategory();
    }

    public void searchCategory(final String search, final CategorySearchCallbackReceiverImpl callback)
    {
        categoryFragment.searchCategory(search, callback);
    }

    public void setLeftHint(final String leftHint)
    {
        dataHolder.setLeftHint(leftHint);
        getToolbar().setLeftHint(leftHint);
    }

    /**
     * Returns to the catalogue root, animating backwards, only while the vitrina is visible.
     */
    public void onTabClicked()
    {
        if (visibility)
        {
            forwardStartCategory(false);
        }
    }

    /**
     * Prefers the platform's action_bar_size dimension when getIdentifier finds it (id above 0);
     * otherwise falls back to the activity toolbar's measured height, and if that is still 0
     * because it is not laid out, to the app's vitrina_toolbar_height dimension.
     */
    private int getToolBarHeight()
    {
        Resources res = activity.getResources();

        View t = activity.findViewById(R.id.toolbar);

        int id = res.getIdentifier("action_bar_size", "dimen", "android");
        if (id > 0)
        {
            return res.getDimensionPixelSize(id);
        }
        else
        {
            if (t.getHeight() > 0)
            {
                return t.getHeight();
            }
            else
            {
                return res.getDimensionPixelSize(R.dimen.vitrina_toolbar_height);
            }
        }
    }

    public void setVisibility(final boolean visibility)
    {
        // Hiding stops the cart timer, restores the activity toolbar, hides the vitrina toolbar
        // and closes any progress dialog.
        if (!visibility)
        {
            if (timer != null)
            {
                timer.cancel();
            }

            firstLaunch = false;

            activity.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
            getToolbar().hide();
            dismissProcessingDialog();
        }
        else
        {
            // Showing starts a fresh timer whose task first runs after 200 ms and then every 200
            // ms.
            int delay;
            int period;

            delay = 200;
            period = 200;
            timer = new Timer();
            timerTask = new MyTimerTask();
            timer.schedule(timerTask, delay, period);


            // Measured once; toolbarHeight stays non-zero afterwards, so later shows reuse it.
            if (toolbarHeight == 0)
            {
                if (getToolbar() != null)
                {
                    toolbarHeight = getToolBarHeight();
                    getToolbar().setHeight(toolbarHeight);
                }
            }
            activity.findViewById(R.id.toolbar).setVisibility(View.GONE);
            getToolbar().show();

            // Shrinks the bottom delimiter to 1 pixel while the vitrina is shown.
            ViewGroup.LayoutParams params = bottomBarDelimetr.getLayoutParams();
            params.height = 1;
            bottomBarDelimetr.setLayoutParams(params);

            if (currentBodyFragment != null)
            {
                currentBodyFragment.onFragmentBecomesVisible(false);
            }
        }
        // Stored last, after the timer and toolbars have been switched.
        this.visibility = visibility;
    }

    public boolean getVisibility()
    {
        return visibility;
    }

    /**
     * True while visible unless the user is at the catalogue root in the category list. For
     * example, visible with ROOT on top of the history and the category body shown gives false,
     * while a deeper category, an empty history, or a product or payment body gives true.
     */
    public boolean isNeedBack()
    {
        return (visibility && (dataHolder.getInstanceSaver().getCount() <= 0 || !dataHolder.getInstanceSaver().getInstance().getCategory().getId().equals(ROOT_CATEGORY_ID) || !bodyFragmentTag.equals(VitrinaCategoryFragment.TAG)));
    }

    /**
     * Back handling depends on the body fragment shown; the result screen takes the press with no
     * change, and nothing happens while a dialog is loaded.
     */
    public void onBackPressed()
    {
        if(!isDialogLoaded)
        {
            Log.v("ShadowLibrary", "BackPressed on: " + bodyFragmentTag);
            if (bodyFragmentTag.equals(VitrinaCategoryFragment.TAG))
            {
                // Drops the current category and reshows the one beneath it with the backward
                // animation; with an empty history the press is ignored.
                if (dataHolder.getInstanceSaver().getCount() > 0)
                {
                    dataHolder.getInstanceSaver().popInstance();

                    categoryFragment.setDirection(false);
                    categoryFragment.forwardCategory(dataHolder.getInstanceSaver().getInstance().getCategory());
                    changeCategory();
                }
            }
            else
            {
                if (bodyFragmentTag.equals(VitrinaProductFragment.TAG))
                {
                    // The product view goes back to the category list and redisplays the category
                    // already on top of the history, without popping it.
                    replaceBodyFragment(categoryFragment, VitrinaCategoryFragment.TAG, false);
                    categoryFragment.setDirection(false);
                    categoryFragment.showCurrentCategory();
                    changeCategory();
                }
                else
                {
                    if (bodyFragmentTag.equals(VitrinaPaymentFragment.TAG))
                    {
                        Log.v("ShadowLibrary", "Hmmm ");
                        // Leaving payment restores the cart button hidden by sendShoppingCart and
                        // returns to the root; the body is already the category list when
                        // forwardStartCategory runs, so it is not replaced a second time.
                        getToolbar().showShoppingCart();
                        replaceBodyFragment(categoryFragment, VitrinaCategoryFragment.TAG, false);
                        forwardStartCategory(false);
                    }
                    else
                    {
                        if (bodyFragmentTag.equals(VitrinaResultFragment.TAG))
                        {

                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the toolbar from the top saved category. At the root it shows call, settings and
     * cart with the root title. Deeper, it shows call, cart and back, titles the bar with the
     * current category and uses the previous category's title as the left hint. An empty history
     * leaves the toolbar unchanged.
     */
    private void changeCategory()
    {
        String leftHint;
        if (dataHolder.getInstanceSaver().getCount() != 0)
        {
            if (dataHolder.getInstanceSaver().getInstance().getCategory().getId().equals(ROOT_CATEGORY_ID))
            {
                getToolbar().showCall();
                getToolbar().showSettings();
                getToolbar().showShoppingCart();

                setTitle(dataHolder.getInstanceSaver().getInstance().getCategory().getTitle());
            }
            else
            {
                getToolbar().showCall();

                getToolbar().showShoppingCart();
                getToolbar().showBack();

                leftHint = dataHolder.getInstanceSaver().getPrevious().getCategory().getTitle();

                setTitle(dataHolder.getInstanceSaver().getInstance().getCategory().getTitle());
                setLeftHint(leftHint);
            }
        }
    }

    /**
     * Keeps fragmentStack as a path of body tags: moving to the tag just below the top pops the
     * top, and any other move pushes the target. Example: with the stack category, product, going
     * from product to category sees category as previous with count 2 and pops, leaving category.
     * Moving to the same tag changes nothing.
     */
    private void changeFragment(final String from, final String to)
    {
        if (!from.equals(to))
        {
            if (fragmentStack.getPrevious().getTag().equals(to) && fragmentStack.getCount() > 1)
            {
                fragmentStack.popInstance();
            }
            else
            {
                fragmentStack.addInstance(new FragmentStackInstances(to));
            }
        }
        fragmentStack.showInstances();
    }

    /**
     * Records the move with the old bodyFragmentTag as the source, which must happen before the
     * field is overwritten at the end. directionFlag true uses the slide_in_left and
     * slide_out_left pair, as sendShoppingCart passes; false uses the right-hand pair.
     */
    private void replaceBodyFragment(final android.support.v4.app.Fragment toFragment, final String tag, final boolean directionFlag)
    {
        changeFragment(bodyFragmentTag, tag);
        final android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (directionFlag)
        {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
        }
        else
        {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
        }
        transaction.replace(R.id.vitrinaBody, toFragment, tag).commit();
        currentBodyFragment = ((VitrinaBaseFragment) toFragment);
        bodyFragmentTag = tag;
    }

    /**
     * Stores the product in the shared holder before swapping in a new product fragment, then
     * shows back with the current category title as the left hint.
     */
    public void showProductInfo(final ProductCategoryInt product, final boolean directionFlag)
    {
        dataHolder.setProductInfo(product);

        productFragment = new VitrinaProductFragment();
        replaceBodyFragment(productFragment, VitrinaProductFragment.TAG, directionFlag);

        getToolbar().showBack();
        setLeftHint(dataHolder.getInstanceSaver().getInstance().getCategory().getTitle());
    }

    /**
     * A null title is shown as an empty string.
     */
    private void setTitle(String title)
    {
        if (title == null)
        {
            title = "";
        }
        titleFragment.setTitle(title);
    }

    public void showShoppingCartRemoveDialog(final ShoppingcartRemoveDialogCallback callback)
    {
        new ShoppingcartRemoveDialog(activity).show(callback);
    }

    public void showShoppingCartOverloadDialog()
    {
        new ShoppingcartOverloadDialog(activity).show();
    }

    /**
     * On the product screen the product fragment opens the cart dialog itself; elsewhere a dialog
     * with no callback is shown.
     */
    public void showShoppingCartDialog()
    {
        if (bodyFragmentTag.equals(VitrinaProductFragment.TAG))
        {
            productFragment.showShoppingcartDialog();
        }
        else
        {
            showShoppingCartDialog(null);
        }
    }

    public void showShoppingCartDialog(final ShoppingcartDialogCallback callback)
    {
        new ShoppingcartDialog(activity, callback).show();
    }

    public void showShoppingCartDiscountDialog(final ShoppingcartDiscountDialogCallback callback)
    {
        new ShoppingcartDiscountDialog(activity).show(callback);
    }

    /**
     * Builds a new payment fragment each time, slides it in forward, and swaps the cart button for
     * settings.
     */
    public void sendShoppingCart()
    {
        paymentFragment = new VitrinaPaymentFragment();
        replaceBodyFragment(paymentFragment, VitrinaPaymentFragment.TAG, true);

        getToolbar().hideShoppingCart();
        getToolbar().showSettings();
    }

    public void showResultFragment()
    {
    }

    public void showProcessingDialog()
    {
        if (!isProcessingDialog)
        {
            activity.showProgressDialog();
            isProcessingDialog = true;
        }
    }

    /**
     * The flag is reset even when no dialog was recorded as open, so the next showProcessingDialog
     * opens one.
     */
    public void dismissProcessingDialog()
    {
        if (isProcessingDialog)
        {
            activity.dismissDialogPlus();
        }
        isProcessingDialog = false;
    }

    // Periodically refreshes the shopping cart counter on the toolbar while the vitrina is visible
    private class MyTimerTask extends TimerTask
    {
        /**
         * Runs on the timer thread: reads the cart total there and posts only the toolbar update
         * to the UI thread. After seeing visibility false it cancels the timer but still posts
         * this last count.
         */
        @Override
        public void run()
        {
            if (!visibility)
            {
                timer.cancel();
            }
            final int count = dataHolder.getVitrina().getShoppingCart().getTotalCount();
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    getToolbar().setShoppingcartHint(count);
                }
            });
        }
    }
}

/*
 * Base class for screens with a custom toolbar made of three action-menu areas (left, center,
 * right), a left hint label and a center title. Subclasses supply the layout in inflate and finish
 * setup in afterToolbarCreated. Items from all three menus go through onOptionsItemSelected, which
 * handles back, settings and call itself. The other public methods swap icons and toggle the
 * visibility of these areas, partly through ToolbarHelper; the class also defines public intent
 * extra keys and request codes.
 */
package ru.fenvavo.basempos;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import ru.fenvavo.basempos.gui.ToolbarHelper;
import ru.fenvavo.basempos.settings.SettingsActivity;
import ru.fenvavo.basempos.util.KeyboardUtils;

public abstract class ToolbarActivity
        extends BaseActivity {

    public static final String BUNDLE_MONEY_INTERACTION_TYPE_KEY = "MoneyInteractionType";
    public static final String BUNDLE_WORKFLOW_PAYMENT_KEY = "WorkflowPayment";
    public static final String BUNDLE_TRANSACTION_TYPE_KEY = "TransactionType";
    public static final String BUNDLE_AMOUNT_KEY = "Amount";
    public static final String BUNDLE_EMAIL_ADDRESS = "EmailAddress";
    public static final String BUNDLE_TRANSACTION_KEY = "Transaction";
    public static final int REQUEST_ENABLE_BT = 1;
    public static final int REQUEST_PRINTER_ENABLE_BT = 2;
    private static final int CALL_PHONE_PERMISSION_CODE = 1;

    protected TextView centerToolbarTitle;
    protected TextView leftMenuHintTv;
    protected ActionMenuView leftAmv;
    protected ActionMenuView centerAmv;
    protected ActionMenuView rightAmv;
    protected ToolbarHelper toolbarHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only when isOrientationChanged() reports false.
        if (!isOrientationChanged()) {
            onCreateBeforeConfiguration(savedInstanceState);
        }
    }

    @Override
    protected void onCreateBeforeConfiguration(@Nullable Bundle savedInstanceState) {
        super.onCreateBeforeConfiguration(savedInstanceState);

        // Must come first, because the toolbar and menu views looked up below exist only after the
        // subclass sets its layout.
        inflate();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Zero insets let the custom left and right menus reach the toolbar edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        // Tapping anywhere on the toolbar hides the soft keyboard.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(ToolbarActivity.this);
            }
        });

        leftAmv = (ActionMenuView) toolbar.findViewById(R.id.leftAmvMenu);
        // Each menu view forwards clicks to onOptionsItemSelected, so items in these custom areas
        // behave like ordinary options-menu items.
        leftAmv.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return onOptionsItemSelected(menuItem);
            }
        });

        centerAmv = (ActionMenuView) toolbar.findViewById(R.id.centerAmvMenu);
        centerAmv.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return onOptionsItemSelected(menuItem);
            }
        });

        rightAmv = (ActionMenuView) toolbar.findViewById(R.id.rightAmvMenu);
        rightAmv.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return onOptionsItemSelected(menuItem);
            }
        });

        leftMenuHintTv = (TextView) findViewById(R.id.leftMenuHint);
        centerToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarHelper = new ToolbarHelper(this, toolbar, leftAmv, leftMenuHintTv,
                centerAmv, centerToolbarTitle, rightAmv);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because centerToolbarTitle shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Called last, so subclasses can rely on every toolbar field being set.
        afterToolbarCreated(savedInstanceState);
    }

    protected abstract void inflate();

    protected abstract void afterToolbarCreated(@Nullable Bundle savedInstanceState);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        // The keyboard is hidden before any action, including ones passed on to super.
        KeyboardUtils.hideSoftInput(this);

        if (id == R.id.action_back) {
            onBackPressed();
        } else if (id == R.id.action_settings) {
            startSettings();
        } else if (id == R.id.action_call) {
            showCallDialog();
        } else {
            // Ids not handled here return whatever the superclass decides, instead of true.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    public void addBackIcon() {
        // Inflates into the existing left menu without clearing it. Callers clear it first to
        // avoid duplicate items, as WebActivity does.
        getMenuInflater().inflate(R.menu.back_menu_item, leftAmv.getMenu());
    }

    public void addSettingsIcon() {
        getMenuInflater().inflate(R.menu.settings_menu_item, leftAmv.getMenu());
    }

    public void clearLeftMenu() {
        leftAmv.getMenu().clear();
        leftMenuHintTv.setVisibility(View.GONE);
    }

    public void addIconIntoCenter(@MenuRes int menuId) {
        toolbarHelper.saveCenterIcon();
        toolbarHelper.changeCenterIcon(menuId);
        // The title is made invisible rather than gone, so it keeps its space while the icon is
        // shown.
        centerToolbarTitle.setVisibility(View.INVISIBLE);
    }

    public void removeIconFromCenterAndShowTitle() {
        removeIconFromCenter();
        centerToolbarTitle.setVisibility(View.VISIBLE);
    }

    public void setCenterToolbarTitleText(String title) {
        toolbarHelper.saveCenterIcon();
        // Clears any center icon so that the text title is the only thing shown there.
        removeIconFromCenter();
        centerToolbarTitle.setText(title);
        centerToolbarTitle.setVisibility(View.VISIBLE);
    }

    public void removeIconFromCenter() {
        toolbarHelper.saveCenterIcon();
        centerAmv.getMenu().clear();
    }

    public void hideCallIcon() {
        rightAmv.setVisibility(View.INVISIBLE);
    }

    public void showCallIcon() {
        // Acts only after hideCallIcon has made the area invisible; a visible or gone area is left
        // unchanged.
        if (rightAmv.getVisibility() == View.INVISIBLE) {
            toolbarHelper.changeRightIcon(R.menu.call_menu_item);
            rightAmv.setVisibility(View.VISIBLE);
        }
    }

    public void showFilterIcon() {
        toolbarHelper.saveCenterIcon();
        toolbarHelper.changeCenterIcon(R.menu.filter_menu_item);
        centerToolbarTitle.setVisibility(View.INVISIBLE);
        centerAmv.setVisibility(View.VISIBLE);
    }

    public void showFilterIcon(View.OnClickListener click) {
        // Must run first so the filter item exists in centerAmv before its view is looked up.
        showFilterIcon();
        View v = centerAmv.findViewById(R.id.action_filter);
        v.setOnClickListener(click);
    }

    public void hideFilterIcon() {
        toolbarHelper.saveCenterIcon();
        // Hides only the area; its menu items stay in place.
        centerAmv.setVisibility(View.INVISIBLE);
    }

    public ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    public void showLeftHint(String hint) {
        leftMenuHintTv.setVisibility(View.VISIBLE);
        leftMenuHintTv.setText(hint);
    }

    public void startSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

}

/*
 * Hosts the settings screen and the reconciliation screens reached from it, all swapped into
 * fragment_container. afterToolbarCreated builds the two flow controllers over the shared client
 * interface, registers this activity as their callback handler and hands both to the first
 * SettingsFragment. Enabling Bluetooth takes two steps: a controller first reports its device type
 * through onBluetoothDevice, then onActivityResult routes the REQUEST_ENABLE_BT result to the
 * matching controller. visibleBackButton controls both the toolbar back icon and whether the back
 * key cancels the client operation.
 */
package ru.fenvavo.basempos.settings;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.gui.CheckMarkView;
import ru.fenvavo.basempos.reconciliation.ShowReconcilationFragment;
import ru.fenvavo.basempos.reconciliation.ShowRecontiliationsFragment;
import ru.fenvavo.basempos.transaction.flow.controller.AdditionalOperationFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.RegistrationFiscalPrinterController;
import ru.fenvavo.basempos.util.anim.enums.BluetoothDeviceType;
import ru.fenvavo.basempos.util.callbacs.BackPressedCallbackHandler;
import ru.fenvavo.basempos.util.callbacs.BluetoothCallbackHandler;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public class SettingsActivity extends ToolbarActivity implements BackPressedCallbackHandler, BluetoothCallbackHandler {

    /**
     * Request code that onActivityResult matches for the Bluetooth enable result.
     */
    final public static int REQUEST_ENABLE_BT = 1;
    /**
     * Last device type reported through onBluetoothDevice; while it is null, an OK result reaches
     * neither controller.
     */
    private BluetoothDeviceType bluetoothDeviceType;
    private AdditionalOperationFlowController controller;
    private RegistrationFiscalPrinterController printerController;
    public Boolean visibleBackButton;

    @Override
    protected void inflate() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void afterToolbarCreated(@Nullable Bundle savedInstanceState) {

        // Must be set before appendElementsOfScreen below, which unboxes this flag to decide on
        // the back icon.
        visibleBackButton = true;

        M4BankMposClientInterfaceFacade clientInterface = getCurrentApplication().getMposClientInterface();

        controller = new AdditionalOperationFlowController(this, clientInterface);
        controller.setBackPressedCallbackHandler(this);
        controller.setBluetoothCallbackHandler(this);

        printerController = new RegistrationFiscalPrinterController(clientInterface, this);
        printerController.setBluetoothCallbackHandler(this);

        appendElementsOfScreen(getResources().getString(R.string.settings_title));

        SettingsFragment fragment = new SettingsFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.setAdditionalController(controller);
        fragment.setPrinterController(printerController);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        overridePendingTransition(R.anim.slide_in_up_bottom, R.anim.slide_out_up_top);

    }

        /**
         * Shows a received reconciliation in ShowReconcilationFragment under the
         * "reconciliationOperation" key that fragment reads back. The back-stack entry lets the
         * back key return to the previous fragment, subject to onBackPressed.
         */
        public void onReconciliationInfoReceived(ReconciliationOperation reconciliationOperation) {
            dismissDialogPlus();
            Bundle args = new Bundle();

            args.putSerializable("reconciliationOperation",reconciliationOperation);
            Fragment showTransactionFragment = new ShowReconcilationFragment();
            showTransactionFragment.setArguments(args);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, showTransactionFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            overridePendingTransition(R.anim.slide_in_up_bottom, R.anim.slide_out_up_top);

    }

    /**
     * Replaces the current fragment with the reconciliation list without adding a back-stack
     * entry, so the back stack does not lead to the replaced fragment.
     */
    public void showRecontiliationList() {
        ShowRecontiliationsFragment fragment = new ShowRecontiliationsFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        overridePendingTransition(R.anim.slide_in_up_bottom, R.anim.slide_out_up_top);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OK goes to the reader or printer controller according to the last reported type, cancel
        // closes the activity, and any other result code, or OK with no type reported, does
        // nothing.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK && bluetoothDeviceType == BluetoothDeviceType.READER) {
                controller.onBluetoothEnabled();
            } else if (resultCode == Activity.RESULT_OK && bluetoothDeviceType == BluetoothDeviceType.PRINTER) {
                    printerController.onBluetoothEnabled();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        }
    }


    /**
     * Plays the check-mark animation; when it ends, the toolbar title is cleared and
     * fragmentToShow replaces the current fragment without a back-stack entry.
     */
    public void animateCardReaderConnected(Fragment fragmentToShow) {
        final CheckMarkView checkMarkView = (CheckMarkView) findViewById(R.id.check_mark_view);
        checkMarkView.setOffsetX(29);
        checkMarkView.setOffsetY(34);

        final Fragment f = fragmentToShow;
        checkMarkView.setAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                appendElementsOfScreen("");

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, f);
                transaction.commit();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Showing the panel and starting the animation are posted to the UI thread, so callers on
        // other threads can use this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.check_mark_panel).setVisibility(View.VISIBLE);
                checkMarkView.start();
            }
        });
    }

       @Override
    public void onBackPressed() {
        // Back is ignored entirely while visibleBackButton is false; otherwise the current client
        // operation is cancelled before normal back handling pops the stack or finishes.
        if (visibleBackButton == true) {
            getCurrentApplication().getMposClientInterface().cancel();
            super.onBackPressed();
        } return;
    }

    @Override
    public void visibleBackButton(boolean check) {
        visibleBackButton = check;
    }

    /**
     * Resets the toolbar to an optional back icon, no center icon and the given title, both on the
     * first screen and after the check-mark animation.
     */
    private void appendElementsOfScreen(String title) {
        clearLeftMenu();
        if (visibleBackButton) {
            addBackIcon();
        }
        removeIconFromCenter();
        setCenterToolbarTitleText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBluetoothDevice(BluetoothDeviceType bluetoothDeviceType) {
        this.bluetoothDeviceType = bluetoothDeviceType;
    }
}

/*
 * Hosts the screen shown after a transaction. It registers itself with the transaction flow
 * controller and adds a ResultMainFragment built from the launching intent's TransactionType and
 * MoneyInteractionType extras. It keeps the current DialogPlusExtended behind synchronized
 * accessors, and the reconnect and reversal steps work through that dialog. For a reconnect, a
 * ConnectionRequiredDialogCreator is attached as the dismiss listener before the current dialog is
 * dismissed. Bluetooth-enable results either retry the card reader connection or print the last
 * operation.
 */
package ru.fenvavo.basempos.transaction.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.gui.DialogPlusExtended;
import ru.fenvavo.basempos.gui.dialogs.creation.ConnectionRequiredDialogCreator;
import ru.fenvavo.basempos.gui.dialogs.creation.SuccessfulReversalDialogCreator;
import ru.fenvavo.basempos.transaction.SupportReconnectDialog;

public class ResultActivity extends ToolbarActivity implements SupportReconnectDialog {

    private DialogPlusExtended currentDialog;

    @Override
    public synchronized DialogPlusExtended getCurrentDialog() {
        return currentDialog;
    }

    @Override
    public synchronized void setCurrentDialog(DialogPlusExtended currentDialog) {
        this.currentDialog = currentDialog;
    }

    @Override
    protected void inflate() {
        setContentView(R.layout.activity_result);
    }

    @Override
    protected void afterToolbarCreated(@Nullable Bundle savedInstanceState) {
        setCenterToolbarTitleText("");

        // Makes this activity the flow controller's current activity before the fragment is
        // created.
        getCurrentApplication().getTransactionFlowController().setActivity(this);

        Fragment fragment = new ResultMainFragment();
        Bundle args = new Bundle();
        args.putSerializable("TransactionType", getIntent().getSerializableExtra("TransactionType"));
        // Falls back to 1 when the intent carries no MoneyInteractionType extra.
        args.putInt("MoneyInteractionType", getIntent().getIntExtra("MoneyInteractionType", 1));
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Returns true without adding items, so the options menu stays empty.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Back first closes an open DialogPlus. With an empty fragment back stack it is ignored, so
     * Back alone never leaves the result screen. After a pop, any visible items in leftAmv's menu
     * are cleared.
     */
    @Override public void onBackPressed() {
        if (isShowingDialogPlus()) {
            dismissDialogPlus();
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }
        super.onBackPressed();

        if (leftAmv.getMenu().hasVisibleItems()) {
            clearLeftMenu();
        }
    }

    /**
     * Does nothing when no dialog is set. A dialog that is showing is simply dismissed. Otherwise
     * SuccessfulReversalDialogCreator.onDismiss is called directly with that dialog, and its
     * callback clears the stored transaction details and finishes the activity.
     */
    @Override
    public void dismissCurrentDialog() {
        if (getCurrentDialog() != null) {
            if (isShowingDialogPlus(getCurrentDialog().getDialogPlus())) {
                getCurrentDialog().getDialogPlus().dismiss();
            } else {
                new SuccessfulReversalDialogCreator(this,
                    new Runnable() {
                        @Override
                        public void run() {
                            getCurrentApplication().setTransactionDetails(null);
                            ResultActivity.this.finish();
                        }
                    }).onDismiss(getCurrentDialog().getDialogPlus());
            }
        }
    }

    @Override
    public void showReconnectionRequestDialog() {
        // Runs on the UI thread because the dialog is touched there, whatever thread calls this
        // method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogPlusExtended currentContainer = getCurrentDialog();
                // The listener is set before dismissCurrentDialog, so it is already in place when
                // the current dialog is dismissed.
                currentContainer.setOnDismissListener(new ConnectionRequiredDialogCreator(ResultActivity.this));

                dismissCurrentDialog();
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If Bluetooth was enabled for the reader, the connection is retried. On refusal, a no-op
        // listener replaces the previous one so dismissal triggers nothing further. The dialog is
        // dismissed in both cases.
        if (requestCode == REQUEST_ENABLE_BT) { // reconnection to the card reader
            if (resultCode == RESULT_OK) {
                getCurrentApplication().getMposClientInterface().getTransactionManager().tryToReconnectToCardReader();
            } else {
                getCurrentDialog().setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                    }
                });
            }
            dismissCurrentDialog();
        } else if (requestCode == REQUEST_PRINTER_ENABLE_BT) { // printing of the last operation
            if (resultCode == RESULT_OK) {
                getCurrentApplication().getTransactionFlowController().printLastOperation();
            }
        }
    }
}

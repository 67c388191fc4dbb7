/*
 * Hosts a card payment, refund or reversal-of-last operation. On creation it reads the amount, an
 * optional controller factory, the transaction, the type and a workflow flag from intent extras.
 * It then titles the toolbar and builds the flow controller, through the factory if one was passed
 * and directly otherwise, and starts it. It also tracks the current dialog for reconnect prompts,
 * reacts to the Bluetooth enable result, and controls whether back is allowed. A check-mark
 * animation swaps in the next fragment once a reader connects.
 */
package ru.fenvavo.basempos.transaction.flow;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.gui.CheckMarkView;
import ru.fenvavo.basempos.gui.DialogPlusExtended;
import ru.fenvavo.basempos.gui.dialogs.creation.ConnectionRequiredDialogCreator;
import ru.fenvavo.basempos.gui.dialogs.creation.SuccessfulReversalDialogCreator;
import ru.fenvavo.basempos.transaction.SupportReconnectDialog;
import ru.fenvavo.basempos.transaction.flow.controller.card.CardTransactionFlowController;
import ru.fenvavo.basempos.vitrina.controllers.TransactionFlowControllerFactory;
import ru.fenvavo.basempos.workflow.data.WorkflowData;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class CardTransactionFlowActivity extends ToolbarActivity implements SupportReconnectDialog {

    private CardTransactionFlowController controller;

    private WorkflowData workflowData;
    /**
     * Read and written only through the synchronized accessors below, so calls from other threads
     * see the same dialog.
     */
    private DialogPlusExtended currentDialog;

    /**
     * Drives two things through appendElementsOfScreen and onBackPressed: whether the back icon is
     * drawn and whether a back press is honored.
     */
    public Boolean visibleBackButton;

    private TransactionFlowControllerFactory transactionFlowControllerFactory;

    @Override
    public synchronized DialogPlusExtended getCurrentDialog() {
        return currentDialog;
    }

    @Override
    public synchronized void setCurrentDialog(DialogPlusExtended currentDialog) {
        this.currentDialog = currentDialog;
    }

    /**
     * Taken from the TransactionType extra, which must be present because the switch in
     * afterToolbarCreated throws on null.
     */
    private TransactionTypeConv transactionType;

    @Override
    public void showReconnectionRequestDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Captures the dialog that is current at this moment. Later changes to
                // currentDialog do not affect which container gets the listener.
                final DialogPlusExtended currentContainer = getCurrentDialog();
                waitDialogShowed(new Runnable() {
                    @Override
                    public void run() {
                        // Attaches ConnectionRequiredDialogCreator as the dismiss listener, so
                        // closing the current dialog leads into the connection-required prompt.
                        currentContainer.setOnDismissListener(new ConnectionRequiredDialogCreator(CardTransactionFlowActivity.this));
                        dismissCurrentDialog();
                    }
                }, currentContainer.getDialogPlus());
            }
        });

    }

    @Override
    public void dismissCurrentDialog() {
        // Does nothing when no dialog is tracked.
        if (getCurrentDialog() != null) {
            if (isShowingDialogPlus(getCurrentDialog().getDialogPlus())) {
                getCurrentDialog().getDialogPlus().dismiss();
            } else {
                // When the dialog is not showing, its dismiss handling is invoked directly. The
                // callback clears the stored transaction details and closes the activity.
                new SuccessfulReversalDialogCreator(CardTransactionFlowActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        getCurrentApplication().setTransactionDetails(null);
                        finish();
                    }
                }).onDismiss(getCurrentDialog().getDialogPlus());
            }
        }
    }

    @Override
    protected void inflate() {
        setContentView(R.layout.activity_card_transaction_flow);
    }

    @Override
    protected void afterToolbarCreated(@Nullable final Bundle savedInstanceState) {

        // Back stays allowed from the start until the reader-connected animation ends.
        visibleBackButton = true;
        appendElementsOfScreen();

        // Defaults to 0 when the Amount extra is absent.
        final long transactionTotalAmount = getIntent().getLongExtra("Amount", 0);
        transactionFlowControllerFactory = (TransactionFlowControllerFactory) getIntent().getSerializableExtra("ShoppingTransactionFlowControllerFactoryKey");
        final Transaction transaction = (Transaction) getIntent().getSerializableExtra("Transaction");
        transactionType = (TransactionTypeConv) getIntent().getSerializableExtra("TransactionType");
        final boolean isWorkflowPayment = getIntent().getBooleanExtra("WorkflowPayment", false);
        // When the flag is false, workflowData stays null and is passed to the controller as null.
        if (isWorkflowPayment) {
            workflowData = getCurrentApplication().getWorkflowController().getWorkflowData();
        }

        // Only these three types set a title, and any other type keeps the default toolbar text.
        switch (transactionType) {
            case PAYMENT:
                setCenterToolbarTitleText(getString(R.string.card_payment_toolbar_title));
                break;
            case REFUND:
                setCenterToolbarTitleText(getString(R.string.card_refund_toolbar_title));
                break;
            case REVERSAL_OF_LAST:
                setCenterToolbarTitleText(getString(R.string.revert_last_operation_toolbar_title));
                break;
        }
        // Create the appropriate controller
        final M4BankMposClientInterfaceFacade clientInterface = getCurrentApplication().getMposClientInterface();
        if (transactionFlowControllerFactory != null) {
            // The factory path does not receive workflowData.
            controller = transactionFlowControllerFactory.createCardTransactionFlowController(this, clientInterface, transactionTotalAmount, transactionType, transaction);
        } else {
            controller = new CardTransactionFlowController(this, clientInterface, transactionTotalAmount, transactionType, transaction, workflowData);
        }
        // Started only after every field above is set, because the controller receives this
        // activity and may call back into it.
        controller.start();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Reports a menu without adding any items to it.
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // RESULT_OK resumes the controller and RESULT_CANCELED closes the activity. Other codes do
        // neither, but the current dialog is dismissed in every case for this request.
        if (requestCode == REQUEST_ENABLE_BT) {
            // bluetooth enabler
            if (resultCode == Activity.RESULT_OK) {
                controller.onBluetoothEnabled();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }

            dismissCurrentDialog();
        }

    }

    @Override
    public void onBackPressed() {
        // While back is hidden, the press is ignored completely. Otherwise the MPOS operation is
        // cancelled before the default back handling runs.
        if (visibleBackButton) {
            getCurrentApplication().getMposClientInterface().cancel();
            super.onBackPressed();
        }
    }

    public void animateCardReaderConnected(final Fragment fragmentToShow) {
        final CheckMarkView checkMarkView = ((CheckMarkView) findViewById(R.id.check_mark_view));
        checkMarkView.setOffsetX(29);
        checkMarkView.setOffsetY(34);
        // The listener is set before start() so that the end callback is in place when the
        // animation finishes.
        checkMarkView.setAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animator) {

            }

            @Override
            public void onAnimationEnd(final Animator animator) {
                // Once the check mark completes, back is disabled and the given fragment replaces
                // the container's content.
                visibleBackButton = false;
                appendElementsOfScreen();
                final FragmentManager fragmentManager = getSupportFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragmentToShow);
                fragmentTransaction.commit();
            }

            @Override
            public void onAnimationCancel(final Animator animator) {

            }

            @Override
            public void onAnimationRepeat(final Animator animator) {

            }
        });

        // Showing the panel and starting the view are posted to the UI thread, so this method can
        // be called from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.check_mark_panel).setVisibility(View.VISIBLE);
                checkMarkView.start();
            }
        });
    }

    public void setVisibleBackButton(boolean visibleBackButton) {
        // The field changes at once, while redrawing the toolbar is posted to the UI thread.
        this.visibleBackButton = visibleBackButton;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appendElementsOfScreen();
            }
        });
    }

    private void appendElementsOfScreen() {
        // Clearing first keeps repeated calls from stacking back icons.
        clearLeftMenu();
        if (visibleBackButton) {
            addBackIcon();
        }
    }
}

/*
 * Shows a dialog that makes the user deal with a last card operation still pending, before the
 * card flow goes on. "Continue" clears the controller's stored last-transaction information and
 * restarts the flow. "Revert" sends the reversal through the transaction manager, and the reversal
 * result comes back to a handler built from both controllers and the activity. A help icon opens
 * the activity's call dialog. The caller's cancel listener runs when the user cancels the dialog
 * itself rather than pressing a button.
 */
package ru.fenvavo.basempos.gui.dialogs.transaction;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.dialogs.creation.ReversalProcessingDialogCreator;
import ru.fenvavo.basempos.transaction.flow.controller.card.CardTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.transaction.handling.LastReversalCardPaymentCallbackHandlerImpl;

public class RequiredRevertLastOperationDialog {

    /**
     * Host activity: it builds the dialog, gives access to the transaction manager and shows the
     * dialog as its current one.
     */
    private BaseActivity activity;

    public RequiredRevertLastOperationDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public void showDialog(final CardTransactionFlowController controller, final TransactionFiscalPrinterController transactionFiscalPrinterController, OnCancelListener onCancelListener) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_dialog3))
                .setCancelable(true)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .setOnCancelListener(onCancelListener)
                .create();
        // These ids must all exist in custom_dialog3, because each view is cast and used with no
        // null check.
        TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
        TextView cancelButton = (TextView) dialogPlus.findViewById(R.id.cancelButton);
        TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
        Button doButton = (Button) dialogPlus.findViewById(R.id.doButton);
        dialogTitle.setText("Отмена последней операции");
        dialogContent.setText("Необходимо выполнить отмену последней операции");
        cancelButton.setText("Продолжить операцию");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the dialog closes first, then the stored last-transaction data is
                // cleared so that start() does not find the pending operation again.
                dialogPlus.dismiss();
                controller.clearLastTransactionInformation();
                controller.start();
            }
        });
        doButton.setText("Выполнить отмену");
        // Reverting dismisses this dialog, sets up the reversal progress dialog (the activity's
        // current dialog, dismissed when the reversal completes), and then asks the transaction
        // manager to revert. The outcome goes to the handler, which gets both controllers and the
        // activity.
        doButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                ReversalProcessingDialogCreator reversalProcessingDialogCreator = new ReversalProcessingDialogCreator(activity);
                reversalProcessingDialogCreator.setShowProcessDialog(true);
                reversalProcessingDialogCreator.onDismiss(null);
                activity.getCurrentApplication().getMposClientInterface().getTransactionManager().revertCurrentOperation(new LastReversalCardPaymentCallbackHandlerImpl(controller, transactionFiscalPrinterController, activity));
            }
        });
        ImageView helpButton = (ImageView)dialogPlus.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity stores its current dialog before showing the call dialog; this
                // dialog is not dismissed here.
                activity.saveDialogPlus();
                activity.showCallDialog();
            }
        });
        // The dialog is shown through the activity rather than directly, so the activity records
        // it as its current dialog.
        activity.showDialogPlus(dialogPlus);
    }
}

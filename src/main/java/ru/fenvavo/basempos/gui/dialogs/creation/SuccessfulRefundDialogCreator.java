/*
 * Dismiss listener that shows a refund-success dialog which cannot be cancelled. The title and
 * text are chosen by money interaction type: CASH, ECOM, or card for anything else. Complete
 * dismisses the dialog, cancels on the mpos client interface, then runs a supplied Runnable or
 * finishes the activity. The fiscal print button becomes visible only with a saved printer name,
 * accessPrinting true and FUNC_PRINTER allowed. It is forced hidden when FUNC_PRINTER is denied;
 * otherwise it keeps the layout's visibility.
 */
package ru.fenvavo.basempos.gui.dialogs.creation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class SuccessfulRefundDialogCreator implements OnDismissListener {

    /**
     * Boxed so callers can pass null, which the constructor turns into true. Printing is allowed
     * unless false is passed explicitly.
     */
    private Boolean accessPrinting;
    private final BaseActivity activity;
    private TransactionMoneyInteractionType transactionMoneyInteractionType;

    public SuccessfulRefundDialogCreator(BaseActivity activity, TransactionMoneyInteractionType transactionMoneyInteractionType, Boolean accessPrinting) {

        this.activity = activity;
        this.transactionMoneyInteractionType = transactionMoneyInteractionType;
        this.accessPrinting = accessPrinting;

        // Example: new SuccessfulRefundDialogCreator(activity, CASH, null) leaves accessPrinting
        // true. Passing FALSE keeps the print button from being made visible.
        if (accessPrinting == null) {
            this.accessPrinting = true;
        }
    }

    @Override
    public void onDismiss(DialogPlus dialogExternal) {
        // The listener entry point passes no Runnable, so Complete finishes the activity.
        onDismiss(dialogExternal, null);
    }

    public void onDismiss(DialogPlus dialogExternal, Runnable runnable) {

        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_refund_success_dialog))
                .setCancelable(false)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        final TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        final TextView dialogContent = (TextView) dialog.findViewById(R.id.dialogContent);
        final TextView closeButton = (TextView) dialog.findViewById(R.id.closeDialogButton);
        final Button reversalButton = (Button) dialog.findViewById(R.id.reversalButton);
        final Button fiscalPrintButton = (Button) dialog.findViewById(R.id.fiscalPrintButton);

        // The saved-printer check further down also requires FUNC_PRINTER, so it keeps the
        // button hidden.
        if (!activity.getCurrentApplication().getMposClientInterface().getConfigurationManager().isOperationAllowed(OperationType.FUNC_PRINTER)) {

            fiscalPrintButton.setVisibility(View.GONE);
        }

        // Identity comparison on the enum; a null type falls through to the card texts.
        if (transactionMoneyInteractionType == TransactionMoneyInteractionType.CASH) {

            dialogTitle.setText(R.string.cash_refund_toolbar_title);
            dialogContent.setText(R.string.refund_success);
        } else if (transactionMoneyInteractionType == TransactionMoneyInteractionType.ECOM) {

            dialogTitle.setText(R.string.card_refund_toolbar_title);
            dialogContent.setText(R.string.ecom_refund_card_success);
        } else {

            dialogTitle.setText(R.string.card_refund_toolbar_title);
            dialogContent.setText(R.string.refund_card_success);
        }

        // Only the reversalButton, relabelled as Complete, is offered to leave the dialog.
        closeButton.setVisibility(View.GONE);

        reversalButton.setText(R.string.complete);
        reversalButton.setOnClickListener(v -> {

            dialog.dismiss();
            // Cancel runs after dismissal and before either the Runnable or finish(), whichever is
            // chosen below.
            activity.getCurrentApplication().getMposClientInterface().cancel();

            // A supplied Runnable replaces finish() entirely. The activity stays open unless the
            // Runnable closes it.
            if (runnable == null) {
                activity.finish();
            } else {
                runnable.run();
            }
        });

        fiscalPrintButton.setText(R.string.fiscal_printing_button);
        // The print handler does not dismiss the dialog, so printing can be repeated before
        // pressing Complete.
        fiscalPrintButton.setOnClickListener(v -> activity
                .getCurrentApplication().getTransactionFlowController().print(PrintingType.FISCAL_TRANSACTION, activity, null));

        // A saved printer name, accessPrinting and FUNC_PRINTER are all needed. accessPrinting cannot be null
        // here because of the constructor.
        if (activity.getCurrentApplication().getMposClientInterface().getTransactionManager().isSavedPrinterName() != null && accessPrinting
                && activity.getCurrentApplication().getMposClientInterface().getConfigurationManager().isOperationAllowed(OperationType.FUNC_PRINTER)) {
            fiscalPrintButton.setVisibility(View.VISIBLE);
        }

        activity.showDialogPlus(dialog);
    }
}

/*
 * Dismiss listener that shows a reversal-success dialog, which cannot be cancelled, saying funds
 * return to the card within minutes. Complete dismisses the dialog and then runs the doAction
 * given to the constructor. In the flow built by ReversalProcessingDialogCreator, that action
 * clears the transaction details and finishes the activity. A fiscal print button is shown when a
 * saved printer name exists and FUNC_PRINTER is allowed. It is hidden when FUNC_PRINTER is denied
 * and otherwise keeps the layout's visibility.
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

public class SuccessfulReversalDialogCreator implements OnDismissListener {

    private final BaseActivity activity;
    /**
     * Must be non-null: the Complete handler calls run() without a check.
     */
    private Runnable doAction;

    public SuccessfulReversalDialogCreator(BaseActivity activity, Runnable doAction) {
        this.activity = activity;
        this.doAction = doAction;
    }

    @Override
    public void onDismiss(final DialogPlus dialog) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_reversal_success_dialog))
                .setCancelable(false)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        final TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
        final TextView closeButton = (TextView) dialogPlus.findViewById(R.id.closeDialogButton);
        final Button reversalButton = (Button) dialogPlus.findViewById(R.id.reversalButton);
        final Button fiscalPrintButton = (Button) dialogPlus.findViewById(R.id.fiscalPrintButton);

        // The saved-printer check below also requires FUNC_PRINTER, so it keeps the button hidden.
        if (!activity.getCurrentApplication().getMposClientInterface().getConfigurationManager().isOperationAllowed(OperationType.FUNC_PRINTER)) {
            fiscalPrintButton.setVisibility(View.GONE);
        }

        // Unlike the refund dialog, the texts here are fixed strings and do not depend on the
        // money interaction type.
        dialogContent.setText("Операция успешно отменена. Средства поступят на карту в течение нескольких минут.");
        // Only the relabelled reversalButton leaves the dialog.
        closeButton.setVisibility(View.GONE);

        reversalButton.setText("Завершить");
        reversalButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissed before doAction, so the success dialog is gone before the activity
                // finishes in the reversal flow.
                dialogPlus.dismiss();
                doAction.run();
            }
        });

        fiscalPrintButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This handler leaves the dialog open, so the fiscal receipt can be printed more
                // than once before Complete.
                activity.getCurrentApplication()
                        .getTransactionFlowController().print(PrintingType.FISCAL_TRANSACTION, activity, null);
            }
        });
        // Unlike the refund dialog, no access flag is consulted. A saved printer name makes the
        // button visible when FUNC_PRINTER is allowed.
        if(activity.getCurrentApplication().getMposClientInterface().getTransactionManager()
                .isSavedPrinterName() != null && activity.getCurrentApplication().getMposClientInterface()
                .getConfigurationManager().isOperationAllowed(OperationType.FUNC_PRINTER)){
            fiscalPrintButton.setVisibility(View.VISIBLE);
        }
        activity.showDialogPlus(dialogPlus);
    }

}

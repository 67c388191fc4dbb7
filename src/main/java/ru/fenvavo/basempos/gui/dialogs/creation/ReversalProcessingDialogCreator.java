/*
 * Dismiss listener that, on every dismissal, marks the transaction flow as CANCEL. When
 * showProcessDialog is true, it also shows a "cancelling operation, contacting the processing
 * centre" dialog that cannot be cancelled. That dialog is wrapped in DialogPlusExtended and passed
 * to the overridable setCurrentDialog. The wrapper's dismiss listener is a
 * SuccessfulReversalDialogCreator, whose action clears the transaction details and finishes the
 * activity. Callers set the flag before dismissing the dialog this listens to, which gives the
 * chain confirm, processing, success, finish.
 */
package ru.fenvavo.basempos.gui.dialogs.creation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.DialogPlusExtended;
import ru.fenvavo.basempos.transaction.SupportReconnectDialog;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ReversalProcessingDialogCreator implements OnDismissListener{

    private final BaseActivity activity;
    /**
     * Button handlers write this flag and onDismiss reads it; volatile makes the write visible to
     * whichever thread reads it. It defaults to false, so the one-argument constructor shows
     * nothing unless the flag is set.
     */
    private volatile boolean showProcessDialog = false;

    public ReversalProcessingDialogCreator(BaseActivity activity) {
        this.activity = activity;
    }

    public ReversalProcessingDialogCreator(BaseActivity activity, boolean showProcessDialog) {
        this.activity = activity;
        setShowProcessDialog(showProcessDialog);
    }

    public void setShowProcessDialog(boolean showProcessDialog) {
        this.showProcessDialog = showProcessDialog;
    }

    @Override
    public void onDismiss(DialogPlus dialog) {
        // Set before the flag check, so the flow is marked CANCEL even when no processing dialog
        // appears.
        activity.getCurrentApplication()
                .getTransactionFlowController().setTransactionType(TransactionTypeConv.CANCEL);
        if(showProcessDialog) {
            final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                    .setContentHolder(new ViewHolder(R.layout.custom_processing_dialog))
                    .setCancelable(false)
                    .setContentBackgroundResource(R.color.dialogBackgroundColor)
                    .create();

            final TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
            final TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
            final ImageView dialogImage = (ImageView) dialogPlus.findViewById(R.id.dialogImage);

            dialogTitle.setText("Отмена операции");
            dialogContent.setText("Идет связь с процессинговым центром...");
            dialogImage.setImageResource(R.drawable.cancel);
            dialogImage.setVisibility(View.VISIBLE);

            final DialogPlusExtended dialogPlusExtended = new DialogPlusExtended(dialogPlus);
            // The wrapper is registered before its listener is set and before the dialog is shown.
            setCurrentDialog(activity, dialogPlusExtended);
            // Transaction details are cleared before finish(), so the finishing activity no longer
            // holds them.
            Runnable doAction = new Runnable() {

                @Override
                public void run() {
                    activity.getCurrentApplication().setTransactionDetails(null);
                    activity.finish();
                }
            };
            dialogPlusExtended.setOnDismissListener(new SuccessfulReversalDialogCreator(activity, doAction));
            activity.showDialogPlus(dialogPlus);
        }
    }

    /**
     * Throws ClassCastException if the activity does not implement SupportReconnectDialog.
     * ReversalProcessingFirstStepDialogCreator overrides this to do nothing.
     */
    protected void setCurrentDialog(BaseActivity activity, DialogPlusExtended dialogPlusExtended) {
        ((SupportReconnectDialog) activity).setCurrentDialog(dialogPlusExtended);
    }
}

/*
 * Asks the user to confirm reversing an operation and, on yes, starts the given ecom reversal
 * controller. The dialog is built on the UI thread. A dismiss listener from
 * createnewReversalProcessingDialogCreator is told, before each dismiss, whether a processing
 * dialog should follow. Subclasses can replace that listener, keep the shown dialog through
 * setCurrentDialog, and change the close behaviour through handleClose.
 */
package ru.fenvavo.basempos.gui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.DialogPlusExtended;
import ru.fenvavo.basempos.gui.dialogs.creation.ReversalProcessingDialogCreator;
import ru.fenvavo.basempos.gui.dialogs.creation.ReversalProcessingFirstStepDialogCreator;
import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomReversalFlowController;

public class ReversalDialogs{
    private BaseActivity activity;

    public ReversalDialogs(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Safe to call from any thread, since the dialog work is posted to the UI thread.
     */
    public void create(final EcomReversalFlowController ecomReversalFlowController){
        activity.runOnUiThread(new Runnable() {
            // Built when the Runnable is created, which is on the caller's thread, before run
            // executes.
            private ReversalProcessingDialogCreator onDismissListener = createnewReversalProcessingDialogCreator(activity);

            @Override
            public void run() {
                final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                    .setContentHolder(new ViewHolder(R.layout.custom_reversal_dialog))
                    .setCancelable(false)
                    .setContentBackgroundResource(R.color.dialogBackgroundColor)
                    .create();
                TextView reversalContent = (TextView)dialogPlus.findViewById(R.id.dialogContent);
                TextView closeButton = (TextView)dialogPlus.findViewById(R.id.closeDialogButton);
                Button reversalButton = (Button)dialogPlus.findViewById(R.id.reversalButton);
                reversalContent.setText("Вы уверены, что хотите отменить операцию?");
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the flag to false before closing, so the listener knows no
                        // processing dialog should follow.
                        onDismissListener.setShowProcessDialog(false);
                        handleClose(dialogPlus);
                    }
                });

                reversalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set before dismiss so that the listener sees true when it
                        // runs. The controller starts right after the dismiss.
                        onDismissListener.setShowProcessDialog(true);
                        dialogPlus.dismiss();
                        ecomReversalFlowController.start();
                    }
                });
                activity.showDialogPlus(dialogPlus);
                DialogPlusExtended dialogPlusExtended = new DialogPlusExtended(dialogPlus);
                // The listener is attached after the dialog has been shown, through the extended
                // wrapper.
                dialogPlusExtended.setOnDismissListener(onDismissListener);
                setCurrentDialog(dialogPlusExtended);
            }
        });
    }
    // Hook for subclasses that need to keep the shown dialog
    protected void setCurrentDialog(DialogPlusExtended dialogPlusExtended){

    }

    protected ReversalProcessingDialogCreator createnewReversalProcessingDialogCreator(BaseActivity activity){
        return new ReversalProcessingFirstStepDialogCreator(activity);
    }

    protected void handleClose(DialogPlus dialogPlus){
        // By default this restores the dialog the activity saved earlier and does not dismiss
        // dialogPlus itself.
        activity.showSavedDialogPlus();
    }

}

/*
 * Shows, on the UI thread, a dialog that cannot be cancelled and asks the user to confirm
 * cancelling the current operation. Confirming dismisses it and asks the transaction manager for a
 * FULL revert. Closing hands control to handleClose. A ReversalProcessingDialogCreator from the
 * factory method is attached as the dismiss listener of a DialogPlusExtended wrapper. Each button
 * sets that listener's showProcessDialog flag before anything else, which decides whether a
 * processing dialog follows when its onDismiss runs. Subclasses change three hooks: where the
 * wrapper is registered, which listener is built, and what closing does.
 */
package ru.fenvavo.basempos.gui.dialogs.confirmation;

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
import ru.fenvavo.mpos.service.transactions.data.RevertMode;

public class PeversalConfirmDialogCreator {

    protected BaseActivity activity;

    public PeversalConfirmDialogCreator(BaseActivity activity) {
        this.activity = activity;
    }

    public void create() {
        activity.runOnUiThread(new Runnable() {

            // The anonymous Runnable builds this listener when it is constructed inside create(),
            // on the calling thread. Each create() call therefore gets a fresh listener. Because
            // the factory is overridable, subclasses choose which processing step follows.
            private ReversalProcessingDialogCreator onDismissListener =
                    createnewReversalProcessingDialogCreator(activity);

            @Override
            public void run() {
                final DialogPlus dialogPlus = DialogPlus
                        .newDialog(activity)
                        .setContentHolder(new ViewHolder(R.layout.custom_reversal_dialog))
                        .setCancelable(false)
                        .setContentBackgroundResource(R.color.dialogBackgroundColor)
                        .create();

                final TextView reversalContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
                final TextView closeButton = (TextView) dialogPlus.findViewById(R.id.closeDialogButton);
                final Button reversalButton = (Button) dialogPlus.findViewById(R.id.reversalButton);

                reversalContent.setText("Вы уверены, что хотите отменить операцию?");

                closeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With the flag cleared, the listener's onDismiss only marks the
                        // transaction as CANCEL and shows no processing dialog. The base
                        // handleClose does not dismiss dialogPlus; it calls showSavedDialogPlus
                        // instead.
                        onDismissListener.setShowProcessDialog(false);
                        handleClose(dialogPlus);
                    }
                });

                reversalButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The flag is set before dismiss() so the listener already sees true when
                        // it runs. The revert request is sent only after the dialog is dismissed.
                        onDismissListener.setShowProcessDialog(true);
                        dialogPlus.dismiss();
                        activity.getCurrentApplication()
                                .getMposClientInterface().getTransactionManager().revertCurrentOperation(RevertMode.FULL);
                    }
                });
                activity.showDialogPlus(dialogPlus);

                // The wrapper and its listener are attached after showDialogPlus. The listener is
                // set on the wrapper, not on the DialogPlus itself.
                final DialogPlusExtended dialogPlusExtended = new DialogPlusExtended(dialogPlus);
                dialogPlusExtended.setOnDismissListener(onDismissListener);
                setCurrentDialog(dialogPlusExtended);
            }
        });

    }

    /**
     * No-op here, so the wrapper is not registered anywhere. PeversalConfirmResultDialogCreator
     * overrides this to store it on the activity.
     */
    protected void setCurrentDialog(DialogPlusExtended dialogPlusExtended) {
    }

    /**
     * The default first-step creator has an empty setCurrentDialog. Its processing dialog is
     * therefore not registered with the activity.
     */
    protected ReversalProcessingDialogCreator createnewReversalProcessingDialogCreator(BaseActivity activity) {
        return new ReversalProcessingFirstStepDialogCreator(activity);
    }

    /**
     * Called from the close button after the flag has been cleared.
     */
    protected void handleClose(DialogPlus dialogPlus) {
        activity.showSavedDialogPlus();
    }
}

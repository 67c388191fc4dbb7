/*
 * Confirmation variant that stores the wrapped dialog as the activity's current dialog. The
 * activity must implement SupportReconnectDialog, or the cast throws ClassCastException. It uses
 * the base ReversalProcessingDialogCreator as the listener, so the processing dialog is registered
 * too. Closing simply dismisses the dialog.
 */
package ru.fenvavo.basempos.gui.dialogs.confirmation;

import com.orhanobut.dialogplus.DialogPlus;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.gui.DialogPlusExtended;
import ru.fenvavo.basempos.gui.dialogs.creation.ReversalProcessingDialogCreator;
import ru.fenvavo.basempos.transaction.SupportReconnectDialog;

public class PeversalConfirmResultDialogCreator extends PeversalConfirmDialogCreator{

    public PeversalConfirmResultDialogCreator(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void setCurrentDialog(DialogPlusExtended dialogPlusExtended) {
        ((SupportReconnectDialog) activity).setCurrentDialog(dialogPlusExtended);
    }

    @Override
    protected ReversalProcessingDialogCreator createnewReversalProcessingDialogCreator(BaseActivity activity) {
        return new ReversalProcessingDialogCreator(activity);
    }

    @Override
    protected void handleClose(DialogPlus dialogPlus) {
        dialogPlus.dismiss();
    }
}

/*
 * ReversalProcessingDialogCreator that runs an extra Runnable after the base dismissal handling.
 * Only the Runnable constructor sets the action. The boolean constructor leaves it null, so
 * dismissal then does exactly what the base does.
 */
package ru.fenvavo.basempos.gui.dialogs.creation;

import com.orhanobut.dialogplus.DialogPlus;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.gui.DialogPlusExtended;

public class AutoReversalProxyDialogCreator extends ReversalProcessingDialogCreator {

    private Runnable action;

    public AutoReversalProxyDialogCreator(BaseActivity activity, Runnable action) {
        super(activity);
        this.action = action;
    }

    public AutoReversalProxyDialogCreator(BaseActivity activity, boolean showProcessDialog) {
        super(activity, showProcessDialog);
    }

    @Override
    public void onDismiss(DialogPlus dialog) {
        // The base runs first, so the CANCEL type and any processing dialog are set up before the
        // action runs.
        super.onDismiss(dialog);
        if (action != null) {
            action.run();
        }
    }

    @Override
    protected void setCurrentDialog(BaseActivity activity, DialogPlusExtended dialogPlusExtended) {
        super.setCurrentDialog(activity, dialogPlusExtended);
    }
}

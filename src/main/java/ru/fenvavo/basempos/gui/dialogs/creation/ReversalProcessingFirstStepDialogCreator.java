/*
 * Shows the same processing dialog as its parent, but its empty setCurrentDialog never registers
 * the wrapper with the activity. The activity need not implement SupportReconnectDialog for this
 * step. PeversalConfirmDialogCreator uses it by default.
 */
package ru.fenvavo.basempos.gui.dialogs.creation;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.gui.DialogPlusExtended;

public class ReversalProcessingFirstStepDialogCreator extends ReversalProcessingDialogCreator {


    public ReversalProcessingFirstStepDialogCreator(BaseActivity activity) {
        super(activity);
    }

    public ReversalProcessingFirstStepDialogCreator(BaseActivity activity, boolean showProcessDialog) {
        super(activity, showProcessDialog);
    }

    @Override
    protected void setCurrentDialog(BaseActivity activity, DialogPlusExtended dialogPlusExtended) {
    }
}

/*
 * Shows a single-button result dialog at the end of a reconciliation. The body text depends on the
 * Result passed in, and the accept button closes the owning activity. The activity given to the
 * constructor is kept and used both to show the dialog and to finish.
 */
package ru.fenvavo.basempos.gui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

public class DialogReconciliation {

    private BaseActivity activity;

    public DialogReconciliation(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is not cancelable and has no cancel button, so accept, which finishes the
     * activity, is the only way out.
     */
    public void showOnCloseDialog(Result result) {
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_dialog))
                .setCancelable(false)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();
        Button acceptButton = (Button)dialog.findViewById(R.id.repeatButton);
        TextView title = (TextView)dialog.findViewById(R.id.dialogTitle);
        TextView content = (TextView)dialog.findViewById(R.id.dialogContent);
        title.setText(R.string.on_reconciliation_title);
        content.setText(R.string.on_reconciliation_description);

        // A null result keeps the success text. Any non-null result whose type is not SUCCESSFUL
        // switches to the failure text.
        if (result!=null){
            if (result.getResultType() != ResultType.SUCCESSFUL){
                content.setText(R.string.on_false_reconciliation_description);
            }
        }
        acceptButton.setText(R.string.on_exit_accept_text);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        activity.showDialogPlus(dialog);
    }

}

/*
 * Shows a confirmation dialog built with DialogPlus from the custom_dialog2 layout, whose title,
 * message and button labels are set in code. Confirming dismisses the dialog through the activity
 * and then runs the given action; cancelling only dismisses it. The activity displays the dialog
 * with showDialogPlus.
 */
package ru.fenvavo.basempos.gui.dialogs.transaction;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;

public class CleaningLastTransactionDialog {

    private BaseActivity activity;

    public CleaningLastTransactionDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public void showDialog(Runnable doAction) {
        // Cancelable, so the dialog can also close without running the action.
        DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_dialog2))
                .setCancelable(true)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        // Views are looked up after create, and the casts expect these ids to have exactly these
        // widget types in the layout.
        TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
        TextView cancelButton = (TextView) dialogPlus.findViewById(R.id.cancelButton);
        TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
        Button doButton = (Button) dialogPlus.findViewById(R.id.doButton);

        dialogTitle.setText("Смена пользователя");
        dialogContent.setText("При подтверждении все данные о последней операции будут стерты!");
        doButton.setText("Сменить пользователя");
        doButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed through the activity before the action runs, whereas cancel
                // dismisses it directly.
                activity.dismissDialogPlus();
                doAction.run();
            }
        });

        cancelButton.setText("Отмена");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });

        activity.showDialogPlus(dialogPlus);
    }

}

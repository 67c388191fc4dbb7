/*
 * Shows a bottom-anchored, cancelable dialog saying the required terminal is missing and the
 * operation was removed from the database. Its single close button dismisses the dialog and
 * finishes the activity that was passed in. The class holds no state, so the activity is supplied
 * on each call.
 */
package ru.fenvavo.basempos.gui.dialogs.transaction;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;

/**
 * Класс для создания диалога указывающего на неверно установленную конфигурацию
 * Он не зависит от текущей активити и посему в него требуется передавать эту самую активити,
 * Для того, чтобы показать диалог.
 */
public class WrongTerminalDialog {

    /**
     * The activity both hosts the dialog and is finished on close; cancelling with back dismisses
     * the dialog but leaves the activity running, since only the button calls finish().
     */
    public void create(final BaseActivity activity) {
        final DialogPlus dialog = DialogPlus
                .newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_dialog))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();
        // The layout's repeatButton is reused and relabelled as the close button.
        Button acceptButton = (Button) dialog.findViewById(R.id.repeatButton);
        TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView content = (TextView) dialog.findViewById(R.id.dialogContent);
        title.setText("Неизвестный терминал");
        content.setText("Отсутствует нужный терминал, операция была удалена из базы данных");
        acceptButton.setText("Закрыть");
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        activity.showDialogPlus(dialog);
    }
}

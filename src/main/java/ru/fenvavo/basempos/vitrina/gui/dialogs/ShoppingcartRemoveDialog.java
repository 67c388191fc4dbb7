/*
 * Asks what to do about removing from the shopping cart through a full-width dialog on the bottom
 * edge. It has three buttons, and each calls one callback method before dismissing the dialog:
 * remove calls onConfirm, revert calls onClose, and remove-and-clean calls onClean. A back press
 * or an outside touch goes through the revert button, so each close path shown here reports
 * exactly one outcome.
 */
package ru.fenvavo.basempos.vitrina.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;

public class ShoppingcartRemoveDialog extends BaseDialog {
    private BaseActivity activity;

    public ShoppingcartRemoveDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public void show(final ShoppingcartRemoveDialogCallback callback) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        // Убираем заголовок
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Устанавливаем вид для диалогового окна
        // Теперь мы обращаемся к его элементам как к обычному Activity
        dialog.setContentView(R.layout.shoppingcart_remove_dialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Установка положения окна
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        // Установка размеров окна
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);

        Button removeButton = (Button) dialog.findViewById(R.id.removeButton);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialogContent);
        // This is final so the cancel listener below can click it.
        final Button revertButton = (Button) dialog.findViewById(R.id.revertButton);
        Button removeAndCleanButton = (Button) dialog.findViewById(R.id.removeAndCleanButton);

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, while the dialog is still showing.
                callback.onConfirm();
                dialog.dismiss();
            }
        });

        revertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClose();
                dialog.dismiss();
            }
        });

        removeAndCleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClean();
                dialog.dismiss();
            }
        });

        // Cancelling performs the revert click, so onClose is called just as it is for the button
        // itself.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                revertButton.performClick();
            }
        });

        dialog.show();
    }
}

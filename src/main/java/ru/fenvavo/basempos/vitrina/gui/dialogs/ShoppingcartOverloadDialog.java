/*
 * Shows a full-width dialog at the bottom left, built from the cart overload layout, with a single
 * revert button that closes it and reports nothing back to the caller.
 */
package ru.fenvavo.basempos.vitrina.gui.dialogs;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;

public class ShoppingcartOverloadDialog extends BaseDialog {
    private BaseActivity activity;

    public ShoppingcartOverloadDialog(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * This overrides BaseDialog's no-argument show, since there is no outcome to pass on; the
     * other cart dialogs take a callback parameter instead.
     */
    @Override
    public void show() {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        // Убираем заголовок
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Устанавливаем вид для диалогового окна
        // Теперь мы обращаемся к его элементам как к обычному Activity
        dialog.setContentView(R.layout.shoppingcart_overload_dialog);
        // A back press or an outside touch closes it with the same effect as the revert button.
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Установка положения окна
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        // Установка размеров окна
        WindowManager.LayoutParams wmlp = window.getAttributes();
        // The width spans the screen and the height follows the content; setAttributes is what
        // makes the window apply these values.
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialogContent);
        Button revertButton = (Button) dialog.findViewById(R.id.revertButton);

        revertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // It only dismisses the dialog; no caller state changes.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}

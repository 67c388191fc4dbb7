/*
 * Builds bottom-anchored dialogs for a BaseActivity. initDialog makes a title-less platform Dialog
 * that spans the screen width and keeps it in the dialog field. initDialogPlus makes a cancellable
 * DialogPlus with a given layout and background. show is the hook that subclasses such as
 * ShoppingcartDialog override to build and display their own content.
 */
package ru.fenvavo.basempos.vitrina.gui.dialogs;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;

public class BaseDialog {

    private Dialog dialog;

    public Dialog initDialog(BaseActivity ctx, int theme, int layoutId) {
        dialog = new Dialog(ctx, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        // BOTTOM|LEFT gravity together with MATCH_PARENT width and WRAP_CONTENT height pins the
        // window to the bottom edge, full width, only as tall as its layout.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        this.dialog = dialog;

        return dialog;
    }

    /**
     * The DialogPlus is returned without being stored or shown; the caller must show it.
     */
    public DialogPlus initDialogPlus(final BaseActivity ctx, final int layoutId, int backGroundId) {
        DialogPlus dialog = DialogPlus.newDialog(ctx)
                .setContentHolder(new ViewHolder(layoutId))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(backGroundId)
                .create();
        return dialog;
    }
    /**
     * Does nothing here; subclasses override it.
     */
    public void show() {

    }
}

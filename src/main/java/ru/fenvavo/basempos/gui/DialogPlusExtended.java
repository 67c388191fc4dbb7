package ru.fenvavo.basempos.gui;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Holds a DialogPlus and replaces its dismiss listener after the dialog was built, which DialogPlus
 * itself allows only in its builder.
 */
public class DialogPlusExtended {

    private DialogPlus dialogPlus;

    public DialogPlusExtended(DialogPlus dialogPlus) {
        this.dialogPlus = dialogPlus;
    }

    public DialogPlus getDialogPlus() {
        return dialogPlus;
    }

    public void setDialogPlus(DialogPlus dialogPlus) {
        this.dialogPlus = dialogPlus;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        if (dialogPlus == null) {
            return;
        }
        try {
            Field field = DialogPlus.class.getDeclaredField("onDismissListener");
            field.setAccessible(true);
            field.set(dialogPlus, onDismissListener);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Timber.e(e, "Cannot set the dismiss listener");
        }
    }
}

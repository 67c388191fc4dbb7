/*
 * Builds three bottom-anchored confirmation dialogs, for exit, logout and merchant change, from
 * the shared custom_error_dialog2 layout, and hands each to the activity to show. They differ only
 * in their texts and in what the accept button does. Cancel in each dismisses the dialog. Help in
 * each asks the activity to save the current dialog and then open the call dialog. The dialog
 * itself is shown through activity.showDialogPlus, so the BaseActivity passed in decides how it is
 * displayed.
 */
package ru.fenvavo.basempos.gui.dialogs;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.AppKiller;
import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.util.ApplicationUtils;
import ru.fenvavo.basempos.util.ExitType;
import ru.fenvavo.basempos.util.callbacs.KillProcessCallBackHandler;

public class CloseDialogs {


    /**
     * Asks the user to confirm leaving the app. On accept it either finishes every activity in the
     * task or kills the process, depending on exitType.
     */
    public static void showOnCloseDialog(final BaseActivity activity,final ExitType exitType,final KillProcessCallBackHandler killProcessCallBackHandler) {
        // Cancelable, so a tap outside or the back key also closes it without exiting.
        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();
        Button acceptButton = (Button)dialog.findViewById(R.id.repeatButton);
        TextView cancelButton = (TextView)dialog.findViewById(R.id.revertButton);
        TextView title = (TextView)dialog.findViewById(R.id.dialogTitle);
        TextView content = (TextView)dialog.findViewById(R.id.dialogContent);
        title.setText(R.string.on_exit_title);
        content.setText(R.string.on_exit_description);
        acceptButton.setText(R.string.on_exit_accept_text);
        cancelButton.setText(R.string.on_exit_cancel_text);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null exitType falls through to the else branch, the same as KILL_PROCESS. Any
                // other value notifies the optional handler with exit(true) and then closes the
                // task.
                if (exitType!=null && exitType!=ExitType.KILL_PROCESS){
                    if (killProcessCallBackHandler!=null){
                        killProcessCallBackHandler.exit(true);
                    }
                    // finishAffinity runs after the handler call, so the handler is told about the
                    // exit while the activity still exists.
                    activity.finishAffinity();
                }else {
                    AppKiller.killProcess();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView helpButton = (ImageView)dialog.findViewById(R.id.helpButton);
        // Saving the dialog before opening the call dialog lets the activity bring this dialog
        // back afterwards.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.saveDialogPlus();
                activity.showCallDialog();
            }
        });
        activity.showDialogPlus(dialog);
    }

    /**
     * Asks the user to confirm logging out. It reuses the exit title and button texts and only
     * swaps the body text.
     */
    public static void showOnLogoutDialog(final BaseActivity activity) {
        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();
        Button acceptButton = (Button)dialog.findViewById(R.id.repeatButton);
        TextView cancelButton = (TextView)dialog.findViewById(R.id.revertButton);
        TextView title = (TextView)dialog.findViewById(R.id.dialogTitle);
        TextView content = (TextView)dialog.findViewById(R.id.dialogContent);
        title.setText(R.string.on_exit_title);
        content.setText(R.string.on_logout_text);
        acceptButton.setText(R.string.on_exit_accept_text);
        cancelButton.setText(R.string.on_exit_cancel_text);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current client interface is shut down before a new facade is created, so the
                // old and new ones don't both run. The selected vitrina is cleared in between, so
                // the next session starts without it.
                activity.getCurrentApplication().getMposClientInterface().shutdown();
                activity.getCurrentApplication().setVitrina(null);
                activity.getCurrentApplication().createM4BankMposClientInterfaceFacade();
                // The accept button never dismisses the dialog itself; leaving the screen happens
                // through the authorization start.
                ApplicationUtils.startAuthorization(activity,true,false);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView helpButton = (ImageView)dialog.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.saveDialogPlus();
                activity.showCallDialog();
            }
        });
        activity.showDialogPlus(dialog);
    }

    /**
     * Asks the user to confirm switching merchant. Unlike logout, it keeps the current client
     * interface and only clears the vitrina before restarting authorization.
     */
    public static void showChangeMerchantDialog(final BaseActivity activity) {
        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();
        Button acceptButton = (Button)dialog.findViewById(R.id.repeatButton);
        TextView cancelButton = (TextView)dialog.findViewById(R.id.revertButton);
        TextView title = (TextView)dialog.findViewById(R.id.dialogTitle);
        TextView content = (TextView)dialog.findViewById(R.id.dialogContent);
        title.setText(R.string.change_merchant_dialog_title);
        content.setText(R.string.change_merchant_dialog_content);
        acceptButton.setText(R.string.change_merchant_accept_text);
        cancelButton.setText(R.string.on_exit_cancel_text);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getCurrentApplication().setVitrina(null);
                // The third argument is true here and false in logout. It is the only difference
                // between the two startAuthorization calls.
                ApplicationUtils.startAuthorization(activity,true,true);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView helpButton = (ImageView)dialog.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.saveDialogPlus();
                activity.showCallDialog();
            }
        });
        activity.showDialogPlus(dialog);
    }
}

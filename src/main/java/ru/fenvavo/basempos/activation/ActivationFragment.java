/*
 * Serves as the base for the activation steps. onError picks one of three bottom DialogPlus
 * dialogs depending on whether the result code is in repeatCodes, in resetCodes or in neither, and
 * subclasses fill those sets. Each dialog shows the result description, or a stock text when the
 * description is null. Its help icon opens the connection dialog for USER_NOT_FOUND and the call
 * dialog for anything else, both through BaseActivity. Only the reset dialog calls back into
 * ActivationActivity, to clear the watcher's destination flag and reset the flow.
 */
package ru.fenvavo.basempos.activation;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.HashSet;
import java.util.Set;

import ru.fenvavo.basempos.AppKiller;
import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.result.Result;

/**
 * T is the callback type of the controller that each subclass receives through
 * setActivationController.
 */
public abstract class ActivationFragment<T extends ActivationCallbackHandler> extends Fragment {

    /**
     * Both sets start empty, so until a subclass adds codes every result gets the plain error
     * dialog.
     */
    protected Set<ResultCode> repeatCodes = new HashSet<>();
    protected Set<ResultCode> resetCodes = new HashSet<>();

    protected ActivationFragment() {
    }

    public void onError(final Result result) {
        // repeatCodes is checked first, so a code that appears in both sets gets the repeat
        // dialog.
        if(repeatCodes.contains(result.getResultCode())) {
            showRepeatDialog(result);
        } else if(resetCodes.contains(result.getResultCode())) {
            showResetDialog(result);
        } else {
            showErrorDialog(result);
        }
    }

    /**
     * Not cancelable, so the user has to choose. Continue only closes the dialog and leaves the
     * same step on screen to retry, and exit kills the process.
     */
    protected void showRepeatDialog(final Result result) {
        final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                .setCancelable(false)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();
        Button repeatButton = (Button) dialog.findViewById(R.id.repeatButton);
        TextView revertButton = (TextView) dialog.findViewById(R.id.revertButton);

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.dialogContent);

        // A null description falls back to the stock unknown-error text. The same rule holds in
        // all three dialogs.
        if(result.getDescription()==null){
            dialogContent.setText(R.string.unknown_error_description);
        }else {
            dialogContent.setText(result.getDescription());
        }
        dialogTitle.setText(R.string.activation_error_title);
        repeatButton.setText(R.string.continue_button_text);
        revertButton.setText(R.string.exit_application);
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        revertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppKiller.killProcess();
            }
        });

        final ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);
        // USER_NOT_FOUND sends help to the connection dialog, and every other code sends it to the
        // call dialog. Either way the current dialog is saved first.
        if(result.getResultCode() == ResultCode.USER_NOT_FOUND){
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).saveDialogPlus();
                    ((BaseActivity) getActivity()).showConnectionDialog();
                }
            });
        }else {
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).saveDialogPlus();
                    ((BaseActivity) getActivity()).showCallDialog();
                }
            });
        }
        ((BaseActivity) getActivity()).showDialogPlus(dialog);
    }


    /**
     * Same layout as the repeat dialog, but the main button resets the flow instead of keeping the
     * current step.
     */
    protected void showResetDialog(final Result result) {
        final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                .setCancelable(false)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();
        Button repeatButton = (Button) dialog.findViewById(R.id.repeatButton);
        TextView revertButton = (TextView) dialog.findViewById(R.id.revertButton);

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.dialogContent);

        if(result.getDescription()==null){
            dialogContent.setText(R.string.unknown_error_description);
        }else {
            dialogContent.setText(result.getDescription());
        }
        dialogTitle.setText(R.string.activation_error_title);
        repeatButton.setText(R.string.activation_error_reset);
        revertButton.setText(R.string.exit_application);
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivationActivity) getActivity()).getActivationCodeLifetimeWatcher().
                        setCorrectDestination(false);
                dialog.dismiss();
                ((ActivationActivity) getActivity()).resetActivation();
            }
        });
        revertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppKiller.killProcess();
            }
        });

        // Help routing is the same as in the repeat dialog, chosen by whether the code is
        // USER_NOT_FOUND.
        final ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);
        if(result.getResultCode() == ResultCode.USER_NOT_FOUND){
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).saveDialogPlus();
                    ((BaseActivity) getActivity()).showConnectionDialog();
                }
            });
        }else {
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).saveDialogPlus();
                    ((BaseActivity) getActivity()).showCallDialog();
                }
            });
        }
        ((BaseActivity) getActivity()).showDialogPlus(dialog);
    }

    /**
     * Uses the single-button layout, custom_error_dialog3, whose only action is exiting the app.
     * Unrecognised codes therefore leave no way to continue apart from help.
     */
    protected void showErrorDialog(final Result result) {
        final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog3))
                .setCancelable(false)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();
        Button repeatButton = (Button) dialog.findViewById(R.id.repeatButton);

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.dialogContent);

        if(result.getDescription()==null){
           dialogContent.setText(R.string.unknown_error_description);
        }else {
            dialogContent.setText(result.getDescription());
        }
        dialogTitle.setText(R.string.activation_error_title);
        repeatButton.setText(R.string.exit_application);
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppKiller.killProcess();
            }
        });

        // Help routing is the same as in the other two dialogs.
        final ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);
        if(result.getResultCode() == ResultCode.USER_NOT_FOUND){
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).saveDialogPlus();
                    ((BaseActivity) getActivity()).showConnectionDialog();
                }
            });
        }else {
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).saveDialogPlus();
                    ((BaseActivity) getActivity()).showCallDialog();
                }
            });
        }
        ((BaseActivity) getActivity()).showDialogPlus(dialog);
    }

    /**
     * Each step gets its controller here after the fragment is created, and it receives the same
     * controller instance that ActivationActivity built.
     */
    public abstract void setActivationController(final T activationController);

}

/*
 * Resends a stored transaction's receipt to an email address. The Transaction comes from an intent
 * extra and its stored email pre-fills the field. On confirm, the address is validated and
 * resendReceipt is called on the transaction manager, with this activity as the
 * ResendReceiptCallbackHandler. On success, onCompleted dismisses the dialog and closes the
 * screen. Other outcomes open an error dialog whose retry button repeats the same request with the
 * current field text. An unknown-session result instead offers only to end the session.
 */
package ru.fenvavo.basempos.transaction;

import android.app.Service;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.util.ValidationUtils;
import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.result.Result;

public class ResendCheckActivity extends ToolbarActivity implements ResendReceiptCallbackHandler {
    /**
     * The extra must be present, because afterToolbarCreated dereferences the transaction without
     * a null check.
     */
    public static final String BUNDLE_TRANSACTION_KEY = "TransactionObject";

    private EditText emailForm;
    private Button confirmButton;
    /**
     * Kept so that both the first send and retries from onError use the same transaction.
     */
    private Transaction transaction;
    @Override
    protected void inflate() {
        setContentView(R.layout.activity_resend_check);
    }

    @Override
    protected void afterToolbarCreated(@Nullable Bundle savedInstanceState) {

        setCenterToolbarTitleText("");

        // Replaces the left toolbar menu with a back icon and hint and clears the centre icon.
        clearLeftMenu();
        addBackIcon();
        removeIconFromCenter();
        showLeftHint("НАЗАД");

        transaction = (Transaction) getIntent().getSerializableExtra(BUNDLE_TRANSACTION_KEY);

        emailForm = (EditText) findViewById(R.id.emailForm);
        confirmButton = (Button) findViewById(R.id.confirm_button);

        // With a stored email, the cursor is placed after its last character. The keyboard is
        // forced open only when there is no stored email.
        if (transaction.getEmail() != null) {
            emailForm.setText(transaction.getEmail());
            emailForm.setSelection(transaction.getEmail().length());
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        // The hint shows whenever the field is still empty, including when the stored email was an
        // empty string.
        if (emailForm.getText().toString().length() < 1) {
            emailForm.setHint("адрес эл. почты");
        }

        confirmButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(emailForm.getWindowToken(), 0);

                        String email = emailForm.getText().toString();

                        // An empty address is accepted and passed as an empty string, unlike
                        // ConfirmActivity, which converts it to null. An invalid non-empty address
                        // only raises the warning and sends nothing.
                        if (!email.isEmpty() && !ValidationUtils.validateEmail(email)) {
                            onWarning(getString(R.string.bad_email));
                        } else {

                            // The progress dialog stays up until one of the handler callbacks
                            // (onCompleted, notAuthorized or onWrongApiCalled) replaces or
                            // dismisses it.
                            showProgressDialog();
                            getCurrentApplication()
                                    .getMposClientInterface()
                                    .getTransactionManager()
                                    .resendReceipt(ResendCheckActivity.this, transaction, emailForm.getText().toString() , null);
                        }
                    }
        });

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(emailForm.getWindowToken(), 0);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void notAuthorized() {
        onError(null, null);
    }

    @Override
    public void onCompleted(Result result) {
        // Only SUCCESSFUL closes the screen. Any other result type passes its description and code
        // to onError.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            dismissDialogPlus();
            finish();
        } else {
            onError(result.getDescription(), result.getResultCode());
        }
    }

    @Override
    public void onWrongApiCalled() {
        onError(null, null);
    }

    /**
     * Builds a cancelable warning dialog whose single "Продолжить" button only dismisses it. Here
     * it is used for a malformed address.
     */
    private void onWarning(String description) {
        if (description == null) {
            description = getResources().getString(R.string.wrong_api_called);
        }

        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog3))
                .setCancelable(true)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
        TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
        Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);
        dialogTitle.setText("Ошибка отправки чека");

        // Null was already replaced above, so the string switch never receives null. The code
        // "2000" is shown as a user-cancellation message.
        switch (description) {
            case "2000":
                description = "Операция отменена пользователем";
                break;
        }
        dialogContent.setText(description);

        repeatButton.setText("Продолжить");
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialogPlus();
            }
        });

        ImageView helpButton = (ImageView) dialogPlus.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current dialog before the call dialog is shown over it.
                saveDialogPlus();
                showCallDialog();
            }
        });

        showDialogPlus(dialogPlus);
    }

    /**
     * Builds a non-cancelable error dialog with two actions: finish and retry. A null description
     * falls back to the wrong_api_called text.
     */
    private void onError(String description, ResultCode resultCode) {

        if (description == null) {
            description = getResources().getString(R.string.wrong_api_called);
        }

        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                .setCancelable(false)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
        TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
        TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
        Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);
        dialogTitle.setText("Ошибка выполнения операции");

        // For UNKNOWN_SESSION the retry button is hidden, leaving only ЗАВЕРШИТЬ, which expires
        // the session. For other codes that button simply finishes the activity.
        if (resultCode == ResultCode.UNKNOWN_SESSION)
            repeatButton.setVisibility(View.INVISIBLE);

        switch (description) {
            case "2000":
                description = "Операция отменена пользователем";
                break;
        }
        dialogContent.setText(description);
        // This final copy lets the anonymous listener read the code.
        final ResultCode finalResultCode = resultCode;
        revertButton.setText("ЗАВЕРШИТЬ");
        revertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Сессия протухла, завершим работу
                if (finalResultCode == ResultCode.UNKNOWN_SESSION) {
                    SessionExpiringInitializator.expire();
                } else {
                    finish();
                }
            }
        });
        repeatButton.setText("Повторить");
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A retry resends the current field text without validating it again.
                showProgressDialog();
                getCurrentApplication()
                        .getMposClientInterface()
                        .getTransactionManager()
                        .resendReceipt(ResendCheckActivity.this, transaction, emailForm.getText().toString() , null);
            }
        });

        ImageView helpButton = (ImageView) dialogPlus.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialogPlus();
                showCallDialog();
            }
        });

        showDialogPlus(dialogPlus);
    }

    @Override
    public void onRepeat(int count) {
        setRepeatCount(count);
    }
}

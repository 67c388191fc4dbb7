/*
 * Collects an email address for a transaction receipt, then either forwards to the e-commerce
 * payment screen or sends the signature and email to the shared transaction flow controller.
 * afterToolbarCreated attaches this activity to that controller, pre-fills the email field, forces
 * the keyboard open, reads the intent flags and wires the confirm button. The ShowBackPressed
 * extra controls whether back navigation works, whether an empty email is rejected and whether
 * ECOM-specific texts replace the defaults.
 */
package ru.fenvavo.basempos.transaction;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.transaction.flow.EcomPaymentActivity;
import ru.fenvavo.basempos.transaction.flow.controller.BaseTransactionFlowController;
import ru.fenvavo.basempos.util.OnSingleClickListener;
import ru.fenvavo.basempos.util.ValidationUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;

public class ConfirmActivity extends ToolbarActivity {


    /**
     * Intent extra keys. ShowBackPressed defaults to false, IsSendEmail defaults to true, and
     * TypePaymentInstrument is expected to carry a PIDataType.
     */
    public static final String ShowBackPressed = "ConfirmActivityBhowBackPressed";
    public static final String IsSendEmail = "ConfirmIsSendEmail";
    public static final String TypePaymentInstrument = "ConfirmTypePaymentInstrument";

    private EditText emailForm;
    private Button confirmButton;

    /**
     * Read from the intent. It gates onBackPressed, the back icon, the ECOM texts and the
     * empty-email rejection.
     */
    private boolean showButtonBackPressed = false;

    @Override
    protected void inflate() {
        setContentView(R.layout.activity_confirm);
    }

    @Override
    protected void afterToolbarCreated(@Nullable Bundle savedInstanceState) {

        setCenterToolbarTitleText(getString(R.string.receipt_sending_title));

        // The activity is attached only when a controller exists. The confirm path later fetches
        // the same controller to send the user data.
        final BaseTransactionFlowController workflow = getCurrentApplication().getTransactionFlowController();
        if (workflow != null) {
            workflow.setActivity(this);
        }

        emailForm = (EditText) findViewById(R.id.emailForm);
        confirmButton = (Button) findViewById(R.id.confirm_button);

        String emailExtra = getIntent().getStringExtra("EmailAddress");
        if ( emailExtra != null && !emailExtra.isEmpty() ){
            emailForm.setText(emailExtra);
        }

        // This runs after the "EmailAddress" prefill, so when the external API is in use its
        // address replaces the extra's value.
        if (getCurrentApplication().getInstanceExternalApi().isCallExternalApi()) {
            emailForm.setText(getCurrentApplication().getInstanceExternalApi().getEMail());
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);


        showButtonBackPressed = getIntent().getBooleanExtra(ShowBackPressed, false);
        // With the default of true, the ECOM redirect branch in the click handler is never taken.
        final boolean isSendEmail = getIntent().getBooleanExtra(IsSendEmail, true);
        final Serializable object = getIntent().getSerializableExtra(TypePaymentInstrument);



        confirmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(final View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(emailForm.getWindowToken(), 0);

                // Read at click time and may be null when the extra is absent. It is passed
                // unchanged to the controller.
                final String signatureString = getIntent().getStringExtra("Signature");


                final String email = emailForm.getText().toString();

                // The identity check means only exactly PIDataType.ECOM, with email sending turned
                // off, redirects to the e-commerce payment screen.
                if (!isSendEmail
                        && object != null
                        && object instanceof PIDataType
                        && object == PIDataType.ECOM
                        && view.isEnabled()) {

                    // Forwards the amount (0 if missing), the workflow flag, the factory key and
                    // the typed email. Calling finish afterwards means back does not return to
                    // this screen.
                    Intent intent = new Intent(ConfirmActivity.this, EcomPaymentActivity.class);
                    intent.putExtra("Amount", getIntent().getLongExtra("Amount", 0));
                    intent.putExtra("WorkflowPayment", getIntent().getBooleanExtra("WorkflowPayment", false));
                    intent.putExtra("ShoppingTransactionFlowControllerFactoryKey", getIntent().getSerializableExtra("ShoppingTransactionFlowControllerFactoryKey"));
                    intent.putExtra("EmailAddress", email);

                    startActivity(intent);
                    finish();
                } else {
                    // In back-enabled mode an empty address is refused. For example, "" shows the
                    // empty-email error and no data is sent.
                    if (showButtonBackPressed && (email == null || email.isEmpty())) {
                        showErrorDialogContinue(getString(R.string.error_main), getString(R.string.error_email_is_empty), true, null);
                        view.setEnabled(true);
                    } else {

                        // Outside that mode an empty address is allowed. A non-empty one must pass
                        // validateEmail; a failure reuses the empty-email message.
                        if (!email.isEmpty() && !ValidationUtils.validateEmail(email)) {
                            showErrorDialogContinue(getString(R.string.error_main), getString(R.string.error_email_is_empty), true, null);
                        } else {


                            BaseTransactionFlowController workflow = getCurrentApplication().getTransactionFlowController();
                            if (workflow != null) {
                                // An empty field is sent as null. The processing dialog appears
                                // only if a controller exists; otherwise the tap has no visible
                                // effect.
                                workflow.sendTransactionUserData(signatureString, null, email.isEmpty() ?null:email);

                                showProcessingDialog("Отправка чека","Выполнение операции...");
                            }
                        }
                    }
                }
            }

        });
        if (showButtonBackPressed)
        {
            addBackIcon();

            // A missing extra, or one that is not a PIDataType, passes null, which leaves the
            // default texts in place.
            appendTitle((object != null && object instanceof PIDataType) ? (PIDataType)object : null, isSendEmail);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless ShowBackPressed was set, which keeps the user on this screen.
        if (showButtonBackPressed) {
                super.onBackPressed();
        }
    }



    /**
     * For ECOM, replaces the hint, title, button and additional-info texts, using the "first"
     * variants when isSendEmail is false. Null and other types change nothing.
     */
    private void appendTitle( PIDataType piDataType, boolean isSendEmail) {

        if (piDataType != null) {
            switch (piDataType) {
                case ECOM: {

                    int lable = isSendEmail ? R.string.text_email_hint_qr : R.string.text_first_email_hint_qr;
                    ((TextView)findViewById(R.id.emailHint)).setText(getString(lable));

                    int title = isSendEmail ? R.string.receipt_qr_sending_title : R.string.receipt_qr_fisrt_sending_title;
                    setCenterToolbarTitleText(getString(title));

                    lable = isSendEmail ? R.string.receipt_qr_sending_accept_button : R.string.first_receipt_qr_sending_accept_button;
                    confirmButton.setText(getString(lable));

                    lable = isSendEmail ? R.string.empty : R.string.text_email_additional_hint_qr;
                    ((TextView)findViewById(R.id.confirmAdditionalInfo)).setText(getString(lable));

                }
                    break;
            }
        }
    }

}

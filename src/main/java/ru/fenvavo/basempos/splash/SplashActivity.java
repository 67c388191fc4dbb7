/*
 * Launch screen that gates start-up. In onStartBeforeConfiguration it runs a security check. A
 * failed check shows a blocking exit dialog. Otherwise it chains the permission check, the server
 * connection check and their follow-up handlers. Each of those handlers holds this activity, so it
 * can call back into showError or showLicense. The error dialogs share one layout: the main button
 * ends the process and the help icon opens the call dialog.
 */
package ru.fenvavo.basempos.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.AppKiller;
import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.LicenseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.util.ApplicationUtils;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;

/**
 * Первый экран при запуске приложения, который отвечает за начальные процессы подготовки
 * окружения.
 */
public class SplashActivity extends BaseActivity {
    private final SecurityCheckerFactory securityCheckerFactory = new SecurityCheckerFactory();
    /**
     * Set only when the security check passes; permission results from the system are forwarded to
     * it.
     */
    private PermissionsManager permissionsManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the base class runs.
        ApplicationUtils.setWasStarted(true);
        super.onCreate(savedInstanceState);

        // Returns early when isOrientationChanged() reports true, which skips the layout setup in
        // onCreateBeforeConfiguration.
        if (isOrientationChanged()) return;
        onCreateBeforeConfiguration(savedInstanceState);
    }

    @Override
    protected void onCreateBeforeConfiguration(@Nullable Bundle savedInstanceState) {
        super.onCreateBeforeConfiguration(savedInstanceState);
        setContentView(R.layout.activity_first);
    }

    @Override
    protected void onStartBeforeConfiguration() {
        super.onStartBeforeConfiguration();

        // false is passed, so SecurityCheckerImpl is always used here and never the stub.
        SecurityChecker securityChecker = securityCheckerFactory.getSecurityChecker(false);

        if (!securityChecker.canProceed()) {
            showSecurityBrokenDialog();
        } else {
            // Builds the chain inside out. The result handler wraps this activity, and the
            // callback adapter wraps the result handler. The permission handler receives both, so
            // a granted permission ends in CheckConnectionResultHandlerImpl.
            CheckConnectionCallbackHandler checkConnectionCallbackHandler = new
                    CheckConnectionCallbackHandlerImpl(new CheckConnectionResultHandlerImpl(this));
            PermissionsManager.PermissionsCheckResultHandler permissionsCheckResultHandler = new
                    PermissionCheckResultHandlerImpl(this, checkConnectionCallbackHandler);
            // Assigned before checkPermissions, so onRequestPermissionsResult has a manager to
            // forward to.
            permissionsManager = new PermissionsManagerImpl(this);

            permissionsManager.checkPermissions(permissionsCheckResultHandler);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns false unconditionally for this screen.
     */
    @Override
    public boolean isSessionExpire() {
        return false;
    }

    /**
     * Shows a non-cancelable bottom dialog. Its button calls AppKiller.killProcess, and its help
     * icon calls saveDialogPlus and then showCallDialog.
     */
    private void showSecurityBrokenDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog3))
                .setCancelable(false)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();
        Button acceptButton = (Button) dialog.findViewById(R.id.repeatButton);
        TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView content = (TextView) dialog.findViewById(R.id.dialogContent);

        title.setText(R.string.on_security_broken_title);
        content.setText(R.string.on_security_broken_description);
        acceptButton.setText(R.string.on_security_broken_exit);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppKiller.killProcess();
            }
        });

        ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialogPlus();
                showCallDialog();
            }
        });
        showDialogPlus(dialog);
    }

    public void showLicense(String license) {
        Intent intent = new Intent(this, LicenseActivity.class);
        intent.putExtra("License", license);
        startActivity(intent);
        finish(); // do not return to SplashActivity after watching license.
    }

    /**
     * Returns true unconditionally for this screen.
     */
    @Override
    protected boolean checkStartActivity() {
        return true;
    }

    /**
     * Builds the dialog inside runOnUiThread, so callers such as the connection-check handlers can
     * invoke it from any thread.
     */
    public void showError(final String title, final String description) {
        SplashActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DialogPlus dialog = DialogPlus.newDialog(SplashActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.custom_error_dialog3))
                        .setCancelable(false)
                        .setGravity(Gravity.BOTTOM)
                        .setContentBackgroundResource(R.color.dialogBackgroundColor)
                        .create();

                Button acceptButton = (Button) dialog.findViewById(R.id.repeatButton);
                TextView titleTv = (TextView) dialog.findViewById(R.id.dialogTitle);
                TextView contentTv = (TextView) dialog.findViewById(R.id.dialogContent);

                // A null description or a null title falls back to the unknown_error_description
                // or system_error string.
                if (description == null) {
                    contentTv.setText(R.string.unknown_error_description);
                } else {
                    contentTv.setText(description);
                }

                if (title == null) {
                    titleTv.setText(R.string.system_error);
                } else {
                    titleTv.setText(title);
                }

                // The button always reads exit_application and ends the process, whatever title is
                // shown.
                acceptButton.setText(R.string.exit_application);

                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppKiller.killProcess();
                    }
                });

                ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // saveDialogPlus runs before showCallDialog, the same order the security
                        // dialog's help icon uses.
                        saveDialogPlus();
                        showCallDialog();
                    }
                });

                showDialogPlus(dialog);
            }
        });
    }

    /**
     * Shorthand overloads: a null title, and also a null description in the no-argument form,
     * select the fallback strings.
     */
    public void showError(String description) {
        showError(null, description);
    }

    public void showError() {
        showError(null, null);
    }
}

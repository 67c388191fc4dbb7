/*
 * Signs a chosen merchant user in with a PIN or, in external-API mode, with a token. It takes the
 * user's name and destination from intent extras, where a UserInfo extra overrides both, and hosts
 * SignInMainFragment. A filled PIN or a token request calls authorize. The authorization manager
 * then calls onLoginAndPasswordRequested, where credentials are sent, and onCompleted. On success
 * onCompleted opens the operation screen or the external operation; on failure it clears the PIN
 * and shows an error dialog.
 */
package ru.fenvavo.basempos.signin;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.AppKiller;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.activation.data.UserInfo;
import ru.fenvavo.basempos.eCom.pushtokenchecker.PushTokenCheckerCallbackHandler;
import ru.fenvavo.basempos.eCom.pushtokenchecker.PushTokenCheckerFactory;
import ru.fenvavo.basempos.extapi.listeners.SignInTokenListener;
import ru.fenvavo.basempos.gui.PinEntryView;
import ru.fenvavo.basempos.gui.dialogs.CloseDialogs;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.util.ExitType;
import ru.fenvavo.basempos.vitrina.utils.VitrinaDrawableUtils;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

public class SignInActivity extends ToolbarActivity implements AuthorizationCallbackHandler,
        PinEntryView.PinFillingListener, SignInTokenListener {

    /**
     * ShowUsersFragment fills the first two extras; the third carries a UserInfo and has the same
     * text as the literal key ShowUsersFragment uses.
     */
    public static final String BUNDLE_LAST_ACTIVATED_USER_TITLE = "LastActivatedUserTitle";
    public static final String BUNDLE_LAST_ACTIVATED_USER_DESTINATION = "LastActivatedUserDestination";
    public static final String BUNDLE_LAST_ACTIVATE_USER = "LastActivateUser";

    /**
     * Lets a fragment restored by the fragment manager after recreation be found again instead of
     * adding a second one.
     */
    private static final String SIGN_IN_MAIN_FRAGMENT_TAG = "SignInMainFragment";

    /**
     * title is shown as the login and passed as the full-name argument; destination is passed as
     * the login argument.
     */
    private String title;
    private String destination;

    /**
     * Set by signIn before authorize and read later in onLoginAndPasswordRequested; token sign-in
     * never sets it.
     */
    private String password;

    private UserInfo lastMerchantUser = null;

    /**
     * Package-private; SignInMainFragment shows this name, and ShowUsersFragment compares it with
     * the tapped user.
     */
    String getName() {
        return title;
    }

    String getDestination() {
        return destination;
    }

    @Override
    protected void inflate() {
        setContentView(R.layout.activity_sign_in);
    }

    @Override
    protected void afterToolbarCreated(final @Nullable Bundle savedInstanceState) {
        title = getIntent().getStringExtra(BUNDLE_LAST_ACTIVATED_USER_TITLE);
        destination = getIntent().getStringExtra(BUNDLE_LAST_ACTIVATED_USER_DESTINATION);
        lastMerchantUser = (UserInfo) getIntent().getSerializableExtra(BUNDLE_LAST_ACTIVATE_USER);
        // A UserInfo extra takes priority over the separate title and destination extras.
        if (lastMerchantUser != null) {
            title = lastMerchantUser.getUserName();
            destination = lastMerchantUser.getDestination();
        }

        final Fragment restoredFragment =
                getSupportFragmentManager().findFragmentByTag(SIGN_IN_MAIN_FRAGMENT_TAG);
        // The listener is not part of saved fragment state, so it is attached again; returning
        // here avoids adding a duplicate fragment.
        if (restoredFragment instanceof SignInMainFragment) {
            ((SignInMainFragment) restoredFragment).setSignInTokenListener(this);
            return;
        }

        SignInMainFragment mainFragment = new SignInMainFragment();
        mainFragment.setSignInTokenListener(this);
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.signin_fragment_container, mainFragment, SIGN_IN_MAIN_FRAGMENT_TAG);
        fragmentTransaction.commit();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.call_menu_item, menu);
        return true;
    }

    @Override
    public boolean isSessionExpire() {
        // The sign-in screen is never treated as an expired session.
        return false;
    }

    /**
     * Adds an exit item with the recolored cross icon to the left menu; tapping it opens the
     * change-merchant dialog. SignInMainFragment clears the left menu before each call, so items
     * are not stacked.
     */
    public void showExitButton() {
        getMenuInflater().inflate(R.menu.sign_exit_menu_item, leftAmv.getMenu());
        final ImageView icon = (ImageView) leftAmv.findViewById(R.id.sign_exit_icon);
        icon.setImageBitmap(
                VitrinaDrawableUtils.replaceColors(
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.text_clear_cross),
                        getResources().getColor(R.color.sign_exit_menu_item_color)));
        final LinearLayout container = (LinearLayout) leftAmv.findViewById(R.id.sign_exit_container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseDialogs.showChangeMerchantDialog(SignInActivity.this);
            }
        });
    }


    /**
     * Same authorize call as signIn; only the PIN is missing, so password keeps whatever value it
     * had.
     */
    private void signInToken() {
        showProgressDialog();
        getCurrentApplication().getMposClientInterface().getAuthorizationManager()
                .authorize(this);
    }

    private void signIn(String pin) {
        // Stored for onLoginAndPasswordRequested, which the authorization manager calls after
        // authorize starts.
        password = pin;
        showProgressDialog();
        getCurrentApplication().getMposClientInterface().getAuthorizationManager()
                .authorize(this);
    }

    @Override
    public void onLoginAndPasswordRequested() {
        // The branch below reads isCallExternalApi after this flag has been set to false.
        getCurrentApplication().getInstanceExternalApi().setCall(false);
        if (!getCurrentApplication().getInstanceExternalApi().isCallExternalApi()) {
            // Looks up a Firebase push token; either way the login, password and full name are
            // sent, with the token or with null.
            new PushTokenCheckerFactory().getPushTokenFirebaseChecker().checkToken(new PushTokenCheckerCallbackHandler() {
                @Override
                public void hasToken(String token) {
                    getCurrentApplication().getMposClientInterface().getAuthorizationManager()
                            .sendLoginPasswordAndFullName(destination, password, title, token);
                }

                @Override
                public void noToken() {
                    getCurrentApplication().getMposClientInterface().getAuthorizationManager()
                            .sendLoginPasswordAndFullName(destination, password, title, null);
                }
            });
        } else {
            // Sends login and full name with no password.
            getCurrentApplication().getMposClientInterface().getAuthorizationManager()
                    .sendLoginAndFullName(destination, title);
        }
    }



    @Override
    public void onCompleted(Result result, AuthorizationResponse authorizationResponse) {
        // The response object is not used; both overloads share one handler.
        onCompleted(result);
    }

    @Override
    public void onCompleted(Result result) {
        // On success the flag is set back to true, and the branch below picks the operation screen
        // or the external operation; finish keeps Back from returning here.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            getCurrentApplication().getInstanceExternalApi().setCall(true);
            if (!getCurrentApplication().getInstanceExternalApi().isCallExternalApi()) {
                startActivity(new Intent(this, OperationActivity.class));
            } else {
                getCurrentApplication().getInstanceExternalApi().startOperation(this);
            }
            finish();
        } else {
            ((SignInMainFragment) getSupportFragmentManager().
                    findFragmentById(R.id.signin_fragment_container)).clearPin();
            // On failure the PIN fields are emptied so the user can enter them again, and the
            // server's description is shown.
            showError(result.getDescription());

        }
    }

    @Override
    public void onWrongApiCalled() {

    }

    @Override
    public void onRepeat(int i) {
        setRepeatCount(i);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the PIN screen is showing, so Back asks to close; otherwise it
        // pops back, for example from the user list.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            CloseDialogs.showOnCloseDialog(this, ExitType.FINISH_ACTIVITY, null);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onPinFilled(String pin) {
        // PinEntryView calls this once the PIN is complete.
        signIn(pin);
    }


    /**
     * Shows a bottom error dialog that cannot be cancelled; a null description falls back to a
     * generic text.
     */
    protected void showError(final String eventData) {
        final DialogPlus dialog =
                DialogPlus.newDialog(this)
                        .setContentHolder(new ViewHolder(R.layout.custom_error_dialog3))
                        .setCancelable(false)
                        .setGravity(Gravity.BOTTOM)
                        .setContentBackgroundResource(R.color.dialogBackgroundColor)
                        .create();
        final Button acceptButton = (Button) dialog.findViewById(R.id.repeatButton);
        final TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
        final TextView content = (TextView) dialog.findViewById(R.id.dialogContent);

        if (eventData == null) {
            content.setText(R.string.unknown_error_description);
        } else {
            content.setText(eventData);
        }

        title.setText(R.string.authorization_error);
        acceptButton.setText(R.string.continue_button_text);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In external-API mode, continuing ends the process instead of returning to PIN
                // entry.
                if (!getCurrentApplication().getInstanceExternalApi().isCallExternalApi()) {
                    dialog.dismiss();
                } else {
                    AppKiller.killProcess();
                }
            }
        });

        ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error dialog is saved before the call dialog replaces it.
                saveDialogPlus();
                showCallDialog();
            }
        });

        showDialogPlus(dialog);
    }

    @Override
    public void onTokenFilled() {
        // Called by SignInMainFragment when the app was launched through the external API.
        signInToken();
    }
}

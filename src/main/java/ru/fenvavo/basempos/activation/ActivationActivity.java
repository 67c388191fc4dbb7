/*
 * Runs the activation flow on one screen. afterToolbarCreated reads the allowed activation types
 * and any email, phone or login from the Intent, then adds ActivationMainFragment wired to a new
 * ActivationController. The controller calls back into onActivationCodeRequested,
 * onPinEnterRequested, onPinCodeEntered, onActivationCompleted and onError. Each step puts the
 * next fragment into R.id.fragment_container and pushes it on the back stack. One
 * ActivationCodeLifetimeWatcher is shared by the activity, the controller and the check fragment,
 * and it is stopped in onDestroy. The isShowUsers flag from the Intent sends back navigation to
 * the users list and SignInActivity instead of the exit dialog.
 */
package ru.fenvavo.basempos.activation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;

import ru.fenvavo.basempos.AppKiller;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.activation.data.UserInfo;
import ru.fenvavo.basempos.activation.fragments.ActivationCheckFragment;
import ru.fenvavo.basempos.activation.fragments.ActivationMainFragment;
import ru.fenvavo.basempos.activation.fragments.ActivationPinEnterFragment;
import ru.fenvavo.basempos.activation.fragments.ActivationPinRepeatFragment;
import ru.fenvavo.basempos.activation.fragments.ActivationRegisterRequestFragment;
import ru.fenvavo.basempos.activation.gui.util.ActivationCodeLifetimeWatcher;
import ru.fenvavo.basempos.signin.ShowUsersFragment;
import ru.fenvavo.basempos.signin.SignInActivity;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.util.ApplicationUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.result.Result;

public class ActivationActivity extends ToolbarActivity {

    private  TextView toolbarTitle;

    /**
     * Keys used both for the Intent extras read here and for the argument Bundles built for the
     * fragments, so callers and fragments have to use these same constants.
     */
    public static final String BUNDLE_ACTIVATION_TYPES = "ActivationTypes";
    public static final String BUNDLE_ACTIVATION_TYPE = "ActivationType";
    public static final String BUNDLE_DESTINATION = "Destination";
    public static final String BUNDLE_EMAIL = "Email";
    public static final String BUNDLE_PHONE="Phone";
    public static final String BUNDLE_LOGIN="Login";
    public static final String BUNDLE_CODE_LIFETIME = "CodeLifetime";
    public static final String BUNDLE_PIN = "Pin";
    public static final String BUNDLE_IS_USERS_FRAGMENTS="is user fragment";

    private ActivationController activationController;
    private ActivationCodeLifetimeWatcher activationCodeLifetimeWatcher;
    private ActivationMainFragment mainFragment;
    private ActivationCheckFragment checkFragment;
    private ActivationRegisterRequestFragment registerRequestFragment;
    /**
     * Last non-null code lifetime reported by the controller. It is reused when a later request
     * reports null, as ActivationController.activate does when the code is still valid.
     */
    private Integer codeLifetime;
    /**
     * Read from the Intent in afterToolbarCreated. onCreateOptionsMenu and onBackPressed both read
     * it, so it has to be set before they run. True means the flow was opened from the users list.
     */
    private Boolean isShowUsers;
    /**
     * Carried under the "LastActivateUser" key to the main fragment, the check fragment,
     * ShowUsersFragment and SignInActivity, so the previously activated user travels with each
     * screen.
     */
    private UserInfo lastActivateUser=null;

    {
        // Built once for each activity instance, before afterToolbarCreated hands it to
        // ActivationController and before the check fragment receives it.
        activationCodeLifetimeWatcher = new ActivationCodeLifetimeWatcher("\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u0435\u0449\u0435 \u0440\u0430\u0437");
    }

    @Override
    protected void inflate() {
        setContentView(R.layout.activity_activation);
    }

    @Override
    protected void afterToolbarCreated(@Nullable Bundle savedInstanceState) {
        toolbarTitle=(TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("\u0410\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u044f");
        // The allowed types come from the configuration manager. They are passed to the main
        // fragment as an array through putSerializable, because a Bundle cannot hold a List of
        // these objects directly.
        List<ActivationType> availableActivationTypes = getCurrentApplication().
                getMposClientInterface().getConfigurationManager().getAllowedActivationTypes();
        mainFragment = new ActivationMainFragment<ActivationController>();

        Bundle args = new Bundle();

        args.putSerializable(BUNDLE_ACTIVATION_TYPES, availableActivationTypes.toArray(new ActivationType[availableActivationTypes.size()]));
        String email=getIntent().getStringExtra(BUNDLE_EMAIL);
        String phone=getIntent().getStringExtra(BUNDLE_PHONE);
        String login=getIntent().getStringExtra(BUNDLE_LOGIN);
        lastActivateUser = (UserInfo) getIntent().getSerializableExtra("LastActivateUser");
        isShowUsers=getIntent().getBooleanExtra(BUNDLE_IS_USERS_FRAGMENTS, false);

        // If any of the three contact extras is present, the left menu is cleared and a back icon
        // is shown in its place.
        if(email!=null||phone!=null||login!=null){
            clearLeftMenu();
            addBackIcon();
        }

        // The extras are forwarded unchanged, nulls included, so the main fragment sees exactly
        // what the caller sent.
        args.putString(BUNDLE_EMAIL, getIntent().getStringExtra(BUNDLE_EMAIL));
        args.putString(BUNDLE_PHONE, getIntent().getStringExtra(BUNDLE_PHONE));
        args.putString(BUNDLE_LOGIN, getIntent().getStringExtra(BUNDLE_LOGIN));

        args.putSerializable("LastActivateUser", getIntent().getSerializableExtra("LastActivateUser"));
        args.putBoolean(BUNDLE_IS_USERS_FRAGMENTS, getIntent().getBooleanExtra(BUNDLE_IS_USERS_FRAGMENTS, false));

        mainFragment.setArguments(args);
        // The controller is set on the fragment before commit, so the fragment already has it when
        // it is attached.
        activationController = new ActivationController(this, activationCodeLifetimeWatcher);
        mainFragment.setActivationController(activationController);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add rather than replace, with no back stack entry. The back stack count is
        // therefore 0 while the main fragment shows, and onBackPressed relies on that to detect
        // the root.
        fragmentTransaction.add(R.id.fragment_container, mainFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.call_menu_item, menu);
        // When the flow was opened from the users list, the back icon is set up again once the
        // menu is inflated.
        if(isShowUsers){
            clearLeftMenu();
            addBackIcon();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // isRoot is true only when no step has been pushed and this activity is at the bottom of
        // its task.
        boolean isRoot = getSupportFragmentManager().getBackStackEntryCount() == 0 && isTaskRoot();
        // At the root of a normal start, the user is asked before the app exits. A start from the
        // users list skips this and takes the navigation below.
        if (isRoot&&!isShowUsers) {
            showOnCloseDialog();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragment_container);
            // From the users list, pressing back on any activation step except the code check
            // pushes ShowUsersFragment, with the last user when one is known, instead of popping
            // the step.
            if(isShowUsers&&currentFragment instanceof ActivationFragment&&!(currentFragment instanceof ActivationCheckFragment)){
                Bundle bundle = new Bundle();
                Fragment fragment = new ShowUsersFragment();
                if(lastActivateUser!=null){
                    bundle.putSerializable("LastActivateUser", lastActivateUser);
                    fragment.setArguments(bundle);
                }
                FragmentManager fragmentManagerBack = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManagerBack.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }else {
                // Back on the users list opens SignInActivity. The code then falls through to the
                // default back handling below as well.
                if (isShowUsers && currentFragment instanceof ShowUsersFragment) {
                    Intent intent = new Intent(this, SignInActivity.class);
                    if(lastActivateUser!=null){
                        intent.putExtra("LastActivateUser", lastActivateUser);
                    }
                    startActivity(intent);
                }
                // When another activity lies below this one, leaving any screen except the code
                // check cancels the running client operation.
                if (!isTaskRoot()&&!(currentFragment instanceof ActivationCheckFragment)) getCurrentApplication().getMposClientInterface().cancel();
                // Back is swallowed on the PIN entry screen, so that screen cannot be popped with
                // the back key.
                if(!(currentFragment instanceof ActivationPinEnterFragment)) {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Always reports that the session has not expired while the activation screen is shown.
     */
    @Override
    public boolean isSessionExpire() {
        return false;
    }

    /*
    Called from ActivationController
    event
     */
    public void onActivationCodeRequested(ActivationType currentActivationType, Integer codeLifetime,
                                          String destination, boolean repeated) {

        // A null lifetime reuses the stored value. Example: a first call with 60 stores 60, and a
        // later null call builds the check screen with 60 again.
        if(codeLifetime!=null){
            this.codeLifetime=codeLifetime;
        }else {
            codeLifetime=this.codeLifetime;
        }

        // A repeated request means the code check screen is already showing, so only the open
        // dialog is dismissed. Otherwise a new check fragment is pushed with the type,
        // destination, lifetime, user and users-list flag.
        if(!repeated) {
            checkFragment = new ActivationCheckFragment();
            checkFragment.setActivationCodeLifetimeWatcher(activationCodeLifetimeWatcher);
            Bundle args = new Bundle();
            args.putSerializable(BUNDLE_ACTIVATION_TYPE, currentActivationType);
            args.putString(BUNDLE_DESTINATION, destination);
            args.putInt(BUNDLE_CODE_LIFETIME, codeLifetime);
            args.putSerializable("LastActivateUser", lastActivateUser);
            args. putBoolean(BUNDLE_IS_USERS_FRAGMENTS, isShowUsers);
            checkFragment.setArguments(args);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, checkFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

            this.dismissDialogPlus();

            // Set right after commit. commit only schedules the transaction, so this line runs
            // before the fragment is attached.
            checkFragment.setActivationController(activationController);

        }else {
            this.dismissDialogPlus();
        }
    }

    /**
     * Reached through the controller as RegisterRequestCallback. It pushes the register request
     * screen and wires it to the same controller.
     */
    public void showRegisterRequestForm(){

        registerRequestFragment = new ActivationRegisterRequestFragment();
        Bundle args = new Bundle();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, registerRequestFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        this.dismissDialogPlus();

        registerRequestFragment.setActivationController(activationController);
    }

    /**
     * ActivationFragment's reset dialog uses this to clear the watcher's destination flag before
     * it calls resetActivation.
     */
    public ActivationCodeLifetimeWatcher getActivationCodeLifetimeWatcher() {
        return activationCodeLifetimeWatcher;
    }

    /**
     * Called when the server asks for activation confirmation. It pushes the PIN entry screen,
     * which receives the controller through setCommandController.
     */
    public void onPinEnterRequested() {
        ActivationPinEnterFragment pinEnterFragment = new ActivationPinEnterFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, pinEnterFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        this.dismissDialogPlus();

        pinEnterFragment.setCommandController(activationController);
    }

    /**
     * Second PIN step. The first entry is passed under BUNDLE_PIN so the repeat screen has it
     * before the controller's onPinCodeRepeated sends the confirmation.
     */
    public void onPinCodeEntered(String pin) {
        ActivationPinRepeatFragment pinEnterFragment = new ActivationPinRepeatFragment();

        Bundle args = new Bundle();
        args.putString(BUNDLE_PIN, pin);
        pinEnterFragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.fragment_container, pinEnterFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        this.dismissDialogPlus();

        pinEnterFragment.setActivationController(activationController);

    }

    /**
     * Marks the app as activated, opens OperationActivity and finishes this activity, so pressing
     * back there does not return to activation.
     */
    public void onActivationCompleted() {

        ApplicationUtils.setActivated(this);
        startActivity(new Intent(this, OperationActivity.class));
        finish();
    }

    /**
     * Steps the client back one stage first. The shown step then chooses a repeat, reset or error
     * dialog from the result code.
     */
    public void onError(Result activationResult) {
        getCurrentApplication().getMposClientInterface().revertLastStep();

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragment_container);

        if(currentFragment != null) {
            ((ActivationFragment) currentFragment).onError(activationResult);
        }
    }

    /**
     * The count is read once. Each popBackStack only queues a pop, so every pushed step is removed
     * and the main fragment shows again. The client operation is then cancelled, so the next
     * activate starts a new request.
     */
    public void resetActivation() {
        int revertCount = getSupportFragmentManager().getBackStackEntryCount();

        for(int i = 0; i < revertCount; i++) {
            getSupportFragmentManager().popBackStack();
        }

        getCurrentApplication().getMposClientInterface().cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the shared watcher before the activity is torn down, so it does not keep running
        // after the screen is gone.
        activationCodeLifetimeWatcher.stop();
        super.onDestroy();
    }

    /**
     * Exit confirmation shown when back is pressed at the root. Accept kills the process, and the
     * other button only closes the dialog.
     */
    private void showOnCloseDialog() {

        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        Button acceptButton = (Button) dialog.findViewById(R.id.repeatButton);
        TextView revertButton = (TextView) dialog.findViewById(R.id.revertButton);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.dialogContent);
        dialogTitle.setText(R.string.on_exit_title);
        dialogContent.setText(R.string.on_exit_description);
        acceptButton.setText(R.string.on_exit_accept_text);
        revertButton.setText(R.string.on_exit_cancel_text);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppKiller.killProcess();

            }
        });
        revertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The help icon saves this dialog before it opens the call dialog on top of it.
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

}

/*
 * Connects the activation screens to the authorization manager. Screen commands such as activate,
 * sendActivationCode and onPinCodeRepeated call the manager. The manager's
 * ActivationCallbackHandler callbacks then move ActivationActivity to the next screen or to
 * onError. The type set through setActivationType and the contact stored by activate are sent when
 * the manager asks for first-step data. The shared lifetime watcher decides whether a new code is
 * needed, and the repeated flag tells the activity to keep the current check screen after a
 * resend.
 */
package ru.fenvavo.basempos.activation;

import android.util.Log;

import ru.fenvavo.basempos.activation.gui.util.ActivationCodeLifetimeWatcher;
import ru.fenvavo.basempos.eCom.pushtokenchecker.PushTokenCheckerCallbackHandler;
import ru.fenvavo.basempos.eCom.pushtokenchecker.PushTokenCheckerFactory;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.result.Result;

public class ActivationController implements ActivationCallbackHandler, CodeSendingRepeatHandler,
        CurrentActivationTypeHolder, ActivationCommandController, RegisterRequestCallback {

    private String destination;
    private String activationCode;
    private ActivationType currentActivationType;
    private final ActivationActivity activity;
    private ActivationCodeLifetimeWatcher activationCodeLifetimeWatcher;

    /**
     * Set by onCodeSendingRepeatReceived and cleared after the next code-requested callback. It is
     * volatile so that the write is visible to whichever thread runs the callbacks.
     */
    private volatile boolean repeated = false;
    public ActivationController(ActivationActivity activity, ActivationCodeLifetimeWatcher activationCodeLifetimeWatcher) {
        this.activity = activity;
        this.activationCodeLifetimeWatcher = activationCodeLifetimeWatcher;
    }

    @Override
    public void onActivationTypeAndInfoRequested() {
        activity.getCurrentApplication().getMposClientInterface().getAuthorizationManager().
                sendActivationFirstStepData(currentActivationType, destination);
    }

    @Override
    public void onActivationCodeRequested(Integer lifetime) {
        Log.i("APP", "Activation code requested");
        // The watcher takes milliseconds, so a lifetime of 60 becomes 60000. A null lifetime, as
        // passed from activate when the code is still valid, leaves the watcher untouched.
        if(lifetime!=null){
            activationCodeLifetimeWatcher.restart(destination, lifetime * 1000L);
        }
        activity.onActivationCodeRequested(currentActivationType, lifetime,destination, repeated);
        // Cleared after the activity has read it, so only the one response that follows a resend
        // counts as repeated.
        repeated = false;

    }

    @Override
    public void onWrongApiCalled() {

    }

    @Override
    public void onActivationConfirmRequested() {
        Log.i("APP", "Activation confirm requested");
        activity.onPinEnterRequested();
    }

    @Override
    public void onCompleted(Result result) {
        Log.i("APP", "Activation completed");
        // Any result other than SUCCESSFUL takes the error path, where the activity reverts the
        // last step and shows a dialog.
        if( result.getResultType() != ResultType.SUCCESSFUL) {
            activity.onError(result);
        } else {
            activity.onActivationCompleted();
        }
    }

    @Override
    public void setActivationType(ActivationType activationType) {
        this.currentActivationType = activationType;
    }

    @Override
    public void onCodeSendingRepeatReceived() {
        // Resend: marks the next response as repeated, steps the client back one stage and starts
        // activation again with the stored type and destination.
        repeated = true;
        activity.getCurrentApplication().getMposClientInterface().revertLastStep();
        activity.showProgressDialog();
        activity.getCurrentApplication().getMposClientInterface().getAuthorizationManager().
                activate(this);
    }

    @Override
    public void onRepeat(int repeatCount) {
        // Passes the repeat count straight to the activity.
        activity.setRepeatCount(repeatCount);
    }

    @Override
    public void activate(String contact) {
        // Запоминаем ID для авторизации
        this.destination = contact;
        // Если авторизация проводится для того же пользователя в пределах времени жизни кода,
        // то повторять запрос к серверу не имеет смысла, поэтому сразу сообщаем что код запрошен
        if(activationCodeLifetimeWatcher.needCode(contact)){
            // Any running client operation is cancelled before a new activation starts.
            activity.getCurrentApplication().getMposClientInterface().cancel();
            activity.showProgressDialog();
            activity.getCurrentApplication().getMposClientInterface().getAuthorizationManager().activate(this);
        } else {
            onActivationCodeRequested(null);
        }
    }

    @Override
    public void sendActivationCode(String activationCode) {
        // The code is stored in a field and then sent to the authorization manager while the
        // progress dialog is shown.
        this.activationCode = activationCode;
        activity.showProgressDialog();
        activity.getCurrentApplication().getMposClientInterface().getAuthorizationManager().sendActivationCode(activationCode);
    }

    @Override
    public void showRegisterRequestForm() {
        activity.showRegisterRequestForm();
    }

    @Override
    public void onPinCodeEntered(String pinCode) {
        activity.onPinCodeEntered(pinCode);
    }

    @Override
    public void onPinCodeRepeated(final String pinCode) {
        // The push token is fetched first. The confirmation is sent with that token, or with null
        // when there is none, so activation goes ahead either way.
        activity.showProgressDialog();

        new PushTokenCheckerFactory().getPushTokenFirebaseChecker().checkToken(new PushTokenCheckerCallbackHandler() {
            @Override
            public void hasToken(String token) {
                activity.getCurrentApplication().getMposClientInterface().getAuthorizationManager().confirmActivation(pinCode, token);
            }

            @Override
            public void noToken() {
                activity.getCurrentApplication().getMposClientInterface().getAuthorizationManager().confirmActivation(pinCode, null);
            }
        });

    }
}

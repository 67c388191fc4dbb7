/*
 * Screen where the user enters the activation code that was sent to them. onViewCreated reads the
 * type, destination, code lifetime, last user and a flag from the arguments. It shows a hint
 * telling where the code went and how long it is valid, and wires the buttons: repeat calls the
 * controller's onCodeSendingRepeatReceived, and activate passes the typed code to
 * sendActivationCode. The controller must be set through setActivationController before either
 * button is clicked. When a lifetime watcher is set, it is shown on the repeat button from onStart
 * and hidden in onStop.
 */
package ru.fenvavo.basempos.activation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.activation.ActivationCommandController;
import ru.fenvavo.basempos.activation.ActivationFragment;
import ru.fenvavo.basempos.activation.CodeSendingRepeatHandler;
import ru.fenvavo.basempos.activation.data.UserInfo;
import ru.fenvavo.basempos.activation.gui.util.ActivationCodeLifetimeWatcher;
import ru.fenvavo.basempos.activation.gui.util.PhoneTextWatcher;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;

/**
 * Фрагмент экрана проверки активационного кода
 */
public class ActivationCheckFragment<T extends ActivationCallbackHandler &
        CodeSendingRepeatHandler &
        ActivationCommandController> extends ActivationFragment<T> {
    private T activationController;
    private Button repeatCodeSendingButton;
    private Button activateButton;
    private EditText codeEt;
    private TextView hintTv;
    /**
     * Используемая модель контроля времени жизни активационного кода
     */
    private ActivationCodeLifetimeWatcher activationCodeLifetimeWatcher;
    private UserInfo lastUserInformation;
    private Boolean isShowUserList;

    /**
     * Конструктор
     */
    public ActivationCheckFragment() {
        // Fills the two inherited sets: a wrong or expired code goes to repeatCodes, while code
        // not sent, user not found, user inactive and activation blocked go to resetCodes.
        repeatCodes.add(ResultCode.WRONG_ACTIVATION_CODE);
        repeatCodes.add(ResultCode.ACTIVATION_CODE_EXPIRED);

        resetCodes.add(ResultCode.ACTIVATION_CODE_NOT_SENT);
        resetCodes.add(ResultCode.USER_NOT_FOUND);
        resetCodes.add(ResultCode.USER_INACTIVE);
        resetCodes.add(ResultCode.ACTIVATION_BLOCKED);
    }

    /**
     * Установить утилиту контроля за временем жизни активационного кода
     * @param activationCodeLifetimeWatcher утилита
     */
    public void setActivationCodeLifetimeWatcher(final ActivationCodeLifetimeWatcher activationCodeLifetimeWatcher) {
        this.activationCodeLifetimeWatcher = activationCodeLifetimeWatcher;
    }

    @Override
    public void setActivationController(final T activationController) {
        this.activationController = activationController;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activation_check, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repeatCodeSendingButton = (Button) getView().findViewById(R.id.repeat_code_sending_button);
        activateButton = (Button) getView().findViewById(R.id.activate_button);
        codeEt = (EditText) getView().findViewById(R.id.code_et);
        hintTv = (TextView) getView().findViewById(R.id.activation_code_hint_tv);

        // The keys must match the ones used by whoever builds the arguments; a missing lifetime
        // reads as 0 and a missing flag as false.
        ActivationType activationType = (ActivationType) getArguments().getSerializable("ActivationType");
        String destination = getArguments().getString("Destination");
        int codeLifetime = getArguments().getInt("CodeLifetime");
        lastUserInformation = (UserInfo) getArguments().getSerializable("LastActivateUser");
        isShowUserList = getArguments().getBoolean("is user fragment");

        // A tap on the screen hides the soft keyboard, using the decor view's window token.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (v.getId() != codeEt.getId()) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });

        repeatCodeSendingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ((CodeSendingRepeatHandler) activationController).onCodeSendingRepeatReceived();
            }
        });

        // Built from the argument values read above, so those reads must come first.
        hintTv.setText(getDescription(activationType, destination, codeLifetime));

        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
               ((ActivationCommandController)activationController).sendActivationCode(codeEt.getText().toString());
            }
        });

        // Replaces the toolbar's left menu with a back icon; the host activity must be a
        // ToolbarActivity.
        setBackButton();

    }

    @Override
    public void onStart() {
        // The watcher is shown on every start and hidden on every stop, so the code lifetime
        // display is active only while the screen is visible.
        repeatCodeSendingButton = (Button) getView().findViewById(R.id.repeat_code_sending_button);
        if (activationCodeLifetimeWatcher != null) {
            activationCodeLifetimeWatcher.show(getActivity(), repeatCodeSendingButton);
        }
        super.onStart();
    }

    private static String getDescription(final ActivationType activationType, final String destination,
                                         final int codeLifetime) {
        String result;
        // Only PHONE gets SMS wording with a formatted number; any other type, including LOGIN,
        // gets the e-mail wording.
        switch (activationType) {
            case PHONE:
                result = "На указанный номер" + "\n" +
                        PhoneTextWatcher.customizePhoneNumber(destination) +"\nотправлено SMS сообщение с кодом.";
                break;
            default:
                result = "На указанный e-mail " + destination + "\nотправлено письмо с кодом.";
        }
        // The lifetime is divided by 60 as whole seconds, using integer division: 300 gives "5
        // минут", 90 gives 1, and anything under 60 gives 0.
        return result + "\nКод действителен " +
                (codeLifetime / 60) + " минут.";
    }

    @Override
    public void onStop() {
        // The watcher is optional, so stopping works even when none was set.
        if (activationCodeLifetimeWatcher != null) {
            activationCodeLifetimeWatcher.hide();
        }
        super.onStop();
    }

    public void setBackButton(){
        ((ToolbarActivity)getActivity()).clearLeftMenu();
        ((ToolbarActivity)getActivity()).addBackIcon();
     }
}

/*
 * Shows the screen where the user types an email or phone number and starts activation by passing
 * that value to the activation controller. The fragment arguments supply the allowed activation
 * types, a prefilled email, phone and login, and a user-list flag. The types are built into a
 * switch whose listener updates the hint and the input field. The controller must be set through
 * setActivationController before the next or register buttons are tapped, because their handlers
 * call it. The field text is captured when the view is created and written back in
 * onViewStateRestored only when there is no saved state.
 */
package ru.fenvavo.basempos.activation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.activation.ActivationActivity;
import ru.fenvavo.basempos.activation.ActivationCommandController;
import ru.fenvavo.basempos.activation.ActivationFragment;
import ru.fenvavo.basempos.activation.ActivationTypeSwitchListener;
import ru.fenvavo.basempos.activation.ActivationTypeSwitchListenerImpl;
import ru.fenvavo.basempos.activation.CurrentActivationTypeHolder;
import ru.fenvavo.basempos.activation.RegisterRequestCallback;
import ru.fenvavo.basempos.activation.data.UserInfo;
import ru.fenvavo.basempos.activation.gui.building.ActivationTypeSwitchInflater;
import ru.fenvavo.basempos.activation.gui.util.PhoneTextWatcher;
import ru.fenvavo.basempos.util.KeyboardUtils;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Фрагмент ввода данных для активации (email или телефона)
 */
public class ActivationMainFragment<T extends ActivationCallbackHandler & CurrentActivationTypeHolder & ActivationCommandController & RegisterRequestCallback> extends ActivationFragment<T> {

    /**
     * Кнопка для продолжения активации
     */
    private Button nextButton;
    /**
     * Opens the register request form through the controller; checkOnlineRegistration decides
     * whether it is visible.
     */
    private Button registerRequestButton;
    /**
     * Поле для ввода данных активации
     */
    private EditText destinationEt;
    /**
     * Надпись над полем для ввода данных активации
     */
    private TextView activationHintTv;

    /**
     * Контроллер активации
     */
    private T activationController;
    /**
     * храним текст из поля для ввода данны активации при сворачивании
     */
    private String destinationEtTextHolder;
    /**
     * Set to true in onViewCreated when the arguments carry an email or a phone, which forces the
     * register button visible whatever the configuration says; nothing shown resets it to false.
     */
    private Boolean wasRegisterButton = false;
    /**
     * Read from the "is user fragment" argument; when true, a back icon is added to the toolbar
     * both on view creation and on state restore.
     */
    private Boolean isShowUserList = false;
    private UserInfo lastUserInfo;

    /**
     * Assigned in onViewCreated, so onViewStateRestored, setToolbar and checkOnlineRegistration
     * may only run after it; Android calls onViewStateRestored after onViewCreated.
     */
    private ToolbarActivity activity;

    /**
     * Fills the inherited repeatCodes set with result codes; how those codes are handled is
     * decided in ActivationFragment.
     */
    public ActivationMainFragment() {
        repeatCodes.add(ResultCode.ACTIVATION_CODE_NOT_SENT);
        repeatCodes.add(ResultCode.USER_NOT_FOUND);
        repeatCodes.add(ResultCode.USER_INACTIVE);
        repeatCodes.add(ResultCode.ACTIVATION_BLOCKED);
    }

    @Override
    public void onError(Result result) {
        // Assumes the host activity is an ActivationActivity; the destination is marked incorrect
        // on its code-lifetime watcher before the base class handles the error.
        final ActivationActivity activationActivity = (ActivationActivity) getActivity();
        activationActivity.getActivationCodeLifetimeWatcher().setCorrectDestination(false);
        super.onError(result);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {

        super.onViewStateRestored(savedInstanceState);
        // Pan mode keeps the soft keyboard from resizing the layout; the keyboard is then hidden
        // so the screen opens without it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        KeyboardUtils.hideSoftInput(activity);
        // Looks the field up again if the reference is null, so the text restore below does not
        // dereference a null field.
        if (destinationEt == null){
            destinationEt = (EditText) getView().findViewById(R.id.destination_et);
        }
        // The saved text is written into the field only when there is no restored state.
        if (savedInstanceState == null) {
            destinationEt.setText(destinationEtTextHolder);
        }
        setToolbar();
    }

    /**
     * Always clears the toolbar's left menu and adds the back icon only in user-list mode.
     */
    private void setToolbar() {
        activity.clearLeftMenu();
        if (isShowUserList) {
            setBackButton();
        }
    }

    @Override
    public void setActivationController(T activationController) {
        this.activationController = activationController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activation_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() already returns the view just inflated by onCreateView, so all lookups resolve
        // against this fragment's layout.
        nextButton = (Button) getView().findViewById(R.id.next_button);
        registerRequestButton = (Button) getView().findViewById(R.id.register_request_button);
        destinationEt = (EditText) getView().findViewById(R.id.destination_et);
        activationHintTv = (TextView) getView().findViewById(R.id.activation_hint_tv);
        activity = (ToolbarActivity) getActivity();

        //достаем из Bundle возможные типы активации
        ActivationType[] availableActivationTypes = (ActivationType[]) getArguments().getSerializable("ActivationTypes");
        //достаем из Bundle email
        final String email = getArguments().getString("Email");
        //достаем из Bundle телефон
        final String phone = getArguments().getString("Phone");
        // Login, email and phone are handed to the switch listener together with the controller,
        // which is cast to CurrentActivationTypeHolder.
        final String login = getArguments().getString("Login");
        isShowUserList = getArguments().getBoolean("is user fragment");
        lastUserInfo = (UserInfo) getArguments().getSerializable("LastActivateUser");
        //создаем слушателя
        ActivationTypeSwitchListener switchListener = new ActivationTypeSwitchListenerImpl(activationHintTv, destinationEt, (CurrentActivationTypeHolder) activationController, email, phone, login);
        //создаем Switch по которому пользователь может переключаться между типами активации
        //инфлейтер по созданию свича для переключения типов активации
        ActivationTypeSwitchInflater inflater = new ActivationTypeSwitchInflater();
        // Builds the type switch inside switch_holder from the available types; switching types is
        // reported to the listener created above.
        inflater.inflateSwitch(getActivity(), (LinearLayout) getView().findViewById(R.id.switch_holder), availableActivationTypes, switchListener);

        // Captures the field text after the switch has been built; this is the value
        // onViewStateRestored writes back when it gets no saved state.
        destinationEtTextHolder = destinationEt.getText().toString();

        //скрываем клавиатуру по тапу
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The click listener sits on the root view; the keyboard is hidden unless the
                // clicked view carries the input field's id.
                if (view.getId() != destinationEt.getId()) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String destination = destinationEt.getText().toString();
                // Input containing "@" is sent as typed, as an email; any other input goes through
                // PhoneTextWatcher.extractDigits before being passed to activate.
                if (!destination.contains("@")) {
                    destination = PhoneTextWatcher.extractDigits(destination);
                }
                activationController.activate(destination);
            }
        });
        // Either a non-null email or a non-null phone is enough to keep the register button
        // visible.
        if (email != null || phone != null) {
            wasRegisterButton = true;
        }
        checkOnlineRegistration(wasRegisterButton);

        registerRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activationController.showRegisterRequestForm();
            }
        });

        if (isShowUserList) {
            setBackButton();
        }
    }

    /**
     * The button is hidden only when wasRegisterButton is false and the configuration does not
     * allow ONLINE_REGISTRATION; otherwise it is shown. The parameter shadows the field of the
     * same name.
     */
    public void checkOnlineRegistration(boolean wasRegisterButton){
        if (!wasRegisterButton && !activity.getCurrentApplication().getMposClientInterface().getConfigurationManager().isOperationAllowed(OperationType.ONLINE_REGISTRATION)) {
            registerRequestButton.setVisibility(View.GONE);
        } else {
            registerRequestButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the left menu before adding the back icon, so repeated calls from onViewCreated and
     * setToolbar leave a single icon.
     */
    public void setBackButton() {
        ((ToolbarActivity) getActivity()).clearLeftMenu();
        ((ToolbarActivity) getActivity()).addBackIcon();
    }
}

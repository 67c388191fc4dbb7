/*
 * Shows a keyboard for entering the PIN and forwards the finished PIN to the command controller.
 * Keys from a CustomNumericKeyboardView go to a PinEntryView spread over four digit fields and a
 * hidden field. The view calls onPinFilled when the PIN is complete, and the PIN goes on to
 * onPinCodeEntered. setActivationController ignores its argument, so the controller must come
 * through setCommandController before a PIN is filled; otherwise onPinFilled hits a null
 * reference.
 */
package ru.fenvavo.basempos.activation.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.activation.ActivationCommandController;
import ru.fenvavo.basempos.activation.ActivationFragment;
import ru.fenvavo.basempos.activation.CodeSendingRepeatHandler;
import ru.fenvavo.basempos.gui.CustomNumericKeyboardView;
import ru.fenvavo.basempos.gui.PinEntryView;
import ru.fenvavo.basempos.util.KeyboardUtils;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;

/**
 * Этот фрагмент показывает клавиатуру для ввода ПИН кода
 */
public class ActivationPinEnterFragment<T extends ActivationCallbackHandler & CodeSendingRepeatHandler & ActivationCommandController>
        extends ActivationFragment<T> implements CustomNumericKeyboardView.OnNumericKeyboardClickListener, PinEntryView.PinFillingListener {

    /**
     * Вью для ввода ПИН кода
     */
    private PinEntryView pinEntryView;
    /**
     * Set only by setCommandController and used only when the PIN is filled.
     */
    private ActivationCommandController commandController;

    @Override
    public void setActivationController(T activationController) {
    }

    public void setCommandController(ActivationCommandController commandController) {
        this.commandController = commandController;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activation_pin_enter, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs getView(), which already exists by onActivityCreated because onCreateView has
        // run.
        init();
    }

    @Override
    public void onStart(){
        super.onStart();
        // Clearing the left menu leaves this first PIN screen without a back icon; the soft
        // keyboard is hidden because input comes from the custom keyboard.
        if (getActivity() != null){
            ((ToolbarActivity)getActivity()).clearLeftMenu();
        }
        BaseActivity activity = (BaseActivity) getActivity();
        KeyboardUtils.hideSoftInput(activity);
    }

    private void init(){
        EditText mPinFirstDigitEditText = (EditText) getView().findViewById(R.id.pin_first_edittext);
        EditText mPinSecondDigitEditText = (EditText) getView().findViewById(R.id.pin_second_edittext);
        EditText mPinThirdDigitEditText = (EditText) getView().findViewById(R.id.pin_third_edittext);
        EditText mPinForthDigitEditText = (EditText) getView().findViewById(R.id.pin_forth_edittext);
        EditText mPinHiddenEditText = (EditText) getView().findViewById(R.id.pin_hidden_edittext);


        CustomNumericKeyboardView customNumericKeyboardView = new CustomNumericKeyboardView();
        // The keyboard is inflated into numeric_keyboard_layout, with its cell size read from a
        // dimension resource and truncated to int, and this fragment as the key listener.
        customNumericKeyboardView.init(getActivity(), (ViewGroup) getView().findViewById(R.id.numeric_keyboard_layout), (int) getResources().getDimension(R.dimen.custom_keyboard_cell_activation_size), false, this);

        // The view gets the four visible digit fields, the hidden field, the keyboard's controller
        // and this fragment as the fill listener.
        pinEntryView = new PinEntryView(getActivity(),
                mPinFirstDigitEditText, mPinSecondDigitEditText, mPinThirdDigitEditText, mPinForthDigitEditText, mPinHiddenEditText, customNumericKeyboardView.getKeyboardController(), this);
        pinEntryView.init();
    }

    @Override
    public void onClick(CustomNumericKeyboardView.Key key) {
        // The flag is true only for CODE_BACK, so PinEntryView can tell a deletion from a digit.
        pinEntryView.changeData(key.getValue(), key == CustomNumericKeyboardView.Key.CODE_BACK);
    }

    @Override
    public void onPinFilled(String pin) {
        commandController.onPinCodeEntered(pin);
    }
}

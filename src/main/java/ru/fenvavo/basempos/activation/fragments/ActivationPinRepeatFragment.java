/*
 * Shows a second PIN keyboard on which the user repeats the PIN, and compares the result with the
 * PIN passed in the "Pin" argument. A match goes to the controller's onPinCodeRepeated. A mismatch
 * opens a bottom dialog whose continue button navigates back so the PIN can be entered again. Keys
 * flow through a CustomNumericKeyboardView into a PinEntryView, the same way as on the first PIN
 * screen. The controller here comes from setActivationController, and the constructor fills the
 * inherited resetCodes set.
 */
package ru.fenvavo.basempos.activation.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.activation.ActivationCommandController;
import ru.fenvavo.basempos.activation.ActivationFragment;
import ru.fenvavo.basempos.activation.CodeSendingRepeatHandler;
import ru.fenvavo.basempos.gui.CustomNumericKeyboardView;
import ru.fenvavo.basempos.gui.PinEntryView;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;

/**
 * Этот фрагмент показывает клавиатуру для повторного ввода ПИН кода,
 * работает по логике повторного ввода пароля при регистрации
 */

public class ActivationPinRepeatFragment<T extends ActivationCallbackHandler & CodeSendingRepeatHandler & ActivationCommandController> extends ActivationFragment<T> implements CustomNumericKeyboardView.OnNumericKeyboardClickListener, PinEntryView.PinFillingListener {

    /**
     * Assigned from setActivationController; T is bound to ActivationCommandController, so no cast
     * is needed.
     */
    private ActivationCommandController commandController;
    /**
     * Вью для ввода ПИН кода
     */
    private PinEntryView pinEntryView;
    /**
     * 4 значный ПИН код который был ранее введен пользователем
     */
    private String previousPin;

    /**
     * Fills the inherited resetCodes set with result codes; their handling is decided in
     * ActivationFragment.
     */
    public ActivationPinRepeatFragment() {
        resetCodes.add(ResultCode.WRONG_ACTIVATION_CODE);
        resetCodes.add(ResultCode.ACTIVATION_CODE_EXPIRED);
        resetCodes.add(ResultCode.USER_NOT_FOUND);
        resetCodes.add(ResultCode.USER_INACTIVE);
        resetCodes.add(ResultCode.ACTIVATION_BLOCKED);
    }

    @Override
    public void setActivationController(T activationController) {
        this.commandController = activationController;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_activation_pin_repeat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * previousPin is read here, before onActivityCreated wires the keyboard, and must be non-null:
     * onPinFilled calls equals on it, so a missing "Pin" argument fails there.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //достаем из Bundle 4 значный ПИН код который был ранее введен пользователем
        previousPin = getArguments().getString("Pin");
    }

    @Override
    public void onStart(){
        super.onStart();
        // Unlike the first PIN screen, a back icon is added here so the user can return to the
        // previous step.
        if((ToolbarActivity) getActivity() != null){
            ((ToolbarActivity) getActivity()).clearLeftMenu();
            ((ToolbarActivity) getActivity()).addBackIcon();
        }

    }

    private void init(){
        EditText mPinFirstDigitEditText = (EditText) getView().findViewById(R.id.pin_first_edittext);
        EditText mPinSecondDigitEditText = (EditText) getView().findViewById(R.id.pin_second_edittext);
        EditText mPinThirdDigitEditText = (EditText) getView().findViewById(R.id.pin_third_edittext);
        EditText mPinForthDigitEditText = (EditText) getView().findViewById(R.id.pin_forth_edittext);
        EditText mPinHiddenEditText = (EditText) getView().findViewById(R.id.pin_hidden_edittext);


        CustomNumericKeyboardView customNumericKeyboardView = new CustomNumericKeyboardView();
        // Same keyboard setup as the first PIN screen, except the holder is cast to LinearLayout,
        // so the layout must declare numeric_keyboard_layout as one.
        customNumericKeyboardView.init(getActivity(), (LinearLayout) getView().findViewById(R.id.numeric_keyboard_layout), (int) getResources().getDimension(R.dimen.custom_keyboard_cell_activation_size), false, this);

        pinEntryView = new PinEntryView(getActivity(),
                mPinFirstDigitEditText, mPinSecondDigitEditText, mPinThirdDigitEditText, mPinForthDigitEditText, mPinHiddenEditText, customNumericKeyboardView.getKeyboardController(), this);
        pinEntryView.init();
    }

    @Override
    public void onClick(CustomNumericKeyboardView.Key key) {
        // The flag is true only for CODE_BACK, marking the key as a deletion.
        pinEntryView.changeData(key.getValue(), key == CustomNumericKeyboardView.Key.CODE_BACK);
    }

    @Override
    public void onPinFilled(String pin) {
        // Compares the PIN strings exactly; only an equal string reaches the controller, and any
        // difference opens the error dialog.
        if (previousPin.equals(pin)) {
            commandController.onPinCodeRepeated(pin);
        } else {
            showWrongPinDialog();
        }
    }

    /**
     * Диалог который показываетс если пин-коды не совпадают и
     * позволяет пользователю перейти к вводу ПИН кода еще раз
     */
    private void showWrongPinDialog(){
        // The dialog is not cancelable, so it closes only through its own continue button; it is
        // anchored to the bottom of the screen.
        final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog3))
                .setCancelable(false)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        // These ids come from the custom_error_dialog3 layout; the title, message and button text
        // are filled from string resources below.
        Button acceptButton = (Button) dialog.findViewById(R.id.repeatButton);
        TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView content = (TextView) dialog.findViewById(R.id.dialogContent);

        title.setText(R.string.activation_error_title);
        content.setText(R.string.activation_error_wrong_pin);
        acceptButton.setText(R.string.continue_button_text);


        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog first, then triggers the activity's back handling to leave
                // this screen and enter the PIN again.
                dialog.dismiss();
                getActivity().onBackPressed();
            }
        });

        // The help button calls saveDialogPlus before showCallDialog; the error dialog itself is
        // shown through the activity's showDialogPlus.
        ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).saveDialogPlus();
                ((BaseActivity) getActivity()).showCallDialog();
            }
        });
        ((BaseActivity) getActivity()).showDialogPlus(dialog);
    }
}

/*
 * Shows the PIN entry screen with the current user's name. A custom numeric keyboard feeds a
 * PinEntryView built from four digit fields and a hidden field, and PinEntryView reports a
 * complete PIN to SignInActivity. A button swaps in ShowUsersFragment on the back stack. In
 * external-API mode the PIN is skipped and the listener is asked for token sign-in as soon as the
 * activity is created.
 */
package ru.fenvavo.basempos.signin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.extapi.listeners.SignInTokenListener;
import ru.fenvavo.basempos.gui.CustomNumericKeyboardView;
import ru.fenvavo.basempos.gui.PinEntryView;

public class SignInMainFragment extends Fragment implements CustomNumericKeyboardView.OnNumericKeyboardClickListener {

    /**
     * Argument key read by ShowUsersFragment in onStart.
     */
    public static final String BUNDLE_USER_LAST_NAME = "UserLastName";

    private PinEntryView pinEntryView;
    private TextView loginTextView;
    private Button changeUserButton;

    /**
     * Must be set before onActivityCreated in external-API mode, because it is called there
     * without a null check.
     */
    private SignInTokenListener signInTokenListener;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signin_main, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only looked up here; init attaches its click listener in onActivityCreated.
        changeUserButton = (Button) getView().findViewById(R.id.change_user_button);

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first because setTitles writes into loginTextView, which init looks up.
        init();
        setTitles();
        if(((BaseActivity)getActivity()).getCurrentApplication().getInstanceExternalApi().isCallExternalApi()) {
            signInTokenListener.onTokenFilled();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs again on every start to restore the toolbar and name after returning from the user
        // list, which changed the toolbar.
        setTitles();
    }

    private void setTitles() {
        final ToolbarActivity activity = (ToolbarActivity) getActivity();
        ((ToolbarActivity) getActivity()).clearLeftMenu();
        ((SignInActivity) getActivity()).showExitButton();
        activity.setCenterToolbarTitleText(activity.getString(R.string.sign_in_toolbar_title));
        // Shows the name SignInActivity took from its intent extras.
        loginTextView.setText(((SignInActivity) getActivity()).getName());
    }

    private void init() {
        // Looked up through the activity's views, unlike the PIN fields, which come from this
        // fragment's view.
        loginTextView = (TextView) getActivity().findViewById(R.id.login_view);
        EditText mPinFirstDigitEditText = (EditText) getView().findViewById(R.id.pin_first_edittext);
        EditText mPinSecondDigitEditText = (EditText) getView().findViewById(R.id.pin_second_edittext);
        EditText mPinThirdDigitEditText = (EditText) getView().findViewById(R.id.pin_third_edittext);
        EditText mPinForthDigitEditText = (EditText) getView().findViewById(R.id.pin_forth_edittext);
        EditText mPinHiddenEditText = (EditText) getView().findViewById(R.id.pin_hidden_edittext);

        CustomNumericKeyboardView customNumericKeyboardView = new CustomNumericKeyboardView();
        customNumericKeyboardView.init(
                getActivity(),
                (LinearLayout) getView().findViewById(R.id.numeric_keyboard_layout),
                (int) getResources().getDimension(R.dimen.custom_keyboard_cell_sign_in_size),
                false,
                this
        );
        // The activity is cast to SignInActivity as the completion listener, so this fragment only
        // works inside it.
        pinEntryView = new PinEntryView(
                getActivity(),
                mPinFirstDigitEditText,
                mPinSecondDigitEditText,
                mPinThirdDigitEditText,
                mPinForthDigitEditText,
                mPinHiddenEditText,
                customNumericKeyboardView.getKeyboardController(),
                (SignInActivity) getActivity()
        );
        pinEntryView.init();

        changeUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The displayed name lets ShowUsersFragment find that user by full name.
                bundle.putString(BUNDLE_USER_LAST_NAME, loginTextView.getText().toString());

                ShowUsersFragment showUsersFragment = new ShowUsersFragment();
                showUsersFragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                // Added to the back stack so SignInActivity.onBackPressed pops back to this screen
                // instead of offering to close.
                fragmentTransaction.replace(R.id.signin_fragment_container, showUsersFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    /**
     * <p>Callback for keyboard controller.</p>
     */
    @Override
    public void onClick(final CustomNumericKeyboardView.Key key) {
        // The back key passes true so the last digit is removed instead of a value being added.
        pinEntryView.changeData(key.getValue(), key == CustomNumericKeyboardView.Key.CODE_BACK);
    }

    public void clearPin() {
        // SignInActivity calls this after a failed authorization.
        pinEntryView.clearData();
    }

    public void setSignInTokenListener(SignInTokenListener listener) {
        signInTokenListener = listener;
    }
}

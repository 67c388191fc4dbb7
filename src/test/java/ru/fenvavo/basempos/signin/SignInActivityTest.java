/*
 * Drives the sign-in screen through the shared AppTest helpers. A signed-in launch reaches the
 * main operations screen, a wrong PIN is refused, and the change-user list opens either sign-in or
 * activation. Each test records an activated operator with activatedBefore, then calls launch, and
 * only then takes the started screen with nextActivity.
 */
package ru.fenvavo.basempos.signin;

import android.widget.TextView;

import org.junit.Test;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.activation.ActivationActivity;
import ru.fenvavo.basempos.transaction.OperationActivity;

import static org.junit.Assert.assertEquals;

public class SignInActivityTest extends AppTest {

    @Test
    public void pinSignsInToMainScreenOfMerchant() {
        // signedIn comes from AppTest and returns the main screen. The merchant field is looked up
        // with await rather than find.
        OperationActivity main = signedIn();
        assertEquals("Ромашка", text(await(main, "merchant_field")));
    }

    @Test
    public void wrongPinRefusedAndCleared() {
        activatedBefore(OPERATOR_NAME, OPERATOR_LOGIN);
        launch();
        SignInActivity signIn = nextActivity(SignInActivity.class);
        // A PIN other than the operator's. After the error dialog the hidden PIN field must be
        // empty, so a retry starts with no digits.
        pressKeys(signIn, "0000");
        await(signIn, "Ошибка входа");
        assertEquals("Wrong password", text(find(signIn, "dialogContent")));
        assertEquals("", text(find(signIn, "pin_hidden_edittext")));
    }

    @Test
    public void userListOpensSignInOfActivatedUserOrActivationOfOther() {
        activatedBefore(OPERATOR_NAME, OPERATOR_LOGIN);
        launch();
        SignInActivity signIn = nextActivity(SignInActivity.class);
        find(signIn, "change_user_button").performClick();
        // Tapping an activated user reopens sign-in with that user's name in login_view.
        tap(await(signIn, "Иванова Анна"));
        signIn = nextActivity(SignInActivity.class);
        assertEquals("Иванова Анна", text(find(signIn, "login_view")));

        find(signIn, "change_user_button").performClick();
        // Tapping a user not activated on this device opens activation, with that user's e-mail
        // prefilled as the destination.
        tap(await(signIn, "Кузнецов Иван"));
        ActivationActivity activation = nextActivity(ActivationActivity.class);
        assertEquals("blocked@romashka.test", text(find(activation, "destination_et")));
    }

    /**
     * Casts without a check, so a view that is not a TextView throws ClassCastException, and a
     * null view throws NullPointerException.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}

package ru.fenvavo.basempos.signin;

import android.widget.TextView;

import org.junit.Test;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.transaction.OperationActivity;

import static org.junit.Assert.assertEquals;

public class SignInActivityTest extends AppTest {

    @Test
    public void pinSignsInToMainScreenOfMerchant() {
        OperationActivity main = signedIn();
        assertEquals("Ромашка", text(await(main, "merchant_field")));
    }

    @Test
    public void wrongPinRefusedAndCleared() {
        activatedBefore(OPERATOR_NAME, OPERATOR_LOGIN);
        launch();
        SignInActivity signIn = nextActivity(SignInActivity.class);
        pressKeys(signIn, "0000");
        await(signIn, "Ошибка входа");
        assertEquals("Wrong password", text(find(signIn, "dialogContent")));
        assertEquals("", text(find(signIn, "pin_hidden_edittext")));
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}

/*
 * Drives an activated operator's sign-in into a failed attempt, then opens the support dialog from
 * the help button. It checks that this dialog takes the place of the error dialog and that
 * cancelling brings the error back. Finally, confirming the call must start an ACTION_CALL intent
 * with a tel URI.
 */
package ru.fenvavo.basempos;

import android.content.Intent;

import org.junit.Test;

import ru.fenvavo.basempos.signin.SignInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class BaseActivityTest extends AppTest {

    @Test
    public void callSupportDialogCallsAndGivesBackTheDialogItInterrupted() {
        activatedBefore(OPERATOR_NAME, OPERATOR_LOGIN);
        launch();
        SignInActivity signIn = nextActivity(SignInActivity.class);
        pressKeys(signIn, "0000");
        await(signIn, "Ошибка входа");
        find(signIn, "helpButton").performClick();
        await(signIn, "Позвонить в службу поддержки?");
        // While the support question is up, the sign-in error dialog is not in the view tree.
        assertNull(find(signIn, "Ошибка входа"));
        find(signIn, "ОТМЕНА").performClick();
        settle();
        assertNotNull(find(signIn, "Ошибка входа"));

        find(signIn, "ПРОДОЛЖИТЬ").performClick();
        find(signIn, "action_call").performClick();
        await(signIn, "callButton").performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
    }
}

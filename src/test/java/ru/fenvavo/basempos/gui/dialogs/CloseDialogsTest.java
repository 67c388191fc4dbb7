/*
 * Checks three confirmation dialogs: logging out from settings leads back to sign-in, changing the
 * merchant from sign-in leads to activation, and pressing back on sign-in asks before the app
 * closes. Each test finds the dialog by its question text and presses a button found by its label.
 */
package ru.fenvavo.basempos.gui.dialogs;

import org.junit.Test;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.activation.ActivationActivity;
import ru.fenvavo.basempos.settings.SettingsActivity;
import ru.fenvavo.basempos.signin.SignInActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CloseDialogsTest extends AppTest {

    @Test
    public void logoutFromSettingsReturnsToSignIn() {
        find(signedIn(), "action_settings").performClick();
        SettingsActivity settings = nextActivity(SettingsActivity.class);
        find(settings, "exitButton").performClick();
        await(settings, "Выйти из учётной записи?");
        find(settings, "ДА").performClick();
        nextActivity(SignInActivity.class);
    }

    @Test
    public void changeMerchantFromSignInGoesToActivation() {
        SignInActivity signIn = signInScreen();
        find(signIn, "sign_exit_container").performClick();
        await(signIn, "Перейти к выбору пользователя или торговой точки?");
        find(signIn, "СМЕНИТЬ").performClick();
        nextActivity(ActivationActivity.class);
    }

    @Test
    public void exitFromSignInAsksFirst() {
        SignInActivity signIn = signInScreen();
        // The first back press only opens the question; answering no must close it and leave the
        // screen alive, so the second press brings the question back and yes then finishes it.
        signIn.onBackPressed();
        await(signIn, "Выйти из приложения?");
        find(signIn, "НЕТ").performClick();
        settle();
        assertNull(find(signIn, "Выйти из приложения?"));
        assertFalse(signIn.isFinishing());

        signIn.onBackPressed();
        await(signIn, "ДА").performClick();
        assertTrue(signIn.isFinishing());
    }

    /**
     * Stops at the sign-in screen without signing in, so these tests work on that screen rather
     * than on the main one.
     */
    private static SignInActivity signInScreen() {
        activatedBefore(OPERATOR_NAME, OPERATOR_LOGIN);
        launch();
        return nextActivity(SignInActivity.class);
    }
}

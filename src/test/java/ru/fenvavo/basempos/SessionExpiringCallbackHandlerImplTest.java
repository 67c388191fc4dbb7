/*
 * Shortens the server's session timeout, signs in and checks that expiry returns to sign-in with
 * the same operator's name and login in the intent. The value changeSetting returned is put back
 * in finally.
 */
package ru.fenvavo.basempos;

import org.junit.Test;

import ru.fenvavo.basempos.signin.SignInActivity;

import static org.junit.Assert.assertEquals;

public class SessionExpiringCallbackHandlerImplTest extends AppTest {

    @Test
    public void expiredSessionReturnsToSignInOfSameUser() {
        long timeout = server.changeSetting("sessionTimeoutSeconds", 6); // expires once the main screen is up
        try {
            signedIn();
            SignInActivity signIn = nextActivity(SignInActivity.class);
            assertEquals(OPERATOR_NAME, signIn.getIntent().getStringExtra(SignInActivity.BUNDLE_LAST_ACTIVATED_USER_TITLE));
            assertEquals(OPERATOR_LOGIN, signIn.getIntent().getStringExtra(SignInActivity.BUNDLE_LAST_ACTIVATED_USER_DESTINATION));
        } finally {
            server.changeSetting("sessionTimeoutSeconds", timeout);
        }
    }
}

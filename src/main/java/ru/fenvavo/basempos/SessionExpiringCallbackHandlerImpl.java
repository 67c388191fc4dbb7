/*
 * Handles the client's session-expired callback. It drops the cached VitrinaController and opens
 * the sign-in screen in a fresh task, passing the last activated user's destination and title.
 */
package ru.fenvavo.basempos;

import android.content.Intent;

import ru.fenvavo.basempos.signin.SignInActivity;
import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.service.data.UserData;

public class SessionExpiringCallbackHandlerImpl
        implements SessionExpiringCallbackHandler {

    private final SberbankMposApplication application;

    public SessionExpiringCallbackHandlerImpl(SberbankMposApplication application) {
        this.application = application;
    }

    @Override
    public void onSessionExpired() {
        application.setVitrina(null);
        Intent intent = new Intent(application, SignInActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // removes every screen left over from the expired session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        UserData currentUser = application.getMposClientInterface().getConfigurationManager().getLastActivatedUser();
        intent.putExtra("LastActivatedUserDestination", currentUser.getDestination());
        intent.putExtra("LastActivatedUserTitle", currentUser.getTitle());

        application.startActivity(intent);
    }
}

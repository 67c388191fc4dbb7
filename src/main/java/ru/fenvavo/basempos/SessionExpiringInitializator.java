/*
 * Static entry point for expiring the session from app code. init must run before expire, because
 * expire dereferences the stored application.
 */
package ru.fenvavo.basempos;

import android.content.Intent;

import ru.fenvavo.basempos.signin.SignInActivity;
import ru.fenvavo.mpos.service.data.UserData;

public class SessionExpiringInitializator {

    private static SberbankMposApplication application = null;

    public static void init(SberbankMposApplication application) {
        SessionExpiringInitializator.application = application;
    }

    public static boolean isInited() {
        return null != application;
    }

    public static void expire() {

        // Only screens whose isSessionExpire returns true trigger the reset, so screens such as
        // the license page are left alone.
        if (application.getCurrentActivity() != null && application.getCurrentActivity().isSessionExpire()) {
            if (application.getMposClientInterface().getExternalApplicationManager().isCallExternalApplication())
                AppKiller.killProcess();

            // The old client is shut down before a new one is created. The last user is then read
            // from the new client, because the field now points to it.
            application.getMposClientInterface().shutdown();

            application.setVitrina(null);
            application.createM4BankMposClientInterfaceFacade();
            Intent intent = new Intent(application, SignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            UserData currentUser = application.getMposClientInterface().getConfigurationManager().getLastActivatedUser();
            intent.putExtra("LastActivatedUserDestination", currentUser.getDestination());
            intent.putExtra("LastActivatedUserTitle", currentUser.getTitle());

            application.startActivity(intent);
        }
    }
}

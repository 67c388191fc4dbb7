/*
 * Continues splash start-up once the permission outcome is known: granted permissions rebuild the
 * payment client and start the connection check, and declined permissions end the app.
 */
package ru.fenvavo.basempos.splash;

import ru.fenvavo.basempos.AppKiller;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;

/**
 * Реализация обработчика для разрешений.
 */
public class PermissionCheckResultHandlerImpl
        implements PermissionsManager.PermissionsCheckResultHandler {
    private final SplashActivity activity;
    private final CheckConnectionCallbackHandler checkConnectionCallbackHandler;

    public PermissionCheckResultHandlerImpl(
            SplashActivity activity,
            CheckConnectionCallbackHandler checkConnectionCallbackHandler) {
        this.activity = activity;
        this.checkConnectionCallbackHandler = checkConnectionCallbackHandler;
    }

    @Override
    public void onPermissionsGranted() {
        // Runs in sequence: the application state is reset and a new facade is created before
        // getMposClientInterface is used. Then cancel() is called on it before checkConnection,
        // whose outcome arrives in the handler passed to the constructor.
        activity.getCurrentApplication().reset();

        activity.getCurrentApplication().createM4BankMposClientInterfaceFacade();
        activity.getCurrentApplication().getMposClientInterface().cancel();
        activity.getCurrentApplication().getMposClientInterface().getConfigurationManager()
                .checkConnection(checkConnectionCallbackHandler);
    }

    @Override
    public void onPermissionsDeclined() {
        // A null activity falls back to AppKiller.killProcess.
        if (activity != null) {
            activity.finishAffinity();
        } else {
            AppKiller.killProcess();
        }
    }
}

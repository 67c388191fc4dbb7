/*
 * Decides what the splash screen does after the server connection check. On success it initialises
 * the external API with a helper chosen from the launch intent. It then shows a generic error when
 * no activation types are allowed, or waits for the push-token check and moves on to the license
 * or authorization step. The two failure callbacks show fixed Russian-language error dialogs whose
 * accept button exits the app.
 */
package ru.fenvavo.basempos.splash;

import android.util.Log;

import java.util.List;

import ru.fenvavo.basempos.GetLicenseCallbackHandlerImpl;
import ru.fenvavo.basempos.eCom.pushtokenchecker.PushTokenCheckerCallbackHandler;
import ru.fenvavo.basempos.eCom.pushtokenchecker.PushTokenCheckerFactory;
import ru.fenvavo.basempos.extapi.ExternalApiBrowserHelper;
import ru.fenvavo.basempos.extapi.ExternalApiExtraHelper;
import ru.fenvavo.basempos.util.ApplicationUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

/**
 * Реализация обработчика событий на доступность серверов приема платежей.
 */
public class CheckConnectionResultHandlerImpl
        implements CheckConnectionCallbackHandlerImpl.CheckConnectionResultHandler {
    private static final String TAG = CheckConnectionResultHandlerImpl.class.toString();
    private SplashActivity activity;

    public CheckConnectionResultHandlerImpl(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServerConnectionSuccessfullyChecked() {
        List<ActivationType> allowedActivationTypes = activity.getCurrentApplication()
                .getMposClientInterface().getConfigurationManager().getAllowedActivationTypes();

        // Launches carrying the action com.androidsrc.sberurl get ExternalApiBrowserHelper; every
        // other launch, including one with no intent or no action, gets ExternalApiExtraHelper.
        // This runs before the activation-type check, so the external API is initialised even when
        // an error follows.
        if (activity.getIntent() != null
                && activity.getIntent().getAction() != null
                && activity.getIntent().getAction().equals("com.androidsrc.sberurl")) {
            activity.getCurrentApplication().getInstanceExternalApi()
                    .init(new ExternalApiBrowserHelper(activity));
        } else {
            activity.getCurrentApplication().getInstanceExternalApi()
                    .init(new ExternalApiExtraHelper(activity));
        }

        // An empty list leads to showError() with no text, so the dialog falls back to the generic
        // system-error strings.
        if (allowedActivationTypes.isEmpty()) {
            activity.showError();
        } else {

            // Both outcomes continue the same way; whether a token exists only changes the
            // logging.
            PushTokenCheckerCallbackHandler pushTokenCheckerCallbackHandler = new PushTokenCheckerCallbackHandler() {
                @Override
                public void hasToken(String token) {
                    Log.v(TAG, "Has token");
                    startNextProcess();
                }

                @Override
                public void noToken() {
                    startNextProcess();
                }
            };

            PushTokenCheckerFactory pushTokenCheckerFactory = new PushTokenCheckerFactory();
            pushTokenCheckerFactory.getPushTokenFirebaseChecker()
                    .checkToken(pushTokenCheckerCallbackHandler);
        }
    }

    /**
     * ApplicationUtils.showLicense picks the branch: either the license is requested through
     * GetLicenseCallbackHandlerImpl, or authorization starts at once with both flags false.
     */
    private void startNextProcess() {
        if (ApplicationUtils.showLicense(activity)) {
            GetLicenseCallbackHandlerImpl callback = new GetLicenseCallbackHandlerImpl(activity);
            activity.getCurrentApplication().getMposClientInterface().getConfigurationManager()
                    .getLicense(callback);
        } else {
            ApplicationUtils.startAuthorization(activity, false, false);
        }
    }

    @Override
    public void onServerUnavailable() {
        activity.showError(
                "Сервер недоступен",
                "Обратитесь в службу поддержки."
        );
    }

    @Override
    public void onInternetUnavailable() {
        activity.showError(
                "Отсутствует соединение с интернетом",
                "Проверьте подключение к интернету и попробуйте снова."
        );
    }
}

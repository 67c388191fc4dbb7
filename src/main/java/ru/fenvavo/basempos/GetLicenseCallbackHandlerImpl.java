/*
 * Forwards license-fetch callbacks to the splash screen. License text, failure descriptions and
 * retry counts go to the activity, while a wrong-API callback is only logged.
 */
package ru.fenvavo.basempos;

import android.util.Log;

import ru.fenvavo.basempos.splash.SplashActivity;
import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

public class GetLicenseCallbackHandlerImpl
        implements GetLicenseCallbackHandler {

    private SplashActivity activity;

    public GetLicenseCallbackHandlerImpl(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLicenseReceived(String license) {
        activity.showLicense(license);
    }

    @Override
    public void onCompleted(Result result) {
        // A successful result does nothing here; any other result type shows its description as an
        // error.
        if (result.getResultType() != ResultType.SUCCESSFUL)
            activity.showError(result.getDescription());
    }

    @Override
    public void onWrongApiCalled() {
        Log.d("License", "Wrong API called");
    }

    @Override
    public void onRepeat(int count) {
        activity.setRepeatCount(count);
    }
}

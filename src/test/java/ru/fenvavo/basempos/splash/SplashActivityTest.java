package ru.fenvavo.basempos.splash;

import android.os.Process;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.LicenseActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstStartShowsServersLicence() {
        launch();
        LicenseActivity licence = nextActivity(LicenseActivity.class);
        String text = shadowOf((WebView) find(licence, "license_text")).getLastLoadData().data;
        assertTrue(text, text.startsWith("Лицензионное соглашение."));
    }

    @Test
    public void unreachableServerShowsErrorThatEndsApp() {
        // The app tells a server outage from a missing network by reaching another address: here the cash box.
        System.setProperty("internet.check.url", "http://127.0.0.1:58088/cashboxstatus.json");
        try {
            stopServer();
            SplashActivity splash = launch();
            await(splash, "Сервер недоступен");
            find(splash, "ВЫЙТИ ИЗ ПРИЛОЖЕНИЯ").performClick();
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            System.clearProperty("internet.check.url");
        }
    }
}

/*
 * Tests what the splash screen does at start. A first launch moves on to the licence screen, which
 * shows text loaded into a WebView. With the processing server stopped, the splash tells the
 * server outage apart from a missing network by checking the address in the internet.check.url
 * system property. That address is a local HttpServer, which is stopped partway through the test
 * so the second launch sees no network.
 */
package ru.fenvavo.basempos.splash;

import android.os.Process;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.LicenseActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstStartShowsServersLicence() {
        launch();
        LicenseActivity licence = nextActivity(LicenseActivity.class);
        // The shadow WebView keeps the data of the last loadData call, which is the licence text
        // the screen received.
        String text = shadowOf((WebView) find(licence, "license_text")).getLastLoadData().data;
        assertTrue(text, text.startsWith("Лицензионное соглашение."));
    }

    @Test
    public void unreachableServerShowsErrorThatEndsApp() throws IOException {
        // The app tells a server outage from a missing network by reaching another address: a stand-in on this machine.
        HttpServer internet = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        internet.createContext("/", exchange -> {
            // Sending 200 with a length of -1 means the response has no body, which is enough for
            // the reachability check.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        internet.start();
        // The server was bound to port 0, so the port the system picked is read back from
        // getAddress.
        System.setProperty("internet.check.url", "http://127.0.0.1:" + internet.getAddress().getPort() + "/");
        try {
            // Only the processing server is down while the check address still answers, so the
            // first launch reports the server as unavailable.
            stopServer();
            await(launch(), "Сервер недоступен");
            // With the check address down too, the next launch reports no internet connection.
            internet.stop(0);
            SplashActivity splash = launch();
            await(splash, "Отсутствует соединение с интернетом");
            find(splash, "ВЫЙТИ ИЗ ПРИЛОЖЕНИЯ").performClick();
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            internet.stop(0);
            // Clearing the property keeps later tests from checking an address that no longer
            // answers.
            System.clearProperty("internet.check.url");
        }
    }
}

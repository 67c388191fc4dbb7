package ru.fenvavo.basempos;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import ru.fenvavo.stubs.server.ProcessingServer;
import ru.fenvavo.stubs.server.UmkaCashBox;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the processing-server and cash-box replacements on the ports the app names (started
 * once per JVM), the permissions the app asks for granted, and helpers to let the app's work run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServerAndGrantPermissions() throws IOException {
        // Robolectric loads this class once per sandbox: the JVM-wide property keeps one server for all of them.
        synchronized (System.class) {
            if (System.getProperty("test.server.port") == null) {
                ProcessingServer.start(ProcessingServer.DEFAULT_PORT);
                UmkaCashBox.start(UmkaCashBox.DEFAULT_PORT);
                System.setProperty("test.server.port", String.valueOf(ProcessingServer.DEFAULT_PORT));
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE);
    }

    /** Runs the main looper while the app's background work (network, readers) comes back to it. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app starts an activity of the given type, and starts it as Android would. */
    protected static <T extends Activity> T nextActivity(Class<T> type) {
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
            settle();
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** The visible view with this id name or text, in the activity or a shown dialog. */
    protected static View find(Activity activity, String idOrText) {
        View found = find(activity.getWindow().getDecorView(), idOrText);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (found == null && dialog.isShowing()) found = find(dialog.getWindow().getDecorView(), idOrText);
        }
        return found;
    }

    private static View find(View view, String idOrText) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() != View.NO_ID && idOrText.equals(idName(view))) return view;
        if (view instanceof TextView && idOrText.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idOrText);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}

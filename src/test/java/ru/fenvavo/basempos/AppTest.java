package ru.fenvavo.basempos;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolix.pclservice.PclService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import io.paperdb.Paper;
import m4bank.ru.fiscalprinterlibrary.BluetoothManager;

import ru.fenvavo.basempos.signin.SignInActivity;
import ru.fenvavo.basempos.splash.SplashActivity;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.mpos.library.M4BankMposClient;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.stubs.server.ProcessingServer;
import ru.fenvavo.stubs.server.UmkaCashBox;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the processing-server and cash-box replacements on the ports the app names (started
 * once per JVM), the permissions the app asks for granted, and helpers to let the app's work run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The processing server, e.g. to change a setting for a test (and change it back). */
    protected static ProcessingServer server;

    /** Stops the processing server, as when it can't be reached; the next test starts it again, with its data as loaded. */
    protected static void stopServer() {
        server.stop();
        System.setProperty("test.server.stopped", "true");
    }

    @Before
    public void startServerAndGrantPermissions() throws IOException, ReflectiveOperationException {
        // Each test is a new process for the app: the library's facade (a process-wide singleton) an earlier test left
        // is shut down, so the app builds its own on its own context.
        Field facade = M4BankMposClient.class.getDeclaredField("m4BankMposClientInterface");
        facade.setAccessible(true);
        if (facade.get(null) != null) {
            ((M4BankMposClientInterfaceFacade) facade.get(null)).shutdown();
        }
        // The library's Paper store (last transactions, reader configurations) outlives a test: a new process starts empty.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
        // Robolectric loads this class once per sandbox: the JVM-wide property keeps one server for all of them.
        synchronized (System.class) {
            if (System.getProperty("test.server.port") == null) {
                server = ProcessingServer.start(ProcessingServer.DEFAULT_PORT);
                UmkaCashBox.start(UmkaCashBox.DEFAULT_PORT);
                System.setProperty("test.server.port", String.valueOf(ProcessingServer.DEFAULT_PORT));
            } else if (System.clearProperty("test.server.stopped") != null) {
                server = ProcessingServer.start(ProcessingServer.DEFAULT_PORT);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE);
    }

    /** An operator of merchant 7701000001 (stubs/server/data.json) who activated the app earlier, with PIN 1357. */
    protected static final String OPERATOR_LOGIN = "operator";
    protected static final String OPERATOR_NAME = "Орлова Ольга";
    protected static final String OPERATOR_PIN = "1357";
    protected static final long MERCHANT_ID = 7701000001L;

    /**
     * The signed-in main screen in the fewest steps the app allows: started as after an earlier activation (licence
     * accepted, the operator remembered), it checks the connection and shows sign-in, where the PIN is entered.
     */
    protected OperationActivity signedIn() {
        activatedBefore(OPERATOR_NAME, OPERATOR_LOGIN);
        launch();
        pressKeys(nextActivity(SignInActivity.class), OPERATOR_PIN);
        return nextActivity(OperationActivity.class);
    }

    /** What an earlier activation leaves in the app's and the library's preferences: licence accepted, last user, merchant. */
    protected static void activatedBefore(String fullName, String destination) {
        licenceAccepted();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
                .putBoolean("IsActivated", true).commit();
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putString("LastActivatedUserTitle", fullName).putString("LastActivatedUserDestination", destination)
                .putLong("MERCHANT_ID_KEY", MERCHANT_ID).commit();
    }

    /** What accepting the licence leaves in the app's preferences. */
    protected static void licenceAccepted() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
                .putBoolean("ShowLicense", false).commit();
    }

    /** Pairs a Bluetooth device of this name with the phone (the adapter on). */
    public static void bond(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
    }

    /** An iCMP terminal of this name paired, its PCL service (declared in the manifest) bound when the app asks, as Android does. */
    public static void bondHostTerminal(String name, String address) {
        bond(name, address);
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(application, PclService.class).putExtra("FILE_NAME", "pairing_addr.txt");
        PclService service = Robolectric.buildService(PclService.class, intent).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, PclService.class), service.onBind(intent));
    }

    /** A Bluetooth printer of this name paired; the printer library keeps the process's adapter, which Robolectric renews for every test. */
    public static void bondPrinter(String name, String address) {
        bond(name, address);
        ReflectionHelpers.setStaticField(BluetoothManager.class, "adapter", BluetoothAdapter.getDefaultAdapter());
    }

    /** Starts the app as Android does, from its launcher screen. */
    protected static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Presses these keys of the screen's numeric keypad (PIN entry). */
    protected static void pressKeys(Activity activity, String keys) {
        View keypad = find(activity, "numeric_keyboard_layout");
        for (char key : keys.toCharArray()) {
            find(keypad, String.valueOf(key)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /** The device turns to the orientation the activity asks for, and the activity gets the configuration change. */
    protected static ActivityController<? extends Activity> turnedAsAsked(ActivityController<? extends Activity> screen) {
        int asked = screen.get().getRequestedOrientation();
        boolean landscape = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && !landscape
                || asked == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && landscape) {
            RuntimeEnvironment.setQualifiers(landscape ? "+port" : "+land");
            screen.configurationChange();
        }
        return screen;
    }

    /** Waits (up to ~20 s) until the app shows the view with this id name or text, and returns it. */
    protected static View await(Activity activity, String idOrText) {
        for (int i = 0; i < 20; i++) {
            View found = find(activity, idOrText);
            if (found != null) return found;
            settle();
        }
        throw new AssertionError("not shown: " + idOrText);
    }

    /** Waits for the next activity the app starts and returns its intent (not started). */
    protected static Intent nextStarted() {
        for (int i = 0; i < 20; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            settle();
        }
        throw new AssertionError("no activity started");
    }

    /** The visible view with this id name or text (a field by its id or hint), in the activity or a shown dialog. */
    protected static View find(Activity activity, String idOrText) {
        View found = find(activity.getWindow().getDecorView(), idOrText);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (found == null && dialog.isShowing()) found = find(dialog.getWindow().getDecorView(), idOrText);
        }
        return found;
    }

    /** The visible view under this one with this id name or text (a field by its id or hint). */
    protected static View find(View view, String idOrText) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() != View.NO_ID && idOrText.equals(idName(view))) return view;
        CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : view instanceof TextView ? ((TextView) view).getText() : null;
        if (text != null && idOrText.contentEquals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idOrText);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Touches the view as a finger would (down and up at its centre), for rows that react to touches, not clicks. */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on a list row, as the list's touch listener sees it; lets the app answer. */
    protected static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + 2;
        float y = row.getTop() + 2;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    protected static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) return "";
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}

package ru.fenvavo.basempos.transaction;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayDeque;
import java.util.Deque;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.signin.SignInActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in app on a WangPos terminal (its built-in reader, reader type 15; Bluetooth on) from the amount
 * screen on, its screens run as Android runs them: the activities it starts are started (the device turned to the
 * orientation each asks for), the finished ones closed and the one below brought back.
 */
public abstract class PaymentScreens extends AppTest {

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Before
    public void onWangPosTerminal() {
        ShadowBuild.setModel("WPOS-3");
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    @After
    public void putCardAway() {
        System.clearProperty("presented.card.pan");
        System.clearProperty("presented.card.pin");
        System.clearProperty("presented.card.serviceCode");
        System.clearProperty("presented.card.entry");
    }

    /** The card the customer presents to the reader (stubs/server/data.json "cards"). */
    protected static void presentCard(String pan, String pin) {
        System.setProperty("presented.card.pan", pan);
        System.setProperty("presented.card.pin", pin);
    }

    /** The main screen signed in, with these keys pressed on the keypad of its amount screen (PAYMENT tab). */
    protected Activity amountScreen(String keys) {
        activatedBefore(OPERATOR_NAME, OPERATOR_LOGIN);
        launch();
        pressKeys(nextActivity(SignInActivity.class), OPERATOR_PIN);
        follow();
        pressKeys(top(), keys);
        return top();
    }

    /** The screen on top. */
    protected Activity top() {
        return screens.peek().get();
    }

    /** Clicks the view with this id name or text on the top screen (or its dialog) and follows the app. */
    protected Activity click(String idOrText) {
        View view = find(top(), idOrText);
        assertNotNull("not shown: " + idOrText + " on " + top().getClass().getSimpleName(), view);
        view.performClick();
        return follow();
    }

    /** Types into the field with this id name or hint on the top screen (or its dialog). */
    protected void type(String idOrHint, String text) {
        View field = find(top(), idOrHint);
        assertNotNull("no field " + idOrHint, field);
        ((TextView) field).setText(text);
    }

    /** The text shown by the view with this id name on the top screen (or its dialog), null when not shown. */
    protected String text(String id) {
        View view = find(top(), id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** Picks the reader type in the list the card flow shows. */
    protected void pickReader(String name) {
        ListView list = (ListView) find(top(), "readers_list");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.card_reader_name_tv)).getText().toString())) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                follow();
                return;
            }
        }
        throw new AssertionError("not offered: " + name);
    }

    /** Follows the app until the view with this id name shows on the top screen (the reader or terminal answers in its own time). */
    protected void waitFor(String id) {
        for (int i = 0; i < 10 && find(top(), id) == null; i++) {
            follow();
        }
        assertNotNull("not shown: " + id + " on " + top().getClass().getSimpleName(), find(top(), id));
    }

    /** Signs with a finger stroke across the view with this id name. */
    protected void sign(String id) {
        View pad = ((android.view.ViewGroup) find(top(), id)).getChildAt(0);
        long time = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 120, 20, 0));
    }

    /**
     * Lets the app's work (network, reader) run while it changes screens, until nothing has happened for a while;
     * returns the screen on top.
     */
    protected Activity follow() {
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 8; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (!screens.isEmpty()) screens.peek().pause().stop();
                screens.push(turnedAsAsked(Robolectric.buildActivity(activityClass(next), next).setup()));
                changed = true;
            }
            while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                screens.pop().pause().stop().destroy();
                if (!screens.isEmpty()) turnedAsAsked(screens.peek()).restart().resume();
                changed = true;
            }
            quiet = changed || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return top();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

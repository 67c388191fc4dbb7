package ru.fenvavo.basempos.console;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.basempos.splash.SplashActivity;
import ru.fenvavo.basempos.AppTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app under Robolectric from SberbankMposApplication and SplashActivity as Android
 * would (the server replacement started by AppTest), prints what the screen shows and takes a person's actions from standard input.
 * Commands: click TARGET (a view without a click action gets a touch, e.g. a list row, brought into the window
 * first), type TARGET TEXT (or type TARGET = TEXT when TARGET has spaces), select TARGET = ITEM (a drop-down list),
 * scroll TARGET (the list that shows TARGET a screen on; scroll TARGET = up back), back, show, wait [SECONDS]
 * (lets the app's clock run on, e.g. for a countdown), quit. TARGET: an id, a text or a field's hint as shown; the
 * N-th of several views shown as ID#N (or TEXT#N).
 */
@Config(shadows = {ConsoleDevice.PairedDevice.class, ConsoleSession.LoadingWebView.class})
public class ConsoleSession extends AppTest {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ConsoleSession.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Toast lastToast;

    @Test
    public void session() throws Exception {
        ConsoleDevice.start();
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
        follow();
        if (stack.isEmpty()) {
            System.out.println("(the app has ended)");
            return;
        }
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 2);
            String command = words[0];
            String rest = words.length > 1 ? words[1] : "";
            String target = rest.contains(" = ") ? rest.substring(0, rest.indexOf(" = ")) : rest.split("\\s+", 2)[0];
            String text = rest.contains(" = ") ? rest.substring(rest.indexOf(" = ") + 3)
                    : rest.contains(" ") ? rest.substring(rest.indexOf(' ') + 1) : null;
            if (command.equals("quit") || stack.isEmpty()) {
                break;
            }
            try {
                View view = find(command.equals("click") || command.equals("scroll") && !rest.contains(" = ") ? rest : target);
                if (command.equals("click") && !rest.isEmpty()) {
                    if (view == null) System.out.println("no view " + rest);
                    else if (!view.isEnabled()) System.out.println(rest + " is switched off");
                    else if (view.hasOnClickListeners() || view.isClickable()) view.performClick();
                    else tap(reveal(view));
                } else if (command.equals("scroll") && !rest.isEmpty()) {
                    scroll(view, rest, "up".equals(text));
                } else if (command.equals("type") && text != null) {
                    if (view instanceof TextView) ((TextView) view).setText(text);
                    else System.out.println("no field " + target);
                } else if (command.equals("select") && text != null) {
                    select(view, target, text);
                } else if (command.equals("back")) {
                    current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (command.equals("wait")) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(rest.isEmpty() ? 1 : Long.parseLong(rest)));
                } else if (!command.equals("show")) {
                    System.out.println("commands: click TARGET, type TARGET TEXT, type TARGET = TEXT, select TARGET = ITEM, "
                            + "scroll TARGET, scroll TARGET = up, back, show, wait [SECONDS], quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            follow();
            if (stack.isEmpty() || ShadowProcess.wasKilled(Process.myPid())) {
                System.out.println("(the app has ended)");
                break;
            }
            show();
            System.out.print("> ");
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        while (!stack.isEmpty()) {
            stack.pop().destroy();
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    /**
     * Lets the app's work run, then follows the activities it started and finished as Android does: the screen under
     * a new one paused and stopped, and restarted and resumed when the one over it finishes; the device turned to the
     * orientation each screen asks for; a new task's screen (NEW_TASK with CLEAR_TASK) finishing the screens under it;
     * Android's question to switch Bluetooth on agreed to (the adapter on, RESULT_OK to the screen that asked).
     */
    private void follow() {
        for (int i = 0; i < 5; i++) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    ActivityController<? extends Activity> under = stack.peek();
                    if (under != null) under.pause();
                    int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    if ((next.getFlags() & clearTask) == clearTask) stack.forEach(screen -> screen.get().finish());
                    stack.push(turnedAsAsked(Robolectric.buildActivity(type, next).setup()));
                    if (under != null) under.stop();
                } catch (ClassNotFoundException | NullPointerException e) {
                    System.out.println("(intent outside the app: " + next + ")");
                    if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction())) {
                        BluetoothAdapter.getDefaultAdapter().enable();
                        shadowOf(current()).receiveResult(next, Activity.RESULT_OK, null);
                    }
                }
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // From the bottom: finished screens under the top are only destroyed (they are stopped), so the top's
            // finishing brings back one that is not finishing.
            List<ActivityController<? extends Activity>> screens = new ArrayList<>(stack);
            for (int at = screens.size() - 1; at >= 0; at--) {
                ActivityController<? extends Activity> screen = screens.get(at);
                if (!screen.get().isFinishing()) continue;
                boolean top = screen == stack.peek();
                stack.remove(screen);
                if (top) screen.pause();
                if (top && !stack.isEmpty()) turnedAsAsked(stack.peek()).restart().resume();
                if (top) screen.stop();
                screen.destroy();
            }
        }
        ConsoleDevice.showPaper();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private void show() {
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("(message: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        System.out.println("=== " + current().getClass().getSimpleName());
        Map<String, Integer> seen = new HashMap<>();
        for (View root : roots()) print(root, seen);
    }

    /** Prints the view and those under it; an id shown before gets its number, ID#2, ID#3... */
    private void print(View view, Map<String, Integer> seen) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        if (!id.isEmpty()) {
            seen.merge(id, 1, Integer::sum);
            if (seen.get(id) > 1) id += "#" + seen.get(id);
        }
        if (view instanceof WebView) {
            System.out.println("  text " + id + ": " + (shadowOf((WebView) view).getLastLoadData() == null ? "" : shadowOf((WebView) view).getLastLoadData().data));
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "field" : view.isClickable() ? "button" : "text";
            String value = text.getText().toString();
            if (view instanceof EditText && value.isEmpty() && text.getHint() != null) value = "(" + text.getHint() + ")";
            if (view instanceof Checkable) kind += ((Checkable) view).isChecked() ? " [x]" : " [ ]";
            if (!value.isEmpty() || view instanceof EditText || view instanceof Checkable) System.out.println("  " + kind + " " + id + ": " + value);
        } else if (view instanceof AdapterView && !(view instanceof AbsListView)) {
            Object selected = ((AdapterView<?>) view).getSelectedItem();
            System.out.println("  list " + id + ": " + selected + " (select " + id + " = ...)");
            return;
        } else if (view.isClickable() && !id.isEmpty() && !id.startsWith("dialogplus_")) {
            System.out.println("  button " + id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), seen);
        }
    }

    /** The view by id, text or hint; ID#N is the N-th view with that id (or text, or hint). */
    private View find(String target) {
        if (target.matches("\\(.+\\)")) {
            target = target.substring(1, target.length() - 1);
        }
        if (!target.matches(".+#\\d+")) {
            return target.isEmpty() ? null : find(current(), target);
        }
        List<View> all = new ArrayList<>();
        for (View root : roots()) collect(root, target.substring(0, target.lastIndexOf('#')), all);
        int index = Integer.parseInt(target.substring(target.lastIndexOf('#') + 1)) - 1;
        return index < all.size() ? all.get(index) : null;
    }

    private void collect(View view, String id, List<View> all) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (find(view, id) == view) all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, all);
        }
    }

    /**
     * Brings the view into the window as a person would: its tab page turned to, its list scrolled to it. A pager's
     * turn (e.g. after a tab's touch) first runs to its end, as Android's frames would run it.
     */
    private View reveal(View view) {
        for (View page = view; page.getParent() instanceof View; page = (View) page.getParent()) {
            if (page.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) page.getParent();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                pager.computeScroll();
                pager.setCurrentItem(pager.getCurrentItem() + (page.getLeft() - pager.getScrollX()) / pager.getWidth(), false);
            }
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        return view;
    }

    /** Scrolls the list that shows this view (or the list itself) a screen on, or back (up), as a finger would. */
    private void scroll(View view, String target, boolean up) {
        while (view != null && !view.canScrollVertically(up ? -1 : 1)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) System.out.println("nothing to scroll at " + target);
        else if (view instanceof AbsListView) ((AbsListView) view).scrollListBy(up ? -view.getHeight() : view.getHeight());
        else view.scrollBy(0, up ? -view.getHeight() : view.getHeight());
        settle();
    }

    /** Chooses the item with this text in a drop-down list. */
    private void select(View view, String target, String item) {
        if (!(view instanceof AdapterView)) {
            System.out.println("no list " + target);
            return;
        }
        AdapterView<?> list = (AdapterView<?>) view;
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.setSelection(i);
                return;
            }
        }
        System.out.println("no item " + item + " in " + target);
    }

    /** A page loaded into a WebView reports its load to the app (onProgressChanged up to 100, onPageFinished), as on Android. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {

        public LoadingWebView() {
            performSuccessfulPageLoadClientCallbacks();
        }
    }
}

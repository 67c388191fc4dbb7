package ru.fenvavo.basempos.console;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import ru.fenvavo.basempos.splash.SplashActivity;
import ru.fenvavo.basempos.AppTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app under Robolectric from SberbankMposApplication and SplashActivity as Android
 * would (the server replacement started by AppTest), prints what the screen shows and takes a person's actions from standard input.
 * Commands: click ID|TEXT (a view without a click action gets a touch, e.g. a list row), type ID TEXT, back, show,
 * wait [SECONDS] (lets the app's clock run on, e.g. for a countdown), quit.
 */
public class ConsoleSession extends AppTest {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ConsoleSession.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void session() throws Exception {
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
        follow();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
            String command = words[0];
            if (command.equals("quit") || stack.isEmpty()) {
                break;
            }
            try {
                if (command.equals("click") && words.length > 1) {
                    String target = line.trim().substring(6).trim();
                    View view = find(target);
                    if (view == null) System.out.println("no view " + target);
                    else if (view.hasOnClickListeners() || view.isClickable()) view.performClick();
                    else tap(view);
                } else if (command.equals("type") && words.length > 2) {
                    View view = find(words[1]);
                    if (view instanceof TextView) ((TextView) view).setText(words[2]);
                    else System.out.println("no field " + words[1]);
                } else if (command.equals("back")) {
                    current().onBackPressed();
                } else if (command.equals("wait")) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(words.length > 1 ? Long.parseLong(words[1]) : 1));
                } else if (!command.equals("show")) {
                    System.out.println("commands: click ID|TEXT, type ID TEXT, back, show, wait [SECONDS], quit");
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
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    /** Lets the app's work run, then follows the activities it started and finished. */
    private void follow() {
        for (int i = 0; i < 5; i++) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    stack.push(Robolectric.buildActivity(type, next).setup());
                } catch (ClassNotFoundException | NullPointerException e) {
                    System.out.println("(intent outside the app: " + next + ")");
                }
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            while (!stack.isEmpty() && current().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().resume();
            }
        }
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
        System.out.println("=== " + current().getClass().getSimpleName());
        for (View root : roots()) print(root);
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        if (view instanceof WebView) {
            System.out.println("  text " + id + ": " + (shadowOf((WebView) view).getLastLoadData() == null ? "" : shadowOf((WebView) view).getLastLoadData().data));
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "field" : view.isClickable() ? "button" : "text";
            String value = text.getText().toString();
            if (view instanceof EditText && value.isEmpty() && text.getHint() != null) value = "(" + text.getHint() + ")";
            if (view instanceof Checkable) kind += ((Checkable) view).isChecked() ? " [x]" : " [ ]";
            if (!value.isEmpty() || view instanceof EditText) System.out.println("  " + kind + " " + id + ": " + value);
        } else if (view.isClickable() && !id.isEmpty() && !id.startsWith("dialogplus_")) {
            System.out.println("  button " + id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    private View find(String target) {
        return find(current(), target);
    }
}

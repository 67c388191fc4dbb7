/*
 * Counts down the lifetime of a sent activation code in one-second ticks and mirrors it on a
 * resend button, which shows the remaining time and stays disabled until the count reaches zero.
 * start or restart sets the time and destination and posts the first tick to a Handler, and each
 * tick reposts itself while time remains. show attaches the activity and button and must come
 * before any visible update. hide only stops button updates, so the countdown keeps running.
 * needCode compares a destination with the one the current code was sent to.
 */
package ru.fenvavo.basempos.activation.gui.util;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;

public class ActivationCodeLifetimeWatcher {
    private static final long INTERVAL = 1000l;
    private Runnable timerTask;
    private Handler handler;
    private long timeLeft;
    private String text;
    private String destination;
    private Button button;
    private Activity activity;
    private boolean show;
    private boolean correctDestination;

    public ActivationCodeLifetimeWatcher(String text) {
        setText(text);
        // The Handler is bound to the looper of the constructing thread, so ticks run on that
        // thread, and that thread must have a looper.
        handler = new Handler();
        timerTask = createTimerTask();
        correctDestination = false;
    }

    public Runnable createTimerTask() {
        return new Runnable() {
            @Override
            public void run() {
                // Each tick subtracts one interval and clamps at zero, so a lifetime that is not a
                // multiple of 1000 ms still ends at 0, e.g. 1500 → 500 → 0.
                timeLeft -= INTERVAL;
                if (timeLeft < 0) {
                    timeLeft = 0;
                }

                setButtonStateOnUiThread();

                if (timeLeft > 0) {
                    // Rescheduling stops once time reaches zero, so the button is left enabled and
                    // no further ticks run until the next start.
                    handler.postDelayed(this, INTERVAL);
                }
            }
        };
    }

    public void start(String destination, long codeLifetime) {
        this.destination = destination;
        this.timeLeft = codeLifetime;
        this.correctDestination = true;
        // Touches the button directly on the calling thread, unlike ticks, which go through
        // runOnUiThread, so start is expected on the UI thread while the button is shown.
        setButtonState();

        handler.postDelayed(timerTask, INTERVAL);
    }

    private void setButtonStateInternal() {
        button.setText(getButtonText());
        if (timeLeft == 0) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    private void setButtonState() {
        if (show) {
            setButtonStateInternal();
        }
    }

    private void setButtonStateOnUiThread() {
        if (show) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setButtonStateInternal();
                }
            });
        }
    }

    public void stop() {
        handler.removeCallbacks(timerTask);
    }

    public void restart(String destination, long codeLifetime) {
        stop();
        start(destination, codeLifetime);
    }

    public boolean needCode(String destination) {
        // True when no code counts as sent, or when the destination differs, e.g. after start("a",
        // t) needCode("a") is false until setCorrectDestination(false).
        return !correctDestination || this.destination == null || !this.destination.equals(destination);
    }

    public void show(Activity activity, Button button) {
        this.activity = activity;
        this.button = button;
        button.setText(getButtonText());
        button.setEnabled(timeLeft == 0);
        show = true;
    }

    public void hide() {
        show = false;
    }

    public String getButtonText() {
        return timeLeft == 0 ? text : text + " (" + formatTimerTime(timeLeft) + ")";
    }

    /**
     * Format timer time as minutes and seconds
     */
    private String formatTimerTime(long time) {
        int mSecInMin = 60 * 1000;
        int mSecInSec = 1000;
        // Subtracting one second first keeps exactly one minute in seconds: 60000 gives 0 min and
        // "60 с.", while 90000 gives 1 min and 30 s.
        long min = (time - mSecInSec) / mSecInMin;
        long sec = (timeLeft - min * mSecInMin) / mSecInSec;

        return min > 0 ? min + " м. " + sec + " с." : sec + " с.";
    }

    public boolean isCorrectDestination() {
        return correctDestination;
    }

    public void setCorrectDestination(boolean correctDestination) {
        this.correctDestination = correctDestination;
    }

    public String getDestination() {
        return destination;
    }

    public String getText() {
        return text;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setText(String text) {
        this.text = text != null ? text : "";
    }
}

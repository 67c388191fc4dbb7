/*
 * Counts a session lifetime down in one-second steps on a single background thread and calls the
 * handler when it runs out. setSessionTimeLeftInSeconds overwrites the shared counter and submits
 * a task only when none is running, so later calls move the deadline of the running countdown
 * instead of adding tasks. After close, the executor rejects any new task.
 */
package ru.fenvavo.mpos.service.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.mpos.service.handling.SessionExpiringHandler;

public class SessionExpiringController {

    private final SessionExpiringHandler handler;

    private final ExecutorService sessionTimer = Executors.newSingleThreadExecutor();

    private final AtomicInteger sessionTimeLeftInSeconds = new AtomicInteger();

    private final AtomicBoolean timerRunning = new AtomicBoolean(false);

    public SessionExpiringController(SessionExpiringHandler handler) {
        this.handler = handler;
    }

    public void setSessionTimeLeftInSeconds(int sessionTimeLeftInSeconds) {

        this.sessionTimeLeftInSeconds.set(sessionTimeLeftInSeconds);

        if (timerRunning.compareAndSet(false, true)) {
            sessionTimer.submit(new CountDownTask());
        }

    }

    public void close() {
        sessionTimer.shutdownNow();
    }

    public void expireSession() {
        setSessionTimeLeftInSeconds(0);
    }

    private class CountDownTask implements Runnable {

        @Override
        public void run() {
            try {
                // The counter is decremented before each sleep. A value of 3 gives two sleeps
                // (3→2, 2→1) and then expires at 1→0, while 0 or 1 expires at once.
                while (sessionTimeLeftInSeconds.decrementAndGet() > 0) {
                    Thread.sleep(1000);
                }
                // The flag is cleared before the callback, so a set call made from
                // onSessionExpired can queue a new countdown.
                timerRunning.set(false);
                handler.onSessionExpired();
            } catch (InterruptedException e) {
                // Поток завершен и не выполняет никаких полезных действий
                timerRunning.set(false);
            }

        }
    }
}

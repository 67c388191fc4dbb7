package ru.fenvavo.mpos.service.hardware.firmware;

import java.util.concurrent.TimeUnit;

public class TimeotBetweenConfigurationTimer {

    /**
     * Выполняет ожидание, если задан положительный таймаут
     * @param timeOut время ожидания в секундах
     */
    public static void checkTimeout(int timeOut) {
        // Zero or negative values skip the wait entirely.
        if (timeOut > 0) {
            waitAfterCommand(timeOut);
        }
    }

    /**
     * Метод ожидания после выполнения команды
     * @param timeOut время ожидания после выполнения команды
     */
    private static void waitAfterCommand(int timeOut) {
        try {
            // Blocks the calling thread. An interrupt ends the wait early and the interrupt flag
            // is restored so the caller can see it.
            TimeUnit.SECONDS.sleep(timeOut);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}

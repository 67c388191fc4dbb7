package com.example.dmitry.roamlib.log.error;

/**
 * Collects the errors the reader reported while CA public keys were written, one line per key.
 */
public class ErrorLogHandler {

    private final StringBuilder errors = new StringBuilder();

    public void buildError(String command, String error, String aid, String exp) {
        errors.append(command).append(": ").append(error)
                .append(" (key ").append(aid).append(", index ").append(exp).append(")\n");
    }

    /**
     * Null while no error was recorded.
     */
    public String getAllError() {
        return errors.length() == 0 ? null : errors.toString();
    }
}

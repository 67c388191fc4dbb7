/*
 * Lists the callback status codes for a network operation, numbered 0 to 3; the numbers match
 * ResultType's SUCCESS, ERROR, REPEAT and EXCEPTION.
 */
package ru.fenvavo.vitrinalibrary.network.enums;

/**
 * Статус код кешборка после выполнения сетевой операции
 *
 */

public enum CallbackMethods {
    SUCCESS(0),
    ERROR(1),
    REPEAT(2),
    EXCEPTION(3);

    private int statusCode;

    CallbackMethods(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

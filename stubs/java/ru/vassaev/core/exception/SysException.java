/* Stand-in for the ru.vassaev.core utility library (not served): its checked exception. */
package ru.vassaev.core.exception;

public class SysException extends Exception {

    public SysException(Throwable cause) {
        super(cause);
    }
}

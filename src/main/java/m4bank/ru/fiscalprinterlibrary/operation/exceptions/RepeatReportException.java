package m4bank.ru.fiscalprinterlibrary.operation.exceptions;

/**
 * A Z report was asked for while the shift is already closed.
 */
public class RepeatReportException extends Exception {

    public RepeatReportException(String message) {
        super(message);
    }
}

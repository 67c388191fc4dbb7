package m4bank.ru.fiscalprinterlibrary.operation.exceptions;

/**
 * The printer refuses the operation until a Z report closes the expired shift.
 */
public class ReportException extends Exception {

    public ReportException(String message) {
        super(message);
    }
}

package m4bank.ru.fiscalprinterlibrary.operation.exceptions;

/**
 * The printer driver failed a command; the message is the driver's description.
 */
public class DriverException extends Exception {

    public DriverException(String message) {
        super(message);
    }
}

package ru.fenvavo.mpos.service.network;

/**
 * A failure of the exchange itself (no answer, timeout, unreadable answer), mapped to a result
 * string the callbacks can show.
 */
public class MappedException implements Mappable {

    private final String resultString;
    private final Throwable cause;

    public MappedException(String resultString, Throwable cause) {
        this.resultString = resultString;
        this.cause = cause;
    }

    public String getResultString() {
        return resultString;
    }

    public Throwable getCause() {
        return cause;
    }
}

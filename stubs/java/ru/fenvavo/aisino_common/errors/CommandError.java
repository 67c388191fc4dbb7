/* Stand-in for the maker's Aisino reader library (not served): an error the reader returned: its code and error type as text. */
package ru.fenvavo.aisino_common.errors;

public class CommandError {

    private final String code;
    private final String errorType;
    private final String message;

    public CommandError(String code, String errorType, String message) {
        this.code = code;
        this.errorType = errorType;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }
}

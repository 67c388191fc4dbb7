/*
 * Result of a connection check. One constructor holds an online registration flag and the other
 * holds an error reason.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionErrorReason;

public class CheckConnectionResult extends BaseResult {

    private Boolean onlineRegistration;

    private final CheckConnectionErrorReason reason;

    public CheckConnectionResult(ResultType type, String error, Boolean onlineRegistration) {
        super(type, error);
        this.onlineRegistration = onlineRegistration;
        // reason is final, so it must be assigned on every path; on the registration path it is
        // null.
        this.reason = null;
    }

    public CheckConnectionResult(ResultType type, String error, CheckConnectionErrorReason reason) {
        super(type, error);
        // onlineRegistration stays null on this path, so isOnlineRegistration returns null rather
        // than false, and unboxing that value throws NullPointerException.
        this.reason = reason;
    }

    public CheckConnectionErrorReason getReason() {
        return reason;
    }

    public Boolean isOnlineRegistration() {
        return onlineRegistration;
    }
}

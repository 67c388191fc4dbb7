/*
 * Result of a connection check to a communications server: the base type and description plus an
 * error reason and an online-registration flag. Both extra values are set only in the constructor
 * and are only read afterwards.
 */
package ru.fenvavo.mpos.service.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionErrorReason;

public class CheckConnectionExternalResult extends Result {

    private final CheckConnectionErrorReason reason;
    /**
     * определяет, являлось ли соединение с сервером коммуникаций пробным или реальным
     */
    private Boolean onlineRegistration;


    public CheckConnectionExternalResult(ResultType resultType, String description,
                                         CheckConnectionErrorReason reason, Boolean onlineRegistration) {
        super(resultType, description);
        this.reason = reason;
        this.onlineRegistration = onlineRegistration;
    }


    public CheckConnectionErrorReason getReason() {
        return reason;
    }

    /**
     * Returns the boxed value unchanged, so it is null whenever the constructor received null.
     */
    public Boolean isOnlineRegistration() {
        return onlineRegistration;
    }
}

/*
 * Converts an internal register-request result into its external form by copying its result type,
 * description, status and request code, in that constructor order; nothing is computed or
 * validated.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;
import ru.fenvavo.mpos.service.result.SendRegisterRequestExternalResult;

/**
 * Mapper for SendRegisterRequest action
 */
public class SendRegisterRequestResultMapper implements Mapper<SendRegisterRequestResult,
        SendRegisterRequestExternalResult> {
    @Override
    public SendRegisterRequestExternalResult transform(SendRegisterRequestResult in) {
        return new SendRegisterRequestExternalResult(
                in.getResultType(),
                in.getDescription(),
                in.getStatus(),
                in.getRequestCode());
    }
}

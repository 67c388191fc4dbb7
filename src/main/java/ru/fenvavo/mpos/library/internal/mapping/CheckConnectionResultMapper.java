/*
 * Converts an internal connection-check result into the external result type by copying its result
 * type, description, reason and online-registration flag, in that constructor order, with no
 * checks or computation.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;
import ru.fenvavo.mpos.service.result.CheckConnectionExternalResult;

/**
 * Mapper for CheckConnectionRequest action
 */
public class CheckConnectionResultMapper implements Mapper<CheckConnectionResult, CheckConnectionExternalResult> {
    @Override
    public CheckConnectionExternalResult transform(CheckConnectionResult in) {
        return new CheckConnectionExternalResult(
                in.getResultType(),
                in.getDescription(),
                in.getReason(),
                in.isOnlineRegistration());
    }
}

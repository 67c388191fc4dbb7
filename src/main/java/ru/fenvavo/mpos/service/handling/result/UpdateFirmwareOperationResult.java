/*
 * Result of a firmware update operation, holding only a result type and a description.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class UpdateFirmwareOperationResult extends BaseResult {
    public UpdateFirmwareOperationResult(ResultType resultType, String description) {
        super(resultType, description);
    }
}

/*
 * Firmware update callback, receiving an UpdateFirmwareOperationResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.UpdateFirmwareOperationResult;

public interface UpdateFirmwareHandler extends Handler<UpdateFirmwareOperationResult> {
}

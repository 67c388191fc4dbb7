/*
 * Callback for entering the service menu, receiving an EnterServiceMenuOperationResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.EnterServiceMenuOperationResult;

public interface EnterServiceMenuHandler extends Handler<EnterServiceMenuOperationResult> {
}

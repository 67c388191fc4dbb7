/*
 * Authorization callback; its handle method receives a VoidResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.VoidResult;

public interface AuthorizationHandler extends Handler<VoidResult> {
}

/*
 * Connection check callback, receiving a CheckConnectionResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;

public interface CheckConnectionHandler extends Handler<CheckConnectionResult> {
}

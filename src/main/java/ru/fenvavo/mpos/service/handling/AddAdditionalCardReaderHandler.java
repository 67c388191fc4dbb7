/*
 * Receives an AddAdditionalCardReaderResult, which carries the current user's login and session.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderResult;

public interface AddAdditionalCardReaderHandler extends Handler<AddAdditionalCardReaderResult> {
}

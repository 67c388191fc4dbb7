/*
 * Change-password flow; it adds nothing to the old-and-new-passwords callbacks.
 */
package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.service.result.Result;

public interface ChangePasswordCallbackHandler<T extends Result> extends SendOldAndNewPasswordsCallbackHandler<T> {
}

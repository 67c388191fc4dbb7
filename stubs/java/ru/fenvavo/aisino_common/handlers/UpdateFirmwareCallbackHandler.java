/* Stand-in for the maker's Aisino reader library (not served): answer to a firmware update. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface UpdateFirmwareCallbackHandler {

    void onFirmwareUpdated();

    void onError(CommandError commandError);
}

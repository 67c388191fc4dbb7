/*
 * Callbacks through which the firmware update steps report back: plain completion, a finished
 * download or install step, and two error paths.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

public interface CardReaderFirmwareInternalHandler {
    void onSuccess();
    void downloadOnSuccess();
    void onError(ErrorEnumInterfaceConv errorEnumInterface);
    void onSuccessException(ErrorEnumInterfaceConv errorEnumInterface);
}

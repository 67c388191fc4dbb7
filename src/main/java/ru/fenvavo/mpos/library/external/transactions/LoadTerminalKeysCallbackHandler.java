package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Loading of the terminal keys into the card reader: each key is first received from the server,
 * then loaded.
 */
public interface LoadTerminalKeysCallbackHandler<T extends Result> extends GetCardReaderForTransactionCallbackHandler<T> {

    void onKeyReceived(TerminalKeyType terminalKeyType, String description, ResultCode resultCode);

    void onKeyLoad(TerminalKeyType terminalKeyType, String description, ResultCode resultCode);

    void onError(String description, ResultCode resultCode);
}

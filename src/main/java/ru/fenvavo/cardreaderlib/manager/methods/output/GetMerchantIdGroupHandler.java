package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;

/**
 * Result of a request for the terminal ids a host reader works with.
 */
public interface GetMerchantIdGroupHandler {

    void onCompleteResultTerminalId(TerminalIdResultDataConv terminalIdResultDataConv);

    void onErrorResultTerminalId();

    void error(ErrorEnumInterface errorEnumInterface);

    void unsupportedMethod();
}

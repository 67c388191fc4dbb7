/*
 * Every call returns void, and its result goes to the handler passed in, not back to the caller.
 * selectCardReader continues a request after a device has been picked from a reported list. Two
 * reconnect overloads exist, one with a handler and one without.
 */
package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * Activates card readers and reports them, or their information, to the handler given.
 */
public interface HardwareModule {

    void getCardReaderInformation(CardReaderType cardReaderType, GetCardReaderInformationInternalHandler handler);

    void selectCardReader(SelectCardReaderDto dto);

    void getCardReaderForTransaction(CardReaderType cardReaderType, GetCardReaderForTransactionInternalHandler handler);

    /**
     * No handler is passed, so the caller learns nothing of the outcome here; use the overload
     * with a handler when the result matters.
     */
    void reconnectToCardReader(CardReaderConv cardReader, String tidName);

    void reconnectToCardReader(GetCardReaderForTransactionInternalHandler handler, CardReaderConv cardReader, String tidName);

    void getCardReaderForInformationAndTransaction(CardReaderType cardReaderType, GetCardReaderForInformationAndTransactionInternalHandler handler);
}

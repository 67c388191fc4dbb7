/*
 * A contract only. Every method is void, so results come back through the handler arguments rather
 * than return values. Only getCardReaderInformation also takes a DynamicDataHolder.
 * reconnectToCardReader has two overloads that differ only in whether a handler for the outcome is
 * passed.
 */
package ru.fenvavo.mpos.service.internal;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * Card reader search, selection and connection.
 */
public interface HardwareService {

    void getCardReaderInformation(CardReaderType cardReaderType, GetCardReaderInformationHandler handler,
                                  DynamicDataHolder dataHolder);

    /**
     * Takes the whole choice in one DTO and has no handler, so no result comes back through this
     * call.
     */
    void selectCardReader(SelectCardReaderDto data);

    void getCardReaderForTransaction(CardReaderType cardReaderType, GetCardReaderForTransactionHandler handler);

    void reconnectToCardReader(CardReaderConv cardReader, String message);

    void reconnectToCardReader(GetCardReaderForTransactionHandler handler, CardReaderConv cardReader, String message);

    void getCardReaderForInformationAndTransaction(CardReaderType cardReaderType,
                                                   GetCardReaderForTransactionHandler handler);
}

/*
 * Passes card-reader requests through to the hardware module, wrapping each caller handler in an
 * internal handler adapter before handing it down. Each call builds a new wrapper, and the module
 * reference is the only state kept.
 */
package ru.fenvavo.mpos.service.internal.impl;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.hardware.HardwareModule;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.internal.HardwareService;
import ru.fenvavo.mpos.service.internal.impl.handling.GetCardReaderForInformationAndTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetCardReaderForTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetCardReaderInformationInternalHandlerImpl;

public class HardwareServiceImpl implements HardwareService {
    private final HardwareModule hardwareModule;

    public HardwareServiceImpl(HardwareModule hardwareModule) {
        this.hardwareModule = hardwareModule;
    }

    @Override
    public void getCardReaderInformation(CardReaderType cardReaderType, GetCardReaderInformationHandler handler,
                                         DynamicDataHolder dataHolder) {
        // The caller's handler goes to the module inside an information-specific adapter; only the
        // reader type and that adapter are passed on.
        hardwareModule.getCardReaderInformation(
                cardReaderType,
                new GetCardReaderInformationInternalHandlerImpl(handler)
        );
    }

    @Override
    public void selectCardReader(SelectCardReaderDto data) {
        hardwareModule.selectCardReader(data);
    }

    @Override
    public void getCardReaderForTransaction(CardReaderType cardReaderType,
                                            GetCardReaderForTransactionHandler handler) {
        // Transaction lookups use the transaction adapter, and the handler-taking reconnect below
        // uses the same kind.
        hardwareModule.getCardReaderForTransaction(
                cardReaderType,
                new GetCardReaderForTransactionInternalHandlerImpl(handler)
        );
    }

    @Override
    public void reconnectToCardReader(CardReaderConv cardReader, String message) {
        // This reconnect overload passes no callback, so the module is given only the reader and
        // message.
        hardwareModule.reconnectToCardReader(cardReader, message);
    }

    @Override
    public void reconnectToCardReader(GetCardReaderForTransactionHandler handler, CardReaderConv cardReader,
                                      String message) {
        // Same as the overload above, but the result comes back through a transaction adapter
        // around the caller's handler.
        hardwareModule.reconnectToCardReader(
                new GetCardReaderForTransactionInternalHandlerImpl(handler), cardReader, message);
    }

    @Override
    public void getCardReaderForInformationAndTransaction(CardReaderType cardReaderType,
                                                          GetCardReaderForTransactionHandler handler) {
        // Although it takes the same handler interface as the transaction lookup, this combined
        // request wraps it in its own adapter type.
        hardwareModule.getCardReaderForInformationAndTransaction(
                cardReaderType,
                new GetCardReaderForInformationAndTransactionInternalHandlerImpl(handler)
        );
    }
}

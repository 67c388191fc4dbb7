/*
 * Adapts an app-side card-data status handler into the reader library's
 * CardDataStatusTransactionHandler so the library can report results to it. The returned anonymous
 * handler forwards each of its three callbacks to the wrapped object. On the way, library CardData
 * and error values are turned back into app-side types.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;

public class CardDataStatusTransactionHandlerConverter implements Converter<CardDataStatusTransactionHandlerConv, CardDataStatusTransactionHandler> {
    @Override
    public CardDataStatusTransactionHandler convert(CardDataStatusTransactionHandlerConv in) {
        return new CardDataStatusTransactionHandler() {
            @Override
            public void success(CardData cardData) {
                // A new CardDataConverter is made on every call, and its backward direction maps
                // the library CardData to the type the app handler expects.
                in.success(new CardDataConverter().backward(cardData));
            }

            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                // The error is wrapped as an interface rather than cast to an enum, so any
                // ErrorEnumInterface implementation passes through, not only AllReaderError.
                in.error(new ErrorEnumInterfaceConverter().backward(errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }
        };
    }
}

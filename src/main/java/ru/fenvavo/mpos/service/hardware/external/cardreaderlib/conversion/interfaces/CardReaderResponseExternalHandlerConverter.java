/*
 * Bridges the reader library's CardReaderResponseExternalHandler callbacks to an app-side handler.
 * Callbacks that carry library data first convert it with a converter created per call. These
 * cover card data, completion type and action, application ids and host completion data. Callbacks
 * without arguments pass straight through, and a null app handler yields a null library handler.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdentifierPartialConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.TransactionCompletionDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CompleteActionConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CompleteTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;

public class CardReaderResponseExternalHandlerConverter implements Converter<CardReaderResponseExternalHandlerConv, CardReaderResponseExternalHandler> {
    @Override
    public CardReaderResponseExternalHandler convert(CardReaderResponseExternalHandlerConv in) {
        return in == null ? null : new CardReaderResponseExternalHandler() {
            @Override
            public void onReceiveCardData(CardData cardData) {
                in.onReceiveCardData(new CardDataConverter().backward(cardData));
            }

            @Override
            public void onRequiredOnlineVerification(CardData cardData, boolean b) {
                // The boolean flag is forwarded unchanged alongside the converted card data.
                in.onRequiredOnlineVerification(new CardDataConverter().backward(cardData), b);
            }

            @Override
            public void confirmOnlineVerification() {
                in.confirmOnlineVerification();
            }

            @Override
            public void onCompleteTransaction(CompleteType completeType, CompleteAction completeAction, String t9Code) {
                // CompleteTypeConverter is called through forward, the direction that accepts the
                // library CompleteType. CompleteActionConverter offers a single one-way convert,
                // and the t9Code string is passed on as is.
                in.onCompleteTransaction(new CompleteTypeConverter().forward(completeType), new CompleteActionConverter().convert(completeAction), t9Code);
            }

            @Override
            public void onRequiredApplicationSelection(List<ApplicationId> list) {
                // ListConverter.wrap lifts the per-element ApplicationIdentifierPartialConverter
                // into a list converter, so every ApplicationId in the selection list is converted
                // before the handler sees it.
                in.onRequiredApplicationSelection(ListConverter.wrap(new ApplicationIdentifierPartialConverter()).convertAll(list));
            }

            @Override
            public void onRequiredHostAddress() {
                in.onRequiredHostAddress();
            }

            @Override
            public void onTransactionWithHostCompleted(TransactionCompletionData transactionCompletionData) {
                // backward maps the library's TransactionCompletionData to the app-side type that
                // onTransactionWithHostCompleted takes.
                in.onTransactionWithHostCompleted(new TransactionCompletionDataConverter().backward(transactionCompletionData));
            }
        };
    }
}

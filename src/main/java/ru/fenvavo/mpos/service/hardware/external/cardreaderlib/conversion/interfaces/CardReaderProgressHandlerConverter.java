/*
 * Wraps an app-side progress listener as the library's CardReaderProgressHandler. Each of the four
 * prompts (insert card, remove card, card inserted, use chip) is forwarded unchanged, and no data
 * needs converting.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;

public class CardReaderProgressHandlerConverter implements Converter<CardReaderProgressHandlerConv, CardReaderProgressHandler> {
    @Override
    public CardReaderProgressHandler convert(CardReaderProgressHandlerConv in) {
        // A null listener maps to a null handler, so the library receives no handler at all rather
        // than a wrapper around null.
        return in == null ? null : new CardReaderProgressHandler() {
            @Override
            public void onPleaseInsertCard() {
                in.onPleaseInsertCard();
            }

            @Override
            public void onPleaseRemoveCard() {
                in.onPleaseRemoveCard();
            }

            @Override
            public void onCardInserted() {
                in.onCardInserted();
            }

            @Override
            public void useChip() {
                in.useChip();
            }
        };
    }
}

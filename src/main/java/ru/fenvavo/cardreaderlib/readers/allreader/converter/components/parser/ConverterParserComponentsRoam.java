/*
 * Converts the library's ParserComponents into Roam ParserData. The TAC and card-type steps go
 * through the other Roam converters, and the limit step goes through
 * ConverterContactlessLimitComponentsRoam. Each call writes into one parserData object owned by
 * the converter and returns that same object, so results from repeated calls are the same instance
 * and later calls overwrite earlier ones. Terminal capabilities fall back to those carried by the
 * TransactionComponents given at construction, or to a fixed value.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import com.example.dmitry.roamlib.data.external.ParserData;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits.ConverterContactlessLimitComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs.ConverterTacsComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.formats.ConverterCardFormatTypeRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type.ConverterCardTransTypeRoam;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public class ConverterParserComponentsRoam<T extends ParserData> extends ConverterParserComponents<T> {

    /**
     * Only the TransactionComponents constructor sets this; it is read solely to choose the
     * fallback terminal capabilities.
     */
    private TransactionComponents transactionComponents = null;
    /**
     * This single instance is mutated and returned by every createParserComponents call, so a
     * caller that keeps one result sees it change on the next call.
     */
    private T parserData;

    public ConverterParserComponentsRoam() {
        // The cast is unchecked because of erasure, so this constructor only makes sense when T is
        // ParserData itself. Subclasses needing a subtype, like the PIN magnetic converter, pass
        // their own instance instead.
        parserData = (T) new ParserData();
    }

    public ConverterParserComponentsRoam(T parserData) {
        this.parserData = parserData;
    }

    public ConverterParserComponentsRoam(TransactionComponents transactionComponents) {
        // Chaining to this() creates the default ParserData before the components are stored.
        this();
        this.transactionComponents = transactionComponents;
    }

    @Override
    public T createParserComponents(ParserComponents parserComponents) {
        T data = null;
        if (parserComponents != null) {
            CardData cardData = parserComponents.getCardData();

            ContactlessLimit limit = null;
            TacsComponents tacsComponents = null;

            if (parserComponents.getSettingsSection() != null) {
                // The settings value and the fallback from isOldTerminalCapabilities are both
                // handed to EmptyUtil.isValueEmpty, which decides the value that is stored.
                parserData.setTerminalCapabilities(EmptyUtil.isValueEmpty(
                        parserComponents.getSettingsSection().getTerminalCapabilities(),
                        isOldTerminalCapabilities(transactionComponents)));
                parserData.setPinByPass(parserComponents.getSettingsSection().isPinByPassIsAllowed());
                parserData.setT9f1d(parserComponents.getSettingsSection().getT9f1d());

                limit = parserComponents.getSettingsSection().getLimit();
                tacsComponents = parserComponents.getSettingsSection().getTacsComponents();
            }

            ConverterContactlessLimitComponentsRoam convertorContactlessLimitComponents = new ConverterContactlessLimitComponentsRoam();
            // This runs even without a settings section. A null limit gives the Roam defaults, and
            // the null transaction type means the REFUND rule never applies here.
            parserData.setLimit(convertorContactlessLimitComponents.createContactlessLimitComponents(limit, null));

            ConverterTacsComponentsRoam convertorTacsComponents = new ConverterTacsComponentsRoam();
            parserData.setTacsData(convertorTacsComponents.createTacsComponents(tacsComponents));

            ConverterCardFormatTypeRoam convertorCardFormatType = new ConverterCardFormatTypeRoam();
            // cardData is dereferenced without a check, so ParserComponents must carry card data.
            parserData.setTypeCardFormatRoam(convertorCardFormatType.createCardFormatType(cardData.getCardFormat()));

            ConverterCardTransTypeRoam convertorCardTransType = new ConverterCardTransTypeRoam();
            parserData.setTypeCardTransRoam(convertorCardTransType.forward(cardData.getCardType()));

            data = parserData;
        }
        return data;
    }

    /**
     * The result is "e0f0c8" unless transactionComponents is present and holds non-empty terminal
     * capabilities, in which case that string is returned unchanged.
     */
    private String isOldTerminalCapabilities(TransactionComponents transactionComponents) {
        String tc = "e0f0c8";
        if (transactionComponents != null) {
            if (transactionComponents.getTerminalCapabilities() != null) {
                if (!transactionComponents.getTerminalCapabilities().isEmpty())
                    tc = transactionComponents.getTerminalCapabilities();
            }
        }
        return tc;
    }
}

/*
 * Builds Aisino CommonTransactionData from the library's ParserComponents. Limits, TAC values and
 * PIN flags are copied from the settings section into a ParserResultData when that section is
 * present. A masked PAN is then formed from the card's last four digits, and both are passed to
 * the CommonTransactionData builder. A null input gives a null result.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.ContactlessLimit;
import ru.fenvavo.aisino_common.data.ParserResultData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;

public class ConverterParserComponentsAisina extends ConverterParserComponents<CommonTransactionData> {

    @Override
    public CommonTransactionData createParserComponents(ParserComponents parserComponents) {
        CommonTransactionData data = null;
        if (parserComponents != null) {
            ParserResultData parserResultData = new ParserResultData();
            if (parserComponents.getSettingsSection() != null) {
                if (parserComponents.getSettingsSection().getLimit() != null) {
                    // The Aisino ContactlessLimit takes the transaction limit first, then the CVM
                    // limit, then the floor limit, so changing the argument order would swap the
                    // values.
                    ContactlessLimit contactlessLimit = new ContactlessLimit(
                            parserComponents.getSettingsSection().getLimit().getContactlessTransactionLimit(),
                            parserComponents.getSettingsSection().getLimit().getCvmRequiredLimit(),
                            parserComponents.getSettingsSection().getLimit().getContactlessFloorLimit());
                parserResultData.setContactlessLimit(contactlessLimit);
                }

                // Terminal capabilities are read from the card data rather than the settings, and
                // only when settings exist. getCardData must be non-null here and below.
                parserResultData.setTerminalCapabilities(parserComponents.getCardData().getTerminalCapabilities());

                if (parserComponents.getSettingsSection().getTacsComponents() != null) {
                    parserResultData.setTacDefault(parserComponents.getSettingsSection().getTacsComponents().getTacDefault());
                    parserResultData.setTacDenial(parserComponents.getSettingsSection().getTacsComponents().getTacDenial());
                    parserResultData.setTacOnline(parserComponents.getSettingsSection().getTacsComponents().getTacOnline());
                }

                // The PIN bypass and online PIN flags are copied only when a settings section
                // exists; otherwise ParserResultData keeps its own values.
                parserResultData.setPinByPass(parserComponents.getSettingsSection().isPinByPassIsAllowed());
                parserResultData.setRequiredOnlinePin(parserComponents.getSettingsSection().isRequiredOnlinePin());
            }
            // The masked PAN is twelve zeros followed by four digits, which come from
            // getLast4DigitsCardNumber, then from the tail of the card number, then "0000". For
            // example, card number "4111111111111111" with no last-four value gives
            // "0000000000001111". A card number shorter than four characters makes substring
            // throw.
            String maskPanPrefix = "000000000000";
            String s = parserComponents.getCardData().getLast4DigitsCardNumber() == null ?
                    parserComponents.getCardData().getCardNumber() == null ?
                            "0000" : parserComponents.getCardData().getCardNumber().substring(parserComponents.getCardData().getCardNumber().length() - 4) :
                    parserComponents.getCardData().getLast4DigitsCardNumber();

            // Only the masked PAN is set among the builder's four arguments; the other three are
            // passed as null.
            data = new CommonTransactionData.Builder(null, null, null, maskPanPrefix.concat(s))
            .setParserResultData(parserResultData).build();
        }
        return data;
    }
}

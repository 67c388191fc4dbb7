package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

/**
 * The card data as the host's parser returned it, with the settings the parser chose for it.
 */
public class ParserComponents {

    private CardData cardData;
    private SettingsSection settingsSection;

    public CardData getCardData() {
        return cardData;
    }

    public void setCardData(CardData cardData) {
        this.cardData = cardData;
    }

    public SettingsSection getSettingsSection() {
        return settingsSection;
    }

    public void setSettingsSection(SettingsSection settingsSection) {
        this.settingsSection = settingsSection;
    }
}

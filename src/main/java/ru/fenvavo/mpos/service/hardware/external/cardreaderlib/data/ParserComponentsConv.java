package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * The card data as the host's parser returned it, with the settings chosen for it.
 */
public class ParserComponentsConv {

    private CardDataConv cardData;
    private SettingsSectionConv settingsSection;

    public CardDataConv getCardData() {
        return cardData;
    }

    public void setCardData(CardDataConv cardData) {
        this.cardData = cardData;
    }

    public SettingsSectionConv getSettingsSection() {
        return settingsSection;
    }

    public void setSettingsSection(SettingsSectionConv settingsSection) {
        this.settingsSection = settingsSection;
    }
}

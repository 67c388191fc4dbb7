/*
 * Immutable pair of card reader type and number, kept as strings exactly as passed, with no null
 * check. Its constructor takes the type first, the reverse of ExtAppReaderDataContainer.
 */
package ru.fenvavo.mpos.service.externalapplication.data;

/**
 * The card reader another application asked to use.
 */
public class ExtAppCardReaderContainer {

    private final String cardReaderType;
    private final String cardReaderNumber;

    public ExtAppCardReaderContainer(String cardReaderType, String cardReaderNumber) {
        this.cardReaderType = cardReaderType;
        this.cardReaderNumber = cardReaderNumber;
    }

    public String getCardReaderType() {
        return cardReaderType;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }
}

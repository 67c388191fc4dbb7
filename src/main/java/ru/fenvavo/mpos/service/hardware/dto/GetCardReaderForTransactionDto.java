package ru.fenvavo.mpos.service.hardware.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

/**
 * The type of reader to activate for a transaction.
 */
public class GetCardReaderForTransactionDto {

    private final CardReaderType cardReaderType;

    public GetCardReaderForTransactionDto(CardReaderType cardReaderType) {
        this.cardReaderType = cardReaderType;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }
}

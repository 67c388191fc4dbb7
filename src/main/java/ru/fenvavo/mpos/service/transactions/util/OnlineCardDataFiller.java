package ru.fenvavo.mpos.service.transactions.util;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

/**
 * Takes from the transaction what the caller is shown when the card has been read; the card
 * number goes out masked.
 */
public class OnlineCardDataFiller implements Converter<TransactionDto, OnlineCardDataDto> {

    @Override
    public OnlineCardDataDto convert(TransactionDto in) {
        return new OnlineCardDataDto.Builder()
                .operationalDayNumber(in.getOperationalDayNumber())
                .transactionNumber(in.getTransactionNumber())
                .transactionAmount(in.getTransactionAmount())
                .cardNumber(CardUtils.maskPan(in.getCardNumber()))
                .build();
    }
}

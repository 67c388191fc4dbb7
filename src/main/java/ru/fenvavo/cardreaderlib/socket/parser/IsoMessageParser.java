/*
 * Turns a host reply in ISO 8583 form into a TransactionCompletionData record, merging it with the
 * CardData and TransactionComponents given at construction. Only fields 37, 38 and 39 are read
 * from the message; each falls back to a fixed default when the message or the field is null. Card
 * details come straight from CardData, the transaction type is mapped through
 * convertTransactionType, and the remaining builder values are constants.
 */
package ru.fenvavo.cardreaderlib.socket.parser;

import java.util.Date;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.ISO8583ResponseCode;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionTypeHostReader;
import ru.fenvavo.modulelibraryiso.IsoMessage;

public class IsoMessageParser {

    // ISO 8583 field numbers
    private static final int RRN = 37;
    private static final int AUTHORISATION_IDENTIFICATION_RESPONSE = 38;
    private static final int ACTION_CODE = 39;

    /**
     * Both this and transactionComponents must be non-null for parse to build anything; otherwise
     * it returns null.
     */
    private final CardData cardData;
    private final TransactionComponents transactionComponents;

    public IsoMessageParser(CardData cardData, TransactionComponents transactionComponents) {
        this.cardData = cardData;
        this.transactionComponents = transactionComponents;
    }


    /**
     * A null isoMessage is accepted: every message field then takes its default ("000", 30,
     * "11111"), so a record is still built from the card data alone.
     */
    public TransactionCompletionData parse(IsoMessage isoMessage) {
        TransactionCompletionData transactionCompletionData = null;
        if (cardData != null && transactionComponents != null) {
            String authorizationCode = null;
            if (isoMessage != null && isoMessage.getObjectValue(AUTHORISATION_IDENTIFICATION_RESPONSE) != null) {
                authorizationCode = isoMessage.getObjectValue(AUTHORISATION_IDENTIFICATION_RESPONSE).toString();
            } else
                authorizationCode = "000";

            Integer resultCode = null;
            if (isoMessage != null && isoMessage.getObjectValue(ACTION_CODE) != null) {
                // Field 39 must hold a decimal integer, or parseInt throws NumberFormatException;
                // the default when it is absent is 30.
                resultCode = Integer.parseInt(isoMessage.getObjectValue(ACTION_CODE).toString());
            } else resultCode = 30;

            String s = null;
            if (isoMessage != null && isoMessage.getObjectValue(RRN) != null) {
                s = isoMessage.getObjectValue(RRN).toString();
            } else s = "11111";

            // The lookup key for errorMessage is the parsed integer's decimal text, so a field 39
            // value of "00" is looked up as "0".
            transactionCompletionData = new TransactionCompletionData.Builder()
                    .authorizationCode(authorizationCode)
                    .cardEntryType(cardData.getCardType())
                    .cardExpiryDate(cardData.getCardExpireDate())
                    .cardNumberHash(cardData.getLast4DigitsCardNumber())
                    .maskedCardNumber(cardData.getCardNumber())
                    .operationDateTime(new Date())
                    .paymentSystemName(cardData.getCardFormat().getCode())
                    .pinEntered(cardData.getPinEntered())
                    .receipt("=======")
                    .requestId(1)
                    .resultCode(resultCode)
                    .errorMessage(ISO8583ResponseCode.getMessageTerminal("" + resultCode))
                    .rrn(s)
                    .sign(cardData.getSignature())
                    .terminalNumber("1")
                    .transactionNumber("1")
                    .transactionTypeD200(convertTransactionType(transactionComponents.getTransactionType()))
                    .cardHolderName(cardData.getCardHolder())
                    .build();
        }
        return transactionCompletionData;
    }


    /**
     * Maps only PAYMENT and REFUND to their host counterparts; null and every other type yield
     * UNKNOWN.
     */
    private TransactionTypeHostReader convertTransactionType(TransactionType transactionType) {
        TransactionTypeHostReader transactionTypeHostReader = TransactionTypeHostReader.UNKNOWN;
        if (transactionType != null) {
            switch (transactionType) {
                case PAYMENT:
                    transactionTypeHostReader = TransactionTypeHostReader.PAYMENT;
                    break;
                case REFUND:
                    transactionTypeHostReader = TransactionTypeHostReader.REFUND;
                    break;
                default:
                    break;
            }
        }
        return transactionTypeHostReader;
    }

}

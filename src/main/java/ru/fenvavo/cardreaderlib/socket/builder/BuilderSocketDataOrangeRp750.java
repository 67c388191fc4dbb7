package ru.fenvavo.cardreaderlib.socket.builder;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.Map;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvRoam;

/**
 * Data of an authorization request for the OrangeRoam host, taken from the reader's parameter map,
 * the processed card data and the transaction.
 */
public class BuilderSocketDataOrangeRp750 {

    private final Map<Parameter, Object> cardDataRoam;
    private final CardData cardData;
    private final TransactionComponents transactionComponents;

    public BuilderSocketDataOrangeRp750(Map<Parameter, Object> cardDataRoam, CardData cardData, TransactionComponents transactionComponents) {
        this.cardDataRoam = cardDataRoam;
        this.cardData = cardData;
        this.transactionComponents = transactionComponents;
    }

    /**
     * "20" for a refund, "00" (purchase) otherwise.
     */
    public String getProcessingCode() {
        return transactionComponents.getTransactionType() == TransactionType.REFUND ? "200000" : "000000";
    }

    public long getAmount() {
        return Long.parseLong(transactionComponents.getAmount());
    }

    public String getCurrency() {
        return transactionComponents.getCurrency();
    }

    public String getPan() {
        return cardData.getCardNumber();
    }

    /**
     * YYMM, from the card's expiry (YYMM or YYMMDD).
     */
    public String getExpiryDate() {
        String expiry = cardData.getCardExpireDate();
        return expiry != null && expiry.length() >= 4 ? expiry.substring(0, 4) : null;
    }

    /**
     * Track 2 equivalent data (the reader's track 2, else a chip card's tag 57) with '=' as separator
     * and without padding, or null for a swiped card, whose track goes encrypted.
     */
    public String getTrack2() {
        Object track2 = cardData.getTrack2Data() != null ? cardData.getTrack2Data() : cardDataRoam != null ? cardDataRoam.get(Parameter.Track2EquivalentData) : null;
        return track2 != null ? track2.toString().toUpperCase().replace('D', '=').replace("F", "") : null;
    }

    public String getEncryptedTrack() {
        return cardData.getEncryptData();
    }

    public String getKsn() {
        return cardData.getKsn();
    }

    public String getPinBlock() {
        return cardData.getPinData();
    }

    /**
     * The chip data as TLV, or null for a swiped card.
     */
    public String getIccData() {
        return cardDataRoam != null && cardData.getTlv() != null ? new BuildTlvRoam().createTlv(cardDataRoam) : null;
    }

    public String getMerchantId() {
        return transactionComponents.getMerchantId();
    }
}

/* Stand-in for the maker's Spire reader library (not served): the encrypted track of a swiped card. */
package ru.fenvavo.util.spirelib.data.swiped;

public class GetSwipedTransactionResponseData {

    private final String dukptKeySerialNumberOrInitialVector;
    private final String encryptedCardTrack2Data;

    public GetSwipedTransactionResponseData(String dukptKeySerialNumberOrInitialVector, String encryptedCardTrack2Data) {
        this.dukptKeySerialNumberOrInitialVector = dukptKeySerialNumberOrInitialVector;
        this.encryptedCardTrack2Data = encryptedCardTrack2Data;
    }

    public String getDukptKeySerialNumberOrInitialVector() {
        return dukptKeySerialNumberOrInitialVector;
    }

    public String getEncryptedCardTrack2Data() {
        return encryptedCardTrack2Data;
    }
}

/*
 * Immutable holder of the tag strings that the Verification subclasses read; each value is stored
 * exactly as passed, with no null or format checks.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

public class VerificationTagsData {

    private final String pinData;
    private final String cvmOutResult;
    private final String transactionPersonalIdentificationNumberData;
    /**
     * Hex string; ContactlessVerification parses its first four characters.
     */
    private final String df6f;
    private final String terminalCapabilities;


    /**
     * Argument order differs from field order: terminalCapabilities comes first, then PIN data,
     * CVM result, transaction PIN data and DF6F.
     */
    public VerificationTagsData(String terminalCapabilities, String pinData, String cvmOutResult, String transactionPersonalIdentificationNumberData, String df6f) {
        this.pinData = pinData;
        this.cvmOutResult = cvmOutResult;
        this.transactionPersonalIdentificationNumberData = transactionPersonalIdentificationNumberData;
        this.df6f = df6f;
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getPinData() {
        return pinData;
    }

    public String getCvmOutResult() {
        return cvmOutResult;
    }

    public String getTransactionPersonalIdentificationNumberData() {
        return transactionPersonalIdentificationNumberData;
    }

    public String getDf6f() {
        return df6f;
    }
}

/*
 * Maps each tag constant to its hex tag number, and a number back to its constant. Lookup compares
 * the given text with each constant's number, so the declaration order only decides which constant
 * wins if two shared a number. Unknown is both the placeholder constant and the result for any
 * number not listed. Callers that read TLV maps can turn a parsed key into a constant and use
 * getTagNumber to build keys again. Any tag added to the list becomes findable with no other
 * change.
 */
package ru.fenvavo.utils.emv.taglib;

/**
 * EMV data elements by tag number (EMV Book 3, Annex A), plus the proprietary tags readers put
 * their key serial number (C0), encrypted track 2 (C1), online PIN block (DF4F), CVM result (DF38)
 * and contactless outcome (DF6F) under.
 */
public enum BaseEmvTag {
    /**
     * Has no number, so no lookup ever matches it: equalsIgnoreCase(null) is false.
     */
    Unknown(null),

    AccountType("5F57"),
    AcquirerIdentifier("9F01"),
    AdditionalTerminalCapabilities("9F40"),
    AmountAuthorisedNumeric("9F02"),
    AmountOtherNumeric("9F03"),
    ApplicationCryptogram("9F26"),
    ApplicationCurrencyCode("9F42"),
    ApplicationDedicatedFileName("84"),
    ApplicationEffectiveDate("5F25"),
    ApplicationExpirationDate("5F24"),
    ApplicationIdentifier("4F"),
    ApplicationInterchangeProfile("82"),
    ApplicationLabel("50"),
    ApplicationPreferredName("9F12"),
    ApplicationPrimaryAccountNumberSequenceNumber("5F34"),
    ApplicationPriorityIndicator("87"),
    ApplicationTransactionCounter("9F36"),
    ApplicationUsageControl("9F07"),
    ApplicationVersionNumber("9F08"),
    AuthorizationCode("89"),
    AuthorizationResponseCode("8A"),
    CardHolderName("5F20"),
    CardholderVerificationMethodList("8E"),
    CardholderVerificationMethodResult("9F34"),
    CardRiskManagementDataObjectList1("8C"),
    CardRiskManagementDataObjectList2("8D"),
    CryptogramInformationData("9F27"),
    DedicatedFileName("9D"),
    FormFactorIndicator("9F6E"),
    IccDynamicNumber("9F4C"),
    InterfaceDeviceSerialNumber("9F1E"),
    IssuerActionCodeDefault("9F0D"),
    IssuerActionCodeDenial("9F0E"),
    IssuerActionCodeOnline("9F0F"),
    IssuerApplicationData("9F10"),
    IssuerAuthenticationData("91"),
    IssuerCountryCode("5F28"),
    IssuerScript1("71"),
    IssuerScript2("72"),
    IssuerScriptResults("9F5B"),
    MerchantCategoryCode("9F15"),
    MerchantIdentifier("9F16"),
    MerchantNameAndLocation("9F4E"),
    PAN("5A"),
    PointOfServiceEntryMode("9F39"),
    ServiceCode("5F30"),
    TerminalApplicationIdentifier("9F06"),
    TerminalApplicationVersionNumber("9F09"),
    TerminalCapabilities("9F33"),
    TerminalCountryCode("9F1A"),
    TerminalFloorLimit("9F1B"),
    TerminalIdentification("9F1C"),
    TerminalRiskManagementData("9F1D"),
    TerminalTransactionQualifiers("9F66"),
    TerminalType("9F35"),
    TerminalVerificationResults("95"),
    Track1DiscretionaryData("9F1F"),
    Track2DiscretionaryData("9F20"),
    Track2EquivalentData("57"),
    TransactionCategoryCode("9F53"),
    TransactionCurrencyCode("5F2A"),
    TransactionCurrencyExponent("5F36"),
    TransactionDate("9A"),
    TransactionPersonalIdentificationNumberData("99"),
    TransactionSequenceCounter("9F41"),
    TransactionStatusInformation("9B"),
    TransactionTime("9F21"),
    TransactionType("9C"),
    UnpredictableNumber("9F37"),

    /**
     * Proprietary tags, looked up the same way as the standard ones.
     */
    DukptKeySerialNumber("C0"),
    EncryptedTrack2Data("C1"),
    CvmOutResult("DF38"),
    OnlinePINBlock("DF4F"),
    ContactlessInformationOut("DF6F");

    /**
     * Stored as given in the constant list, all upper case, so getTagNumber output matches TLV
     * keys built in upper case.
     */
    private final String tagNumber;

    BaseEmvTag(String tagNumber) {
        this.tagNumber = tagNumber;
    }

    /**
     * Upper-case hex tag number, e.g. "9F02"; null for Unknown.
     */
    public String getTagNumber() {
        return tagNumber;
    }

    /**
     * Case-insensitive lookup; Unknown when no tag has that number.
     */
    public static BaseEmvTag getByTagNumber(String tagNumber) {
        // A null number skips the scan and gives Unknown.
        if (tagNumber != null) {
            // Linear scan in declaration order, e.g. "9f02" equals "9F02" ignoring case and
            // returns AmountAuthorisedNumeric; "9F99" reaches the end and returns Unknown.
            for (BaseEmvTag tag : values()) {
                if (tagNumber.equalsIgnoreCase(tag.tagNumber)) {
                    return tag;
                }
            }
        }
        return Unknown;
    }
}

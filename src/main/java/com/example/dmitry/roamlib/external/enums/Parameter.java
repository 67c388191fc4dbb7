/*
 * Catalogues the data elements exchanged with a card reader. Each constant may carry a numeric
 * tag, a lower and upper length bound, a ValueFormat and a proprietary flag. Constants with
 * arguments go through the four- or five-argument constructor. Constants without arguments, such
 * as BatteryLevel and the SystemCount entries, keep tag 0, bounds 0, a null format and proprietary
 * false. getEnum maps a tag number or hex string back to a constant by scanning values() in
 * declaration order, and getTagString prints a tag as 2, 4 or 6 uppercase hex digits that
 * getEnum(String) can parse back.
 */
package com.example.dmitry.roamlib.external.enums;

/**
 * No method shown writes the fields after construction, so each constant's data stays as declared.
 * Tags are not unique across constants, so any lookup by tag depends on the order the constants
 * are declared in.
 */
public enum Parameter {
    /**
     * Arguments run tag, lower bound, upper bound, format, then an optional proprietary flag. For
     * this entry getMinLength returns 3, getMaxLength returns 127 (0x7f) and isVariableLength is
     * true.
     */
    AcquirerExclusionList(0xff7f, 3, 0x7f, ValueFormat.BINARY, true),
    /**
     * Constants given no flag, like this one, take the four-argument constructor and keep
     * proprietary false.
     */
    AcquirerIdentifier(0x9f01,  6, 6, ValueFormat.NUMERIC),
    AdditionalTerminalCapabilities(0x9f40,  5, 5, ValueFormat.BINARY),
    AlternateMessageForRemoveCardPrompt(0xdf73, 1, 0x10, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS,true),
    AmexExpresspayPseudoTrack1Data(0xdf45, 0x3e, 0x3e, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS,true),
    AmexExpresspayPseudoTrack2Data(0xdf46, 0x27, 0x27, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS,true),
    /**
     * The constructors store bounds as given, without checks, so a lower bound of 0 stays 0 here.
     */
    DiscoverDPASPseudoTrack1Data(0xdf56, 0, 0x50, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS,true),
    DiscoverDPASPseudoTrack2Data(0xdf57, 0, 0x32, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS,true),
    AmexExpresspayUnpredictableNumberRange(0xdf44, 2, 2, ValueFormat.NUMERIC,true),
    AmountAuthorizedBinary(0x81, 4, 4, ValueFormat.BINARY),
    AmountAuthorizedNumeric(0x9f02, 6, 6, ValueFormat.NUMERIC),
    AmountOfLasttransactionWithSameCard(0xdf25, 4, 4, ValueFormat.NUMERIC, true),
    AmountOtherBinary(0x9f04, 4, 4, ValueFormat.BINARY),
    AmountOtherNumeric(0x9f03, 6, 6, ValueFormat.NUMERIC),
    AmountReferenceCurrency(0x9f3a, 4, 4, ValueFormat.BINARY),
    ApplicationCurrencyExponent(0x9f44, 1, 1, ValueFormat.NUMERIC),
    ApplicationCurrencyCode(0x9f42, 2, 2, ValueFormat.BINARY),
    ApplicationCryptogram(0x9f26, 8, 8, ValueFormat.BINARY),
    ApplicationDiscretionaryData(0x9f05, 1, 0x20, ValueFormat.BINARY),
    ApplicationEffectiveDate(0x5f25, 3, 3, ValueFormat.NUMERIC),
    ApplicationExpirationDate(0x5f24, 3, 3, ValueFormat.NUMERIC),
    ServiceCode(0x5f30, 2, 2, ValueFormat.NUMERIC),
    ApplicationFileLocator(0x94, 1, 0xfc, ValueFormat.BINARY),
    ApplicationIdentifier(0x4F, 5, 0x10, ValueFormat.BINARY),
    ApplicationInterchangeProfile(0x82, 2, 2, ValueFormat.BINARY  ),
    ApplicationLabel( 0x50, 1, 0x10, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS),
    ApplicationPreferredName(0x9f12, 1, 0x10, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS),
    ApplicationPriorityIndicator(0x87, 1, 1, ValueFormat.BINARY),
    ApplicationTemplate(0x61, 1, 0xfc, ValueFormat.BINARY),
    ApplicationTransactionCounter(0x9f36, 2, 2, ValueFormat.BINARY),
    ApplicationUsageControl(0x9f07, 2, 2, ValueFormat.BINARY),
    ApplicationVersionNumber(0x9f08, 2, 2, ValueFormat.BINARY),
    TerminalApplicationVersionNumber(0x9f09, 2, 2, ValueFormat.BINARY),
    AuthorizationCode(0x89, 6, 6, ValueFormat.FORMAT_DEFINED_BY_PAYMENT_SYSTEMS),
    AuthorizationResponseCode(0x8A, 2, 2, ValueFormat.ALPHANUMERIC),
    AuthorizationResponseCodeList(0xDF16, 20, 20, ValueFormat.ALPHANUMERIC,true),    
    BankIndentifierCode(0x5f54, 8, 11, ValueFormat.BINARY),
    /**
     * This is the first constant built by the no-argument constructor, so its tag is 0 and
     * getEnum(0) returns it ahead of every later tagless constant. Its bounds are 0 and 0, its
     * format is null, and isVariableLength is false.
     */
    BatteryLevel,
    /**
     * Three-byte tags such as 0xdf8222 exceed 0xffff, so getTagString prints them with six digits,
     * here "DF8222".
     */
    CanadianFlag(0xdf8222, 32, 32, ValueFormat.NUMERIC,true),
    CardAdditionalProcesses(0x9f68, 4, 4, ValueFormat.BINARY),
    CardExpDate,
    CardholderLanguage(0xdf12, 2, 2, ValueFormat.ALPHANUMERIC, true),
    CardHolderName(0x5f20 , 2, 0x1a, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS),
    CardholderVerificationMethodList(0x8e, 1, 0xfc , ValueFormat.BINARY),
    CardholderVerificationMethodResult(0x9f34, 3, 3, ValueFormat.BINARY),
    CardIsInTheHotlist(0xdf26, 1, 1, ValueFormat.BINARY,true),
    CardRiskManagementDataObjectList1(0x8c, 1, 0xfc, ValueFormat.BINARY),
    CardRiskManagementDataObjectList2(0x8d, 1, 0xfc, ValueFormat.BINARY),
    CardType,
    CertificationAuthorityPublicKeyIndex(0x8f, 1, 1, ValueFormat.BINARY),
    CertificationVerificationValue(0xdf50, 12,12, ValueFormat.NUMERIC,true),
    Command,
    ContactlessInformationOut(0xdf6f, 2, 2, ValueFormat.NUMERIC,true),
    ContactlessKernelIdentifier(0xdf6c, 2, 2, ValueFormat.NUMERIC,true),
    ContactlessSignatureCheckResult(0xdf6e, 1, 1, ValueFormat.NUMERIC,true),
    CryptogramInformationData(0x9f27, 1, 1, ValueFormat.BINARY),
    CustomerExclusiveData(0x9f7c, 1, 0x20, ValueFormat.BINARY),
    CVMOUTresult(0xdf38, 1, 2, ValueFormat.NUMERIC,true), 
    DedicatedFileName(0x84, 5, 0x10, ValueFormat.BINARY),
    DefaultValueForDDOL(0xdf15, 1, 0x100, ValueFormat.BINARY,true),
    DefaultValueForTDOL(0xdf18, 1, 0x100, ValueFormat.BINARY,true),
    DirectoryDefinitionFile(0x9d, 5, 0x10, ValueFormat.BINARY),
    DirectoryDiscretionaryTemplate(0x73, 1, 0xfc, ValueFormat.BINARY),
    DynamicDataAuthenticationDataObjectList(0x9f49, 1, 0xfc, ValueFormat.BINARY),
    PackedEncryptedTrack,
    EMVTLVData,
    EncryptedTrackDataMode,
    ErrorCode,
    ErrorDetails,
    ExtraProgressMessageFlag(0xDF68, 1, 1, ValueFormat.BINARY,true),
    FileControlInformationIssuerDiscretionaryData( 0xbf0c, 1, 0xde, ValueFormat.BINARY),
    FileControlInformationTemplate( 0xa5, 1, 0xfc, ValueFormat.BINARY),
    FDDAVersion(0x9f69, 1, 0x20, ValueFormat.BINARY),
    FormatID,
    FormFactorIndicator(0x9f6e, 4, 4, ValueFormat.BINARY),
    GenerateACControl(0xdf72, 1, 1, ValueFormat.NUMERIC,true),
    HandOverCardFlag(0xDF71, 1, 1, ValueFormat.BINARY,true),
    ICCDynamicNumber(0x9f4c, 2, 8, ValueFormat.BINARY),
    ICCPINEnciphermentPublicKeyCertificate(0x9f2d, 1, 0xf8, ValueFormat.BINARY),
    ICCPINEnciphermentPublicKeyExponent(0x9f2e, 1, 3, ValueFormat.BINARY),
    ICCPINEnciphermentPublicKeyRemainder(0x9f2f, 1, 0x2a, ValueFormat.BINARY),
    ICCPublicKeyCertificate(0x9f46, 1, 0xf8, ValueFormat.BINARY),
    ICCPublicKeyExponent(0x9f47, 1, 3, ValueFormat.BINARY),
    ICCPublicKeyRemainder(0x9f48, 1, 0x2a, ValueFormat.BINARY),
    InterfaceDeviceSerialNumber(0x9f1e, 8, 8, ValueFormat.ALPHANUMERIC),
    InternationalBankAccountNumber(0x5f53, 1, 0x22, ValueFormat.BINARY),
    IssuerApplicationData(0x9f10, 1, 0x20, ValueFormat.BINARY),
    IssuerAuthenticationData(0x91, 8, 0x10, ValueFormat.BINARY),
    IssuerCountryCode(0x5f28, 2, 2, ValueFormat.NUMERIC),
    IssuerCountryCodeAlpha2(0x5f55, 2, 2, ValueFormat.ALPHABETIC),
    IssuerCountryCodeAlpha3(0x5f56, 3, 3, ValueFormat.ALPHABETIC),
    IssuerIdentificationNumber(0x42, 3, 3, ValueFormat.NUMERIC),
    IssuerPublicKeyExponent(0x9f32, 1, 3, ValueFormat.BINARY),
    IssuerPublicKeyRemainder( 0x92, 1, 0x24, ValueFormat.BINARY),
    IssuerScript1(0x71, 1, 0x100, ValueFormat.BINARY),
    IssuerScript2(0x72, 1, 0x100, ValueFormat.BINARY),
    IssuerScriptCommand(0x86, 1, 0x105, ValueFormat.BINARY),
    IssuerScriptResults(0xdf11, 5, 0xa0, ValueFormat.NUMERIC,true),
    /**
     * Passing false explicitly leaves proprietary false, the same as omitting the flag would.
     */
    IssuerScriptResultsForProcessor(0x9f5b, 1, 0x5, ValueFormat.BINARY, false),
    KSN(0xDF8225, 0x14, 0x14, ValueFormat.BINARY, true),
    EncryptedIsoPinBlock,
    ListOfTransactionTypesUsedByTheApplication(0xdf3a, 5, 5, ValueFormat.NUMERIC,true),    
    LanguagePreference(0x5f2d, 2, 8, ValueFormat.ALPHANUMERIC),
    Last4PANDigits,
    ListOfApplicationIdentifiers,
    LogFormat(0x9f4f, 1, 0x100, ValueFormat.BINARY),
    MACData(0xdf8205, 0x10, 0x10, ValueFormat.NUMERIC, true),
    MACDOL(0xdf8204, 0x10, 0x100, ValueFormat.BINARY, true),
    MACInitialisationVector(0xdf8206, 0x8, 0x8, ValueFormat.NUMERIC, true),
    MasterSessionKeyLocator(0xDF8220, 4, 4, ValueFormat.NUMERIC, true),
    Maximumtargetpercentage(0xdf09, 1, 1, ValueFormat.NUMERIC,true), 
    MerchantCategoryCode(0x9f15, 2, 2, ValueFormat.NUMERIC),
    MerchantIdentifier(0x9f16, 0xf, 0xf, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS),
    OnGuardModeStatus,
    OnlinePINBlock(0xdf4f, 8, 8, ValueFormat.NUMERIC,true),
    OnlinePINBlockFormat(0xDF8202, 1, 1, ValueFormat.NUMERIC,true),
    OnlinePINBlockKeyLocator(0xDF8200, 4, 4, ValueFormat.NUMERIC,true),
    OnlinePINSMID(0xdf4e, 10, 10, ValueFormat.NUMERIC,true),
    OverallContactlessTransactionLimit(0xdf65, 4, 4, ValueFormat.NUMERIC,true),
    PAN(0x5a, 1, 0xa , ValueFormat.COMPRESSED_NUMERIC),
    PANSequenceNumber(0x5f34, 1, 1, ValueFormat.NUMERIC),
    PartialTrackData,
    /**
     * This constant shares tag 0x9f6e with FormFactorIndicator, which is declared earlier, so
     * getEnum(0x9f6e) always returns FormFactorIndicator and never this constant.
     */
    PayPassThirdPartyData(0x9f6e, 5, 0x20, ValueFormat.BINARY),
    PayPassTransactionOutcome(0xdf6d, 1, 1, ValueFormat.NUMERIC,true),
    PINEntryDisplayPromptString(0xDF69, 1, 0x10, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS, true),
    POSEntryMode(0x9f39, 1, 1, ValueFormat.NUMERIC),
    ProcessingOptionsDataObjectList(0x9f38, 1, 0x100, ValueFormat.BINARY),
    ReaderRiskParameterRecord(0xdf6b, 1, 0x100, ValueFormat.NUMERIC,true),
    ReaderVersion,
    ResponseCode,
    ResponseMessageTemplateFormat1(0x80, 1, 0x100, ValueFormat.BINARY),
    ResponseMessageTemplateFormat2(0x77, 1, 0x100, ValueFormat.BINARY),
    ResponseType,
    ResultofOnlineProcess(0xdf39, 1, 1, ValueFormat.NUMERIC,true),
    RetryConfigurationFlag(0xDF74, 1, 1, ValueFormat.BINARY, true),
    /**
     * This has the same tag, 0xDF8223, as EncryptedTrack on the next line, so getEnum(0xDF8223)
     * and getEnum("DF8223") return this constant.
     */
    RoamEncryptedEMVdata( 0xDF8223 , 1, 0x100, ValueFormat.BINARY, true),
    /**
     * Tag lookup never reaches this constant, because the earlier RoamEncryptedEMVdata carries the
     * same tag. Only its name, or valueOf, selects it.
     */
    EncryptedTrack( 0xDF8223 , 1, 0x100, ValueFormat.BINARY, true),
    ManuallyEnteredPAN(0xDF8226, 1, 0xA, ValueFormat.COMPRESSED_NUMERIC),
    ManuallyEnteredExpiryDate(0xDF8227, 4, 4, ValueFormat.NUMERIC),
    RawResponse,
    SignedDynamicApplicationData(0x9f4b, 1, 0xf8, ValueFormat.BINARY),
    SignedStaticApplicationData(0x93, 1, 0xf8, ValueFormat.BINARY),
    StaticDataAuthenticationTagList(0x9f4a, 1, 0x100, ValueFormat.BINARY),
    TargetPercentage(0xdf08, 1, 1, ValueFormat.NUMERIC,true),
    TerminalActionCodeDefault(0xdf03, 5, 5, ValueFormat.NUMERIC,true), 
    TerminalActionCodeDenial(0xdf04, 5, 5, ValueFormat.NUMERIC,true), 
    TerminalActionCodeOnline(0xdf05, 5, 5, ValueFormat.NUMERIC,true), 
    TerminalApplicationIdentifier(0x9f06, 5, 0x10, ValueFormat.BINARY),
    TerminalCapabilities(0x9f33, 3, 3, ValueFormat.BINARY),
    @Deprecated
    TerminalConfiguration(0xdf3d, 1, 1, ValueFormat.NUMERIC,true),
    TerminalCountryCode(0x9f1a, 2, 2, ValueFormat.NUMERIC),
    TerminalDecisionafterGenerateAC(0xdf31, 1, 1, ValueFormat.BINARY,true),
    TerminalFloorLimit(0x9f1b, 4, 4, ValueFormat.BINARY),
    TerminalIdentification(0x9f1c, 8, 8, ValueFormat.ALPHANUMERIC),
    TerminalOptions(0xdf0b, 1, 1, ValueFormat.BINARY,true),
    TerminalRiskManagementData(0x9f1d, 1, 8, ValueFormat.BINARY),
    TerminalType(0x9f35, 1, 1, ValueFormat.NUMERIC),
    ThresholdValue(0xdf07, 4, 4, ValueFormat.NUMERIC,true),
    Track1Data(0x56, 0x4c, 0x4c, ValueFormat.BINARY),
    Track2Data,
    Track3Data,
    Track1Status,
    Track2Status,
    Track3Status,
    VirtualTrackData,
    Track2DataMasterCard(0x9f6b, 1, 0x13, ValueFormat.BINARY),
    Track2EquivalentData(0x57, 1, 0x13, ValueFormat.BINARY),
    TransactionCertificateDataObjectList(0x97, 1, 0x100, ValueFormat.BINARY),
    TransactionCertificateHashValue(0x98, 0x14, 0x14, ValueFormat.BINARY),
    TransactionClass(0xdf4d, 1, 1, ValueFormat.NUMERIC,true),
    TransactionCurrencyCode(0x5f2a, 2, 2, ValueFormat.NUMERIC),
    TransactionCurrencyExponent(0x5f36, 1, 1, ValueFormat.NUMERIC),
    TransactionDate(0x9a, 3, 3, ValueFormat.NUMERIC),
    TransactionForcedOnline(0xdf1c, 1, 1, ValueFormat.BINARY,true),
    TransactionPersonalIdentificationNumberData(0x99, 1, 0x100, ValueFormat.BINARY),
    TransactionReferenceCurrency(0x9f3c, 2, 2, ValueFormat.NUMERIC),
    TransactionReferenceCurrencyExponent(0x9f3d, 1, 1, ValueFormat.NUMERIC),
    TransactionSequenceCounter(0x9f41, 2, 4, ValueFormat.NUMERIC),
    TransactionStatusInformation(0x9b, 2, 2, ValueFormat.BINARY),
    TransactionTime(0x9f21, 3, 3, ValueFormat.NUMERIC),
    TransactionType(0x9c, 1, 1, ValueFormat.NUMERIC),
    TransactionTypeDescription(0xdf70, 1, 0x10, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS,true),
    TerminalVerificationResults(0x95, 5, 5, ValueFormat.BINARY),
    UnpredictableNumber(0x9f37, 4, 4, ValueFormat.BINARY),
    VerificationonlyTransactionFlag(0xdf75, 1, 1, ValueFormat.BINARY,true),

    TransactionCategoryCode(0x9f53, 1, 1, ValueFormat.ALPHANUMERIC),
    
    VisaContactlessOfflineAvailableSpendingAmount(0x9f5d, 6, 6, ValueFormat.NUMERIC),
    
    VisaDebitOptOut(0xDF8221, 1, 1, ValueFormat.BINARY, true),
    
    VisaTerminalEntryCapability(0xDF6A, 1, 1, ValueFormat.NUMERIC,true),

    WrapperforIssuerScriptTagWithIncorrectLength(0xDF0C, 2, 0x100, ValueFormat.NUMERIC,true),    

    ApplicationReferenceCurrency(0x9F3b, 2, 8, ValueFormat.NUMERIC),
    
    ApplicationReferenceCurrencyExponent(0x9F43, 1, 1, ValueFormat.NUMERIC, false),

    CardholderNameExtended(0x9F0B, 0x1b, 0x2d, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS),
    
    DataAuthenticationCode(0x9F45, 2, 2, ValueFormat.BINARY),
    
    FCITemplate(0x6F, 0, 0xFC, ValueFormat.BINARY),
    
    IssuerActionCodeDefault(0x9F0D, 5, 5, ValueFormat.BINARY),
    
    IssuerActionCodeDenial(0x9F0E, 5, 5, ValueFormat.BINARY),
    
    IssuerActionCodeOnline(0x9F0F, 5, 5, ValueFormat.BINARY),
    
    IssuerCodeTableIndex(0x9F11, 1, 1, ValueFormat.BINARY),
    
    IssuerPublicKeyCertificate(0x90, 0x40, 0xf8, ValueFormat.BINARY),
    
    LowerConsecutiveOfflineLimit(0x9F14, 1, 1, ValueFormat.BINARY),
    
    PersonalIdentificationNumberTryCounter(0x9F17, 1, 1, ValueFormat.BINARY),
    
    ShortFileIndicator(0x88, 1, 1, ValueFormat.BINARY),
    
    Track1DiscretionaryData(0x9F1F, 1, 255, ValueFormat.BINARY),
    
    Track2DiscretionaryData(0x9F20, 1, 255, ValueFormat.BINARY),
    
    UpperConsecutiveOfflineLimit(0x9F23, 1, 1, ValueFormat.BINARY),
    
    CVC3(0x9F61, 2, 2, ValueFormat.BINARY),
    
    PCVC3(0x9F62, 6, 6, ValueFormat.BINARY),
    
    LogEntry(0x9F4D, 2, 2, ValueFormat.BINARY),
    
    IssuerURL(0x5F50, 1, 255, ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS),
    
    VLPAvailableFunds(0x9F79, 1, 255, ValueFormat.BINARY),
    
    VLPFundsLimit(0x9F77, 1, 255, ValueFormat.BINARY),
    
    VLPIssuerAuthorisationCode(0x9F74, 6, 6, ValueFormat.ALPHABETIC),
    
    VLPSingleTransactionLimit(0x9F78, 1, 255, ValueFormat.BINARY),
    
    TerminalCompatibilityIndicator(0x9F52, 1, 1, ValueFormat.BINARY),
    
    VLPResetThreshold(0x9F6D, 1, 6, ValueFormat.BINARY),
    
    VLPTerminalTransactionLimit(0x9F7B, 1, 255, ValueFormat.BINARY),
    
    LastOnlineApplicationTransactionCounterRegister(0x9F13, 2, 2, ValueFormat.BINARY),
    
    PUNATCTrack1(0x9F63, 6, 6, ValueFormat.BINARY),
    
    NATCTrack2(0x9F67, 1, 1, ValueFormat.BINARY),
    
    CVC3Track1(0x9F60, 2, 2, ValueFormat.BINARY),
    
    NATCTrack1(0x9F64, 1, 1, ValueFormat.BINARY),
    
    PCVC3rack2(0x9F65, 2, 2, ValueFormat.BINARY),
    
    /**
     * 0x9F6B equals the 0x9f6b of the earlier Track2DataMasterCard, so tag lookup returns that
     * constant instead of this one. Its lower bound of 0 is kept as given.
     */
    Track2DataContactless(0x9F6B, 0, 0x13, ValueFormat.BINARY),
    
    CertificationAuthorityPKI(0x9F22, 1, 1, ValueFormat.BINARY),
    
    IssuerScriptIdentifier(0x9F18, 4, 4, ValueFormat.BINARY),
    
    MerchantNameLocation(0x9F4E, 1, 255, ValueFormat.BINARY),
    
    VLPTerminalSupportIndicator(0x9f7a, 1, 1, ValueFormat.NUMERIC),
    
    AccountType(0x5F57, 1, 1, ValueFormat.NUMERIC),
    
    PUNATCTrack2(0x9F66, 2, 2, ValueFormat.BINARY),

    /**
     * Card Transaction Qualifiers (CTQ), tag 0x9F6C.
     */
    CardTransactionQualifiers(0x9f6c, 2, 2, ValueFormat.BINARY),

    //System parameters
    P2Field,
    /**
     * These counters and ReaderVersionInfo are tagless like P2Field above. Since getEnum(0) stops
     * at BatteryLevel, no tag lookup can return them; they are reachable only by name.
     */
    SystemCountPowerON,
    SystemCountKeyHit,
    SystemCountTotalSwipes,
    SystemCountAudioJackInsertions,
    SystemCountUSBEvent,
    SystemCountBadSwipes,
    SystemCountFallbackSwipes,
    SystemCountChipInsertions,
    SystemCountPowerOnFailForChipCards,
    SystemCountAPDUFailForChipCards,
    SystemCountRFWupa,
    SystemCountClessActivateFail,
    SystemCountClessAPDUFail,
    SystemCountCharges,
    SystemCountBluetoothConnectionsLost,
    SystemCountOutOfBattery,
    SystemCountCompleteCharge,
    SystemCountCommands,
    ReaderVersionInfo,

    ApplicationProgramIdentifier(0x9f5a, 1, 0x10, ValueFormat.BINARY),

    OutcomeParameterSet(0xDF8129, 8, 8, ValueFormat.BINARY)

    ;

    /**
     * Does a linear scan in declaration order and returns the first constant whose tag equals
     * value, or null when none does. Each call walks a fresh array from values(), and where tags
     * repeat the earlier constant wins.
     */
    public static Parameter getEnum(long value) {
        for (Parameter parameter : Parameter.values()) {
            if (parameter.getTag() == value)
                return parameter;
        }
        // An unknown tag gives null rather than an exception, so callers must check the result
        // before using it.
        return null;
    }

    /**
     * Parses value as hexadecimal, so "9F02" becomes 0x9f02 and returns AmountAuthorizedNumeric. A
     * null string returns null, while text that is not valid hex makes Long.parseLong throw
     * NumberFormatException.
     */
    public static Parameter getEnum(String value) {
        return value != null
            ? getEnum(Long.parseLong(value, 16))
            : null;
    }

    /**
     * Leaves every field at its Java default: tag 0, both bounds 0, valueFormat null and
     * proprietary false.
     */
    Parameter() {}

    // Passes the two lengths on to the other constructor in the same order
    Parameter(long tag, int maxLength, int minLength, ValueFormat valueFormat, boolean proprietary) {
        // Java requires the this(...) call to come first, so the flag is assigned only after the
        // four-argument constructor has set the tag, bounds and format.
        this (tag, maxLength, minLength, valueFormat);
        this.proprietary = proprietary;
    }

    /**
     * Stores its second argument as minLength and its third as maxLength. The five-argument
     * constructor calls it with the two in the same order.
     */
    Parameter(long tag, int maxLength, int minLength, ValueFormat valueFormat) {
        this.tag = tag;
        // For example, ApplicationLabel(0x50, 1, 0x10, ...) stores 1 here and 16 (0x10) in
        // maxLength, so getMinLength returns 1 and getMaxLength returns 16.
        this.minLength = maxLength;
        this.maxLength = minLength;
        this.valueFormat = valueFormat;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public long getTag() {
        return tag;
    }

    /**
     * Picks the width from the tag's size: above 0xffff it uses six digits, above 0xff four,
     * otherwise two, all zero-padded and uppercase. So 0xDF8225 gives "DF8225", 0x9f02 gives
     * "9F02", 0x5a gives "5A", and a tagless constant gives "00".
     */
    public String getTagString() {
        return tag > 0xffff
                ? String.format(String.format("%06X", tag))
                : tag > 0xff
                    ? String.format(String.format("%04X", tag))
                    : String.format(String.format("%02X", tag));
    }

    public ValueFormat getTagValueFormat() {
        return valueFormat;
    }

    /**
     * Compares the stored bounds. ApplicationLabel (1 to 16) is variable, AmountAuthorizedNumeric
     * (6 and 6) is not, and tagless constants (0 and 0) report false.
     */
    public boolean isVariableLength() {
        return maxLength != minLength;
    }

    /**
     * Returns false unless the five-argument constructor received true; constants built with four
     * arguments or none report false.
     */
    public boolean isProprietary() {
        return proprietary;
    }

    /**
     * Builds one line shaped like an initializer. It starts with the constant name plus a comma,
     * left-justified by %1$-46s in a 46-character field; longer names are not cut, only left
     * unpadded. Then come the quoted tag string, the min, the max, the format prefixed with RUA,
     * and YES or NO for the flag. AmountAuthorizedNumeric gives "9F02", 6, 6, RUANUMERIC, NO. A
     * tagless constant shows "00", 0, 0, RUAnull, because concatenation prints a null format as
     * null.
     */
    public String getDebugString() {
        return
            "{ RUAParameter"
                + String.format("%1$-46s", this.toString() + ",")
                + " \"" + getTagString()                + "\", "
                        + getMinLength()                + ", "
                        + getMaxLength()                + ", "
                + "RUA" + getTagValueFormat()           + ", "
                        + (isProprietary() ? "YES" : "NO") + " },";
    }

    private long tag;
    /**
     * Both bounds are written only by the four-argument constructor; the getters, isVariableLength
     * and getDebugString read them.
     */
    private int minLength;
    private int maxLength;
    /**
     * This is null for constants built without arguments, and getTagValueFormat then returns null.
     */
    private ValueFormat valueFormat;
    private boolean proprietary;    // true for proprietary (non-standard) tags
}

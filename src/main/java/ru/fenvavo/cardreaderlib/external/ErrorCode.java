package ru.fenvavo.cardreaderlib.external;

/**
 * Library and card reader error codes.
 */
public enum ErrorCode {
    /**
     * Values are written in hex. 0x0010 is 16 and 0x0011 is 17, so this run jumps from 9 straight
     * to 16 with no codes 10 to 15.
     */
    FailedToDecodeAudioWaveform ( 0x0003),
    NotEnoughMemory ( 0x0004),
    ReaderTimeout ( 0x0005),
    ByteFormatError ( 0x0006),
    FrameFormatError ( 0x0007),
    UnknownError ( 0x0008),
    AudioTrackWriteDataError ( 0x0009),
    AudioRecordReadDataError ( 0x0010),
    ExchangeStateError ( 0x0011),
    InvalidCommandResponse ( 0x0012),

/**
 * Card reader specific command not supported by this card reader.
 */
    NOT_SUPPORTED_BY_READER(0x9901),

    /**
     * Reader specific command - command requires parameter(s) to be set
     * before call.
     */
    MISSING_MANDATORY_PARAMETERS(0x9902),

    /**
     * Reader specific errors.
     */
    ERROR_READING_KSN(0x9903),
    ERROR_READING_VERSION(0x9904),
    G4X_FAILED_TO_GET_KSN(0x9910),
    G4X_DECODE_SWIPE_FAIL(0x9911),
    G4X_DECODE_TAP_FAIL(0x9912),
    G4X_DECODE_CRC_ERROR(0x9913),
    G4X_DECODE_COMM_ERROR(0x9914),
    G4X_DECODE_CARD_NOT_SUPPORTED(0x9915),
    G4x_DECODE_UNKNOWN_ERROR(0x9916),
    ReaderInterrupted(0x9917),
    ReaderGeneralError(0x9918),
    /**
     * Constants are not kept in numeric order. ReaderNotInitialized (0x9921) comes before
     * CardReaderNotConnected (0x9919), and TRACK_READ_ERROR (0x9920) appears further down.
     */
    ReaderNotInitialized(0x9921),
    /**
     * Card reader is not connected (reader not found).
     */
    CardReaderNotConnected(0x9919),


    /**
     * a length field value in the command differs from the number of
     * characters received or the command length exceeds the maximum
     * allowed size.
     */
    InvalidTransmittedDataLength(0x8e02),
    /**
     * the command code is currently not supported by the device
     */
    InstructionNotSupportedByThisReader(0x8e04),
    /**
     * one of the command parameters contains an out-of-range value
     */
    InvalidParameters(0x8e05),
    /**
     * a command is sent that is not valid in the current state
     * of the device
     */
    CommandNotValidAtThisPoint(0x8e09),
    /**
     * time-out encountered while waiting for an expected reply
     */
    TimeoutExpired(0x8e0a),
    /**
     * the currently processed command was cancelled by sending
     * a cancel wait command
     */
    CommandCancelledUponReceiptOfACancelWaitCommand(0x8e0b),
    /**
     * a general internal device error occurred
     */
    CardReaderGeneralError(0x8e81),
    /**
     * a general card interface error occurred
     */
    CardInterfaceGeneralError(0x8e86),
    /**
     * background swipe mode is not in the required mode ("on" or "off")
     */
    BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued(0x8e0c),
    /**
     * no background swipe data available
     */
    NoBackgroundMagneticCardDataAvailable(0x8e0d),
    /**
     * a mandatory TLV tag is missing during processing of a command
     */
    MandatoryEMVTLVDataMissing(0xc100),
    /**
     * storage for the result is full, unable to store the result
     */
    StorageFull(0xc101),
    /**
     * no EMV chip card information was found (card blank or
     * mal-programmed)
     */
    NonEMVCardOrCardError(0xc102),
    /**
     * the card does not support any of the AIDs that are to be
     * processed in the command
     */
    NoMutuallySupportedAIDs(0xc103),
    /**
     * the card does not support one of the AIDs that are specified
     * in the AID list
     */
    AIDNotInListOfMutuallySupportedAIDs(0xc104),
    /**
     * one of the DOLs is not configured and therefore cannot be used
     * during transaction processing
     */
    DOLNotConfigured(0xc105),
    /**
     * the RSA key incl. parameters is not found in the internal
     * RSA key table
     */
    RSAKeyNotFound(0xc106),
    /**
     * there are no RSA keys present in the internal RSA keys table
     */
    NoRSAKeysAvailable(0xc107),
    /**
     * the RSA key is a duplicate
     */
    DuplicateRSAKey(0xc108),
    /**
     * the AID is a duplicate
     */
    DuplicateAID(0xc109),
    /**
     * the card has an application blocked status
     */
    ApplicationBlocked(0xc10a),
    /**
     * the card has a card blocked status
     */
    CardBlocked(0xc10b),
    /**
     * the card has received and used more then allowed card insertions
     */
    ExceededAllowedCardInsertions(0xc10c),

    /**
     * the kernel configuration has been set to use a non-certified set of EMV settings.
     */
    NonCertifiedEMVKernelConfiguration ( 0xc10d),

    /**
     * the reverted contactless transaction has failed, but may be
     * attempted over a contact interface
     */
    RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface(0xc184),
    /**
     * an ICC has been inserted, but ICC insertions are not permitted
     * at this time
     */
    ICCHasBeenInsertedButInsertionWasDisabled(0xc185),
    /**
     * a user presented a contactless card when contactless
     * transactions are not permitted
     */
    ContactlessNotPermitted(0xc186),
    /**
     * a contactless card presented with an error that is not
     * related to the state of the card
     */
    ContactlessApplicationError(0xc187),
    /**
     * the external device should update the display and restart
     * contactless processing
     */
    ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing(0xc188),
    /**
     * errors exist in the risk parameter records submitted using tag DF6B
     */
    ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B(0xc189),
    /**
     * reverted contactless transaction has failed and may be attempted
     * using contact ICC only but PIN Pad ICC processing is not enabled
     */
    RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled(0xc18a),
    /**
     * battery too low
     */
    BatteryTooLowError(0xc1a0),
    /**
     * card expired
     */
    CardExpired(0x8e90),
    /**
     * card not yet valid
     */
    CardNotYetValid(0x8e91),
    /**
     * invalid track data
     */
    InvalidTrackData(0x8e92),
    /**
     * command not valid at this point
     */
    CommandNotValidAtThisPointE2E(0x8e93),

    /**
     * Fleet Card PIN verification failed.
     */
    FleetCardPINVerificationFailed(0x8f01),
    /**
     * Fleet Card card's encryption key is not available.
     */
    FleetCardEncryptionKeyNotAvailable(0x8f02),
    /**
     * TDES DUKPT key not found.
     */
    TDESDUKPTKeyNotFound(0x8f03),
    /**
     * TDES DUKPT PIN encryption, MAC calculation or processing failed.
     */
    TDESDUKPTPINEncryptionORMACCalculationFailed(0x8f04),
    /**
     * TDES DUKPT key injection failed.
     */
    TDESDUKPTKeyInjectionFailed(0x8f05),
    /**
     * TDES DUKPT PIN change failed to complete successfully.
     */
    TDESDUKPTPINChangeFailedToCompleteSuccessfully(0x8f06),
    /**
     * Secure area already exists.
     */
    SecureAreaAlreadyExists(0x8f07),
    /**
     * Master or Session key not found.
     */
    MasterOrSessionKeyNotFound(0x8f0a),
    /**
     * Master or Session PIN encryption failed.
     */
    MasterOrSessionPINEncryptionFailed(0x8f0b),
    /**
     * Master or Session KCV doesn't match.
     */
    MasterOrSessionKCVDoesnotMatch(0x8f0c),
    /**
     * SHA1 checksum doesn't match.
     */
    SHA1ChecksumDoesnotMatch(0x8f0d),
    /**
     * SHA1 calculation failed.
     */
    SHA1CalculationFailed(0x8f0e),
    /**
     * PAN decryption failed.
     */
    PANDecryptionFailed(0x8f10),

    /**
     * These codes reuse ranges from above. 0x8e00 and 0x8e0b sit in the 0x8e block, and
     * PIN_ENTRY_CANCELLED shares 0x8e0b with CommandCancelledUponReceiptOfACancelWaitCommand, so
     * any search by value cannot tell those two apart.
     */
    TRACK_READ_ERROR(0x9920),
    PIN_PAD_FAILURE(0x8e00),
    /**
     * 0xFFFF is the int 65535, not -1, and it stays positive after widening to long.
     */
    PIN_ENTRY_ABORTED(0xFFFF),
    /**
     * 0xC181 and 0xC180 are written in upper case but belong to the same 0xc1 block as the 0xc184
     * to 0xc18a codes above.
     */
    NO_SSAHANDLE(0xC181),
    TIMEOUT_SSAHANDLE(0xC180),
    PIN_VERIFICATION_FAILED(0x63cf),
    PIN_TRY_LIMIT_EXCEEDED1(0x6983),
    PIN_TRY_LIMIT_EXCEEDED2(0x6984),
    PIN_ENTRY_CANCELLED(0x8e0b),
    StopContactlessInterface(0x6986),
    P2PEncryptionError(0x8ea2),

    /**
     * Download errors use negative values, so they never collide with the positive hex codes
     * above. Widening to long keeps the sign, so -1 stays -1 rather than becoming 0xFFFFFFFF.
     */
    DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE(-1),
    DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS(-2),
    DOWNLOAD_ERROR_HANDSHAKE_FAILED(-3),
    DOWNLOAD_ERROR_FILEPATH_WRONG(-4),
    DOWNLOAD_ERROR_FILE_OPERATE_FAILED(-5),
    DOWNLOAD_ERROR_DEVICE_NOT_OPEN(-6),
    DOWNLOAD_ERROR_IS_DOWNLOADING_STATE(-7),
    DOWNLOAD_ERROR_NO_RESPOND_ACK(-8),
    DOWNLOAD_ERROR_WRONG_FRAM(-9),
    DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE(-10),
    DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED(-11),
    DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT(-12),
    DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR(-13),
    DOWNLOAD_ERROR_SUSPEND_OK(-14),
    DOWNLOAD_ERROR_SUSPEND_FAILED(-15),
    DOWNLOAD_ERROR_UNKNOWN_ERROR(-100);
    /**
     * Stored as long but filled only from an int constructor argument, so every value lies in the
     * int range, from -100 up to 0xFFFF (65535) here.
     */
    private long errorCodeValue;

    ErrorCode(int errorCode) {
        this.errorCodeValue = errorCode;
    }

    /**
     * Returns the value exactly as declared, so callers comparing against an int code can cast
     * back without loss.
     */
    public long getErrorCodeValue() {
        return errorCodeValue;
    }

}

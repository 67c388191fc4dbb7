/*
 * Translates error codes between two enums that are both named ErrorCode: one from the
 * com.roam.roamreaderunifiedapi.constants package, the other from this library's external enums
 * package. forward turns the roam constant into the same-named external constant, and backward
 * does the reverse. Each method follows the same steps: start with null, skip the switch when the
 * argument is null, assign the matching constant in one case, and return the result. The class has
 * no fields, so the result depends only on the argument, and a single instance can be reused for
 * any number of calls in either direction.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;

/**
 * Implements the library's generic Converter with the roam ErrorCode as the first type argument
 * and the external ErrorCode as the second, so forward takes the roam type and backward returns
 * it. Neither ErrorCode is imported because both share the simple name ErrorCode; importing one
 * would make the other ambiguous. That is why every reference in the class carries its full
 * package name. Mapping goes by constant name, not by ordinal, so the declaration order inside
 * either enum does not affect the result. A maintainer can reorder constants in either enum
 * without changing any answer here.
 */
public class ErrorCodeConverter implements Converter<com.roam.roamreaderunifiedapi.constants.ErrorCode,
        com.example.dmitry.roamlib.external.enums.ErrorCode> {
    @Override
    public com.example.dmitry.roamlib.external.enums.ErrorCode forward(
            com.roam.roamreaderunifiedapi.constants.ErrorCode cErrorCode) {
        // Starts at null so that a null argument, or any roam constant with no case label, reaches
        // the return unchanged. There is no default branch, so such a constant is never turned
        // into UnknownError or any other placeholder; callers receive null.
        com.example.dmitry.roamlib.external.enums.ErrorCode aErrorCode = null;
        // Switching on a null enum reference throws NullPointerException in Java, so this guard is
        // what lets forward(null) return null instead of throwing.
        if (cErrorCode != null) {
            // Each case below assigns exactly one same-named external constant and breaks. The
            // switch therefore acts as a one-to-one table from roam names to external names, and
            // no two roam constants end up on the same external constant.
            switch (cErrorCode) {
                // Inside the case labels, constants are written without the enum prefix, as Java
                // requires for enum switches. The right-hand side still needs the full external
                // package name because the two types share a simple name.
                case CardNotYetValid:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.CardNotYetValid;
                    // Every break in this switch is load-bearing. If this one were removed,
                    // CardNotYetValid would fall through into the next case's assignment and
                    // forward would return CardExpired instead. The same holds for each later
                    // break, where fall-through would overwrite the result with the following
                    // constant.
                    break;
                case CardExpired:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.CardExpired;
                    break;
                case CardBlocked:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.CardBlocked;
                    break;
                case ApplicationBlocked:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ApplicationBlocked;
                    break;
                // RSAKeyNotFound, DuplicateRSAKey and NoRSAKeysAvailable further down are separate
                // constants with separate cases. Each keeps its own identity across the
                // conversion.
                case RSAKeyNotFound:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.RSAKeyNotFound;
                    break;
                case DOLNotConfigured:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOLNotConfigured;
                    break;
                case SHA1ChecksumDoesnotMatch:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.SHA1ChecksumDoesnotMatch;
                    break;
                case DuplicateRSAKey:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DuplicateRSAKey;
                    break;
                case SHA1CalculationFailed:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.SHA1CalculationFailed;
                    break;
                case DuplicateAID:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DuplicateAID;
                    break;
                // TimeoutExpired and ReaderTimeout stay distinct on the external side. A caller
                // that checks for one of them will not see the other.
                case TimeoutExpired:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.TimeoutExpired;
                    break;
                case ReaderTimeout:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ReaderTimeout;
                    break;
                case UnknownError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.UnknownError;
                    break;
                case FrameFormatError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.FrameFormatError;
                    break;
                case NotEnoughMemory:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.NotEnoughMemory;
                    break;
                case ContactlessNotPermitted:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ContactlessNotPermitted;
                    break;
                case P2PEncryptionError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.P2PEncryptionError;
                    break;
                case ByteFormatError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ByteFormatError;
                    break;
                case NoMutuallySupportedAIDs:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.NoMutuallySupportedAIDs;
                    break;
                case NonEMVCardOrCardError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.NonEMVCardOrCardError;
                    break;
                case ContactlessApplicationError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ContactlessApplicationError;
                    break;
                case InvalidParameters:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.InvalidParameters;
                    break;
                case PANDecryptionFailed:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.PANDecryptionFailed;
                    break;
                case BatteryTooLowError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.BatteryTooLowError;
                    break;
                // Constants in upper snake case, such as TRACK_READ_ERROR, are mixed in with
                // camel-case ones. Each label must match the source enum's spelling exactly, and
                // each right-hand side must match the external enum's spelling exactly.
                case TRACK_READ_ERROR:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.TRACK_READ_ERROR;
                    break;
                case FleetCardPINVerificationFailed:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.FleetCardPINVerificationFailed;
                    break;
                case FleetCardEncryptionKeyNotAvailable:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.FleetCardEncryptionKeyNotAvailable;
                    break;
                case ReaderNotInitialized:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ReaderNotInitialized;
                    break;
                case NO_SSAHANDLE:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.NO_SSAHANDLE;
                    break;
                case StorageFull:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.StorageFull;
                    break;
                case PIN_ENTRY_CANCELLED:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.PIN_ENTRY_CANCELLED;
                    break;
                case MasterOrSessionKeyNotFound:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.MasterOrSessionKeyNotFound;
                    break;
                case PIN_VERIFICATION_FAILED:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.PIN_VERIFICATION_FAILED;
                    break;
                case MasterOrSessionPINEncryptionFailed:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.MasterOrSessionPINEncryptionFailed;
                    break;
                case MasterOrSessionKCVDoesnotMatch:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.MasterOrSessionKCVDoesnotMatch;
                    break;
                case SecureAreaAlreadyExists:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.SecureAreaAlreadyExists;
                    break;
                case NOT_SUPPORTED_BY_READER:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.NOT_SUPPORTED_BY_READER;
                    break;
                case PIN_PAD_FAILURE:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.PIN_PAD_FAILURE;
                    break;
                case CardReaderNotConnected:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.CardReaderNotConnected;
                    break;
                case NoRSAKeysAvailable:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.NoRSAKeysAvailable;
                    break;
                case ERROR_READING_KSN:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ERROR_READING_KSN;
                    break;
                case ERROR_READING_VERSION:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ERROR_READING_VERSION;
                    break;
                case PIN_TRY_LIMIT_EXCEEDED1:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.PIN_TRY_LIMIT_EXCEEDED1;
                    break;
                case InvalidCommandResponse:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.InvalidCommandResponse;
                    break;
                case PIN_TRY_LIMIT_EXCEEDED2:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.PIN_TRY_LIMIT_EXCEEDED2;
                    break;
                case TDESDUKPTKeyNotFound:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.TDESDUKPTKeyNotFound;
                    break;
                case TDESDUKPTKeyInjectionFailed:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.TDESDUKPTKeyInjectionFailed;
                    break;
                case TIMEOUT_SSAHANDLE:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.TIMEOUT_SSAHANDLE;
                    break;
                case ReaderInterrupted:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ReaderInterrupted;
                    break;
                case ReaderGeneralError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ReaderGeneralError;
                    break;
                case CardReaderGeneralError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.CardReaderGeneralError;
                    break;
                case ExchangeStateError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ExchangeStateError;
                    break;
                case AudioRecordReadDataError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.AudioRecordReadDataError;
                    break;
                case AudioTrackWriteDataError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.AudioTrackWriteDataError;
                    break;
                case FailedToDecodeAudioWaveform:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.FailedToDecodeAudioWaveform;
                    break;
                // The G4X_ constants keep their exact names on both sides. The next few cases
                // differ only in their suffix, so a copy-paste slip here would swap results
                // without any compile error, as long as both names exist.
                case G4X_FAILED_TO_GET_KSN:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.G4X_FAILED_TO_GET_KSN;
                    break;
                case G4X_DECODE_TAP_FAIL:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.G4X_DECODE_TAP_FAIL;
                    break;
                case G4X_DECODE_SWIPE_FAIL:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.G4X_DECODE_SWIPE_FAIL;
                    break;
                case G4X_DECODE_COMM_ERROR:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.G4X_DECODE_COMM_ERROR;
                    break;
                case G4X_DECODE_CRC_ERROR:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.G4X_DECODE_CRC_ERROR;
                    break;
                case G4X_DECODE_CARD_NOT_SUPPORTED:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.G4X_DECODE_CARD_NOT_SUPPORTED;
                    break;
                // This constant is spelled with a lower-case x, unlike the G4X_ constants above
                // it. The label and the target must use that same spelling, or the code will not
                // compile.
                case G4x_DECODE_UNKNOWN_ERROR:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.G4x_DECODE_UNKNOWN_ERROR;
                    break;
                case ExceededAllowedCardInsertions:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ExceededAllowedCardInsertions;
                    break;
                case AIDNotInListOfMutuallySupportedAIDs:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.AIDNotInListOfMutuallySupportedAIDs;
                    break;
                case StopContactlessInterface:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.StopContactlessInterface;
                    break;
                case CardInterfaceGeneralError:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.CardInterfaceGeneralError;
                    break;
                case TDESDUKPTPINEncryptionORMACCalculationFailed:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.TDESDUKPTPINEncryptionORMACCalculationFailed;
                    break;
                case TDESDUKPTPINChangeFailedToCompleteSuccessfully:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.TDESDUKPTPINChangeFailedToCompleteSuccessfully;
                    break;
                case NonCertifiedEMVKernelConfiguration:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.NonCertifiedEMVKernelConfiguration;
                    break;
                case PIN_ENTRY_ABORTED:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.PIN_ENTRY_ABORTED;
                    break;
                case CommandNotValidAtThisPoint:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.CommandNotValidAtThisPoint;
                    break;
                case InvalidTransmittedDataLength:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.InvalidTransmittedDataLength;
                    break;
                case InvalidTrackData:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.InvalidTrackData;
                    break;
                case CommandCancelledUponReceiptOfACancelWaitCommand:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.CommandCancelledUponReceiptOfACancelWaitCommand;
                    break;
                // Long descriptive constant names like this one are still matched purely by
                // identity. Their wording has no effect on the conversion.
                case ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B;
                    break;
                case InstructionNotSupportedByThisReader:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.InstructionNotSupportedByThisReader;
                    break;
                case MISSING_MANDATORY_PARAMETERS:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.MISSING_MANDATORY_PARAMETERS;
                    break;
                case ICCHasBeenInsertedButInsertionWasDisabled:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ICCHasBeenInsertedButInsertionWasDisabled;
                    break;
                case BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued;
                    break;
                case NoBackgroundMagneticCardDataAvailable:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.NoBackgroundMagneticCardDataAvailable;
                    break;
                case ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing;
                    break;
                case CommandNotValidAtThisPointE2E:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.CommandNotValidAtThisPointE2E;
                    break;
                case MandatoryEMVTLVDataMissing:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.MandatoryEMVTLVDataMissing;
                    break;
                case RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface;
                    break;
                case RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled;
                    break;
                // The DOWNLOAD_ERROR_ constants from here to the end of the switch are relayed
                // like every other code. forward does not treat any of them, including
                // DOWNLOAD_ERROR_SUSPEND_OK, as a success or filter them out.
                case DOWNLOAD_ERROR_SUSPEND_OK:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_SUSPEND_OK;
                    break;
                case DOWNLOAD_ERROR_WRONG_FRAM:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_WRONG_FRAM;
                    break;
                case DOWNLOAD_ERROR_FILE_OPERATE_FAILED:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_FILE_OPERATE_FAILED;
                    break;
                case DOWNLOAD_ERROR_UNKNOWN_ERROR:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_UNKNOWN_ERROR;
                    break;
                case DOWNLOAD_ERROR_FILEPATH_WRONG:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_FILEPATH_WRONG;
                    break;
                case DOWNLOAD_ERROR_NO_RESPOND_ACK:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_NO_RESPOND_ACK;
                    break;
                case DOWNLOAD_ERROR_SUSPEND_FAILED:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_SUSPEND_FAILED;
                    break;
                case DOWNLOAD_ERROR_DEVICE_NOT_OPEN:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_DEVICE_NOT_OPEN;
                    break;
                case DOWNLOAD_ERROR_HANDSHAKE_FAILED:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_FAILED;
                    break;
                case DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT;
                    break;
                case DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR;
                    break;
                case DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE;
                    break;
                case DOWNLOAD_ERROR_IS_DOWNLOADING_STATE:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_IS_DOWNLOADING_STATE;
                    break;
                case DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED;
                    break;
                // The spelling SURPPORT in this and the next constant must be kept exactly as it
                // is in both enums. The compiler resolves case labels and qualified constants only
                // by exact name.
                case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE;
                    break;
                case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS:
                    aErrorCode = com.example.dmitry.roamlib.external.enums.ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS;
                    // The last case still breaks. Omitting it would be harmless only while no case
                    // follows, so the break keeps it safe to add new cases after it.
                    break;
            }
        }
        return aErrorCode;
    }

    /**
     * The mirror of forward: it returns the roam constant whose name matches the external
     * argument, or null for a null argument or an unlisted constant. Its cases list the same names
     * in the same order as forward, so backward(forward(x)) returns x for every constant listed
     * there. For example, backward(forward(DuplicateAID)) goes external DuplicateAID and back to
     * roam DuplicateAID. Any new constant must be added to both switches to keep that round trip.
     */
    @Override
    public com.roam.roamreaderunifiedapi.constants.ErrorCode backward(
            com.example.dmitry.roamlib.external.enums.ErrorCode aErrorCode) {
        // Starts at null so that a null or unlisted external constant comes back as null rather
        // than any roam placeholder such as UnknownError.
        com.roam.roamreaderunifiedapi.constants.ErrorCode cErrorCode = null;
        // Guards against the NullPointerException that a switch on a null enum would throw, so
        // backward(null) returns null.
        if (aErrorCode != null) {
            // The same one-to-one table as in forward, read in the other direction. Keeping the
            // case order identical to forward makes it easy to check the two switches against each
            // other line by line.
            switch (aErrorCode) {
                // Labels here are external constants, and the assignments name roam constants with
                // their full package, the reverse of forward's layout.
                case CardNotYetValid:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.CardNotYetValid;
                    // As in forward, each break stops fall-through. Removing this one would make
                    // backward(CardNotYetValid) return the roam CardExpired.
                    break;
                case CardExpired:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.CardExpired;
                    break;
                case CardBlocked:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.CardBlocked;
                    break;
                case ApplicationBlocked:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ApplicationBlocked;
                    break;
                case RSAKeyNotFound:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.RSAKeyNotFound;
                    break;
                case DOLNotConfigured:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOLNotConfigured;
                    break;
                case SHA1ChecksumDoesnotMatch:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.SHA1ChecksumDoesnotMatch;
                    break;
                case DuplicateRSAKey:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DuplicateRSAKey;
                    break;
                case SHA1CalculationFailed:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.SHA1CalculationFailed;
                    break;
                case DuplicateAID:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DuplicateAID;
                    break;
                case TimeoutExpired:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.TimeoutExpired;
                    break;
                // ReaderTimeout maps back only to the roam ReaderTimeout, never to TimeoutExpired,
                // which keeps the two separate in both directions.
                case ReaderTimeout:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ReaderTimeout;
                    break;
                case UnknownError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.UnknownError;
                    break;
                case FrameFormatError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.FrameFormatError;
                    break;
                case NotEnoughMemory:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.NotEnoughMemory;
                    break;
                case ContactlessNotPermitted:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ContactlessNotPermitted;
                    break;
                case P2PEncryptionError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.P2PEncryptionError;
                    break;
                case ByteFormatError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ByteFormatError;
                    break;
                case NoMutuallySupportedAIDs:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.NoMutuallySupportedAIDs;
                    break;
                case NonEMVCardOrCardError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.NonEMVCardOrCardError;
                    break;
                case ContactlessApplicationError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ContactlessApplicationError;
                    break;
                case InvalidParameters:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.InvalidParameters;
                    break;
                case PANDecryptionFailed:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.PANDecryptionFailed;
                    break;
                case BatteryTooLowError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.BatteryTooLowError;
                    break;
                case TRACK_READ_ERROR:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.TRACK_READ_ERROR;
                    break;
                case FleetCardPINVerificationFailed:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.FleetCardPINVerificationFailed;
                    break;
                case FleetCardEncryptionKeyNotAvailable:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.FleetCardEncryptionKeyNotAvailable;
                    break;
                case ReaderNotInitialized:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ReaderNotInitialized;
                    break;
                case NO_SSAHANDLE:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.NO_SSAHANDLE;
                    break;
                case StorageFull:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.StorageFull;
                    break;
                case PIN_ENTRY_CANCELLED:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.PIN_ENTRY_CANCELLED;
                    break;
                case MasterOrSessionKeyNotFound:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.MasterOrSessionKeyNotFound;
                    break;
                case PIN_VERIFICATION_FAILED:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.PIN_VERIFICATION_FAILED;
                    break;
                case MasterOrSessionPINEncryptionFailed:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.MasterOrSessionPINEncryptionFailed;
                    break;
                case MasterOrSessionKCVDoesnotMatch:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.MasterOrSessionKCVDoesnotMatch;
                    break;
                case SecureAreaAlreadyExists:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.SecureAreaAlreadyExists;
                    break;
                case NOT_SUPPORTED_BY_READER:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.NOT_SUPPORTED_BY_READER;
                    break;
                case PIN_PAD_FAILURE:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.PIN_PAD_FAILURE;
                    break;
                case CardReaderNotConnected:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.CardReaderNotConnected;
                    break;
                case NoRSAKeysAvailable:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.NoRSAKeysAvailable;
                    break;
                case ERROR_READING_KSN:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ERROR_READING_KSN;
                    break;
                case ERROR_READING_VERSION:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ERROR_READING_VERSION;
                    break;
                case PIN_TRY_LIMIT_EXCEEDED1:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.PIN_TRY_LIMIT_EXCEEDED1;
                    break;
                case InvalidCommandResponse:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.InvalidCommandResponse;
                    break;
                case PIN_TRY_LIMIT_EXCEEDED2:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.PIN_TRY_LIMIT_EXCEEDED2;
                    break;
                case TDESDUKPTKeyNotFound:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.TDESDUKPTKeyNotFound;
                    break;
                case TDESDUKPTKeyInjectionFailed:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.TDESDUKPTKeyInjectionFailed;
                    break;
                case TIMEOUT_SSAHANDLE:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.TIMEOUT_SSAHANDLE;
                    break;
                case ReaderInterrupted:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ReaderInterrupted;
                    break;
                case ReaderGeneralError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ReaderGeneralError;
                    break;
                case CardReaderGeneralError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.CardReaderGeneralError;
                    break;
                case ExchangeStateError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ExchangeStateError;
                    break;
                case AudioRecordReadDataError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.AudioRecordReadDataError;
                    break;
                case AudioTrackWriteDataError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.AudioTrackWriteDataError;
                    break;
                case FailedToDecodeAudioWaveform:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.FailedToDecodeAudioWaveform;
                    break;
                case G4X_FAILED_TO_GET_KSN:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.G4X_FAILED_TO_GET_KSN;
                    break;
                case G4X_DECODE_TAP_FAIL:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.G4X_DECODE_TAP_FAIL;
                    break;
                case G4X_DECODE_SWIPE_FAIL:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.G4X_DECODE_SWIPE_FAIL;
                    break;
                case G4X_DECODE_COMM_ERROR:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.G4X_DECODE_COMM_ERROR;
                    break;
                case G4X_DECODE_CRC_ERROR:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.G4X_DECODE_CRC_ERROR;
                    break;
                case G4X_DECODE_CARD_NOT_SUPPORTED:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.G4X_DECODE_CARD_NOT_SUPPORTED;
                    break;
                // Uses the same lower-case x spelling as in forward. The two enums must both
                // declare G4x_DECODE_UNKNOWN_ERROR under exactly this name.
                case G4x_DECODE_UNKNOWN_ERROR:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.G4x_DECODE_UNKNOWN_ERROR;
                    break;
                case ExceededAllowedCardInsertions:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ExceededAllowedCardInsertions;
                    break;
                case AIDNotInListOfMutuallySupportedAIDs:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.AIDNotInListOfMutuallySupportedAIDs;
                    break;
                case StopContactlessInterface:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.StopContactlessInterface;
                    break;
                case CardInterfaceGeneralError:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.CardInterfaceGeneralError;
                    break;
                case TDESDUKPTPINEncryptionORMACCalculationFailed:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.TDESDUKPTPINEncryptionORMACCalculationFailed;
                    break;
                case TDESDUKPTPINChangeFailedToCompleteSuccessfully:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.TDESDUKPTPINChangeFailedToCompleteSuccessfully;
                    break;
                case NonCertifiedEMVKernelConfiguration:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.NonCertifiedEMVKernelConfiguration;
                    break;
                case PIN_ENTRY_ABORTED:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.PIN_ENTRY_ABORTED;
                    break;
                case CommandNotValidAtThisPoint:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.CommandNotValidAtThisPoint;
                    break;
                case InvalidTransmittedDataLength:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.InvalidTransmittedDataLength;
                    break;
                case InvalidTrackData:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.InvalidTrackData;
                    break;
                case CommandCancelledUponReceiptOfACancelWaitCommand:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.CommandCancelledUponReceiptOfACancelWaitCommand;
                    break;
                case ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B;
                    break;
                case InstructionNotSupportedByThisReader:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.InstructionNotSupportedByThisReader;
                    break;
                case MISSING_MANDATORY_PARAMETERS:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.MISSING_MANDATORY_PARAMETERS;
                    break;
                case ICCHasBeenInsertedButInsertionWasDisabled:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ICCHasBeenInsertedButInsertionWasDisabled;
                    break;
                case BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued;
                    break;
                case NoBackgroundMagneticCardDataAvailable:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.NoBackgroundMagneticCardDataAvailable;
                    break;
                case ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing;
                    break;
                case CommandNotValidAtThisPointE2E:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.CommandNotValidAtThisPointE2E;
                    break;
                case MandatoryEMVTLVDataMissing:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.MandatoryEMVTLVDataMissing;
                    break;
                case RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface;
                    break;
                case RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled;
                    break;
                // The DOWNLOAD_ERROR_ block mirrors forward's block constant for constant, so a
                // download error converted in either direction lands on its namesake.
                case DOWNLOAD_ERROR_SUSPEND_OK:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_SUSPEND_OK;
                    break;
                case DOWNLOAD_ERROR_WRONG_FRAM:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_WRONG_FRAM;
                    break;
                case DOWNLOAD_ERROR_FILE_OPERATE_FAILED:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_FILE_OPERATE_FAILED;
                    break;
                case DOWNLOAD_ERROR_UNKNOWN_ERROR:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_UNKNOWN_ERROR;
                    break;
                case DOWNLOAD_ERROR_FILEPATH_WRONG:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_FILEPATH_WRONG;
                    break;
                case DOWNLOAD_ERROR_NO_RESPOND_ACK:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_NO_RESPOND_ACK;
                    break;
                case DOWNLOAD_ERROR_SUSPEND_FAILED:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_SUSPEND_FAILED;
                    break;
                case DOWNLOAD_ERROR_DEVICE_NOT_OPEN:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_DEVICE_NOT_OPEN;
                    break;
                case DOWNLOAD_ERROR_HANDSHAKE_FAILED:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_FAILED;
                    break;
                case DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT;
                    break;
                case DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR;
                    break;
                case DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE;
                    break;
                case DOWNLOAD_ERROR_IS_DOWNLOADING_STATE:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_IS_DOWNLOADING_STATE;
                    break;
                case DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED;
                    break;
                // This case and the next must keep the SURPPORT spelling used by both enums.
                case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE;
                    break;
                case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS:
                    cErrorCode = com.roam.roamreaderunifiedapi.constants.ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS;
                    // The final break, kept so that any case added below cannot receive this
                    // assignment by fall-through.
                    break;
            }
        }
        // Returns the roam constant chosen by the switch, or null when the argument was null or
        // had no case.
        return cErrorCode;
    }
}

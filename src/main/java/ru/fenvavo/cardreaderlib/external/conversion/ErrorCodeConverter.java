/*
 * Translates error codes between two enums that share the simple name ErrorCode: the one imported
 * from the roamlib enums package and the library's own in ru.fenvavo.cardreaderlib.external, which
 * is always written fully qualified because both cannot be imported under one simple name. forward
 * takes an imported constant and returns the library constant spelled the same way, and backward
 * does the reverse through a second switch with the same labels. Both methods start from a null
 * result, fill it only when a case matches, and return it, so null input or an input with no case
 * gives null. The class holds no fields, so the two methods can be called in any order and any
 * number of times without setup.
 */
package ru.fenvavo.cardreaderlib.external.conversion;

import com.example.dmitry.roamlib.external.enums.ErrorCode;

import ru.fenvavo.cardreaderlib.Converter;

/**
 * Implements Converter with the imported ErrorCode as the first type argument and the library's
 * ErrorCode as the second. The method signatures tie forward to the first-to-second direction and
 * backward to the reverse. With no fields and no constructor logic, one instance can serve any
 * number of calls, and no call depends on an earlier one.
 */
public class ErrorCodeConverter implements Converter<ErrorCode, ru.fenvavo.cardreaderlib.external.ErrorCode> {
    /**
     * Maps an imported ErrorCode to the library constant of the same name; for example,
     * CardBlocked yields ru.fenvavo.cardreaderlib.external.ErrorCode.CardBlocked. The match comes
     * from explicit case labels, not from a name lookup, so a constant whose name exists in both
     * enums still returns null if no case lists it here. Both enums must declare every constant
     * named in this switch, or the class fails to compile.
     */
    @Override
    public ru.fenvavo.cardreaderlib.external.ErrorCode forward(ErrorCode thirdPartyEntity) {
        // Stays null unless a case below overwrites it, which gives null both for null input and
        // for any imported constant with no case, so callers must be ready for a null result.
        ru.fenvavo.cardreaderlib.external.ErrorCode res = null;
        // Needed because a Java switch on a null enum reference throws NullPointerException; with
        // this guard, forward(null) returns null instead of throwing.
        if (thirdPartyEntity != null) {
            // In a switch on an enum, case labels are the switched type's unqualified constant
            // names, so every label here names an imported ErrorCode constant while each
            // right-hand side names the library one. There is no default branch, so an input that
            // matches nothing leaves res untouched.
            switch (thirdPartyEntity) {
                // Each case ends with break. If one is dropped, control falls into the next case
                // and overwrites res: without the break after CardBlocked, forward(CardBlocked)
                // would go on to assign CardExpired, hit that case's break, and return
                // CardExpired.
                case CardBlocked:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.CardBlocked;
                    break;
                case CardExpired:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.CardExpired;
                    break;
                // Because every case breaks, the order of labels has no effect on any result, and
                // a new case can be placed anywhere in the switch. Java rejects a duplicate case
                // label at compile time, so each constant appears at most once here and one input
                // can never map to two outputs.
                case StorageFull:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.StorageFull;
                    break;
                case DuplicateAID:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DuplicateAID;
                    break;
                case NO_SSAHANDLE:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.NO_SSAHANDLE;
                    break;
                // UnknownError is kept apart from the other unknown-error constants further down,
                // G4x_DECODE_UNKNOWN_ERROR and DOWNLOAD_ERROR_UNKNOWN_ERROR. Each maps only to its
                // own namesake, so the conversion never folds them into one code.
                case UnknownError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.UnknownError;
                    break;
                case ReaderTimeout:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ReaderTimeout;
                    break;
                case RSAKeyNotFound:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.RSAKeyNotFound;
                    break;
                case TimeoutExpired:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.TimeoutExpired;
                    break;
                case ByteFormatError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ByteFormatError;
                    break;
                case CardNotYetValid:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.CardNotYetValid;
                    break;
                case DuplicateRSAKey:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DuplicateRSAKey;
                    break;
                case NotEnoughMemory:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.NotEnoughMemory;
                    break;
                // Naming style varies between constants, for example PIN_PAD_FAILURE next to
                // CamelCase names such as NotEnoughMemory. The mapping copies each spelling
                // unchanged and never converts between styles, so the library enum must use the
                // same style for each constant.
                case PIN_PAD_FAILURE:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_PAD_FAILURE;
                    break;
                case DOLNotConfigured:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOLNotConfigured;
                    break;
                case FrameFormatError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.FrameFormatError;
                    break;
                case InvalidTrackData:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.InvalidTrackData;
                    break;
                case TRACK_READ_ERROR:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.TRACK_READ_ERROR;
                    break;
                case ERROR_READING_KSN:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ERROR_READING_KSN;
                    break;
                case InvalidParameters:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.InvalidParameters;
                    break;
                case PIN_ENTRY_ABORTED:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_ENTRY_ABORTED;
                    break;
                case ReaderInterrupted:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ReaderInterrupted;
                    break;
                // PIN_VERIFICATION_FAILED and FleetCardPINVerificationFailed, mapped further down,
                // are separate constants on both sides and stay separate after conversion; related
                // codes are never merged.
                case PIN_VERIFICATION_FAILED:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_VERIFICATION_FAILED;
                    break;
                case TIMEOUT_SSAHANDLE:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.TIMEOUT_SSAHANDLE;
                    break;
                case ApplicationBlocked:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ApplicationBlocked;
                    break;
                case BatteryTooLowError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.BatteryTooLowError;
                    break;
                case ExchangeStateError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ExchangeStateError;
                    break;
                case NoRSAKeysAvailable:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.NoRSAKeysAvailable;
                    break;
                case P2PEncryptionError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.P2PEncryptionError;
                    break;
                case ReaderGeneralError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ReaderGeneralError;
                    break;
                case G4X_DECODE_TAP_FAIL:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_DECODE_TAP_FAIL;
                    break;
                case PANDecryptionFailed:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.PANDecryptionFailed;
                    break;
                case PIN_ENTRY_CANCELLED:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_ENTRY_CANCELLED;
                    break;
                case G4X_DECODE_CRC_ERROR:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_DECODE_CRC_ERROR;
                    break;
                case ReaderNotInitialized:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ReaderNotInitialized;
                    break;
                case TDESDUKPTKeyNotFound:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.TDESDUKPTKeyNotFound;
                    break;
                case ERROR_READING_VERSION:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ERROR_READING_VERSION;
                    break;
                case G4X_DECODE_COMM_ERROR:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_DECODE_COMM_ERROR;
                    break;
                case G4X_DECODE_SWIPE_FAIL:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_DECODE_SWIPE_FAIL;
                    break;
                case G4X_FAILED_TO_GET_KSN:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_FAILED_TO_GET_KSN;
                    break;
                case NonEMVCardOrCardError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.NonEMVCardOrCardError;
                    break;
                case SHA1CalculationFailed:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.SHA1CalculationFailed;
                    break;
                case CardReaderGeneralError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.CardReaderGeneralError;
                    break;
                case CardReaderNotConnected:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.CardReaderNotConnected;
                    break;
                case InvalidCommandResponse:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.InvalidCommandResponse;
                    break;
                case ContactlessNotPermitted:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ContactlessNotPermitted;
                    break;
                case NoMutuallySupportedAIDs:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.NoMutuallySupportedAIDs;
                    break;
                case NOT_SUPPORTED_BY_READER:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.NOT_SUPPORTED_BY_READER;
                    break;
                // The two numbered PIN_TRY_LIMIT_EXCEEDED constants are mapped digit for digit, 1
                // to 1 and 2 to 2, so the distinction between them survives conversion in both
                // directions.
                case PIN_TRY_LIMIT_EXCEEDED1:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_TRY_LIMIT_EXCEEDED1;
                    break;
                case PIN_TRY_LIMIT_EXCEEDED2:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_TRY_LIMIT_EXCEEDED2;
                    break;
                case SecureAreaAlreadyExists:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.SecureAreaAlreadyExists;
                    break;
                case AudioRecordReadDataError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.AudioRecordReadDataError;
                    break;
                case AudioTrackWriteDataError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.AudioTrackWriteDataError;
                    break;
                // This label spells G4x with a lower-case x, unlike the G4X_ labels around it.
                // Labels and targets must match each enum's declared identifier exactly, including
                // case, so changing the spelling in one enum alone stops this class from
                // compiling.
                case G4x_DECODE_UNKNOWN_ERROR:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.G4x_DECODE_UNKNOWN_ERROR;
                    break;
                case SHA1ChecksumDoesnotMatch:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.SHA1ChecksumDoesnotMatch;
                    break;
                case StopContactlessInterface:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.StopContactlessInterface;
                    break;
                case CardInterfaceGeneralError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.CardInterfaceGeneralError;
                    break;
                // The DOWNLOAD_ERROR_ constants are spread through the switch rather than kept
                // together. Each has its own label, so adding another one needs its own case here
                // and a matching case in backward.
                case DOWNLOAD_ERROR_SUSPEND_OK:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_SUSPEND_OK;
                    break;
                case DOWNLOAD_ERROR_WRONG_FRAM:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_WRONG_FRAM;
                    break;
                // CommandNotValidAtThisPoint and CommandNotValidAtThisPointE2E, a few cases below,
                // are distinct constants, and each keeps its own identity through the mapping.
                case CommandNotValidAtThisPoint:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.CommandNotValidAtThisPoint;
                    break;
                case MandatoryEMVTLVDataMissing:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.MandatoryEMVTLVDataMissing;
                    break;
                case MasterOrSessionKeyNotFound:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.MasterOrSessionKeyNotFound;
                    break;
                case ContactlessApplicationError:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ContactlessApplicationError;
                    break;
                case TDESDUKPTKeyInjectionFailed:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.TDESDUKPTKeyInjectionFailed;
                    break;
                case FailedToDecodeAudioWaveform:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.FailedToDecodeAudioWaveform;
                    break;
                case DOWNLOAD_ERROR_UNKNOWN_ERROR:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_UNKNOWN_ERROR;
                    break;
                case InvalidTransmittedDataLength:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.InvalidTransmittedDataLength;
                    break;
                case MISSING_MANDATORY_PARAMETERS:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.MISSING_MANDATORY_PARAMETERS;
                    break;
                case CommandNotValidAtThisPointE2E:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.CommandNotValidAtThisPointE2E;
                    break;
                case DOWNLOAD_ERROR_FILEPATH_WRONG:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_FILEPATH_WRONG;
                    break;
                case DOWNLOAD_ERROR_NO_RESPOND_ACK:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_NO_RESPOND_ACK;
                    break;
                case DOWNLOAD_ERROR_SUSPEND_FAILED:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_SUSPEND_FAILED;
                    break;
                case ExceededAllowedCardInsertions:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ExceededAllowedCardInsertions;
                    break;
                case G4X_DECODE_CARD_NOT_SUPPORTED:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_DECODE_CARD_NOT_SUPPORTED;
                    break;
                case DOWNLOAD_ERROR_DEVICE_NOT_OPEN:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_DEVICE_NOT_OPEN;
                    break;
                case FleetCardPINVerificationFailed:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.FleetCardPINVerificationFailed;
                    break;
                case MasterOrSessionKCVDoesnotMatch:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.MasterOrSessionKCVDoesnotMatch;
                    break;
                case DOWNLOAD_ERROR_HANDSHAKE_FAILED:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_FAILED;
                    break;
                case DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT;
                    break;
                case DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR;
                    break;
                case DOWNLOAD_ERROR_FILE_OPERATE_FAILED:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_FILE_OPERATE_FAILED;
                    break;
                case FleetCardEncryptionKeyNotAvailable:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.FleetCardEncryptionKeyNotAvailable;
                    break;
                case AIDNotInListOfMutuallySupportedAIDs:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.AIDNotInListOfMutuallySupportedAIDs;
                    break;
                case MasterOrSessionPINEncryptionFailed:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.MasterOrSessionPINEncryptionFailed;
                    break;
                case NonCertifiedEMVKernelConfiguration:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.NonCertifiedEMVKernelConfiguration;
                    break;
                case DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE;
                    break;
                case DOWNLOAD_ERROR_IS_DOWNLOADING_STATE:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_IS_DOWNLOADING_STATE;
                    break;
                case InstructionNotSupportedByThisReader:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.InstructionNotSupportedByThisReader;
                    break;
                case DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED;
                    break;
                // This constant is distinct from DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS,
                // mapped a few cases below. The two must stay on separate labels, since sharing a
                // label would send both to one target.
                case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE;
                    break;
                case NoBackgroundMagneticCardDataAvailable:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.NoBackgroundMagneticCardDataAvailable;
                    break;
                case ICCHasBeenInsertedButInsertionWasDisabled:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ICCHasBeenInsertedButInsertionWasDisabled;
                    break;
                case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS;
                    break;
                case TDESDUKPTPINEncryptionORMACCalculationFailed:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.TDESDUKPTPINEncryptionORMACCalculationFailed;
                    break;
                case TDESDUKPTPINChangeFailedToCompleteSuccessfully:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.TDESDUKPTPINChangeFailedToCompleteSuccessfully;
                    break;
                case CommandCancelledUponReceiptOfACancelWaitCommand:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.CommandCancelledUponReceiptOfACancelWaitCommand;
                    break;
                case ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B;
                    break;
                case ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing;
                    break;
                case BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued;
                    break;
                case RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface;
                    break;
                // Even the longest names map to the identically named constant, with no shortening
                // or grouping, so the library enum must declare each of these names in full.
                case RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled:
                    res = ru.fenvavo.cardreaderlib.external.ErrorCode.RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled;
                    // A new constant added to either enum also needs a case in this switch and a
                    // matching one in backward. Without it, the constant passes through the switch
                    // untouched and the method returns null, and the compiler reports no error
                    // because there is no default to check against.
                    break;
            }
        }
        // Returns the matched constant, or null when the input was null or matched no case; an
        // unmapped value never raises an exception here.
        return res;
    }

    /**
     * Reverse of forward. The parameter, named as in forward, holds the library's ErrorCode, and
     * the result is the imported constant of the same name. Both switches list the same labels, so
     * for each constant listed in both, backward(forward(x)) returns x: forward(ReaderTimeout)
     * gives the library ReaderTimeout, and backward of that gives the imported ReaderTimeout
     * again.
     */
    @Override
    public ErrorCode backward(ru.fenvavo.cardreaderlib.external.ErrorCode thirdPartyEntity) {
        // Null-initialised so that null input, or a library constant with no case below, comes
        // back as null rather than as some default code.
        ErrorCode res = null;
        // Skips the switch on null, which would otherwise throw NullPointerException, so
        // backward(null) returns null just as forward(null) does.
        if (thirdPartyEntity != null) {
            // Labels here are unqualified constants of the library's ErrorCode, the switched type,
            // while the assignments use the imported ErrorCode through its simple name from the
            // import at the top. There is no default branch.
            switch (thirdPartyEntity) {
                // The breaks matter here just as in forward: without the one after CardBlocked,
                // backward(CardBlocked) would fall into the CardExpired case and return the
                // imported CardExpired.
                case CardBlocked:
                    res = ErrorCode.CardBlocked;
                    break;
                case CardExpired:
                    res = ErrorCode.CardExpired;
                    break;
                case StorageFull:
                    res = ErrorCode.StorageFull;
                    break;
                case DuplicateAID:
                    res = ErrorCode.DuplicateAID;
                    break;
                case NO_SSAHANDLE:
                    res = ErrorCode.NO_SSAHANDLE;
                    break;
                // As in forward, the three unknown-error constants map back one to one and are
                // never merged, so a round trip keeps each of them distinct.
                case UnknownError:
                    res = ErrorCode.UnknownError;
                    break;
                case ReaderTimeout:
                    res = ErrorCode.ReaderTimeout;
                    break;
                case RSAKeyNotFound:
                    res = ErrorCode.RSAKeyNotFound;
                    break;
                case TimeoutExpired:
                    res = ErrorCode.TimeoutExpired;
                    break;
                case ByteFormatError:
                    res = ErrorCode.ByteFormatError;
                    break;
                case CardNotYetValid:
                    res = ErrorCode.CardNotYetValid;
                    break;
                case DuplicateRSAKey:
                    res = ErrorCode.DuplicateRSAKey;
                    break;
                case NotEnoughMemory:
                    res = ErrorCode.NotEnoughMemory;
                    break;
                case PIN_PAD_FAILURE:
                    res = ErrorCode.PIN_PAD_FAILURE;
                    break;
                case DOLNotConfigured:
                    res = ErrorCode.DOLNotConfigured;
                    break;
                case FrameFormatError:
                    res = ErrorCode.FrameFormatError;
                    break;
                case InvalidTrackData:
                    res = ErrorCode.InvalidTrackData;
                    break;
                case TRACK_READ_ERROR:
                    res = ErrorCode.TRACK_READ_ERROR;
                    break;
                case ERROR_READING_KSN:
                    res = ErrorCode.ERROR_READING_KSN;
                    break;
                case InvalidParameters:
                    res = ErrorCode.InvalidParameters;
                    break;
                case PIN_ENTRY_ABORTED:
                    res = ErrorCode.PIN_ENTRY_ABORTED;
                    break;
                case ReaderInterrupted:
                    res = ErrorCode.ReaderInterrupted;
                    break;
                case PIN_VERIFICATION_FAILED:
                    res = ErrorCode.PIN_VERIFICATION_FAILED;
                    break;
                case TIMEOUT_SSAHANDLE:
                    res = ErrorCode.TIMEOUT_SSAHANDLE;
                    break;
                case ApplicationBlocked:
                    res = ErrorCode.ApplicationBlocked;
                    break;
                case BatteryTooLowError:
                    res = ErrorCode.BatteryTooLowError;
                    break;
                case ExchangeStateError:
                    res = ErrorCode.ExchangeStateError;
                    break;
                case NoRSAKeysAvailable:
                    res = ErrorCode.NoRSAKeysAvailable;
                    break;
                case P2PEncryptionError:
                    res = ErrorCode.P2PEncryptionError;
                    break;
                case ReaderGeneralError:
                    res = ErrorCode.ReaderGeneralError;
                    break;
                case G4X_DECODE_TAP_FAIL:
                    res = ErrorCode.G4X_DECODE_TAP_FAIL;
                    break;
                case PANDecryptionFailed:
                    res = ErrorCode.PANDecryptionFailed;
                    break;
                case PIN_ENTRY_CANCELLED:
                    res = ErrorCode.PIN_ENTRY_CANCELLED;
                    break;
                case G4X_DECODE_CRC_ERROR:
                    res = ErrorCode.G4X_DECODE_CRC_ERROR;
                    break;
                case ReaderNotInitialized:
                    res = ErrorCode.ReaderNotInitialized;
                    break;
                case TDESDUKPTKeyNotFound:
                    res = ErrorCode.TDESDUKPTKeyNotFound;
                    break;
                case ERROR_READING_VERSION:
                    res = ErrorCode.ERROR_READING_VERSION;
                    break;
                case G4X_DECODE_COMM_ERROR:
                    res = ErrorCode.G4X_DECODE_COMM_ERROR;
                    break;
                case G4X_DECODE_SWIPE_FAIL:
                    res = ErrorCode.G4X_DECODE_SWIPE_FAIL;
                    break;
                case G4X_FAILED_TO_GET_KSN:
                    res = ErrorCode.G4X_FAILED_TO_GET_KSN;
                    break;
                case NonEMVCardOrCardError:
                    res = ErrorCode.NonEMVCardOrCardError;
                    break;
                case SHA1CalculationFailed:
                    res = ErrorCode.SHA1CalculationFailed;
                    break;
                case CardReaderGeneralError:
                    res = ErrorCode.CardReaderGeneralError;
                    break;
                case CardReaderNotConnected:
                    res = ErrorCode.CardReaderNotConnected;
                    break;
                case InvalidCommandResponse:
                    res = ErrorCode.InvalidCommandResponse;
                    break;
                case ContactlessNotPermitted:
                    res = ErrorCode.ContactlessNotPermitted;
                    break;
                case NoMutuallySupportedAIDs:
                    res = ErrorCode.NoMutuallySupportedAIDs;
                    break;
                case NOT_SUPPORTED_BY_READER:
                    res = ErrorCode.NOT_SUPPORTED_BY_READER;
                    break;
                // The numbered pair maps back digit for digit, so a value that went through
                // forward returns to the same numbered constant.
                case PIN_TRY_LIMIT_EXCEEDED1:
                    res = ErrorCode.PIN_TRY_LIMIT_EXCEEDED1;
                    break;
                case PIN_TRY_LIMIT_EXCEEDED2:
                    res = ErrorCode.PIN_TRY_LIMIT_EXCEEDED2;
                    break;
                case SecureAreaAlreadyExists:
                    res = ErrorCode.SecureAreaAlreadyExists;
                    break;
                case AudioRecordReadDataError:
                    res = ErrorCode.AudioRecordReadDataError;
                    break;
                case AudioTrackWriteDataError:
                    res = ErrorCode.AudioTrackWriteDataError;
                    break;
                // The lower-case x must match the library enum's spelling in this label and the
                // imported enum's spelling in the assignment; both must stay identical to their
                // declarations.
                case G4x_DECODE_UNKNOWN_ERROR:
                    res = ErrorCode.G4x_DECODE_UNKNOWN_ERROR;
                    break;
                case SHA1ChecksumDoesnotMatch:
                    res = ErrorCode.SHA1ChecksumDoesnotMatch;
                    break;
                case StopContactlessInterface:
                    res = ErrorCode.StopContactlessInterface;
                    break;
                case CardInterfaceGeneralError:
                    res = ErrorCode.CardInterfaceGeneralError;
                    break;
                case DOWNLOAD_ERROR_SUSPEND_OK:
                    res = ErrorCode.DOWNLOAD_ERROR_SUSPEND_OK;
                    break;
                case DOWNLOAD_ERROR_WRONG_FRAM:
                    res = ErrorCode.DOWNLOAD_ERROR_WRONG_FRAM;
                    break;
                case CommandNotValidAtThisPoint:
                    res = ErrorCode.CommandNotValidAtThisPoint;
                    break;
                case MandatoryEMVTLVDataMissing:
                    res = ErrorCode.MandatoryEMVTLVDataMissing;
                    break;
                case MasterOrSessionKeyNotFound:
                    res = ErrorCode.MasterOrSessionKeyNotFound;
                    break;
                case ContactlessApplicationError:
                    res = ErrorCode.ContactlessApplicationError;
                    break;
                case TDESDUKPTKeyInjectionFailed:
                    res = ErrorCode.TDESDUKPTKeyInjectionFailed;
                    break;
                case FailedToDecodeAudioWaveform:
                    res = ErrorCode.FailedToDecodeAudioWaveform;
                    break;
                case DOWNLOAD_ERROR_UNKNOWN_ERROR:
                    res = ErrorCode.DOWNLOAD_ERROR_UNKNOWN_ERROR;
                    break;
                case InvalidTransmittedDataLength:
                    res = ErrorCode.InvalidTransmittedDataLength;
                    break;
                case MISSING_MANDATORY_PARAMETERS:
                    res = ErrorCode.MISSING_MANDATORY_PARAMETERS;
                    break;
                // The E2E variant has its own label here too, so a round trip through forward and
                // backward never turns it into plain CommandNotValidAtThisPoint or the reverse.
                case CommandNotValidAtThisPointE2E:
                    res = ErrorCode.CommandNotValidAtThisPointE2E;
                    break;
                case DOWNLOAD_ERROR_FILEPATH_WRONG:
                    res = ErrorCode.DOWNLOAD_ERROR_FILEPATH_WRONG;
                    break;
                case DOWNLOAD_ERROR_NO_RESPOND_ACK:
                    res = ErrorCode.DOWNLOAD_ERROR_NO_RESPOND_ACK;
                    break;
                case DOWNLOAD_ERROR_SUSPEND_FAILED:
                    res = ErrorCode.DOWNLOAD_ERROR_SUSPEND_FAILED;
                    break;
                case ExceededAllowedCardInsertions:
                    res = ErrorCode.ExceededAllowedCardInsertions;
                    break;
                case G4X_DECODE_CARD_NOT_SUPPORTED:
                    res = ErrorCode.G4X_DECODE_CARD_NOT_SUPPORTED;
                    break;
                case DOWNLOAD_ERROR_DEVICE_NOT_OPEN:
                    res = ErrorCode.DOWNLOAD_ERROR_DEVICE_NOT_OPEN;
                    break;
                case FleetCardPINVerificationFailed:
                    res = ErrorCode.FleetCardPINVerificationFailed;
                    break;
                case MasterOrSessionKCVDoesnotMatch:
                    res = ErrorCode.MasterOrSessionKCVDoesnotMatch;
                    break;
                case DOWNLOAD_ERROR_HANDSHAKE_FAILED:
                    res = ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_FAILED;
                    break;
                case DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT:
                    res = ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT;
                    break;
                case DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR:
                    res = ErrorCode.DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR;
                    break;
                case DOWNLOAD_ERROR_FILE_OPERATE_FAILED:
                    res = ErrorCode.DOWNLOAD_ERROR_FILE_OPERATE_FAILED;
                    break;
                case FleetCardEncryptionKeyNotAvailable:
                    res = ErrorCode.FleetCardEncryptionKeyNotAvailable;
                    break;
                case AIDNotInListOfMutuallySupportedAIDs:
                    res = ErrorCode.AIDNotInListOfMutuallySupportedAIDs;
                    break;
                case MasterOrSessionPINEncryptionFailed:
                    res = ErrorCode.MasterOrSessionPINEncryptionFailed;
                    break;
                case NonCertifiedEMVKernelConfiguration:
                    res = ErrorCode.NonCertifiedEMVKernelConfiguration;
                    break;
                case DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE:
                    res = ErrorCode.DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE;
                    break;
                case DOWNLOAD_ERROR_IS_DOWNLOADING_STATE:
                    res = ErrorCode.DOWNLOAD_ERROR_IS_DOWNLOADING_STATE;
                    break;
                case InstructionNotSupportedByThisReader:
                    res = ErrorCode.InstructionNotSupportedByThisReader;
                    break;
                case DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED:
                    res = ErrorCode.DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED;
                    break;
                // Kept on its own label, separate from the _IN_UNS constant below, so each returns
                // to its own imported constant.
                case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE:
                    res = ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE;
                    break;
                case NoBackgroundMagneticCardDataAvailable:
                    res = ErrorCode.NoBackgroundMagneticCardDataAvailable;
                    break;
                case ICCHasBeenInsertedButInsertionWasDisabled:
                    res = ErrorCode.ICCHasBeenInsertedButInsertionWasDisabled;
                    break;
                case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS:
                    res = ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS;
                    break;
                case TDESDUKPTPINEncryptionORMACCalculationFailed:
                    res = ErrorCode.TDESDUKPTPINEncryptionORMACCalculationFailed;
                    break;
                case TDESDUKPTPINChangeFailedToCompleteSuccessfully:
                    res = ErrorCode.TDESDUKPTPINChangeFailedToCompleteSuccessfully;
                    break;
                case CommandCancelledUponReceiptOfACancelWaitCommand:
                    res = ErrorCode.CommandCancelledUponReceiptOfACancelWaitCommand;
                    break;
                case ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B:
                    res = ErrorCode.ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B;
                    break;
                case ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing:
                    res = ErrorCode.ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing;
                    break;
                case BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued:
                    res = ErrorCode.BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued;
                    break;
                case RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface:
                    res = ErrorCode.RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface;
                    break;
                case RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled:
                    res = ErrorCode.RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled;
                    // A constant missing from this switch but present in forward would break the
                    // round trip: forward would give a library value, and backward would turn it
                    // into null.
                    break;
            }
        }
        // Returns the imported constant, or null for null input or an unlisted library constant;
        // callers of backward need the same null handling as callers of forward.
        return res;
    }
}

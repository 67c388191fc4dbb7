/*
 * Translates command constants between the reader library's Command enum and the external Command
 * enum. Each direction is a switch with 43 cases that pairs every listed constant with the
 * constant of the same name on the other side. The two switches list the same names in the same
 * order, so backward(forward(c)) returns c for each of those constants. Null input and any
 * constant without a case give null.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.constants.Command;

/**
 * Holds no state, so one instance can serve any number of calls.
 */
public class CommandConverter implements Converter<Command, com.example.dmitry.roamlib.external.enums.Command> {
    @Override
    public com.example.dmitry.roamlib.external.enums.Command forward(Command command) {
        // Starts at null so that null input and unmatched constants share one exit through the
        // final return.
        com.example.dmitry.roamlib.external.enums.Command mappedCommand = null;
        
        // The guard is needed because switching on a null enum reference throws
        // NullPointerException instead of reaching default.
        if (command != null) {
            // Case labels use bare constant names, as Java requires for enum switches, and refer
            // to the library enum named by the import. The assigned values are written fully
            // qualified because both enums are called Command.
            switch (command) {
                // Example: forward(Command.CancelWait) matches here, stores the external
                // CancelWait, breaks and returns it.
                case CancelWait:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.CancelWait;
                    // Every break matters: without this one, CancelWait would fall through into
                    // the next case and come back as RawCommand.
                    break;
                case RawCommand:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.RawCommand;
                    break;
                case ReadKeypad:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ReadKeypad;
                    break;
                case BatteryInfo:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.BatteryInfo;
                    break;
                case DisplayText:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.DisplayText;
                    break;
                // Example: ReadVersion takes this case and leaves with the external ReadVersion.
                // No other case is evaluated, because an enum switch jumps straight to the
                // matching label.
                case ReadVersion:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ReadVersion;
                    break;
                case ResetDevice:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ResetDevice;
                    break;
                // Names such as RetrieveKSN are matched exactly as written and case matters, so a
                // constant spelled with different capitals on the other side would make this
                // assignment fail to compile.
                case RetrieveKSN:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.RetrieveKSN;
                    break;
                case GenerateBeep:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.GenerateBeep;
                    break;
                case ClearAIDsList:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ClearAIDsList;
                    break;
                case KeyPadControl:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.KeyPadControl;
                    break;
                case DisplayControl:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.DisplayControl;
                    break;
                case LoadSessionKey:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.LoadSessionKey;
                    break;
                // The constant name RevokePulicKey is spelled identically in both enums. Renaming
                // it in either enum needs a matching change here and in backward, or the code
                // stops compiling.
                case RevokePulicKey:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.RevokePulicKey;
                    break;
                case SubmitAIDsList:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.SubmitAIDsList;
                    break;
                case UpdateFirmware:
                    // UpdateFirmware and EnableFirmwareUpdateMode are separate constants on both
                    // sides, and each maps only to its own namesake.
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.UpdateFirmware;
                    break;
                case ClearPublicKeys:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ClearPublicKeys;
                    break;
                case SubmitPublicKey:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.SubmitPublicKey;
                    break;
                case DeviceStatistics:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.DeviceStatistics;
                    break;
                case ReadCapabilities:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ReadCapabilities;
                    break;
                case ShutDownModeTime:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ShutDownModeTime;
                    break;
                // EnableContactless and DisableContactless are separate cases with separate
                // targets; swapping their right-hand sides would still compile but would map each
                // to the other.
                case EnableContactless:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.EnableContactless;
                    break;
                case DisableContactless:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.DisableContactless;
                    break;
                case EMVTransactionData:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.EMVTransactionData;
                    break;
                case EMVTransactionStop:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.EMVTransactionStop;
                    break;
                case WaitForCardRemoval:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.WaitForCardRemoval;
                    break;
                case EMVStartTransaction:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.EMVStartTransaction;
                    break;
                case EncryptedDataStatus:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.EncryptedDataStatus;
                    break;
                case EnergySaverModeTime:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.EnergySaverModeTime;
                    break;
                case CollectKeyedCardData:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.CollectKeyedCardData;
                    break;
                case ConfigureAmountDOLData:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ConfigureAmountDOLData;
                    break;
                case ConfigureOnlineDOLData:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ConfigureOnlineDOLData;
                    break;
                // A duplicate case label is a compile error, so each constant can be mapped at
                // most once per direction.
                case EMVCompleteTransaction:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.EMVCompleteTransaction;
                    break;
                case ConfigureResponseDOLData:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ConfigureResponseDOLData;
                    break;
                case EnableFirmwareUpdateMode:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.EnableFirmwareUpdateMode;
                    break;
                case WaitForMagneticCardSwipe:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.WaitForMagneticCardSwipe;
                    break;
                case SubmitContactlessAIDsList:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.SubmitContactlessAIDsList;
                    break;
                // EMVStartTransaction, EMVCompleteTransaction, EMVFinalApplicationSelection and
                // the other EMV constants each get their own case, and none shares a target with
                // another.
                case EMVFinalApplicationSelection:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.EMVFinalApplicationSelection;
                    break;
                case ConfigureUserInterfaceOptions:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ConfigureUserInterfaceOptions;
                    break;
                case ConfigureContactlessTransaction:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ConfigureContactlessTransaction;
                    break;
                // Both WaitForMagneticCardSwipe and StopWaitingForMagneticCardSwipe have cases;
                // leaving out either one would make it return null instead of its counterpart.
                case StopWaitingForMagneticCardSwipe:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.StopWaitingForMagneticCardSwipe;
                    break;
                case ConfigureContactlessOnlineDOLData:
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ConfigureContactlessOnlineDOLData;
                    break;
                case ConfigureContactlessResponseDOLData:
                    // This is the last explicit pairing. A constant added to the library enum
                    // without its own case would skip all of these and reach default.
                    mappedCommand = com.example.dmitry.roamlib.external.enums.Command.ConfigureContactlessResponseDOLData;
                    break;
                // Default does nothing and leaves mappedCommand null, so a null result means
                // either null input or a library constant with no case above.
                default:
                    break;
            }
        }
        
        // A single return point covers the matched, unmatched and null paths.
        return mappedCommand;
    }
    
    /**
     * Inverse of forward: the same 43 names, now matched on the external enum and mapped to the
     * library enum.
     */
    @Override
    public Command backward(com.example.dmitry.roamlib.external.enums.Command command) {
        Command mappedCommand = null;
        
        // Without this check, backward(null) would throw NullPointerException at the switch
        // instead of returning null as forward does.
        if (command != null) {
            // Here the case labels name external constants, while the bare Command on each
            // right-hand side is the imported library enum. Compared with forward, the left and
            // right names swap places but stay equal.
            switch (command) {
                // Example: backward(external CancelWait) stores Command.CancelWait, and the break
                // then skips every later case.
                case CancelWait:
                    mappedCommand = Command.CancelWait;
                    break;
                case RawCommand:
                    mappedCommand = Command.RawCommand;
                    break;
                case ReadKeypad:
                    mappedCommand = Command.ReadKeypad;
                    break;
                case BatteryInfo:
                    mappedCommand = Command.BatteryInfo;
                    break;
                case DisplayText:
                    mappedCommand = Command.DisplayText;
                    break;
                case ReadVersion:
                    mappedCommand = Command.ReadVersion;
                    break;
                case ResetDevice:
                    mappedCommand = Command.ResetDevice;
                    break;
                case RetrieveKSN:
                    mappedCommand = Command.RetrieveKSN;
                    break;
                case GenerateBeep:
                    mappedCommand = Command.GenerateBeep;
                    break;
                case ClearAIDsList:
                    mappedCommand = Command.ClearAIDsList;
                    break;
                case KeyPadControl:
                    mappedCommand = Command.KeyPadControl;
                    break;
                // Each case, such as DisplayControl, follows the same three-line pattern of label,
                // assignment and break; keeping that shape makes a missing break easy to spot.
                case DisplayControl:
                    mappedCommand = Command.DisplayControl;
                    break;
                case LoadSessionKey:
                    mappedCommand = Command.LoadSessionKey;
                    break;
                case RevokePulicKey:
                    mappedCommand = Command.RevokePulicKey;
                    break;
                case SubmitAIDsList:
                    mappedCommand = Command.SubmitAIDsList;
                    break;
                case UpdateFirmware:
                    mappedCommand = Command.UpdateFirmware;
                    break;
                case ClearPublicKeys:
                    mappedCommand = Command.ClearPublicKeys;
                    break;
                // Example: the external SubmitPublicKey comes back as Command.SubmitPublicKey, so
                // forward followed by backward returns the starting constant.
                case SubmitPublicKey:
                    mappedCommand = Command.SubmitPublicKey;
                    break;
                case DeviceStatistics:
                    mappedCommand = Command.DeviceStatistics;
                    break;
                case ReadCapabilities:
                    mappedCommand = Command.ReadCapabilities;
                    break;
                case ShutDownModeTime:
                    mappedCommand = Command.ShutDownModeTime;
                    break;
                case EnableContactless:
                    mappedCommand = Command.EnableContactless;
                    break;
                case DisableContactless:
                    mappedCommand = Command.DisableContactless;
                    break;
                case EMVTransactionData:
                    mappedCommand = Command.EMVTransactionData;
                    break;
                case EMVTransactionStop:
                    mappedCommand = Command.EMVTransactionStop;
                    break;
                case WaitForCardRemoval:
                    mappedCommand = Command.WaitForCardRemoval;
                    break;
                case EMVStartTransaction:
                    mappedCommand = Command.EMVStartTransaction;
                    break;
                case EncryptedDataStatus:
                    mappedCommand = Command.EncryptedDataStatus;
                    break;
                case EnergySaverModeTime:
                    mappedCommand = Command.EnergySaverModeTime;
                    break;
                case CollectKeyedCardData:
                    mappedCommand = Command.CollectKeyedCardData;
                    break;
                case ConfigureAmountDOLData:
                    mappedCommand = Command.ConfigureAmountDOLData;
                    break;
                case ConfigureOnlineDOLData:
                    mappedCommand = Command.ConfigureOnlineDOLData;
                    break;
                case EMVCompleteTransaction:
                    mappedCommand = Command.EMVCompleteTransaction;
                    break;
                case ConfigureResponseDOLData:
                    mappedCommand = Command.ConfigureResponseDOLData;
                    break;
                case EnableFirmwareUpdateMode:
                    mappedCommand = Command.EnableFirmwareUpdateMode;
                    break;
                case WaitForMagneticCardSwipe:
                    mappedCommand = Command.WaitForMagneticCardSwipe;
                    break;
                // SubmitContactlessAIDsList and SubmitAIDsList are distinct cases with distinct
                // targets. Merging them under one label would send both to a single target and
                // break the round trip for one of them.
                case SubmitContactlessAIDsList:
                    mappedCommand = Command.SubmitContactlessAIDsList;
                    break;
                case EMVFinalApplicationSelection:
                    mappedCommand = Command.EMVFinalApplicationSelection;
                    break;
                case ConfigureUserInterfaceOptions:
                    mappedCommand = Command.ConfigureUserInterfaceOptions;
                    break;
                case ConfigureContactlessTransaction:
                    mappedCommand = Command.ConfigureContactlessTransaction;
                    break;
                case StopWaitingForMagneticCardSwipe:
                    mappedCommand = Command.StopWaitingForMagneticCardSwipe;
                    break;
                case ConfigureContactlessOnlineDOLData:
                    mappedCommand = Command.ConfigureContactlessOnlineDOLData;
                    break;
                case ConfigureContactlessResponseDOLData:
                    // Like forward, this switch lists all 43 names. An external constant that
                    // forward produces but that has no case here would reach default and come back
                    // as null.
                    mappedCommand = Command.ConfigureContactlessResponseDOLData;
                    break;
                // Unmatched external constants leave mappedCommand null, mirroring forward's
                // default.
                default:
                    break;
            }
        }
        
        // Returned as is; no exception is thrown for an unknown constant, which shows up only as a
        // null result.
        return mappedCommand;
    }
}

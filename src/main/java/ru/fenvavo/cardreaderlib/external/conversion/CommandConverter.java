/*
 * Translates command identifiers between two enums that share the simple name Command: one from
 * the com.example.dmitry.roamlib package and one from this library's external package. forward
 * turns the roamlib constant into this library's constant and backward does the reverse. Both run
 * the same pattern: start from null, skip the switch when the argument is null, and assign the
 * target constant whose name matches the case label. The class holds no state, so one instance can
 * serve any number of calls in any order.
 */
package ru.fenvavo.cardreaderlib.external.conversion;

import ru.fenvavo.cardreaderlib.Converter;

/**
 * Both enums are written with fully qualified names throughout, because Java cannot import two
 * types with the same simple name Command into one file. This also makes it plain at every line
 * which side of the mapping a constant belongs to.
 */
public class CommandConverter implements Converter<com.example.dmitry.roamlib.external.enums.Command, ru.fenvavo.cardreaderlib.external.Command> {
    /**
     * Maps a roamlib command to the constant of the same name in this library's enum. For example,
     * ReadVersion becomes the external ReadVersion. The result is null when the argument is null
     * or has no case label below.
     */
    @Override
    public ru.fenvavo.cardreaderlib.external.Command forward(com.example.dmitry.roamlib.external.enums.Command object) {
        // Starts as null so that a null argument or an unmatched constant reaches the return
        // without any assignment.
        ru.fenvavo.cardreaderlib.external.Command command = null;
        // This guard is required because a switch on a null enum reference throws
        // NullPointerException. Removing it would turn the null-in, null-out behaviour into a
        // crash.
        if (object != null) {
            // Case labels are the roamlib constants in unqualified form, as Java requires for an
            // enum switch. There is no default branch, so a constant without a label leaves the
            // result null rather than raising an error.
            switch (object) {
                // Each of the 43 cases assigns the target constant with the identical name and
                // then breaks. The break stops fall-through, which would otherwise overwrite the
                // result with every later case's constant.
                case CancelWait:
                    command = ru.fenvavo.cardreaderlib.external.Command.CancelWait;
                    break;

                case RawCommand:
                    command = ru.fenvavo.cardreaderlib.external.Command.RawCommand;
                    break;

                case ReadKeypad:
                    command = ru.fenvavo.cardreaderlib.external.Command.ReadKeypad;
                    break;

                case BatteryInfo:
                    command = ru.fenvavo.cardreaderlib.external.Command.BatteryInfo;
                    break;

                case DisplayText:
                    command = ru.fenvavo.cardreaderlib.external.Command.DisplayText;
                    break;

                case ReadVersion:
                    command = ru.fenvavo.cardreaderlib.external.Command.ReadVersion;
                    break;

                case ResetDevice:
                    command = ru.fenvavo.cardreaderlib.external.Command.ResetDevice;
                    break;

                // The name is copied letter for letter. Case labels and qualified constants are
                // resolved at compile time, so renaming a constant in either enum breaks
                // compilation here until this line is updated.
                case RetrieveKSN:
                    command = ru.fenvavo.cardreaderlib.external.Command.RetrieveKSN;
                    break;

                case GenerateBeep:
                    command = ru.fenvavo.cardreaderlib.external.Command.GenerateBeep;
                    break;

                case ClearAIDsList:
                    command = ru.fenvavo.cardreaderlib.external.Command.ClearAIDsList;
                    break;

                case KeyPadControl:
                    command = ru.fenvavo.cardreaderlib.external.Command.KeyPadControl;
                    break;

                case DisplayControl:
                    command = ru.fenvavo.cardreaderlib.external.Command.DisplayControl;
                    break;

                case LoadSessionKey:
                    command = ru.fenvavo.cardreaderlib.external.Command.LoadSessionKey;
                    break;

                // RevokePulicKey is written the same way in both enums and in both methods.
                // Changing the spelling on one side alone would stop this file from compiling.
                case RevokePulicKey:
                    command = ru.fenvavo.cardreaderlib.external.Command.RevokePulicKey;
                    break;

                case SubmitAIDsList:
                    command = ru.fenvavo.cardreaderlib.external.Command.SubmitAIDsList;
                    break;

                case UpdateFirmware:
                    command = ru.fenvavo.cardreaderlib.external.Command.UpdateFirmware;
                    break;

                case ClearPublicKeys:
                    command = ru.fenvavo.cardreaderlib.external.Command.ClearPublicKeys;
                    break;

                case SubmitPublicKey:
                    command = ru.fenvavo.cardreaderlib.external.Command.SubmitPublicKey;
                    break;

                case DeviceStatistics:
                    command = ru.fenvavo.cardreaderlib.external.Command.DeviceStatistics;
                    break;

                case ReadCapabilities:
                    command = ru.fenvavo.cardreaderlib.external.Command.ReadCapabilities;
                    break;

                case ShutDownModeTime:
                    command = ru.fenvavo.cardreaderlib.external.Command.ShutDownModeTime;
                    break;

                // EnableContactless and DisableContactless are separate constants, each mapped
                // only to its own counterpart. Swapping them here would enable the contactless
                // mode when a disable was meant.
                case EnableContactless:
                    command = ru.fenvavo.cardreaderlib.external.Command.EnableContactless;
                    break;

                case DisableContactless:
                    command = ru.fenvavo.cardreaderlib.external.Command.DisableContactless;
                    break;

                case EMVTransactionData:
                    command = ru.fenvavo.cardreaderlib.external.Command.EMVTransactionData;
                    break;

                case EMVTransactionStop:
                    command = ru.fenvavo.cardreaderlib.external.Command.EMVTransactionStop;
                    break;

                case WaitForCardRemoval:
                    command = ru.fenvavo.cardreaderlib.external.Command.WaitForCardRemoval;
                    break;

                case EMVStartTransaction:
                    command = ru.fenvavo.cardreaderlib.external.Command.EMVStartTransaction;
                    break;

                case EncryptedDataStatus:
                    command = ru.fenvavo.cardreaderlib.external.Command.EncryptedDataStatus;
                    break;

                case EnergySaverModeTime:
                    command = ru.fenvavo.cardreaderlib.external.Command.EnergySaverModeTime;
                    break;

                case CollectKeyedCardData:
                    command = ru.fenvavo.cardreaderlib.external.Command.CollectKeyedCardData;
                    break;

                case ConfigureAmountDOLData:
                    command = ru.fenvavo.cardreaderlib.external.Command.ConfigureAmountDOLData;
                    break;

                case ConfigureOnlineDOLData:
                    command = ru.fenvavo.cardreaderlib.external.Command.ConfigureOnlineDOLData;
                    break;

                case EMVCompleteTransaction:
                    command = ru.fenvavo.cardreaderlib.external.Command.EMVCompleteTransaction;
                    break;

                case ConfigureResponseDOLData:
                    command = ru.fenvavo.cardreaderlib.external.Command.ConfigureResponseDOLData;
                    break;

                case EnableFirmwareUpdateMode:
                    command = ru.fenvavo.cardreaderlib.external.Command.EnableFirmwareUpdateMode;
                    break;

                // The start and stop forms of the magnetic swipe wait, here and at
                // StopWaitingForMagneticCardSwipe below, map independently. A new variant needs
                // its own case in both forward and backward.
                case WaitForMagneticCardSwipe:
                    command = ru.fenvavo.cardreaderlib.external.Command.WaitForMagneticCardSwipe;
                    break;

                case SubmitContactlessAIDsList:
                    command = ru.fenvavo.cardreaderlib.external.Command.SubmitContactlessAIDsList;
                    break;

                case EMVFinalApplicationSelection:
                    command = ru.fenvavo.cardreaderlib.external.Command.EMVFinalApplicationSelection;
                    break;

                case ConfigureUserInterfaceOptions:
                    command = ru.fenvavo.cardreaderlib.external.Command.ConfigureUserInterfaceOptions;
                    break;

                case ConfigureContactlessTransaction:
                    command = ru.fenvavo.cardreaderlib.external.Command.ConfigureContactlessTransaction;
                    break;

                case StopWaitingForMagneticCardSwipe:
                    command = ru.fenvavo.cardreaderlib.external.Command.StopWaitingForMagneticCardSwipe;
                    break;

                case ConfigureContactlessOnlineDOLData:
                    command = ru.fenvavo.cardreaderlib.external.Command.ConfigureContactlessOnlineDOLData;
                    break;

                case ConfigureContactlessResponseDOLData:
                    command = ru.fenvavo.cardreaderlib.external.Command.ConfigureContactlessResponseDOLData;
                    break;
            }
        }
        // Returns the mapped constant, or null in the two cases left unassigned above. Callers
        // should test for null before using the result, for example before switching on it.
        return command;
    }

    /**
     * Mirrors forward with the same 43 names in the opposite direction, mapping this library's
     * command to the roamlib constant. For any listed constant, forward followed by backward
     * returns the starting value. For example, DisplayText goes to the external DisplayText and
     * back to the roamlib DisplayText.
     */
    @Override
    public com.example.dmitry.roamlib.external.enums.Command backward(ru.fenvavo.cardreaderlib.external.Command object) {
        // Null stays the result for a null argument, or for an external constant that has no case
        // label here.
        com.example.dmitry.roamlib.external.enums.Command command = null;
        // This guard prevents the NullPointerException that a switch on a null enum would throw,
        // just as in forward.
        if (object != null) {
            // Here the labels are this library's external constants. The set of labels must be
            // kept in step with forward, or a round trip would return null for a name present only
            // on one side.
            switch (object) {
                // Each case pairs a name with the identical roamlib constant and breaks. Because
                // the labels are distinct, their order does not change any result.
                case CancelWait:
                    command = com.example.dmitry.roamlib.external.enums.Command.CancelWait;
                    break;

                case RawCommand:
                    command = com.example.dmitry.roamlib.external.enums.Command.RawCommand;
                    break;

                case ReadKeypad:
                    command = com.example.dmitry.roamlib.external.enums.Command.ReadKeypad;
                    break;

                case BatteryInfo:
                    command = com.example.dmitry.roamlib.external.enums.Command.BatteryInfo;
                    break;

                case DisplayText:
                    command = com.example.dmitry.roamlib.external.enums.Command.DisplayText;
                    break;

                case ReadVersion:
                    command = com.example.dmitry.roamlib.external.enums.Command.ReadVersion;
                    break;

                case ResetDevice:
                    command = com.example.dmitry.roamlib.external.enums.Command.ResetDevice;
                    break;

                case RetrieveKSN:
                    command = com.example.dmitry.roamlib.external.enums.Command.RetrieveKSN;
                    break;

                case GenerateBeep:
                    command = com.example.dmitry.roamlib.external.enums.Command.GenerateBeep;
                    break;

                case ClearAIDsList:
                    command = com.example.dmitry.roamlib.external.enums.Command.ClearAIDsList;
                    break;

                case KeyPadControl:
                    command = com.example.dmitry.roamlib.external.enums.Command.KeyPadControl;
                    break;

                case DisplayControl:
                    command = com.example.dmitry.roamlib.external.enums.Command.DisplayControl;
                    break;

                case LoadSessionKey:
                    command = com.example.dmitry.roamlib.external.enums.Command.LoadSessionKey;
                    break;

                // This spelling must match the one in forward and in the roamlib enum. Otherwise
                // this case label or its qualified constant fails to compile.
                case RevokePulicKey:
                    command = com.example.dmitry.roamlib.external.enums.Command.RevokePulicKey;
                    break;

                case SubmitAIDsList:
                    command = com.example.dmitry.roamlib.external.enums.Command.SubmitAIDsList;
                    break;

                case UpdateFirmware:
                    command = com.example.dmitry.roamlib.external.enums.Command.UpdateFirmware;
                    break;

                case ClearPublicKeys:
                    command = com.example.dmitry.roamlib.external.enums.Command.ClearPublicKeys;
                    break;

                case SubmitPublicKey:
                    command = com.example.dmitry.roamlib.external.enums.Command.SubmitPublicKey;
                    break;

                case DeviceStatistics:
                    command = com.example.dmitry.roamlib.external.enums.Command.DeviceStatistics;
                    break;

                case ReadCapabilities:
                    command = com.example.dmitry.roamlib.external.enums.Command.ReadCapabilities;
                    break;

                case ShutDownModeTime:
                    command = com.example.dmitry.roamlib.external.enums.Command.ShutDownModeTime;
                    break;

                case EnableContactless:
                    command = com.example.dmitry.roamlib.external.enums.Command.EnableContactless;
                    break;

                case DisableContactless:
                    command = com.example.dmitry.roamlib.external.enums.Command.DisableContactless;
                    break;

                case EMVTransactionData:
                    command = com.example.dmitry.roamlib.external.enums.Command.EMVTransactionData;
                    break;

                case EMVTransactionStop:
                    command = com.example.dmitry.roamlib.external.enums.Command.EMVTransactionStop;
                    break;

                case WaitForCardRemoval:
                    command = com.example.dmitry.roamlib.external.enums.Command.WaitForCardRemoval;
                    break;

                case EMVStartTransaction:
                    command = com.example.dmitry.roamlib.external.enums.Command.EMVStartTransaction;
                    break;

                case EncryptedDataStatus:
                    command = com.example.dmitry.roamlib.external.enums.Command.EncryptedDataStatus;
                    break;

                case EnergySaverModeTime:
                    command = com.example.dmitry.roamlib.external.enums.Command.EnergySaverModeTime;
                    break;

                case CollectKeyedCardData:
                    command = com.example.dmitry.roamlib.external.enums.Command.CollectKeyedCardData;
                    break;

                case ConfigureAmountDOLData:
                    command = com.example.dmitry.roamlib.external.enums.Command.ConfigureAmountDOLData;
                    break;

                case ConfigureOnlineDOLData:
                    command = com.example.dmitry.roamlib.external.enums.Command.ConfigureOnlineDOLData;
                    break;

                case EMVCompleteTransaction:
                    command = com.example.dmitry.roamlib.external.enums.Command.EMVCompleteTransaction;
                    break;

                case ConfigureResponseDOLData:
                    command = com.example.dmitry.roamlib.external.enums.Command.ConfigureResponseDOLData;
                    break;

                // EnableFirmwareUpdateMode and UpdateFirmware, earlier at 253, are distinct
                // constants with distinct cases. Merging them would send one command where the
                // other was asked for.
                case EnableFirmwareUpdateMode:
                    command = com.example.dmitry.roamlib.external.enums.Command.EnableFirmwareUpdateMode;
                    break;

                case WaitForMagneticCardSwipe:
                    command = com.example.dmitry.roamlib.external.enums.Command.WaitForMagneticCardSwipe;
                    break;

                case SubmitContactlessAIDsList:
                    command = com.example.dmitry.roamlib.external.enums.Command.SubmitContactlessAIDsList;
                    break;

                case EMVFinalApplicationSelection:
                    command = com.example.dmitry.roamlib.external.enums.Command.EMVFinalApplicationSelection;
                    break;

                case ConfigureUserInterfaceOptions:
                    command = com.example.dmitry.roamlib.external.enums.Command.ConfigureUserInterfaceOptions;
                    break;

                case ConfigureContactlessTransaction:
                    command = com.example.dmitry.roamlib.external.enums.Command.ConfigureContactlessTransaction;
                    break;

                case StopWaitingForMagneticCardSwipe:
                    command = com.example.dmitry.roamlib.external.enums.Command.StopWaitingForMagneticCardSwipe;
                    break;

                case ConfigureContactlessOnlineDOLData:
                    command = com.example.dmitry.roamlib.external.enums.Command.ConfigureContactlessOnlineDOLData;
                    break;

                // This is the last label. Anything not matched up to here falls out of the switch
                // with the result still null.
                case ConfigureContactlessResponseDOLData:
                    command = com.example.dmitry.roamlib.external.enums.Command.ConfigureContactlessResponseDOLData;
                    break;
            }
        }
        // Returns the roamlib constant, or null when the argument was null or unlisted. This
        // matches the contract of forward.
        return command;
    }
}

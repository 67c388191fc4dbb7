/*
 * Names the reader commands the library can issue or report on, covering identity reads, card-wait
 * control, EMV transaction steps, AID and public-key lists, DOL configuration, display and keypad,
 * firmware update and power settings.
 */
package com.example.dmitry.roamlib.external.enums;

public enum Command {
    /**
     * Constants carry no data, so only name() and ordinal() identify them, and adding one mid-list
     * shifts the ordinals of all later ones.
     */
    RetrieveKSN, ResetDevice, ReadVersion, ReadCapabilities, WaitForMagneticCardSwipe, StopWaitingForMagneticCardSwipe, GenerateBeep, CancelWait, EncryptedDataStatus,
    SubmitAIDsList, SubmitContactlessAIDsList, ClearAIDsList, SubmitPublicKey, RevokePulicKey, ClearPublicKeys, ConfigureUserInterfaceOptions, ConfigureAmountDOLData, ConfigureOnlineDOLData,
    ConfigureResponseDOLData, EMVStartTransaction, EMVFinalApplicationSelection, EMVTransactionData, EMVCompleteTransaction, EMVTransactionStop, RawCommand, DisplayControl, DisplayText,
    KeyPadControl, ReadKeypad, LoadSessionKey, ConfigureContactlessOnlineDOLData, ConfigureContactlessResponseDOLData, UpdateFirmware, EnableFirmwareUpdateMode, ConfigureContactlessTransaction,
    BatteryInfo, DeviceStatistics, EnableContactless, DisableContactless, EnergySaverModeTime, CollectKeyedCardData, ShutDownModeTime, WaitForCardRemoval
}

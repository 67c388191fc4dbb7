/*
 * Names the operations a card reader can be asked to perform, from key and version reads through
 * EMV transaction steps to display, keypad, firmware and power settings.
 */
package ru.fenvavo.cardreaderlib.external;

/**
 * Reader specific Command list.
 */
public enum Command {
    /**
     * Constants carry no fields, so each is known only by its name and position; adding one in the
     * middle shifts the ordinal of every later constant.
     */
    RetrieveKSN,
    ResetDevice,
    ReadVersion,
    ReadCapabilities,
    WaitForMagneticCardSwipe,
    StopWaitingForMagneticCardSwipe,
    GenerateBeep,
    CancelWait,
    EncryptedDataStatus,
    SubmitAIDsList,
    SubmitContactlessAIDsList,
    ClearAIDsList,
    SubmitPublicKey,
    RevokePulicKey,
    ClearPublicKeys,
    ConfigureUserInterfaceOptions,
    ConfigureAmountDOLData,
    ConfigureOnlineDOLData,
    ConfigureResponseDOLData,
    EMVStartTransaction,
    EMVFinalApplicationSelection,
    EMVTransactionData,
    EMVCompleteTransaction,
    EMVTransactionStop,
    RawCommand,
    DisplayControl,
    DisplayText,
    KeyPadControl,
    ReadKeypad,
    LoadSessionKey,
    ConfigureContactlessOnlineDOLData,
    ConfigureContactlessResponseDOLData,
    UpdateFirmware,
    EnableFirmwareUpdateMode,
    ConfigureContactlessTransaction,
    BatteryInfo,
    DeviceStatistics,
    EnableContactless,
    DisableContactless,
    EnergySaverModeTime,
    CollectKeyedCardData,
    ShutDownModeTime,
    WaitForCardRemoval;;
}

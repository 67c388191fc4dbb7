/*
 * Turns one reader Command into the matching call on the DeviceManager, reaching into its
 * configuration, transaction, keypad or display managers, and hands every request the one response
 * handler given at construction, so replies arrive there rather than through a return value.
 * Request arguments are pulled from the ExecutorGetterData held in receiptDataForCommand, and the
 * public key index from the RoamOperation. The fields have no setters, so a different reader,
 * handler, data source or operation means building a new executor, as startTransaction does. A
 * command with no case here falls to default and sends nothing.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.executor.manager;

import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;
import com.example.dmitry.roamlib.enums.ContactlessModeRoam;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.InitCommandList;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.RoamOperation;
import com.roam.roamreaderunifiedapi.DeviceManager;
import com.roam.roamreaderunifiedapi.callback.DeviceResponseHandler;
import com.roam.roamreaderunifiedapi.constants.Command;
import com.roam.roamreaderunifiedapi.constants.DisplayTextCharset;
import com.roam.roamreaderunifiedapi.constants.LanguageCode;

public class CommandExecutor {
    /**
     * Reader that every request goes to; when it is null, execute sends nothing at all.
     */
    private DeviceManager mRoamReader;
    /**
     * Handler passed to each request; the reader's replies and progress messages go to it.
     */
    private DeviceResponseHandler mRoamReaderResponseHandler;

    /**
     * Source of the per-command arguments such as AID lists, DOL lists, input maps and the stored
     * transaction data.
     */
    private ExecutorGetterData receiptDataForCommand;
    /**
     * Read only for SubmitPublicKey, to choose which key of the list to send.
     */
    private RoamOperation roamOperation;

    /**
     * Stores its arguments as given without checking them, so a null reader silently turns execute
     * into a no-op.
     */
    public CommandExecutor(DeviceManager roamReader, DeviceResponseHandler responseHandler, ExecutorGetterData receiptData, RoamOperation typeOper) {
        mRoamReader = roamReader;
        mRoamReaderResponseHandler = responseHandler;
        receiptDataForCommand = receiptData;
        this.roamOperation = typeOper;
    }

    /**
     * cmd must not be null, because a switch on a null enum throws; RoamOperationsController
     * checks for null before calling.
     */
    public void execute(Command cmd) {
        if (mRoamReader != null) {
            switch (cmd) {
                case GenerateBeep:
                    mRoamReader.getConfigurationManager().generateBeep(mRoamReaderResponseHandler);
                    break;
                case ClearAIDsList:
                    mRoamReader.getConfigurationManager().clearAIDSList(mRoamReaderResponseHandler);
                    break;
                case ClearPublicKeys:
                    mRoamReader.getConfigurationManager().clearPublicKeys(mRoamReaderResponseHandler);
                    break;
                case SubmitAIDsList:
                    mRoamReader.getConfigurationManager().submitAIDList(receiptDataForCommand.getAidList(), mRoamReaderResponseHandler);
                    break;
                case SubmitContactlessAIDsList:
                    mRoamReader.getConfigurationManager().submitContactlessAIDList(receiptDataForCommand.getContaclessAidList(), mRoamReaderResponseHandler);
                    break;
                case SubmitPublicKey:
                    // Each call sends only the one key at the index the operation reports right
                    // then, so that index must lie within the public key list.
                    mRoamReader.getConfigurationManager().submitPublicKey(receiptDataForCommand.getPublicKeyList().get(roamOperation.getCurrPublicKeyIndex()), mRoamReaderResponseHandler);
                    break;
                case ConfigureUserInterfaceOptions:
                    // The byte stays 0 unless the transaction data's stripe success flag is set,
                    // in which case it becomes 16.
                    byte pinOptionConfig = 0;
                    if (receiptDataForCommand.getInternalDataForReader().getTransactionData().isStripeSuccessConfiguration()) {
                        pinOptionConfig = 16;
                    }
                    // The command timeout is set first, so it is already in force when the
                    // interface options request goes out.
                    mRoamReader.getConfigurationManager().setCommandTimeout(300);
                    mRoamReader.getConfigurationManager().setUserInterfaceOptions(30, LanguageCode.ENGLISH, pinOptionConfig, (byte) 1, mRoamReaderResponseHandler);
                    break;
                case RawCommand:
                    mRoamReader.getConfigurationManager().sendRawcommand(receiptDataForCommand.getInternalDataForReader().getRawStr(), mRoamReaderResponseHandler);
                    break;
                case RetrieveKSN:
                    mRoamReader.getConfigurationManager().retrieveKSN(mRoamReaderResponseHandler);
                    break;
                case ConfigureAmountDOLData:
                    mRoamReader.getConfigurationManager().setAmountDOL(receiptDataForCommand.getAmountDoList(), mRoamReaderResponseHandler);
                    break;
                case ConfigureOnlineDOLData:
                    // The contact online DOL gets the list with the contactless track data entries
                    // removed, while ConfigureContactlessOnlineDOLData appends them to the same
                    // source list.
                    mRoamReader.getConfigurationManager().setOnlineDOL(InitCommandList.deleteOnlineDolListTrackDataContactless(receiptDataForCommand.getOnlineDOLList()), mRoamReaderResponseHandler);
                    break;
                case ConfigureResponseDOLData:
                    // Same split as the online DOL: delete here for contact, append below for
                    // contactless, both built from getResponseDOLList.
                    mRoamReader.getConfigurationManager().setResponseDOL(InitCommandList.deleteResponseDolListTrackDataContactless(receiptDataForCommand.getResponseDOLList()), mRoamReaderResponseHandler);
                    break;
                case ConfigureContactlessOnlineDOLData:
                    mRoamReader.getConfigurationManager().setContactlessOnlineDOL(InitCommandList.appendOnlineDolListTrackDataContactless(receiptDataForCommand.getOnlineDOLList()), mRoamReaderResponseHandler);
                    break;
                case ConfigureContactlessResponseDOLData:
                    mRoamReader.getConfigurationManager().setContactlessResponseDOL(InitCommandList.appendResponseDolListTrackDataContactless(receiptDataForCommand.getResponseDOLList()), mRoamReaderResponseHandler);
                    break;
                case ConfigureContactlessTransaction:
                    //Режим по умолчанию, если в данных транзакции он не задан
                    ContactlessModeRoam contactlessModeRoam = ContactlessModeRoam.DEFAULT;
                    // Every link of the chain is checked, so a null at any level keeps the DEFAULT
                    // mode instead of throwing.
                    if (receiptDataForCommand != null && receiptDataForCommand.getInternalDataForReader() != null
                            && receiptDataForCommand.getInternalDataForReader().getTransactionData() != null
                            && receiptDataForCommand.getInternalDataForReader().getTransactionData().getContactlessModeRoam() != null) {
                        contactlessModeRoam = receiptDataForCommand.getInternalDataForReader().getTransactionData().getContactlessModeRoam();
                    }

                    // The mode's magnetic value fills two argument positions and its chip value
                    // three; the booleans and 15000 are passed unchanged for every mode.
                    mRoamReader.getConfigurationManager().configureContactlessTransactionOptions(true, true,
                            true, true, true, contactlessModeRoam.getModeMagnetic(),
                            contactlessModeRoam.getModeChip(), contactlessModeRoam.getModeChip(), false, contactlessModeRoam.getModeChip(),
                            contactlessModeRoam.getModeMagnetic(), 15000, mRoamReaderResponseHandler);
                    break;
                case EMVStartTransaction:
                    // Sets the timeout to 300 before the start command is sent, so it covers that
                    // command.
                    mRoamReader.getConfigurationManager().setCommandTimeout(300);

                    mRoamReader.getTransactionManager().sendCommand(receiptDataForCommand.getInputMapStartTransaction(), mRoamReaderResponseHandler);

                    break;
                case EMVTransactionData:
                    mRoamReader.getTransactionManager().sendCommand(receiptDataForCommand.getInputMapTransactionData(), mRoamReaderResponseHandler);
                    break;
                case EMVCompleteTransaction:
                    // Completion runs with a timeout of 10, shorter than the 300 used for starting
                    // the transaction.
                    mRoamReader.getConfigurationManager().setCommandTimeout(10);

                    mRoamReader.getTransactionManager().sendCommand(receiptDataForCommand.getCompleteData(), mRoamReaderResponseHandler);
                    break;
                case EMVFinalApplicationSelection:
                    // The final selection map is built around the application identifier stored in
                    // the internal reader data.
                    mRoamReader.getTransactionManager().sendCommand(receiptDataForCommand.getInputMapFinalApplication(receiptDataForCommand.getInternalDataForReader().getApplicationIdentifier()), mRoamReaderResponseHandler);
                    break;
                case EMVTransactionStop:
                    mRoamReader.getTransactionManager().sendCommand(receiptDataForCommand.getInputMapStop(), mRoamReaderResponseHandler);
                    break;
                case WaitForMagneticCardSwipe:
                    mRoamReader.getTransactionManager().waitForMagneticCardSwipe(mRoamReaderResponseHandler);
                    break;
                case ReadCapabilities:
                    mRoamReader.getConfigurationManager().getDeviceCapabilities(mRoamReaderResponseHandler);
                    break;
                case EnableContactless:
                    mRoamReader.getConfigurationManager().enableContactless(mRoamReaderResponseHandler);
                    break;
                case DisableContactless:
                    mRoamReader.getConfigurationManager().disableContactless(mRoamReaderResponseHandler);
                    break;
                case ReadVersion:
                    mRoamReader.getConfigurationManager().readVersion(mRoamReaderResponseHandler);
                    break;
                case EnableFirmwareUpdateMode:
                    mRoamReader.enableFirmwareUpdateMode(mRoamReaderResponseHandler);
                    break;
                case UpdateFirmware:
                    // Without a firmware path no request is sent, so no reply reaches the handler
                    // for this command.
                    String pathfirmWare = receiptDataForCommand.getPathFirmWare();
                    if (pathfirmWare != null)
                        mRoamReader.updateFirmware(pathfirmWare, mRoamReaderResponseHandler);
                    break;
                case KeyPadControl:
                    // The last four PAN digits and the key locator both come from the PIN data
                    // stored with the internal reader data.
                    PinCodeMagneticData pinCodeMagneticData = receiptDataForCommand.getInternalDataForReader().getPinCodeMagneticData();
                    String last4pan = pinCodeMagneticData.getLast4Pan();
                    String keyLocator = pinCodeMagneticData.getKeyLocator();
                    //Основная функция работы с PIN кодом
                    mRoamReader.getConfigurationManager().getKeypadControl().promptPinMasterSessionKeyWithEncryptedPAN(
                            LanguageCode.ENGLISH,
                            "00",
                            keyLocator,
                            last4pan,
                            false,
                            12800,
                            mRoamReaderResponseHandler);
                    break;
                case DisplayText:
                    // When no screen text is stored, nothing is written and no reply follows.
                    String textOnScreenReader = receiptDataForCommand.getInternalDataForReader().getTextScreen();
                    if (textOnScreenReader != null)
                        mRoamReader.getConfigurationManager().getDisplayControl().writeText(1, 1, DisplayTextCharset.EMVL1, textOnScreenReader, mRoamReaderResponseHandler);
                    break;
                case ShutDownModeTime:
                    // Shutdown and energy saver times are fixed at 254 and 45 rather than taken
                    // from the transaction data.
                    mRoamReader.getConfigurationManager().setShutDownModeTime(254, mRoamReaderResponseHandler);
                    break;
                case EnergySaverModeTime:
                    mRoamReader.getConfigurationManager().setEnergySaverModeTime(45, mRoamReaderResponseHandler);
                    break;
                case DisplayControl:
                    // Clears the reader's display; this is what DisplayControl sends, and it
                    // writes no new text.
                    mRoamReader.getConfigurationManager().getDisplayControl().clearDisplay(mRoamReaderResponseHandler);
                    break;

                default:
                    break;
            }
        }
    }
}

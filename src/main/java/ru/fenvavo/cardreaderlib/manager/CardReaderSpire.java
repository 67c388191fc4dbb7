/*
 * Drives a Bluetooth card reader through a SpireController. It lists bonded devices whose names
 * match known prefixes and connects to the one the user picks, then runs card reads,
 * reader-information queries, reboots and file uploads. Each flow is split in two: a public method
 * sends a request, and a later controller callback on this object carries it on. Shared fields
 * (transactionReadCard, cardTransType, lastRequestSequencyNumber, transactionComponents, cardData)
 * link the two halves, so a callback reads its data according to what the latest request set. A
 * card read runs readCard, getInformation, onReceiveDeviceInformation and startTransaction, then
 * card-type callbacks that pass tag maps to the parser, then completion or decline callbacks.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.ShortApplicationIdentifierData;
import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumSpire;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataSpire;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceBluetooth;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeSpire;
import ru.fenvavo.cardreaderlib.readers.spire.TerminalActionCodeSelector;
import ru.fenvavo.cardreaderlib.readers.spire.data.CardDataMapSpire;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.control.InstructionFactoryMethod;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.converter.TypeUploadFirmwareConverter;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.ConnectionType;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.TypeUploadFirmwareSpire;
import ru.fenvavo.util.spirelib.ExternalSpireCallbackReceiver;
import ru.fenvavo.util.spirelib.SpireController;
import ru.fenvavo.util.spirelib.api.dto.ApplicationAndTransactionData;
import ru.fenvavo.util.spirelib.api.dto.CompleteTransactionData;
import ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData;
import ru.fenvavo.util.spirelib.api.dto.GoOnlineData;
import ru.fenvavo.util.spirelib.api.enums.SpireSwipedTransactionResult;
import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;
import ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult;
import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;
import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;
import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData;
import ru.fenvavo.util.spirelib.enums.SpireProcessType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

import timber.log.Timber;

/**
 * Extends CardReader for its inherited reader state (cardData, readerInfo, handlers,
 * connectionType, statusConnect) and implements ExternalSpireCallbackReceiver so the controller
 * can call back into it.
 */
public class CardReaderSpire extends CardReader implements ExternalSpireCallbackReceiver {

    private final static int timeOut = 0;
    /**
     * Connection errors are counted, and a disconnect is requested when the count reaches this
     * value. The counter is reset by connect, onDisconnected and onConnectionProcessAborted.
     */
    private static final Integer MAX_CONNECTION_ATTEMPTS = 3;
    private static final String declineTransaction = "DeclineTransaction";
    /**
     * Sequence number sent by completeTransaction for contactless EMV. It is set to 1 when tags
     * arrive before going online, and to 2 after the reader has completed a contactless payment or
     * refund itself.
     */
    private int lastRequestSequencyNumber = 1;
    private final AtomicInteger connectionAttemptsCount = new AtomicInteger();

    private SpireController spireController;
    private BluetoothDevice currentDevice;
    /**
     * True when the pending getInformation came from readCard and false when it came from
     * getCardReaderInformation. onReceiveDeviceInformation branches on this flag.
     */
    private boolean transactionReadCard;
    private TransactionComponents transactionComponents;
    private StatusTransactionHandler updateFirmwareTransactionHandler;
    private ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler;
    private DeviceSelectionServiceBluetooth deviceSelectionService;
    /**
     * Card interface found for the current read. readCard sets it to UNKNOWN. onReceiveTrackData
     * sets MAGNETIC_STRIPE, onReceiveTransactionAndApplicationData sets CONTACT_EMV, and the
     * contactless tag callbacks set CONTACTLESS_EMV.
     */
    private CardTransType cardTransType;
    /**
     * Last PAN seen in any tag map. A later map without a PAN leaves it unchanged.
     */
    private String onlineCardPan;

    public CardReaderSpire(
            Context context,
            CardReaderConnectionHandler cardReaderConnectionHandler
    ) {
        super(context, cardReaderConnectionHandler);

        // The controller is created here, but its callback receiver is registered only in
        // newInstance. Callbacks reach this object only when it was built through newInstance.
        spireController = new SpireController();
        spireController.enableLogging();
        buildTlv = new BuildTlvSpire();
        isSupportReversal = true;
    }

    public static CardReaderSpire newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        CardReaderSpire cardReaderSpire = new CardReaderSpire(context, cardReaderConnectionHandler);
        // Registers the new object as the receiver, so controller events reach the on... methods
        // below.
        cardReaderSpire.spireController.setCallbackReceiver(cardReaderSpire);

        return cardReaderSpire;
    }

    @Override
    public void connect() {
        super.connect();
        // CONNECT makes the next onPingSuccess report onReaderConnected instead of calling the
        // reboot handler.
        connectionType = ConnectionType.CONNECT;
        connectionAttemptsCount.set(0);

        List<BluetoothDevice> discoveredDevices = new ArrayList<>();
        // Only devices that are already bonded are considered. No discovery scan is started.
        Set<BluetoothDevice> boundedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        String[] spireNames = {"PosMate", "Spm2", "GOK", "Spire", "CCT", "MOSST"};

        for (BluetoothDevice device : boundedDevices) {
            for (String spireName : spireNames) {
                // The match is a case-insensitive prefix test, and devices without a name are
                // skipped. For example, "SPIRE 01" matches the "Spire" prefix. No prefix starts
                // another prefix, so each device is added at most once.
                if (device.getName() != null && device.getName().toLowerCase().startsWith(spireName.toLowerCase())) {
                    discoveredDevices.add(device);
                }
            }
        }

        // The selection service maps display strings back to devices. selectedReader later looks
        // up the chosen string in it, so it does nothing until connect has run.
        deviceSelectionService = new DeviceSelectionServiceBluetooth(discoveredDevices, new BluetoothDeviceStringConverter());
        List<String> listDeviceName = deviceSelectionService.getSelectionList();
        // Only the list is shown here. The connection starts when selectedReader is called with
        // one of these entries.
        viewDeviceOfList(listDeviceName);
    }

    /**
     * Указание транзакции пользователем
     */
    public void readCard(
            TransactionComponents transactionComponents,
            CardReaderResponseExternalHandler cardReaderResponseHandler,
            CardReaderProgressHandler cardReaderProgressHandler,
            CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
            PinCodeResponseHandler pinCodeResponseHandler
    ) {
        // Drops handlers left over from an earlier read or info request before the superclass
        // receives this read's handlers.
        clearCallbacks();
        super.readCard(transactionComponents, cardReaderResponseHandler, cardReaderProgressHandler, cardDataStatusTransactionHandler, pinCodeResponseHandler);
        this.transactionComponents = transactionComponents;
        // Makes the coming device-information reply start a transaction instead of reporting
        // reader info.
        transactionReadCard = true;

        cardTransType = CardTransType.UNKNOWN;
        // The transaction is not started yet. The info reply supplies the serial number that
        // onReceiveDeviceInformation puts into the transaction data.
        spireController.getInformation();
    }

    public void requestPinForMagnetic(ParserComponents parserComponents) {
        // Defaults used when no settings section is present: online PIN not required and PIN
        // bypass allowed.
        boolean isOnlineRequired = false;
        boolean isPinBypassAllowed = true;

        if (parserComponents != null && parserComponents.getSettingsSection() != null) {
            isOnlineRequired = parserComponents.getSettingsSection().isRequiredOnlinePin();
            isPinBypassAllowed = parserComponents.getSettingsSection().isPinByPassIsAllowed();
        }

        // Sends the swiped-transaction amount request together with the PIN policy taken from the
        // parser settings.
        spireController.sendSwipedTransactionAmount(isOnlineRequired, isPinBypassAllowed);
    }

    /**
     * Обновление статусов программируемого ридера
     */
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        clearCallbacks();
        this.readerInfoStatusTransactionHandler = readerInfoStatusTransactionHandler;
        // False routes the reply in onReceiveDeviceInformation to
        // readerInfoStatusTransactionHandler.
        transactionReadCard = false;
        spireController.getInformation();
    }

    public void completeTransaction(boolean abort, WaitReaderHandler waitReaderHandler) {
        // Every type except MAGNETIC_STRIPE gets a completeTransaction command, and that includes
        // UNKNOWN and CONTACT_EMV.
        if (cardTransType != CardTransType.MAGNETIC_STRIPE) {
            int sequencyNumber = 1;
            // The sequence number stays 1 unless the read is contactless EMV with a transaction
            // type set. For example, after onReceiveEmvTagsAfterCompleteContactlessPayment the
            // reader is sent 2.
            if (transactionComponents != null && transactionComponents.getTransactionType() != null && cardTransType == CardTransType.CONTACTLESS_EMV) {
                sequencyNumber = lastRequestSequencyNumber;
            }

            CompleteTransactionData completeTransactionData = new CompleteTransactionData(
                    sequencyNumber
            );

            // Without abort, the response value keeps whatever default CompleteTransactionData
            // holds.
            if (abort) {
                completeTransactionData.setResponseValue(SpireResponseValue.ABORT_OPERATION);
            }

            spireController.completeTransaction(completeTransactionData);

        } else {
            // For a swiped card, only an abort sends anything here (DECLINED). Approval goes
            // through completeSwipedTransaction.
            if (abort && cardTransType == CardTransType.MAGNETIC_STRIPE) {
                spireController.completeSwipedTransaction(SpireSwipedTransactionResult.DECLINED);
            }
        }

        // The handler is told to continue in every branch, straight after the command is issued,
        // without waiting for a reply from the reader.
        waitReaderHandler.onOperationContinue();
    }

    public void completeSwipedTransaction() {
        spireController.completeSwipedTransaction(SpireSwipedTransactionResult.APPROVED);
    }

    public void disconnect() {
        // statusConnect is inherited. No command is sent while it is false.
        if (statusConnect) {
            spireController.disconnect();
        }
    }

    public void selectedReader(String selectDevice) {
        // Ignored until connect has built the selection service.
        if (deviceSelectionService != null) {
            super.selectedReader(selectDevice);
            // Kept so that rebootTerminal can reconnect to the same device.
            currentDevice = deviceSelectionService.getObject(selectDevice);
            spireController.connect(currentDevice);
        }
    }

    /**
     * Передача ридеру результата онлайн-авторизации
     *
     * @param verificationComponents значения, полученные после авторизации в хосте
     */
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        // transactionComponents must already be set by readCard. The host data is converted before
        // the special cases below are checked.
        GoOnlineData goOnlineData = new ConverterVerificationComponentsSpire(transactionComponents.getTransactionType()).createPaymentComponents(verificationComponents);

        // A host decline with an empty or null TLV ends locally through declineTransactionData,
        // without sending anything to the reader.
        if ((verificationComponents.getTlv() == null || verificationComponents.getTlv().equals("")) &&
                verificationComponents.getHostAnswerResult() == HostAnswerResult.DECLINE) {

            declineTransactionData(CompleteAction.NO_REQUIRES);
            return;
        }

        // For contactless refund or cancel, completion goes through onCompleteTransaction with
        // NO_REQUIRES. That sends completeTransaction with sequence 1 and reports completion
        // instead of going online.
        if (cardTransType == CardTransType.CONTACTLESS_EMV &&
                (transactionComponents.getTransactionType() == TransactionType.REFUND ||
                        transactionComponents.getTransactionType() == TransactionType.CANCEL)) {

            onCompleteTransaction(SpireCompletionAction.NO_REQUIRES);
            return;
        }

        spireController.goOnlineInIccTransaction(goOnlineData);
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents data) {
        // Acts only when the superclass accepts the parsed data. Swiped cards go on to the PIN
        // request, and EMV cards report a verification result at once. The method returns true
        // whichever way this goes.
        if (super.setCardDataProcessResultWithAdditionalSettings(data)) {
            if (cardData.getCardType() == CardTransType.MAGNETIC_STRIPE) {
                requestPinForMagnetic(data);

            } else {
                onlineVerificationResult(null, true);
            }
        }

        return true;
    }

    @Override
    public boolean isTypeContactLess() {
        return true;
    }

    public void rebootTerminal(StatusTransactionHandler statusTransactionHandler) {
        connectionStatusTransactionHandler = statusTransactionHandler;
        // REBOOT makes the next onPingSuccess call statusTransactionHandler.success instead of
        // onReaderConnected.
        connectionType = ConnectionType.REBOOT;

        spireController.rebootTerminal();

        // ожидание перезагрузки ридера перед повторным подключением
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fixed 30-second wait. If the thread is interrupted, the trace is printed and
                    // the reconnect happens at once.
                    TimeUnit.SECONDS.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Reconnects to the device picked in selectedReader.
                spireController.connect(currentDevice);
            }
        }).start();
    }

    @Override
    public byte[] createConfigurationFile(ConfigurationDataFile configurationDataFile, TypeUploadFirmware typeUploadFirmware) {
        // Builds the instruction bytes from the configuration data for the given upload type.
        return new InstructionFactoryMethod().getInstuction(
                configurationDataFile,
                typeUploadFirmware
        );
    }

    @Override
    public void installFirmWare(byte[] file, StatusTransactionHandler statusTransactionHandler) {
        updateFirmwareTransactionHandler = statusTransactionHandler;
        // Uploaded under the BOOT_CONFIG loaded name. The result arrives in onFileUploaded or
        // onFileUploadAborted through updateFirmwareTransactionHandler.
        spireController.uploadFile(file, TypeUploadFirmwareSpire.BOOT_CONFIG.getLoadedName());
    }

    public void updateConfigurationFirmware(byte[] file, TypeUploadFirmware typeUploadFirmware, StatusTransactionHandler statusTransactionHandler) {
        updateFirmwareTransactionHandler = statusTransactionHandler;
        // The target name on the reader comes from converting typeUploadFirmware to its
        // reader-specific type.
        spireController.uploadFile(file, new TypeUploadFirmwareConverter().convert(typeUploadFirmware).getLoadedName());
    }

    /**
     * Left empty. A successful connection is reported from onPingSuccess instead.
     */
    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
        // Resetting the counter lets a later connection attempt count its errors from zero.
        connectionAttemptsCount.set(0);
        onReaderDisconnected();
    }

    @Override
    public void onConnectionProcessAborted() {
        connectionAttemptsCount.set(0);
        onReaderError();
    }

    @Override
    public void onConnectionError() {
        // The local variable shadows the field. Errors 1 and 2 do nothing, error 3 requests a
        // disconnect, and errors 4 and later do not disconnect again until the counter is reset.
        int connectionAttemptsCount = this.connectionAttemptsCount.incrementAndGet();

        if (connectionAttemptsCount == MAX_CONNECTION_ATTEMPTS) {
            spireController.disconnect();
        }
    }

    @Override
    public void onPingSuccess() {
        // Takes the reader out of transaction mode before success is reported.
        spireController.quitTransactionMode();

        if (connectionType == ConnectionType.CONNECT) {
            onReaderConnected();

        } else if (connectionStatusTransactionHandler != null) {
            connectionStatusTransactionHandler.success();
        }
    }

    @Override
    public void onPingError() {
        onReaderError();
    }

    @Override
    public void onReceiveDeviceInformation(DeviceInformationResponseData deviceInformationResponseData) {
        // readerInfo is rebuilt on every reply, for both info requests and card reads.
        readerInfo = new ReaderInfoSpire();
        readerInfo.createReaderVersion(deviceInformationResponseData);
        readerInfo.createSerialNumber(deviceInformationResponseData);

        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.success(readerInfo);

        } else {
            // Each read gets a fresh cardData with fallback off. Only onReceiveFallbackMark turns
            // it back on.
            cardData = new CardDataSpire();
            cardData.setFallback(false);
            ConverterTransTypeSpire converterTransTypeSpire = new ConverterTransTypeSpire();
            SpireTransactionType spireTransactionType = converterTransTypeSpire.createTransType(transactionComponents.getTransactionType());
            ConverterTransactionComponentsSpire converterTransactionComponentsSpire = new ConverterTransactionComponentsSpire();
            EnterTransactionModeData enterTransactionModeData = converterTransactionComponentsSpire.createTransactionComponents(transactionComponents, readerInfo.getSerialNumber());
            // The amount string goes through Long.parseLong, which throws NumberFormatException
            // for text that is not an integer, such as "10.50". The process type lets a failed
            // contactless read move on to chip or swipe.
            spireController.startTransaction(enterTransactionModeData, spireTransactionType, Long.parseLong(transactionComponents.getAmount()), SpireProcessType.CONTACTLESS_FAIL_FORWARD_TO_ICC_OR_SWIPED);
        }
    }

    @Override
    public void onTransactionTermination(TransactionTerminationResponseData transactionTerminationResponseData) {
        transactionTerminationResponseData.getTransactionTerminationReason().getDescription();
        // UNKNOWN is used unless the reason name maps to an ErrorEnumSpire value.
        ErrorEnumInterface error = AllReaderError.UNKNOWN;

        if (transactionTerminationResponseData.getTransactionTerminationReason().name() != null) {
            error = ErrorEnumSpire.getEnumByName(transactionTerminationResponseData.getTransactionTerminationReason().name());
        }

        // Reported only when a card-read handler is set. clearCallbacks leaves it null after an
        // info request.
        if (cardDataStatusTransactionHandler != null) {
            cardDataStatusTransactionHandler.error(error);
        }

        Timber.d("onTransactionTermination");
    }

    @Override
    public void onReceiveTrackData(GetSwipedTransactionResponseData getSwipedTransactionResponseData) {
        // Marks the read as swiped before the map is built, because createObjectForParser copies
        // cardTransType.
        cardTransType = CardTransType.MAGNETIC_STRIPE;

        Map<BaseEmvTag, String> mapCardData = new HashMap<>();
        // Swiped data carries only the encrypted track 2 and its KSN or IV. Putting them under EMV
        // tag keys lets them take the same parser path as chip data.
        mapCardData.put(BaseEmvTag.DukptKeySerialNumber, getSwipedTransactionResponseData.getDukptKeySerialNumberOrInitialVector());
        mapCardData.put(BaseEmvTag.EncryptedTrack2Data, getSwipedTransactionResponseData.getEncryptedCardTrack2Data());

        createObjectForParser(mapCardData);

        Timber.d("onReceiveTrackData");
    }

    @Override
    public void onAmountConfirmed() {
        Timber.d("onAmountConfirmed");
    }

    @Override
    public void onChipCardInserted() {
        onCardInserted();
    }

    @Override
    public void onWaitingToCompleteSwipedTransaction() {
        // Only swiped reads report a verification result here, with false. The
        // confirmOnlineVerification request is always sent.
        if (cardTransType == CardTransType.MAGNETIC_STRIPE) {
            onlineVerificationResult(null, false);
        }

        cardReaderResponseExternalHandler.confirmOnlineVerification();

        Timber.d("onWaitingToCompleteSwipedTransaction");
    }

    @Override
    public void onReceiveTransactionAndApplicationData(GetTransactionAndApplicationResponseData getTransactionAndApplicationResponseData) {
        // Contact chip path. The flag set here also keeps onReceiveEmvTagsBeforeGoOnline from
        // relabelling this read as contactless.
        cardTransType = CardTransType.CONTACT_EMV;

        TerminalActionCodeSelector terminalActionCodeSelector = new TerminalActionCodeSelector();
        // Terminal action codes and the application version are looked up by the card's
        // application id.
        ShortApplicationIdentifierData shortApplicationIdentifierData = terminalActionCodeSelector.getTacsComponents(getTransactionAndApplicationResponseData.getApplicationId());
        TacsComponents tacsComponents = shortApplicationIdentifierData.getTacsComponents();

        String tacOnline = tacsComponents.getTacOnline();
        String tacDefault = tacsComponents.getTacDefault();
        String tacDenial = tacsComponents.getTacDenial();
        // A zero floor limit is sent, with forceOnline false and the force-offline flag set to
        // true.
        String floorLimit = "0";
        boolean isForceOfFlineSupplied = true;

        ApplicationAndTransactionData requestData = new ApplicationAndTransactionData.Builder(tacDefault, tacDenial, tacOnline, isForceOfFlineSupplied).forceOnline(false).floorLimit(floorLimit).applicationVersionNumber(shortApplicationIdentifierData.getApplicationVersionNumber()).build();
        spireController.sendGetTransactionAndApplicationDataResponse(requestData);

        Timber.d("onReceiveTransactionAndApplicationData");
    }

    @Override
    public void onReceiveEmvTagsBeforeGoOnline(Map<BaseEmvTag, String> emvTags) {
        // Only an undetermined type becomes contactless. A CONTACT_EMV read keeps its type.
        if (cardTransType == CardTransType.UNKNOWN) {
            cardTransType = CardTransType.CONTACTLESS_EMV;
        }

        // Before going online, a later contactless completion uses sequence 1.
        lastRequestSequencyNumber = 1;
        createObjectForParser(emvTags);

        Timber.d("onReceiveEmvTagsBeforeGoOnline");
    }

    @Override
    public void onReceiveEmvTagsAfterCompleteContactlessPayment(Map<BaseEmvTag, String> emvTags) {
        cardTransType = CardTransType.CONTACTLESS_EMV;
        // The reader has finished the contactless payment itself, so a later completeTransaction
        // uses sequence 2.
        lastRequestSequencyNumber = 2;
        createObjectForParser(emvTags);

        Timber.d("onReceiveEmvTagsAfterCompleteContactlessPayment");
    }

    @Override
    public void onReceiveEmvTagsAfterCompleteContactlessRefund(Map<BaseEmvTag, String> emvTags) {
        cardTransType = CardTransType.CONTACTLESS_EMV;
        // Same as the payment case: the refund was finished by the reader, so completion uses
        // sequence 2.
        lastRequestSequencyNumber = 2;
        createObjectForParser(emvTags);

        Timber.d("onReceiveEmvTagsAfterCompleteContactlessRefund");
    }

    @Override
    public void onCompleteTransaction(SpireCompletionAction completionAction) {
        // Acknowledges the reader with sequence 1, then reports completion converted to the
        // library's CompleteAction.
        spireController.completeTransaction(new CompleteTransactionData(1));

        ConverterCompletionActionSpire converterCompletionActionSpire = new ConverterCompletionActionSpire();
        completeTransactionData(converterCompletionActionSpire.convert(completionAction));
    }

    @Override
    public void onDeclineTransaction(SpireCompletionAction completionAction) {
        // Acknowledges with sequence 1 in the same way as completion, then reports the decline
        // with the converted action.
        spireController.completeTransaction(new CompleteTransactionData(1));
        ConverterCompletionActionSpire converterCompletionActionSpire = new ConverterCompletionActionSpire();
        declineTransactionData(converterCompletionActionSpire.convert(completionAction));

        Timber.d("onDeclineTransaction");
    }

    @Override
    public void onAdviceRequired(String tlvAdvice) {
        // Advice is acknowledged with sequence 2 before the advice TLV is passed on.
        spireController.completeTransaction(new CompleteTransactionData(2));
        adviceRequiredTransactionData(tlvAdvice);

        Timber.d("onAdviceRequired");
    }

    @Override
    public void onControlCommandComplete() {
    }

    @Override
    public void onReceivePinEnteredEvent() {
        Timber.d("onReceivePinEnteredEvent");

        // Guarded because no cardData exists before the first card read. An entered PIN clears the
        // signature requirement.
        if (cardData != null) {
            cardData.setPinEntered(true);
            cardData.setSignature(false);
        }
    }

    @Override
    public void onReceivePinEntryByPassedEvent() {
        Timber.d("onReceivePinEntryByPassedEvent");
    }

    public void onReceiveOnlinePin(String pinBlock, String ksn, String initialVector) {
        // The pin block and its KSN are stored first. The initial vector then goes separately into
        // the card-data KSN.
        appendPinAndKsnInCardData(pinBlock, ksn);
        appendPinAndKsnInCardData(initialVector);

        Timber.d("onReceiveOnlinePin");
    }

    @Override
    public void onReceiveOnlinePin(String pinBlock, String ksn) {
        appendPinAndKsnInCardData(pinBlock, ksn);

        Timber.d("onReceiveOnlinePin");
    }

    private void appendPinAndKsnInCardData(String initialVector) {
        // The initial vector is written to the card-data KSN, not the PIN KSN. It is skipped when
        // null or empty.
        if (cardData != null && initialVector != null && !"".equals(initialVector)) {
            cardData.setKsn(initialVector);
        }
    }

    private void appendPinAndKsnInCardData(String pinBlock, String ksn) {
        if (cardData != null) {
            // Stores the pin block with its own KSN and marks PIN entered with no signature.
            // Nothing happens before cardData exists.
            cardData.setPinData(pinBlock);
            cardData.setPinksn(ksn);
            cardData.setPinEntered(true);
            cardData.setSignature(false);
        }
    }

    @Override
    public void onReceiveFallbackMark() {
        // Marks the current read as fallback. onReceiveDeviceInformation set this to false when
        // the read started.
        cardData.setFallback(true);

        Timber.d("onReceiveFallbackMark");
    }

    @Override
    public void onFileUploadStarted() {
    }

    @Override
    public void onFileBlockUploaded(int blockId, int maxId) {
    }

    @Override
    public void onFileUploaded() {
        // Success goes to whichever handler installFirmWare or updateConfigurationFirmware set
        // most recently.
        if (updateFirmwareTransactionHandler != null) {
            updateFirmwareTransactionHandler.success();
        }
    }

    @Override
    public void onFileUploadAborted(SpireFileUploadResponseResult spireFileUploadResponseResult) {
        if (updateFirmwareTransactionHandler != null) {
            // The reader's detailed result is not passed on. A single error code is reported.
            updateFirmwareTransactionHandler.error(AllReaderError.FIRMWARE_UPLOAD_ABORTED);
        }
    }

    private void createObjectForParser(Map<BaseEmvTag, String> mapTags) {
        // The PAN is cached only when the map contains it.
        if (mapTags.get(BaseEmvTag.PAN) != null) {
            onlineCardPan = mapTags.get(BaseEmvTag.PAN);
        }

        CardDataMapSpire cardDataMap = new CardDataMapSpire();
        // Copies cardTransType at the moment of the call, which is why each callback sets the type
        // before building the map.
        cardDataMap.setCardTransType(cardTransType);
        cardDataMap.setMap(mapTags);
        // Hands the map to the inherited parser entry point.
        setParserData(cardDataMap);
    }

    private void clearCallbacks() {
        // Both handlers are dropped so that a reply to an earlier request cannot reach a handler
        // from another flow.
        cardDataStatusTransactionHandler = null;
        readerInfoStatusTransactionHandler = null;
    }
}

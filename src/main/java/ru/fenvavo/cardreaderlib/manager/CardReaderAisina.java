/*
 * Drives a Bluetooth card reader through an AisinaControllerInterface and adapts each asynchronous
 * controller callback to the generic CardReader handlers. Connecting takes two steps: connect()
 * lists the paired devices that pass DeviceFilter, then selectedReader() opens a link to the
 * chosen address. Configuration calls clear the reader's table first and then send items one at a
 * time, with each next send made from the previous success callback. A card read runs readCard,
 * then getTlv, then setParserData; a payment runs setCardDataProcessResultWithAdditionalSettings,
 * then getTlvAfterPin, then onlineVerificationResult, and setOnlineVerificationResult closes it
 * out. Device error codes are mapped through
 * ErrorEnumAisina.getByCode(...).convertToAllReaderError() before they reach the caller.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.aisino_common.AisinaControllerInterface;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.bluetooth.BluetoothItem;
import ru.fenvavo.asinalib.utils.DeviceFilter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumAisina;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearAidsCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearPublicKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaCompleteTransactionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaConnectionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetKsnCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetSerialNumberCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetTlvCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetVersionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadAidCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadPublicKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaReadCardCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaTransactionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaUpdateFirmwareCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaWriteTmkCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaWriteTpkCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaClearAidsHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaClearPublicKeysHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaCompleteTransactionCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaConnectionHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetKsnCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetSerialNumberCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetTlvHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetVersionCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaLoadAidsHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaLoadKeysHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaReadCardCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaTransactionCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaUpdateFirmwareHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaWriteTmkHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaWriteTpkHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataAisina;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoAisina;
import ru.fenvavo.cardreaderlib.readers.aisina.CardDataMapAisina;
import ru.fenvavo.cardreaderlib.readers.aisina.firmware.CreatePathFirmware;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceBluetooth;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type.ConverterCardTransTypeAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyAisina;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.ConnectionType;

/**
 * Reader-specific subclass of CardReader; fields such as readerInfo, cardData, statusConnect,
 * readerTypeContact and cardDataStatusTransactionHandler are inherited from the base class and
 * shared across the callback chains below.
 */
public class CardReaderAisina extends CardReader {

    /**
     * Created once in the constructor and used for every device command, so all reader I/O from
     * this class goes through this single controller.
     */
    private AisinaControllerInterface aisinaController;
    /**
     * Stays null until connect() runs; selectedReader returns early while it is null, so a device
     * must be listed before one can be chosen.
     */
    private DeviceSelectionServiceBluetooth deviceSelectionService;
    /**
     * Set by selectedReader; rebootTerminal later reconnects to this device's address.
     */
    private BluetoothDevice currentDevice;
    /**
     * Passed as the timeout argument to both connect calls, the one in selectedReader and the one
     * after a reboot.
     */
    int timeout = 10;

    /**
     * Builds and prepares the controller before anything else can use it: init gets a null first
     * argument plus the context, logging is switched on, and the inherited buildTlv is set to the
     * Aisina TLV builder.
     */
    public CardReaderAisina(Context context,
                            CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        aisinaController = new AisinaController();
        aisinaController.init(null, context);
        aisinaController.enableLogging();
        buildTlv = new BuildTlvAisina();

    }

    /**
     * Lists candidate readers without connecting: the base connect runs first, then only
     * already-paired devices are checked, with no discovery scan, and the matching names go to the
     * selection view.
     */
    @Override
    public void connect() {
        super.connect();
        DeviceFilter deviceFilter = new DeviceFilter();
        List<BluetoothDevice> bluetoothDevices = new ArrayList<>();
        // getDefaultAdapter returns null when the device has no Bluetooth; the list then stays
        // empty, but an empty selection is still built and passed to viewDeviceOfList.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : devices) {
                // DeviceFilter works on a BluetoothItem built from the name and address, so a
                // paired device is kept only if those two values pass checkDevice.
                BluetoothItem bluetoothItem = new BluetoothItem(device.getName(), device.getAddress());
                if (deviceFilter.checkDevice(bluetoothItem))
                    bluetoothDevices.add(device);
            }
        }
        // A new selection service is built on every connect call, so selectedReader resolves names
        // against the most recent list only.
        deviceSelectionService = new DeviceSelectionServiceBluetooth(bluetoothDevices, new BluetoothDeviceStringConverter());
        List<String> listDeviceName = deviceSelectionService.getSelectionList();
        // The strings shown here are the keys selectedReader later hands to getObject to recover
        // the matching BluetoothDevice.
        viewDeviceOfList(listDeviceName);
    }

    /**
     * Only the disconnect and error callbacks act: a completed disconnect calls
     * onReaderDisconnected and a failure calls onReaderError, while onConnected is ignored.
     */
    @Override
    public void disconnect() {
        aisinaController.disconnect(new AisinaConnectionHandlerConverter()
                .forward(new AisinaConnectionCallbackHandler() {
                    @Override
                    public void onConnected() {
                    }

                    @Override
                    public void onDisconnected() {
                        onReaderDisconnected();
                    }

                    @Override
                    public void onConnectionError(CommandError commandError) {
                        onReaderError();
                    }
                }));
    }

    /**
     * Resolves the chosen name to a device and connects asynchronously; onConnected reports
     * through onReaderConnected and a connection failure through onReaderError.
     */
    @Override
    public void selectedReader(String selectDevice) {
        if (deviceSelectionService == null) return;
        super.selectedReader(selectDevice);
        currentDevice = deviceSelectionService.getObject(selectDevice);
        aisinaController.connect(currentDevice.getAddress(), timeout,
                new AisinaConnectionHandlerConverter().forward(new AisinaConnectionCallbackHandler() {
                    @Override
                    public void onConnected() {
                        onReaderConnected();
                    }

                    // This handler ignores onDisconnected, so a later drop of this link is not
                    // reported through this callback.
                    @Override
                    public void onDisconnected() {

                    }

                    @Override
                    public void onConnectionError(CommandError commandError) {
                        onReaderError();
                    }
                }));
    }

    /**
     * Clears every AID on the reader before loading the new sets; if clearing fails, the mapped
     * error is reported and nothing is loaded.
     */
    @Override
    public void writeAids(final List<ApplicationId> aidSet, final List<ApplicationId> aidSetContactLess, final ApplicationIdComponents applicationIdComponents, final StatusTransactionHandler statusTransactionHandler) {
        clearAids(new AisinaClearAidsCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                statusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode()).convertToAllReaderError());
            }

            @Override
            public void onAidsCleared() {
                onlyWriteAids(aidSet, aidSetContactLess, applicationIdComponents, statusTransactionHandler);
            }
        });
    }

    /**
     * Sends AIDs one per command. Contact AIDs are converted first and the contactless ones are
     * appended after them, so the reader receives them in that order. Example with three entries:
     * the first is removed and sent; onAidLoaded sees 2 left and sends the next; then 1 left; then
     * 0 left, and success() fires once.
     */
    private void onlyWriteAids(List<ApplicationId> aidSet, final List<ApplicationId> aidSetContactLess, ApplicationIdComponents applicationIdComponents, final StatusTransactionHandler statusTransactionHandler) {
        // An empty or null contact list fails with AIDS_LOADING even when contactless AIDs were
        // supplied.
        if (aidSet == null || aidSet.isEmpty()) {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
            return;
        }
        // Copies the inherited readerTypeContact into the components before conversion.
        applicationIdComponents.setReaderTypeContact(readerTypeContact);
        ConverterApplicationId<ru.fenvavo.aisino_common.data.ApplicationId> converterApplicationId = new ConverterApplicationIdAisina();
        final List<ru.fenvavo.aisino_common.data.ApplicationId> aidSetInternal =
                converterApplicationId.createApplicationIdList(aidSet, applicationIdComponents.getTransactionType(),
                        applicationIdComponents.getCountryCode(), AppIdType.CONTACT);
        aidSetInternal.addAll(converterApplicationId.createApplicationIdList(aidSetContactLess, applicationIdComponents.getTransactionType(),
                applicationIdComponents.getCountryCode(), AppIdType.CONTACTLESS));
        // remove(0) both takes the first item and shrinks the queue, so the size check in
        // onAidLoaded counts only entries not yet sent.
        aisinaController.addAid(aidSetInternal.remove(0), new AisinaLoadAidsHandlerConverter()
                .forward(new AisinaLoadAidCallbackHandler() {
                    // On failure the queue is emptied and the rest is not sent; AIDs already
                    // accepted stay on the reader.
                    @Override
                    public void onError(CommandError commandError) {
                        aidSetInternal.clear();
                        statusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode())
                                .convertToAllReaderError());
                    }

                    @Override
                    public void onAidLoaded() {
                        if (aidSetInternal.size() > 0) {
                            ru.fenvavo.aisino_common.data.ApplicationId applicationId = aidSetInternal.get(0);
                            aidSetInternal.remove(0);
                            // forward(this) reuses the same anonymous handler, so each success
                            // callback drives the next send until the queue is empty.
                            aisinaController.addAid(applicationId, new AisinaLoadAidsHandlerConverter()
                                    .forward(this));
                        } else {
                            aidSetInternal.clear();
                            statusTransactionHandler.success();
                        }
                    }
                }));
    }

    /**
     * Thin wrapper that adapts the library handler through its converter; writeAids relies on it
     * to empty the table before loading.
     */
    private void clearAids(AisinaClearAidsCallbackHandler aisinaClearAidsCallbackHandler) {
        aisinaController.clearAids(new AisinaClearAidsHandlerConverter()
                .forward(aisinaClearAidsCallbackHandler));
    }

    /**
     * Same adapter pattern as clearAids, used by writePublicKeys before loading keys.
     */
    private void clearPublicKeys(AisinaClearPublicKeysCallbackHandler aisinaClearPublicKeysCallbackHandler) {
        aisinaController.clearPublicKeys(new AisinaClearPublicKeysHandlerConverter()
                .forward(aisinaClearPublicKeysCallbackHandler));
    }

    /**
     * Clears every public key on the reader, then loads the new list; a failed clear reports the
     * mapped error and loads nothing.
     */
    @Override
    public void writePublicKeys(final List<PublicKey> publicKeys,
                                final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        clearPublicKeys(new AisinaClearPublicKeysCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                statusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode()).convertToAllReaderError());
            }

            @Override
            public void onPublicKeysCleared() {
                onlyWritePublicKeys(publicKeys, statusTransactionHandler);
            }
        });
    }

    /**
     * Sends the converted keys one per command, in the same queue pattern as onlyWriteAids. Unlike
     * the AID path, an empty list after conversion reports success at once without contacting the
     * reader. Calling it directly skips the clear, so keys are added to whatever the reader
     * already holds.
     */
    public void onlyWritePublicKeys(List<PublicKey> publicKeys, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        final List<ru.fenvavo.aisino_common.data.PublicKey> publicKeysInternal =
                new ConverterPublicKeyAisina().createPublicKeyList(publicKeys);
        if (publicKeysInternal.isEmpty()) {
            statusTransactionHandler.success();
            return;
        }
        aisinaController.addPublicKey(publicKeysInternal.remove(0), new AisinaLoadKeysHandlerConverter()
                .forward(new AisinaLoadPublicKeysCallbackHandler() {
                    @Override
                    public void onError(CommandError commandError) {
                        // Emptying the queue on error means a later onPublicKeyLoaded call finds
                        // nothing left to send; keys already accepted remain on the reader.
                        publicKeysInternal.clear();
                        statusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode())
                                .convertToAllReaderError());
                    }

                    @Override
                    public void onPublicKeyLoaded() {
                        if (publicKeysInternal.size() > 0) {
                            ru.fenvavo.aisino_common.data.PublicKey publicKey = publicKeysInternal.get(0);
                            publicKeysInternal.remove(0);
                            // Re-forwarding this same handler keeps the chain going: each loaded
                            // key triggers the next until the list is exhausted, and then
                            // success() fires once.
                            aisinaController.addPublicKey(publicKey, new AisinaLoadKeysHandlerConverter()
                                    .forward(this));
                        } else {
                            publicKeysInternal.clear();
                            statusTransactionHandler.success();
                        }
                    }
                }));
    }

    /**
     * A null key reports exception(kcv) without contacting the reader. A device error goes through
     * the same exception(kcv) path, so the caller receives the kcv rather than a mapped error
     * code.
     */
    @Override
    public void writeTmk(String key, final String kcv, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        if (key != null)
            aisinaController.writeTmk(key, new AisinaWriteTmkHandlerConverter()
                    .forward(new AisinaWriteTmkCallbackHandler() {
                        @Override
                        public void onKeysLoaded() {
                            statusTransactionHandler.success();
                        }

                        @Override
                        public void onError(CommandError commandError) {
                            statusTransactionHandler.exception(kcv);
                        }
                    }));
        else statusTransactionHandler.exception(kcv);
    }

    /**
     * A null key reports PED_RET_ERR_NO_KEY directly without contacting the reader; device
     * failures are mapped through convertToAllReaderError instead.
     */
    @Override
    public void writeTpk(String key, String kcv, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        if (key != null)
            aisinaController.writeTpk(key, new AisinaWriteTpkHandlerConverter()
                    .forward(new AisinaWriteTpkCallbackHandler() {
                        @Override
                        public void onKeysLoaded() {
                            statusTransactionHandler.success();
                        }

                        @Override
                        public void onError(CommandError commandError) {
                            statusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode())
                                    .convertToAllReaderError());
                        }
                    }));
        else statusTransactionHandler.error(ErrorEnumAisina.PED_RET_ERR_NO_KEY);
    }

    /**
     * Starts a card read. The base readCard runs first, then cardData is replaced with a fresh
     * CardDataAisina with fallback off, and the transaction components are converted into the
     * ReadCardData the controller expects.
     */
    @Override
    public void readCard(TransactionComponents transactionComponent,
                         CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                         final CardReaderProgressHandler cardReaderProgressHandler,
                         final CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {
        super.readCard(transactionComponent, cardReaderResponseExternalHandler,
                cardReaderProgressHandler, cardDataStatusTransactionHandler, pinCodeResponseHandler);
        cardData = new CardDataAisina();
        cardData.setFallback(false);
        ConverterTransactionComponentsAisina converterTransactionComponents =
                new ConverterTransactionComponentsAisina();
        // Converted with null as the second argument; the result is the only conversion output
        // passed to aisinaController.readCard.
        final ReadCardData readCardData = converterTransactionComponents.createReadCardComponents(transactionComponent, null);
        converterTransactionComponents.createTransactionComponents(transactionComponent, null);
        aisinaController.readCard(new AisinaReadCardCallbackHandlerConverter()
                .forward(new AisinaReadCardCallbackHandler() {
                    @Override
                    public void onReadCardSuccess(ReadCardResultData readCardResultData) {
                        // success(null) is reported as soon as the card is read, before the TLV
                        // data is fetched; the parsed data only becomes available later, when
                        // getTlv calls setParserData.
                        cardDataStatusTransactionHandler.success(null);
                        getTlv(readCardResultData, cardDataStatusTransactionHandler);

                    }

                    @Override
                    public void onFallback(boolean successful, ReadCardStatus status) {

                    }

                    @Override
                    public void onMagneticWithChipPreferable() {

                    }

                    // On a read error the transaction is first closed with
                    // completeTransaction(false); the mapped error reaches the caller only once
                    // onOperationContinue fires.
                    @Override
                    public void onError(final CommandError commandError) {
                        completeTransaction(false, new WaitReaderHandler() {
                            @Override
                            public void onOperationContinue() {
                                cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode())
                                .convertToAllReaderError());
                            }
                        });
                    }

                    @Override
                    public void onPromptApplicationSelection(List<ru.fenvavo.aisino_common.data.ApplicationId> list, AtomicInteger atomicInteger, AtomicBoolean atomicBoolean) {

                    }
                }), readCardData);
    }

    /**
     * Second step of a read: fetches the TLV tags and combines them with the read result into a
     * CardDataMapAisina that holds the interaction type, KSN, TLV map and track data.
     */
    private void getTlv(final ReadCardResultData readCardResultData, final CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        aisinaController.getTlv(new AisinaGetTlvHandlerConverter()
                .forward(new AisinaGetTlvCallbackHandler() {
                    @Override
                    public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                        CardDataMapAisina cardDataMapAisina = new CardDataMapAisina();
                        CardTransType cardTransType =
                                new ConverterCardTransTypeAisina().forward(readCardResultData.getCardInteractionType());
                        cardDataMapAisina.setCardTransType(cardTransType);
                        // The KSN from the read is also stored in readerInfo, because
                        // getTlvAfterPin takes the KSN from readerInfo instead of from the payment
                        // result.
                        readerInfo.createKsn(readCardResultData.getKsn());
                        cardDataMapAisina.setKsn(readCardResultData.getKsn());
                        cardDataMapAisina.setMap(getTlvCommandResultData.getTlv());
                        cardDataMapAisina.setTrackData(readCardResultData.getTrackData());
                        // Hands the assembled data to the base class parsing step; errors from the
                        // TLV fetch go to the handler passed in.
                        setParserData(cardDataMapAisina);
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode())
                                .convertToAllReaderError());
                    }
                }));
    }

    /**
     * Runs after a successful payment command. It rebuilds the card data from a fresh TLV fetch
     * plus the payment's interaction type and PIN block, takes the KSN already held in readerInfo,
     * leaves track data unset, and passes the result to onlineVerificationResult with true.
     */
    private void getTlvAfterPin(final PaymentCommandResultData paymentCommandResultData) {
        aisinaController.getTlv(new AisinaGetTlvHandlerConverter()
                .forward(new AisinaGetTlvCallbackHandler() {
                    @Override
                    public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                        CardDataMapAisina cardDataMapAisina = new CardDataMapAisina();
                        CardTransType cardTransType =
                                new ConverterCardTransTypeAisina().forward(paymentCommandResultData.getCardInteractionType());
                        cardDataMapAisina.setCardTransType(cardTransType);
                        cardDataMapAisina.setKsn(readerInfo.getKsn());
                        cardDataMapAisina.setPinBlock(paymentCommandResultData.getPinBlock());
                        cardDataMapAisina.setMap(getTlvCommandResultData.getTlv());
                        onlineVerificationResult(cardDataMapAisina, true);
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        // This error path uses the inherited cardDataStatusTransactionHandler
                        // field rather than a parameter, so it reports to whichever handler the
                        // base class holds at that moment.
                        cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode())
                                .convertToAllReaderError());
                    }
                }));
    }

    /**
     * Replaces readerInfo on every call; when statusConnect is false no command is sent and the
     * handler is never called back.
     */
    @Override
    public void getCardReaderInformation(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        readerInfo = new ReaderInfoAisina();
        if (statusConnect) readVersion(readerInfoStatusTransactionHandler);
    }

    /**
     * Starts a chain of three queries, version then serial number then KSN, each issued from the
     * previous success callback; the first failure reports a mapped error and stops the chain.
     */
    private void readVersion(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinaController.getVersion(new AisinaGetVersionCallbackHandlerConverter()
                .forward(new AisinaGetVersionCallbackHandler() {
                    @Override
                    public void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData) {
                        // Only the PANEL entry of the version map is stored as the reader version.
                        readerInfo.createReaderVersion(getVersionCommandResultData.getVersionMap().get(ReaderVersion.PANEL).getVersion());
                        getSerialNumber(readerInfoStatusTransactionHandler);

                    }

                    @Override
                    public void onError(CommandError commandError) {
                        readerInfoStatusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode())
                                .convertToAllReaderError());
                    }
                }));

    }


    /**
     * Middle step of the information chain; it stores the serial number and then continues to
     * getKsn with the same handler.
     */
    public void getSerialNumber(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinaController.getSerialNumber(new AisinaGetSerialNumberCallbackHandlerConverter()
                .forward(new AisinaGetSerialNumberCallbackHandler() {
                    @Override
                    public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData getSerialNumberCommandResultData) {
                        readerInfo.createSerialNumber(getSerialNumberCommandResultData.getSerialNumber());
                        getKsn(readerInfoStatusTransactionHandler);
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        readerInfoStatusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode())
                                .convertToAllReaderError());
                    }
                }));
    }

    /**
     * Last step of the chain: the KSN is stored and the now-complete readerInfo is delivered
     * through success().
     */
    public void getKsn(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinaController.getKsn(new AisinaGetKsnCallbackHandlerConverter()
                .forward(new AisinaGetKsnCallbackHandler() {
                    @Override
                    public void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData) {
                        readerInfo.createKsn(getKsnCommandResultData.getKsn());
                        readerInfoStatusTransactionHandler.success(readerInfo);
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        readerInfoStatusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode())
                                .convertToAllReaderError());
                    }
                }));
    }

    /**
     * Sends the host's verification result to the reader to finish the transaction. Only an
     * APPROVED completion maps to completeTransactionData(NO_REQUIRES); every other completion
     * type, and any command error, leads to declineTransactionData(REVERSAL_REQUIRED).
     */
    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        PaymentCompleteTransactionData paymentCompleteTransactionData = new ConverterVerificationComponentsAisina()
                .createPaymentComponents(verificationComponents);
        aisinaController.completeTransaction(paymentCompleteTransactionData,
                new AisinaCompleteTransactionCallbackHandlerConverter()
                        .forward(new AisinaCompleteTransactionCallbackHandler() {
                            @Override
                            public void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData) {
                                // The return inside APPROVED is what keeps the decline call below
                                // from also running for an approved result.
                                switch (completeTransactionCommandResultData.getCompleteType()) {
                                    case APPROVED:
                                        completeTransactionData(CompleteAction.NO_REQUIRES);
                                        return;
                                    default:
                                        break;
                                }
                                declineTransactionData(CompleteAction.REVERSAL_REQUIRED);
                            }

                            @Override
                            public void onError(CommandError commandError) {
                                declineTransactionData(CompleteAction.REVERSAL_REQUIRED);
                            }
                        }));
    }

    /**
     * Writes the file through CreatePathFirmware and sends the resulting path to the reader. The
     * same literal version string is passed to createPath and to updateFirmware.
     */
    @Override
    public void installFirmWare(byte[] file, final StatusTransactionHandler statusTransactionHandler) {
        String version = "1000";
        // The path helper is constructed even when disconnected, but createPath is only called
        // when statusConnect is true; otherwise the handler is never called back.
        CreatePathFirmware createPathFirmware = new CreatePathFirmware(context, file);
        if (statusConnect)
            aisinaController.updateFirmware(new AisinaUpdateFirmwareHandlerConverter()
                            .forward(new AisinaUpdateFirmwareCallbackHandler() {
                                @Override
                                public void onFirmwareUpdated() {
                                    statusTransactionHandler.success();
                                }

                                @Override
                                public void onError(CommandError commandError) {
                                    // Every update failure is reported as FIRMWARE_UPLOAD_ABORTED,
                                    // whatever the device error code was.
                                    statusTransactionHandler.error(AllReaderError.FIRMWARE_UPLOAD_ABORTED);
                                }
            }), createPathFirmware.createPath(version), version);
    }

    /**
     * Records the handler and sets connectionType to REBOOT in inherited fields, then reconnects
     * to currentDevice on a background thread. The caller hears success only through
     * connectionStatusTransactionHandler once that reconnect succeeds.
     */
    @Override
    public void rebootTerminal(final StatusTransactionHandler statusTransactionHandler) {
        connectionStatusTransactionHandler = statusTransactionHandler;
        connectionType = ConnectionType.REBOOT;

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // give the reader time to restart before reconnecting
                        try {
                            TimeUnit.SECONDS.sleep(45);
                        } catch (InterruptedException e) {
                            // An interrupt is only printed, so the reconnect still runs, just
                            // before the full wait has passed.
                            e.printStackTrace();
                        }
                        aisinaController.connect(currentDevice.getAddress(), timeout,
                                new AisinaConnectionHandlerConverter().forward(new AisinaConnectionCallbackHandler() {
                                    @Override
                                    public void onConnected() {
                                        // The handler is read from the shared field when the
                                        // connection comes up, so a value stored after this reboot
                                        // began is the one notified.
                                        if (connectionStatusTransactionHandler != null)
                                            connectionStatusTransactionHandler.success();
                                    }

                                    @Override
                                    public void onDisconnected() {

                                    }

                                    @Override
                                    public void onConnectionError(CommandError commandError) {
                                        // A failed reconnect goes to onReaderError and does not
                                        // notify connectionStatusTransactionHandler.
                                        onReaderError();
                                    }
                                }));
                    }
                }
        ).start();
    }




    /**
     * Starts the payment step after the card data has been processed. If the base check returns
     * false, nothing is sent and true is still returned; otherwise the parser components become
     * TransactionData and the controller starts the transaction.
     */
    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        if(!super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) return true;
        TransactionData transactionData  = new ConverterParserComponentsAisina()
                .createParserComponents(parserComponents);
        aisinaController.startTransaction(transactionData,
                new AisinaTransactionCallbackHandlerConverter().forward(new AisinaTransactionCallbackHandler() {
                    @Override
                    public void onPaymentSuccess(PaymentCommandResultData paymentCommandResultData) {
                        // On payment success a second TLV fetch collects the post-PIN data before
                        // online verification.
                        getTlvAfterPin(paymentCommandResultData);
                    }

                    @Override
                    public void onError(final CommandError commandError) {
                        // As in readCard, an error closes the transaction with
                        // completeTransaction(false) before the mapped error is reported.
                        completeTransaction(false, new WaitReaderHandler() {
                            @Override
                            public void onOperationContinue() {
                                cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode())
                                        .convertToAllReaderError());
                            }
                        });
                    }
                }));
        // true is returned as soon as the transaction has been started, before its outcome is
        // known; the result arrives later through the callbacks.
        return true;
    }
}

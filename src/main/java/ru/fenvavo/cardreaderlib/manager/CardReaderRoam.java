/*
 * Adapts the generic card-reader flow of the base class to a Roam reader driven through
 * ControllerRoam. Each public operation converts this library's components into the Roam library's
 * data objects and issues one controller call. Its outcome comes back through a
 * RoamStatusRoamCallbackHandler wrapped by RoamStatusRoamCallbackHandlerConverter, which maps
 * results to this library's success or error codes. The class is also the controller's handler for
 * card reading, receiving connection, progress, parsed-data, online-verification and completion
 * callbacks. It keeps the latest tag map in cardDataRoam and passes it on to base-class steps such
 * as setParserData, onlineVerificationResult, completeTransactionData and declineTransactionData.
 * Reader information is read as a chain (version, then serial number, then KSN), each step started
 * from the previous one's success.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.data.external.AidsComponentData;
import com.example.dmitry.roamlib.data.external.Limit;
import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.data.external.PaymentData;
import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.enums.TypeCardTransRoam;
import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.enums.TypeTransRoam;
import com.example.dmitry.roamlib.external.ApplicationIdentifier;
import com.example.dmitry.roamlib.external.Device;
import com.example.dmitry.roamlib.external.enums.Parameter;
import com.example.dmitry.roamlib.manager.handler.input.ControllerRoam;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamConnectionHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamProgressHandler;
import com.example.dmitry.roamlib.manager.handler.output.ReadCardDataRoamResponseHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CardFormatType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumRoam;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumRoamBuilder;
import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.RoamStatusRoamCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.conversion.RoamStatusRoamCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRoam;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoRoamBase;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.RoamApplicationIdentifierStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service.AidSelectionServiceRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.application.identifier.ConverterApplicationIdComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.magnetic.ConverterPinCodeMagneticComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.RoamDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyRoam;
import ru.fenvavo.cardreaderlib.readers.roam.firmware.CreatePathFirmWare;
import ru.fenvavo.cardreaderlib.readers.roam.testcases.TestCases;
import ru.fenvavo.cardreaderlib.readers.roam.util.BuildErrorMessage;
import ru.fenvavo.cardreaderlib.readers.roam.util.CreateObjects;
import ru.fenvavo.cardreaderlib.readers.roam.util.TimeoutClient;
import ru.fenvavo.cardreaderlib.readers.roam.util.UpdateObject;
import ru.fenvavo.cardreaderlib.readers.roam.verification.CardTypeVerivication;
import ru.fenvavo.cardreaderlib.readers.roam.verification.TerminalVerificationAnalyzer;

import timber.log.Timber;

/**
 * The instance passes itself to the controller as response, connection and progress handler, so
 * the onRoam and setRoam methods below are called by the Roam library during a read rather than by
 * clients of this class.
 */
public class CardReaderRoam extends CardReader implements ReadCardDataRoamResponseHandler, CardReaderRoamConnectionHandler, CardReaderRoamProgressHandler {

    /**
     * Latest map of reader parameters for the current card. readCard clears it to null,
     * setRoamParserData replaces it, and setRoamOnlineVerificationResult merges new values into it
     * through UpdateObject.updateMapParameters.
     */
    protected Map<Parameter, Object> cardDataRoam;
    /**
     * Every reader command goes through this controller; connect() tolerates it being null, while
     * the other methods test only statusConnect before calling it.
     */
    protected ControllerRoam controllerRoam;
    /**
     * Built only when the controller reports a device list; until then selectReaderService ignores
     * selections.
     */
    private DeviceSelectionServiceRoam deviceSelectionService;
    /**
     * Built only when the controller reports an application identifier list; until then
     * selectedApplicationIdentifier ignores selections.
     */
    private AidSelectionServiceRoam aidSelectionService;
    /**
     * A host TLV equal to this text, compared ignoring case, makes setOnlineVerificationResult
     * complete the transaction without sending anything to the reader.
     */
    private final String constTlvFF = "ff";
    /**
     * Prefix for the KCV in the exception text reported when writing the TMK fails; for a KCV of
     * "1A2B" the handler receives "tmk-1A2B".
     */
    private final String constKcv = "tmk-";
    /**
     * Set on each readCard from the custom terminal settings. While false, all four local
     * verification checks at the end of the class return false, so the reader's data never causes
     * a local decline.
     */
    private boolean isOffline = false;
    /**
     * Recreated on each readCard; while it is null the two terminal-capability mutation helpers
     * return their input unchanged.
     */
    private TestCases testCases = null;

    /**
     * Transaction type of the last readCard; a REFUND keeps setOnlineVerificationResult from
     * sending the host TLV to the reader.
     */
    private TypeTransRoam typeTransRoam;
    private BuildErrorMessage buildErrorMessage;

    /**
     * Installs the Roam TLV builder that setRoamCompleteTransactionData uses to turn the
     * completion map into a TLV string for advice handling.
     */
    public CardReaderRoam(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        buildTlv = new BuildTlvRoam();
        buildErrorMessage = new BuildErrorMessage();
    }

    @Override
    public void connect() {
        // The base class runs its connection step first; the controller connects only if one has
        // been set.
        super.connect();
        if (controllerRoam != null) {
            controllerRoam.connect();
        }
    }

    /**
     * Prepares per-transaction state, then starts reading. Everything before the statusConnect
     * check runs even when disconnected, but then no read is started and no handler is called.
     */
    @Override
    public void readCard(TransactionComponents transactionComponents,
                         CardReaderResponseExternalHandler cardReaderResponseHandler,
                         CardReaderProgressHandler cardReaderProgressHandler,
                         CardDataStatusTransactionHandler statusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {

        super.readCard(transactionComponents, cardReaderResponseHandler, cardReaderProgressHandler, statusTransactionHandler, pinCodeResponseHandler);

        // Without custom terminal settings the Visa test-case flag is false.
        testCases = new TestCases();
        testCases.setTestCaseVisa23Instruction(transactionComponents.getCustomSettingTerminal() != null ?
                transactionComponents.getCustomSettingTerminal().isVisaTest23Completed() : false);

        // Without custom terminal settings the offline checks stay disabled.
        isOffline = transactionComponents.getCustomSettingTerminal() != null ?
                transactionComponents.getCustomSettingTerminal().isOfflineEngine() : false;

        // A fresh card-data object and a cleared map keep the previous card's tags out of the
        // mutation helpers and the later merge in setRoamOnlineVerificationResult.
        cardData = new CardDataRoam(transactionComponents.getContactlessMode());
        cardDataRoam = null;
        //параметрами чтения карты является тот тип коммутации (ICC/COM), на котором был проинициализирован ридер
        transactionComponents.setReaderTypeContact(readerTypeContact);
        // The converted TransactionData carries the reader type set just above, so the read uses
        // the contact or contactless mode currently active.
        ConverterTransactionComponentsRoam converterTransactionComponents = new ConverterTransactionComponentsRoam();
        TransactionData transactionData = converterTransactionComponents.createTransactionComponents(transactionComponents);
        // Stored for the refund check in setOnlineVerificationResult.
        typeTransRoam = transactionData.getTypeTransRoam();
        if (statusConnect) {
            readCardDataRoam(statusTransactionHandler, transactionData);
            cardData.setFallback(false);
        }
    }

    /**
     * Starts the reader's card read. Success reports null to the handler, because the card data
     * itself reaches this class through the setRoam callbacks registered as this instance.
     */
    private void readCardDataRoam(CardDataStatusTransactionHandler statusTransactionHandler,
                                  TransactionData transactionData) {
        controllerRoam.readCardData(transactionData, this, this, (new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
            @Override
            public void success(Object object) {
                statusTransactionHandler.success(null);
            }

            @Override
            public void error(ErrorCode error, Object info, Command command) {
                // Fallback retry: if the reader says the command is not valid now, or the failing
                // command was EMVStartTransaction, and the stripe configuration flag is set, the
                // flag is cleared, fallback is marked and the read restarts. Clearing the flag
                // first limits this to one retry; a second failure takes the else branch.
                if ((ErrorCode.CommandNotValidAtThisPointE2E == error || Command.EMVStartTransaction == command) &&
                        transactionData.isStripeSuccessConfiguration()) {
                    transactionData.setStripeSuccessConfiguration(false);
                    CardReaderRoam.this.cardData.setFallback(true);
                    readCardDataRoam(statusTransactionHandler, transactionData);
                } else {
                    // Other failures first stop the reader, and the error is mapped and reported
                    // only once that stop has finished or failed.
                    completeTransaction(false, () -> {
                        executeNextStepAfterError(statusTransactionHandler, (new ErrorEnumRoamBuilder()).create(error, command));
                    });
                }
            }
        }));
    }

    /**
     * Decline-type errors end the transaction as a decline with no further action required. Every
     * other error is converted to the general AllReaderError and passed to the caller's handler.
     */
    private void executeNextStepAfterError(CardDataStatusTransactionHandler statusTransactionHandler, ErrorEnumRoam errorEnumRoam) {
        if (errorEnumRoam == ErrorEnumRoam.DECLINE_TRANSACTION_AND_REVERSAL || errorEnumRoam == ErrorEnumRoam.DECLINE_TRANSACTION) {
            declineTransactionData(CompleteAction.NO_REQUIRES);
        } else {
            statusTransactionHandler.error(errorEnumRoam.convertToAllReaderEnum());
        }
    }

    /**
     * Starts the information chain with an empty ReaderInfoRoamBase. Each step fills it, and the
     * handler receives it only after the KSN step succeeds; when disconnected, nothing is read and
     * nothing is reported.
     */
    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        readerInfo = new ReaderInfoRoamBase();
        if (statusConnect) {
            readVersion(readerInfoStatusTransactionHandler);
        }
    }

    /**
     * First link of the chain. On error the reader is stopped before the error is reported, unlike
     * the later links.
     */
    protected void readVersion(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        controllerRoam.readVersion((new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
            @Override
            public void success(Object object) {
                // The version must be stored before the serial number request starts, because the
                // final success hands over this same readerInfo object.
                readerInfo.createReaderVersion(object);
                getSerialNumber(readerInfoStatusTransactionHandler);
            }

            @Override
            public void error(ErrorCode error, Object info, Command command) {
                completeTransaction(false, () -> {
                    readerInfoStatusTransactionHandler.error((new ErrorEnumRoamBuilder()).create(error, command).convertToAllReaderEnum());
                });

            }
        }));
    }

    /**
     * Second link; even when called directly it continues to getKsn on success. Errors are
     * reported at once, without a stop command.
     */
    public void getSerialNumber(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.getSerialNumber((new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object object) {
                    readerInfo.createSerialNumber(object);
                    getKsn(readerInfoStatusTransactionHandler);
                }

                @Override
                public void error(ErrorCode error, Object info, Command command) {
                    readerInfoStatusTransactionHandler.error((new ErrorEnumRoamBuilder()).create(error, command).convertToAllReaderEnum());
                }
            }));
        }
    }

    /**
     * Last link of the chain; its success delivers the readerInfo filled by all three steps.
     */
    public void getKsn(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.getKsn((new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object object) {
                    readerInfo.createKsn(object);
                    readerInfoStatusTransactionHandler.success(readerInfo);
                }

                @Override
                public void error(ErrorCode error, Object info, Command command) {
                    readerInfoStatusTransactionHandler.error((new ErrorEnumRoamBuilder()).create(error, command).convertToAllReaderEnum());
                }
            }));
        }
    }

    /**
     * Requires a non-empty contact AID list; the contactless list is converted alongside it and
     * both are written in one controller call.
     */
    @Override
    public void writeAids(List<ApplicationId> aidSet,
                          List<ApplicationId> aidSetContactLess,
                          ApplicationIdComponents applicationIdComponents,
                          StatusTransactionHandler statusTransactionHandler) {

        if (aidSet != null && !aidSet.isEmpty()) {
            // Stamps the current contact or contactless mode into the components before they are
            // converted.
            applicationIdComponents.setReaderTypeContact(readerTypeContact);
            ConverterApplicationIdComponentsRoam converterComponents = new ConverterApplicationIdComponentsRoam();
            AidsComponentData aidsComponentData = converterComponents.createApplicationComponents(applicationIdComponents);
            ConverterApplicationId<ApplicationIdentifier> ConverterApplicationId = new ConverterApplicationIdRoam();
            // Both lists use the same transaction type and country code and differ only in the
            // AppIdType tag.
            List<ApplicationIdentifier> aidSetInternal = ConverterApplicationId.createApplicationIdList(
                    aidSet, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(), AppIdType.CONTACT);
            List<ApplicationIdentifier> aidSetContactLessInternal = ConverterApplicationId.createApplicationIdList(
                    aidSetContactLess, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(), AppIdType.CONTACTLESS);
            if (statusConnect) {
                controllerRoam.writeAidList(aidSetInternal, aidSetContactLessInternal, aidsComponentData, (new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
                    @Override
                    public void success(Object object) {
                        statusTransactionHandler.success();
                    }

                    @Override
                    public void error(ErrorCode error, Object info, Command command) {
                        // Any reader error is reported as AIDS_LOADING, whatever its code.
                        statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
                    }
                }));
            }
        } else {
            // A null or empty contact list is reported as UNKNOWN even when connected, and nothing
            // is sent to the reader.
            statusTransactionHandler.error(AllReaderError.UNKNOWN);
        }
    }

    /**
     * Converts the keys and writes them in one call. A success that carries a non-null object
     * counts as a problem: its text is added to parserError and reported through exception instead
     * of success.
     */
    @Override
    public void writePublicKeys(List<PublicKey> publicKeys, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        ConverterPublicKeyRoam converter = new ConverterPublicKeyRoam();
        // The conversion runs even when disconnected, but nothing is written in that case.
        List<com.example.dmitry.roamlib.external.PublicKey> pk = converter.createPublicKeyList(publicKeys);
        if (statusConnect) {
            controllerRoam.writePublicKey(pk, (new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object object) {
                    if (object == null) {
                        statusTransactionHandler.success();
                    } else {
                        parserError.add(object.toString());
                        statusTransactionHandler.exception(object.toString());
                    }
                }

                @Override
                public void error(ErrorCode error, Object info, Command command) {
                    statusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
                }
            }));
        }
    }

    /**
     * Builds the key object from key and KCV with CreateObjects and reports any reader error as
     * TPK_ACCESS.
     */
    @Override
    public void writeTpk(String key, String kcv, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.writeTpk(CreateObjects.createTpk(key, kcv), (new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object object) {
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode error, Object info, Command command) {
                    statusTransactionHandler.error(AllReaderError.TPK_ACCESS);
                }
            }));
        }
    }

    /**
     * Unlike writeTpk, a failure is reported through exception with the prefixed KCV, not through
     * an error code.
     */
    @Override
    public void writeTmk(String key, String kcv, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.writeTmk(CreateObjects.createTmk(key, kcv), (new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object object) {
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode error, Object info, Command command) {
                    statusTransactionHandler.exception(constKcv + kcv);
                }
            }));
        }
    }

    /**
     * The resulting readerTypeContact is what readCard and writeAids later stamp into their
     * components. A failed switch leaves the reader marked as CONTACT.
     */
    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.enableContactLess((new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object object) {
                    readerTypeContact = ReaderTypeContact.CONTACT_LESS;
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode error, Object info, Command command) {
                    readerTypeContact = ReaderTypeContact.CONTACT;
                    statusTransactionHandler.error((new ErrorEnumRoamBuilder()).create(error, command).convertToAllReaderEnum());
                }
            }));
        }
    }

    /**
     * Both outcomes leave the reader marked as CONTACT; only the error path also reports the
     * mapped error.
     */
    @Override
    public void disableContactLess(StatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.disableContactLess((new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object object) {
                    readerTypeContact = ReaderTypeContact.CONTACT;
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode error, Object info, Command command) {
                    readerTypeContact = ReaderTypeContact.CONTACT;
                    statusTransactionHandler.error((new ErrorEnumRoamBuilder()).create(error, command).convertToAllReaderEnum());
                }
            }));
        }
    }

    /**
     * CreatePathFirmWare is built from the context and bytes in every case, but createPath runs,
     * and the install starts, only when connected.
     */
    @Override
    public void installFirmWare(byte[] file, StatusTransactionHandler statusTransactionHandler) {
        CreatePathFirmWare createPathFirmWare = new CreatePathFirmWare(context, file);
        if (statusConnect) {
            controllerRoam.installFirmWare(createPathFirmWare.createPath(), (new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object object) {
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode error, Object info, Command command) {
                    statusTransactionHandler.error(AllReaderError.FIRMWARE_UPLOAD_ABORTED);
                }
            }));
        }
    }

    /**
     * Asks the reader for a PIN only when the settings require an online PIN. Success reports
     * null, and errors stop the reader before they are reported.
     */
    protected void requestPinForMagnetic(ParserComponents parserComponents, CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        if (parserComponents != null && parserComponents.getSettingsSection() != null
                && parserComponents.getSettingsSection().isRequiredOnlinePin()) {
            ConverterPinCodeMagneticComponentsRoam converter = new ConverterPinCodeMagneticComponentsRoam();
            PinCodeMagneticData pinCodeMagneticData = converter.createParserComponents(parserComponents);
            if (statusConnect) {
                // This instance is passed as response handler, so the PIN result returns through
                // the setRoam callbacks.
                controllerRoam.requestPinForMagnetic(pinCodeMagneticData, this, (new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
                    @Override
                    public void success(Object object) {
                        cardDataStatusTransactionHandler.success(null);
                    }

                    @Override
                    public void error(ErrorCode error, Object info, Command command) {
                        completeTransaction(false, () -> {
                            cardDataStatusTransactionHandler.error((new ErrorEnumRoamBuilder()).create(error, command).convertToAllReaderEnum());
                        });
                    }
                }));
            }
        } else {
            // Without a required online PIN, or with no settings at all, the flow moves straight
            // to online verification with no card data.
            onlineVerificationResult(null, true);
        }
    }

    /**
     * The wait handler runs on both success and error, so callers continue even if the stop fails.
     * When not connected, nothing is sent and the caller continues at once.
     */
    public void stopCommand(StatusTransactionHandler statusTransactionHandler, WaitReaderHandler waitReaderHandler) {
        if (statusConnect) {
            StatusRoamTransactionHandler statusRoamTransactionHandler = (new RoamStatusRoamCallbackHandlerConverter()).forward(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object object) {
                    waitReaderHandler.onOperationContinue();
                }

                @Override
                public void error(ErrorCode error, Object info, Command command) {
                    waitReaderHandler.onOperationContinue();
                }
            });
            controllerRoam.stopCommand(statusRoamTransactionHandler);
        } else {
            waitReaderHandler.onOperationContinue();
        }
    }

    /**
     * Every completion, aborting or not, is a stop command followed by the wait handler. The error
     * paths above use this to stop the reader before reporting.
     */
    @Override
    public void completeTransaction(boolean abortOperation, WaitReaderHandler waitReaderHandler) {
        stopCommand(null, waitReaderHandler);
    }

    @Override
    public void disconnect() {
        // When not connected, nothing is sent to the controller.
        if (statusConnect) {
            controllerRoam.disconnect();
        }
    }

    @Override
    public void selectedReader(String selectDevice) {
        // The base class handles the selection first; then the displayed name is mapped back to
        // the Roam Device object.
        super.selectedReader(selectDevice);
        selectReaderService(selectDevice);
    }

    /**
     * Ignored until viewRoamDeviceOfList has built the service. Unlike AID selection, there is no
     * statusConnect check here.
     */
    protected void selectReaderService(String selectDevice) {
        if (deviceSelectionService != null) {
            controllerRoam.onReaderSelected(deviceSelectionService.getObject(selectDevice));
        }
    }

    @Override
    public void selectedApplicationIdentifier(ApplicationId applicationIdentifier) {
        if (aidSelectionService != null && statusConnect) {
            // The full application ID string is the key used to find the matching Roam
            // ApplicationIdentifier in the list shown earlier.
            controllerRoam.onApplicationIdentifierSelected(aidSelectionService.getObject(applicationIdentifier.getFullApplicationId()));
        }
    }

    /**
     * Returns true whatever the base class decides. Only when the base accepts the data does it
     * convert the parser components and pick the next step by card type; other card types do
     * nothing further.
     */
    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents data) {
        if (super.setCardDataProcessResultWithAdditionalSettings(data)) {
            ParserData parserData = new ConverterParserComponentsRoam<>(transactionComponents).createParserComponents(data);
            if (cardData.getCardType() == CardTransType.CONTACT_EMV) {
                // For contact EMV, the Visa test case may change the terminal capabilities, using
                // the PAN from the stored map, before the data is sent to the reader.
                parserData = mutationTerminalCapabilitiesInTransactionData(parserData, transactionComponents.getTerminalCapabilities(), cardDataRoam);
                controllerRoam.parserOfData(parserData);
            } else if (cardData.getCardType() == CardTransType.MAGNETIC_STRIPE) {
                requestPinForMagnetic(data, cardDataStatusTransactionHandler);
            } else if (cardData.getCardType() == CardTransType.CONTACTLESS_TRACK) {
                // Contactless track data needs no more reader work and goes straight to online
                // verification with no card data.
                onlineVerificationResult(null, true);
            } else if (cardData.getCardType() == CardTransType.CONTACTLESS_EMV) {
                // Contactless EMV feeds the stored map back through the online-verification
                // callback as COMPLETE, reusing its decline and PIN-timeout checks.
                setRoamOnlineVerificationResult(cardDataRoam, TypeComplete.COMPLETE);
            }
        }
        return true;
    }

    /**
     * Applies the host's answer. The TLV is sent to the reader, the transaction completes locally,
     * or it is declined, and nothing happens while disconnected.
     */
    @Override
    public void setOnlineVerificationResult(VerificationComponents data) {
        ConverterVerificationComponentsRoam converter = new ConverterVerificationComponentsRoam();
        PaymentData paymentData = converter.createPaymentComponents(data);
        // The card transaction type defaults to UNNOUN and is set to CONTACTLESS_EMV only for
        // contactless EMV cards.
        paymentData.setTypeCardTransRoam(TypeCardTransRoam.UNNOUN);
        // Stored before the connection check; setRoamCompleteTransactionData reads it later to
        // force completion.
        configuration.setSkipCompleteTransaction(data.isSkipCompleteTransaction());
        if (cardData.getCardType() == CardTransType.CONTACTLESS_EMV) {
            paymentData.setTypeCardTransRoam(TypeCardTransRoam.CONTACTLESS_EMV);
        }
        if (statusConnect) {
            data = initDefaultTlv(data);
            // Declines only when the host answer is DECLINE and the TLV is null or empty. A
            // DECLINE that comes with a non-empty TLV still takes the first branch.
            if (data.getTlv() != null && !data.getTlv().equals("") || data.getHostAnswerResult() != HostAnswerResult.DECLINE) {
                // A null TLV with a non-decline answer is still sent, because equalsIgnoreCase
                // returns false for null. A refund, or a TLV equal to "ff", completes without
                // sending.
                if (!constTlvFF.equalsIgnoreCase(data.getTlv()) && (typeTransRoam == null || typeTransRoam != TypeTransRoam.REFUND)) {
                    controllerRoam.sendTLVinReader(paymentData);
                } else {
                    completeTransactionData(CompleteAction.NO_REQUIRES);
                }
            } else {
                declineTransactionData(CompleteAction.NO_REQUIRES);
            }
        }
    }

    /**
     * Hook run before the TLV checks; this class returns the data unchanged, and a subclass may
     * override it to supply a TLV.
     */
    protected VerificationComponents initDefaultTlv(VerificationComponents data) {
        return data;
    }

    @Override
    public void onRoamConnected() {
        // Forwards the Roam library's connection and progress events to the base class's
        // reader-independent events.
        onReaderConnected();
    }

    @Override
    public void onRoamDisconnected() {
        onReaderDisconnected();
    }

    @Override
    public void onRoamError() {
        onReaderError();
    }

    @Override
    public void onRoamPleaseInsertCard() {
        onPleaseInsertCard();
    }

    @Override
    public void onRoamPleaseRemoveCard() {
    }

    @Override
    public void onRoamCardInserted() {
        onCardInserted();
    }

    @Override
    public void onRoamICCErrorSwipeCard() {
    }

    @Override
    public void onRoamCardHolderPressedCancelKey() {
    }

    /**
     * Stores the reader's first parsed data after normalizing it with
     * UpdateObject.editMapParameters, then declines or passes the map on to setParserData.
     */
    @Override
    public void setRoamParserData(Map<Parameter, Object> data, TypeComplete typeComplete) {
        Map<Parameter, Object> map = UpdateObject.editMapParameters(data);
        cardDataRoam = map;

        // For a chip card whose TVR fails the offline check, the error is signalled but the flow
        // continues to the decline or approve step below.
        if (cardDataRoam != null &&
                CardTypeVerivication.isRoamChipCard(cardDataRoam.get(Parameter.CardType)) &&
                isTerminalVerificationFailed(cardDataRoam.get(Parameter.TerminalVerificationResults))) {
            onRoamError();
            Timber.d("setRoamParserData - error");
        }

        if (typeComplete == TypeComplete.DECLINE) {
            declineTransactionData(CompleteAction.NO_REQUIRES);
            Timber.d("setRoamParserData - decline");
        } else {
            setParserData(cardDataRoam);
            Timber.d("setRoamParserData - approved");
        }
    }

    /**
     * Merges the reader's verification data into the stored map, then declines, reports a PIN
     * timeout, or continues with online verification.
     */
    @Override
    public void setRoamOnlineVerificationResult(Map<Parameter, Object> data, TypeComplete typeComplete) {
        Map<Parameter, Object> map = UpdateObject.editMapParameters(data);
        cardDataRoam = UpdateObject.updateMapParameters(cardDataRoam, map);
        Timber.d("setRoamOnlineVerificationResult - main");
        // A reader DECLINE is ignored for MIR cards; such a card is declined here only when it is
        // a main chip card whose offline checks on the new data fail.
        if ((typeComplete == TypeComplete.DECLINE && (cardData.getCardFormat() != CardFormatType.MIR)) ||
                (cardData != null && CardTypeVerivication.isMainChipCard(cardData.getCardType()) &&
                        isDeclineTransactionOnTheStepVerification(map))) {
            declineTransactionData(CompleteAction.NO_REQUIRES);
            Timber.d("setRoamOnlineVerificationResult - decline");
        } else {
            // The PIN-timeout check looks only at the TVR in the newly received map, not at the
            // merged one.
            if (TimeoutClient.isCheckTimeoutDuringEnterPin(map.get(Parameter.TerminalVerificationResults))) {
                Timber.d("setRoamOnlineVerificationResult - TIMEOUT_ENTERING_PIN");
                cardDataStatusTransactionHandler.error(AllReaderError.TIMEOUT_ENTERING_PIN);
            } else {
                // The merged map may have its terminal capabilities changed by the Visa test case
                // before it is handed on.
                cardDataRoam = mutationTerminalCapabilitiesInMap(cardDataRoam);
                onlineVerificationResult(cardDataRoam, true);
                Timber.d("setRoamOnlineVerificationResult - approved");
            }
        }
    }

    /**
     * Any one failing check declines the card. All four require offline mode, so online
     * transactions never decline here.
     */
    private boolean isDeclineTransactionOnTheStepVerification(Map<Parameter, Object> map) {
        return isTerminalVerificationFailed(map.get(Parameter.TerminalVerificationResults)) ||
                isIssuerActionCodeFailed(map.get(Parameter.IssuerActionCodeDenial)) ||
                isNotSupportedTerminalRiskManagment(map.get(Parameter.ApplicationInterchangeProfile)) ||
                isCDAfailed(map.get(Parameter.TerminalVerificationResults), map.get(Parameter.ApplicationInterchangeProfile));
    }

    /**
     * The TLV is built on every call but used only for advice. With the skip flag set, even a
     * reader DECLINE completes with no action required, and other TypeComplete values do nothing.
     */
    @Override
    public void setRoamCompleteTransactionData(Map<Parameter, Object> data, TypeComplete typeComplete) {
        Map<Parameter, Object> map = UpdateObject.editMapParameters(data);
        String tlv = buildTlv.createTlv(map);
        if (typeComplete == TypeComplete.COMPLETE || configuration.isSkipCompleteTransaction()) {
            completeTransactionData(CompleteAction.NO_REQUIRES);
        } else if (typeComplete == TypeComplete.DECLINE) {
            // A decline after completion asks for a reversal, unlike the earlier decline paths.
            declineTransactionData(CompleteAction.REVERSAL_REQUIRED);
        } else if (typeComplete == TypeComplete.ADVICE_REQUIRED) {
            adviceRequiredTransactionData(tlv);
        }
    }

    @Override
    public void viewRoamDeviceOfList(List<Device> listDevice) {
        // Keeps the service so a later selectedReader call can map the chosen display string back
        // to its Device.
        deviceSelectionService = new DeviceSelectionServiceRoam(listDevice, new RoamDeviceStringConverter());
        List<String> listDeviceName = deviceSelectionService.getSelectionList();
        viewDeviceOfList(listDeviceName);
    }

    @Override
    public void viewRoamApplicationIdentifierOfList(List<ApplicationIdentifier> listAid) {
        // Keeps the service so selectedApplicationIdentifier can map the chosen ApplicationId back
        // to the Roam identifier.
        aidSelectionService = new AidSelectionServiceRoam(listAid, new RoamApplicationIdentifierStringConverter());
        List<ApplicationId> listName = aidSelectionService.getSelectionList();
        viewApplicationIdentifierOfList(listName);
    }

    /**
     * Each check below requires offline mode and non-null values and passes their string forms to
     * TerminalVerificationAnalyzer.
     */
    private boolean isTerminalVerificationFailed(Object tvArray) {
        return isOffline && tvArray != null && TerminalVerificationAnalyzer.isCardVerificationResultFailed(tvArray.toString());
    }

    private boolean isIssuerActionCodeFailed(Object iac) {
        return isOffline && iac != null && TerminalVerificationAnalyzer.isIssuerActionCodeFailed(iac.toString());
    }

    private boolean isNotSupportedTerminalRiskManagment(Object iac) {
        return isOffline && iac != null && TerminalVerificationAnalyzer.isNotSupportedTerminalRiskManagment(iac.toString());
    }

    /**
     * CDA needs both the TVR and the application interchange profile; if either is missing, the
     * check is false.
     */
    private boolean isCDAfailed(Object tvArray, Object iac) {
        return isOffline && tvArray != null && iac != null && TerminalVerificationAnalyzer.isCdaFailed(tvArray.toString(), iac.toString());
    }

    /**
     * Rebuilds the transaction data from the current components, sets its contactless transaction
     * limit to eight zeros and restarts the read with the stored card-data handler.
     */
    private void resetTransaction() {
        ConverterTransactionComponentsRoam converterTransactionComponents = new ConverterTransactionComponentsRoam();
        TransactionData transactionData = converterTransactionComponents.createTransactionComponents(transactionComponents);
        Limit limit = transactionData.getLimit();
        limit.setContactlessTransactionLimit("00000000");
        transactionData.setLimit(limit);
        readCardDataRoam(cardDataStatusTransactionHandler, transactionData);
    }

    /**
     * Applies the Visa test-case change only when the test case exists and the map has a PAN;
     * otherwise returns parserData unchanged.
     */
    private ParserData mutationTerminalCapabilitiesInTransactionData(ParserData parserData, String terminalCapabilities, Map<Parameter, Object> cardDataRoam) {
        return testCases != null && testCases.getTestCaseVisa23Instruction() != null && cardDataRoam != null && cardDataRoam.get(Parameter.PAN) != null ?
                testCases.getTestCaseVisa23Instruction().mutationTerminalCapabilitiesInTransactionData(parserData, terminalCapabilities, cardDataRoam.get(Parameter.PAN).toString()) :
                parserData;
    }

    /**
     * Same conditions as the ParserData version, but changes the map itself for the
     * online-verification step.
     */
    private Map<Parameter, Object> mutationTerminalCapabilitiesInMap(Map<Parameter, Object> cardDataRoam) {
        return testCases != null && testCases.getTestCaseVisa23Instruction() != null && cardDataRoam != null && cardDataRoam.get(Parameter.PAN) != null ?
                testCases.getTestCaseVisa23Instruction().mutationTerminalCapabilitiesInMap(cardDataRoam, cardDataRoam.get(Parameter.PAN).toString()) :
                cardDataRoam;
    }
}

/*
 * Adapts the A90 controller, reached through AisinaControllerInterface, to the generic CardReader
 * API by turning each controller command into a callback chain. Configuration calls clear the
 * reader's AIDs or public keys first and then load the new entries one at a time, each load
 * starting from the success callback of the previous one. Reader information is gathered in a
 * fixed chain of version, then serial number, then KSN, with the result reported only after the
 * last step. A card read runs readCard, getTlv and setParserData; after the parser settings are
 * accepted it runs startTransaction, the post-PIN getTlv and online verification, and ends with
 * completeTransaction from setOnlineVerificationResult. Inherited state (cardData, readerInfo and
 * the handlers saved by super.readCard) and the aidSelectionService field carry data between these
 * asynchronous callbacks. Most controller errors reach the caller's handler after ErrorEnumAisina
 * maps their code or type to an AllReaderError.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.aisino_a90lib.AisinaController;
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
import ru.fenvavo.aisino_common.data.ReaderVersionData;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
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
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetKsnCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetSerialNumberCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetTlvCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetVersionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadAidCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadPublicKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaReadCardCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaTransactionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaWriteTmkCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaWriteTpkCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaClearAidsHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaClearPublicKeysHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaCompleteTransactionCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetKsnCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetSerialNumberCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetTlvHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetVersionCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaLoadAidsHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaLoadKeysHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaReadCardCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaTransactionCallbackHandlerConverter;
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
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.AisinoApplicationIdentifierStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service.AidSelectionServiceAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type.ConverterCardTransTypeAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyAisina;

/**
 * Every controller command here is asynchronous: a method returns once the command is sent, and
 * its outcome arrives through a handler that a matching *Converter wraps with forward(...) into
 * the controller's own callback type.
 */
public class CardReaderAisinaA90 extends CardReader {

    /**
     * Created in onPromptApplicationSelection and read in selectedApplicationIdentifier, so it
     * links the card's prompt for an application choice to the user's answer arriving later.
     */
    private AidSelectionServiceAisino aidSelectionService;

    int timeout = 10;


    /**
     * Created and initialised once in the constructor; every command in the class goes through
     * this one controller instance.
     */
    private AisinaControllerInterface aisinaController;


    //COMMON


    public CardReaderAisinaA90(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {

        // The superclass is set up first because connect(), selectedReader() and the data flows
        // below depend on the context, connection handler and inherited fields it holds.
        super(context, cardReaderConnectionHandler);
        // The controller gets the Android context and has logging turned on right after it is
        // created, before any command can be sent.
        aisinaController = new AisinaController();
        aisinaController.init(null, context);
        aisinaController.enableLogging();
        // The inherited buildTlv field gets the Aisina-specific TLV builder, so shared CardReader
        // code builds TLV data in this reader's format.
        buildTlv = new BuildTlvAisina();
    }

    @Override
    public void connect() {
        // The A90 reader is part of the device, so no scan takes place; the superclass connect
        // step runs and then a single fixed device name is offered.
        super.connect();

        // A one-entry list is passed to viewDeviceOfList, giving the caller a single device to
        // pick, which leads to selectedReader below.
        List<String> array = new ArrayList<>();
        array.add("AisinoA90");
        viewDeviceOfList(array);
    }

    @Override
    public void disconnect() {
        // Only the disconnection event is raised; super.disconnect() is not called and the
        // controller receives no command.
        onReaderDisconnected();
    }

    @Override
    public void selectedReader(String selectDevice) {
        // The selection is recorded by the superclass and the reader is reported as connected at
        // once, without sending any command to the controller.
        super.selectedReader(selectDevice);
        onReaderConnected();
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        // The activity is handed to the controller, which uses it for PIN-pad input during
        // transactions started later by startTransaction.
        aisinaController.addPinpadClickListener(activity);
    }

    //CONFIGURATION
    @Override
    public void writeAids(final List<ApplicationId> aidSet,
                          final List<ApplicationId> aidSetContactLess,
                          final ApplicationIdComponents applicationIdComponents,
                          final StatusTransactionHandler statusTransactionHandler) {

        // The reader's existing AIDs are cleared before loading, so the new lists replace the old
        // set instead of adding to it; if clearing fails nothing is loaded and only the mapped
        // error is reported.
        clearAids(new AisinaClearAidsCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                // The command error's code and type are mapped to an ErrorEnumAisina value and
                // then to the generic AllReaderError that the status handler expects.
                statusTransactionHandler.error(ErrorEnumAisina
                        .getByCodeOrType(
                                commandError
                                        .getCode(),
                                commandError.getErrorType()
                        )
                        .convertToAllReaderError());
            }

            @Override
            public void onAidsCleared() {
                // Loading starts only from this success callback, so the clear command has
                // finished before the first AID is sent.
                onlyWriteAids(aidSet, aidSetContactLess, applicationIdComponents, statusTransactionHandler);
            }
        });
    }

    /**
     * Converts both AID lists into one queue of controller AIDs and drains it with chained addAid
     * calls, reporting success to the handler once and only after the last AID is accepted.
     */
    private void onlyWriteAids(final List<ApplicationId> aidSet,
                               List<ApplicationId> aidSetContactLess,
                               final ApplicationIdComponents applicationIdComponents,
                               final StatusTransactionHandler statusTransactionHandler) {

        // With no contact AIDs the clear has already happened, yet no AID is loaded and
        // AIDS_LOADING is reported.
        if (aidSet == null || aidSet.isEmpty()) {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
            return;
        }

        // The inherited readerTypeContact value is copied into the components before conversion,
        // so the converter sees which contact reader type is in use.
        applicationIdComponents.setReaderTypeContact(readerTypeContact);
        ConverterApplicationId<ru.fenvavo.aisino_common.data.ApplicationId> converterApplicationId =
                new ConverterApplicationIdAisina();

        // Contact AIDs are converted first and contactless ones are appended after them, so the
        // queue keeps that order: with 2 contact and 1 contactless AID the queue is [c1, c2, cl1].
        final List<ru.fenvavo.aisino_common.data.ApplicationId> aidSetInternal =
                converterApplicationId.createApplicationIdList(
                        aidSet,
                        applicationIdComponents.getTransactionType(),
                        applicationIdComponents.getCountryCode(),
                        AppIdType.CONTACT
                );
        // Both lists share the transaction type and country code from applicationIdComponents and
        // differ only in the AppIdType tag.
        aidSetInternal.addAll(converterApplicationId.createApplicationIdList(
                aidSetContactLess,
                applicationIdComponents.getTransactionType(),
                applicationIdComponents.getCountryCode(),
                AppIdType.CONTACTLESS));

        // AIDs are loaded one by one; each success callback sends the next one
        aisinaController.addAid(
                aidSetInternal.remove(0),
                new AisinaLoadAidsHandlerConverter().forward(new AisinaLoadAidCallbackHandler() {
                    @Override
                    public void onError(CommandError commandError) {
                        // On the first failure the rest of the queue is dropped and no more addAid
                        // calls are made, so a failure at c2 in [c1, c2, cl1] leaves cl1 unsent
                        // and reports one error.
                        aidSetInternal.clear();
                        statusTransactionHandler.error(ErrorEnumAisina
                                .getByCodeOrType(
                                        commandError
                                                .getCode(),
                                        commandError.getErrorType()
                                )
                                .convertToAllReaderError());
                    }

                    @Override
                    public void onAidLoaded() {
                        // Trace for [c1, c2, cl1]: c1 was taken before the first addAid; loading
                        // c1 sends c2, loading c2 sends cl1, and loading cl1 finds the queue empty
                        // and reports success.
                        if (aidSetInternal.size() > 0) {
                            ru.fenvavo.aisino_common.data.ApplicationId aid =
                                    aidSetInternal.get(0);
                            // The head is removed before the next addAid so the queue holds only
                            // AIDs not yet sent; passing this handler again keeps the chain going
                            // with the same queue.
                            aidSetInternal.remove(0);
                            aisinaController.addAid(aid,
                                    new AisinaLoadAidsHandlerConverter()
                                            .forward(this));

                        } else {
                            aidSetInternal.clear();
                            statusTransactionHandler.success();
                        }
                    }
                }));
    }

    /**
     * Wraps the adapter handler with its converter so the controller can call it; used only by
     * writeAids before loading.
     */
    private void clearAids(final AisinaClearAidsCallbackHandler aisinaClearAidsCallbackHandler) {
        aisinaController
                .clearAids(new AisinaClearAidsHandlerConverter()
                        .forward(aisinaClearAidsCallbackHandler));
    }

    /**
     * Same wrapping as clearAids, for the public key store; used only by writePublicKeys.
     */
    private void clearPublicKeys(final AisinaClearPublicKeysCallbackHandler aisinaClearPublicKeysCallbackHandler) {
        aisinaController
                .clearPublicKeys(new AisinaClearPublicKeysHandlerConverter()
                        .forward(aisinaClearPublicKeysCallbackHandler));
    }

    @Override
    public void writePublicKeys(final List<PublicKey> publicKeys, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // Keys are cleared first so the loaded list replaces the reader's key store; a failed
        // clear stops the flow and reports the mapped error.
        clearPublicKeys(new AisinaClearPublicKeysCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                statusTransactionHandler.error(ErrorEnumAisina
                        .getByCodeOrType(
                                commandError
                                        .getCode(),
                                commandError.getErrorType()
                        )
                        .convertToAllReaderError());
            }

            @Override
            public void onPublicKeysCleared() {
                // Starts loading only once clearing has been confirmed.
                onlyWritePublicKeys(publicKeys, statusTransactionHandler);
            }
        });
    }


    /**
     * Public so keys can be added without clearing; converts the list and drains it with chained
     * addPublicKey calls, as onlyWriteAids does for AIDs.
     */
    public void onlyWritePublicKeys(final List<PublicKey> publicKeys, final ConfigurationStatusTransactionHandler statusTransactionHandler) {

        // The converter builds a new controller-side list, and this method removes entries from
        // that list as keys are sent.
        final List<ru.fenvavo.aisino_common.data.PublicKey> publicKeysInternal = new ConverterPublicKeyAisina()
                .createPublicKeyList(publicKeys);

        // Unlike the AID path, an empty converted list counts as success: nothing is sent and the
        // handler gets success() right away.
        if (publicKeysInternal.isEmpty()) {
            statusTransactionHandler.success();
            return;
        }

        // Public keys are loaded one by one; each success callback sends the next one
        aisinaController.addPublicKey(
                publicKeysInternal.remove(0),
                new AisinaLoadKeysHandlerConverter().forward(new AisinaLoadPublicKeysCallbackHandler() {
                    @Override
                    public void onError(CommandError commandError) {
                        // A failed key stops the chain: the remaining keys are dropped and only
                        // the mapped error is reported.
                        publicKeysInternal.clear();
                        statusTransactionHandler.error(ErrorEnumAisina
                                .getByCodeOrType(
                                        commandError
                                                .getCode(),
                                        commandError.getErrorType()
                                )
                                .convertToAllReaderError());
                    }

                    @Override
                    public void onPublicKeyLoaded() {
                        // With keys [k1, k2], k1 goes in the first call, loading k1 sends k2, and
                        // loading k2 finds the list empty and reports success.
                        if (publicKeysInternal.size() > 0) {
                            ru.fenvavo.aisino_common.data.PublicKey publicKey =
                                    publicKeysInternal.get(0);
                            publicKeysInternal.remove(0);
                            aisinaController.addPublicKey(publicKey,
                                    new AisinaLoadKeysHandlerConverter()
                                            .forward(this));
                        } else {
                            publicKeysInternal.clear();
                            statusTransactionHandler.success();
                        }
                    }
                }));
    }

    @Override
    public void writeTmk(final String key, final String kcv, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // A null key is not sent to the controller; the handler's exception callback receives the
        // given kcv string instead.
        if (key == null) {
            statusTransactionHandler.exception(kcv);
            return;
        }
        // The master key is written as given; on success the handler gets success(), and on any
        // controller error it gets exception(kcv) rather than a mapped error code.
        aisinaController
                .writeTmk(key, new AisinaWriteTmkHandlerConverter()
                        .forward(new AisinaWriteTmkCallbackHandler() {
                            @Override
                            public void onKeysLoaded() {
                                statusTransactionHandler.success();
                            }

                            @Override
                            public void onError(CommandError commandError) {
                                // The controller's error code is not passed on here; the caller
                                // receives only the kcv value that was supplied.
                                statusTransactionHandler.exception(kcv);
                            }
                        }));
    }

    @Override
    public void writeTpk(final String key, final String kcv, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // A null key is rejected before any command is sent, with the fixed PED_RET_ERR_NO_KEY
        // value.
        if (key == null) {
            statusTransactionHandler.error(ErrorEnumAisina.PED_RET_ERR_NO_KEY);
            return;
        }
        aisinaController
                .writeTpk(key, new AisinaWriteTpkHandlerConverter()
                        .forward(new AisinaWriteTpkCallbackHandler() {
                            @Override
                            public void onKeysLoaded() {
                                statusTransactionHandler.success();
                            }

                            @Override
                            public void onError(CommandError commandError) {

                                statusTransactionHandler.error(ErrorEnumAisina
                                        .getByCodeOrType(
                                                commandError
                                                        .getCode(),
                                                commandError.getErrorType()
                                        )
                                        .convertToAllReaderError());
                            }
                        }));
    }

    //OPERATIONS
    @Override
    public void readCard(final TransactionComponents transactionComponents,
                         CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                         final CardReaderProgressHandler cardReaderProgressHandler,
                         final CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {

        // The superclass keeps the handlers, and later callbacks such as getTlvAfterPin and
        // setCardDataProcessResultWithAdditionalSettings report through the inherited
        // cardDataStatusTransactionHandler and pinCodeResponseHandler it saves.
        super.readCard(transactionComponents, cardReaderResponseExternalHandler, cardReaderProgressHandler, cardDataStatusTransactionHandler, pinCodeResponseHandler);

        // Controller data left from an earlier read is cleaned before a new read starts.
        aisinaController.cleanData();

        // A fresh CardDataAisina replaces the inherited cardData, and fallback starts at false
        // until getTlv copies the flag from the read result.
        cardData = new CardDataAisina();
        cardData.setFallback(false);
        ConverterTransactionComponentsAisina converterTransactionComponentsAisina = new ConverterTransactionComponentsAisina();
        // readCardData is final because every re-read below (fallback, prefer chip) sends this
        // same request object again.
        final ReadCardData readCardData = converterTransactionComponentsAisina.createReadCardComponents(transactionComponents, null);
        converterTransactionComponentsAisina.createTransactionComponents(transactionComponents, null);

        // The read handler handles final success and error, plus retry cases (fallback, magnetic
        // card with chip) that re-issue readCard, and the application selection prompt.
        ReadCardCallbackHandler readCardCallbackHandler = new AisinaReadCardCallbackHandlerConverter().forward(new AisinaReadCardCallbackHandler() {
            @Override
            public void onReadCardSuccess(final ReadCardResultData readCardResultData) {

                // The status handler is told the read succeeded, with null, before the TLV data is
                // fetched; the card data itself goes through setParserData inside getTlv.
                cardDataStatusTransactionHandler.success(null);
                getTlv(readCardResultData, cardDataStatusTransactionHandler);
            }

            @Override
            public void onError(final CommandError commandError) {
                // The transaction is completed with false before the error is reported, and the
                // error reaches the caller only from onOperationContinue, after that step
                // finishes.
                completeTransaction(false, new WaitReaderHandler() {
                    @Override
                    public void onOperationContinue() {
                        cardDataStatusTransactionHandler
                                .error(ErrorEnumAisina
                                        .getByCodeOrType(
                                                commandError
                                                        .getCode(),
                                                commandError.getErrorType()
                                        )
                                        .convertToAllReaderError());
                    }
                });
            }

            @Override
            public void onFallback(boolean isChipLocked, ReadCardStatus readCardStatus) {

                // Only PleaseRemoveCard and PleaseInsertCard produce a progress prompt; any other
                // status goes straight to the re-read with no prompt.
                switch (readCardStatus) {
                    case PleaseRemoveCard:
                        cardReaderProgressHandler.onPleaseRemoveCard();
                        break;
                    case PleaseInsertCard:
                        cardReaderProgressHandler.onPleaseInsertCard();
                        break;
                }
                // The same handler and request are reused, so a fallback read ends in the same
                // success, error or retry callbacks as the first read.
                aisinaController
                        .readCard(new AisinaReadCardCallbackHandlerConverter()
                                .forward(this), readCardData);
            }

            @Override
            public void onMagneticWithChipPreferable() {
                // The user is asked to use the chip and the card is read again with the same
                // request.
                cardReaderProgressHandler.useChip();
                aisinaController
                        .readCard(new AisinaReadCardCallbackHandlerConverter()
                                .forward(this), readCardData);
            }

            @Override
            public void onPromptApplicationSelection(List<ru.fenvavo.aisino_common.data.ApplicationId> aidList, AtomicInteger indexForSelection, AtomicBoolean flagWhenSelected) {

                // The controller's index and flag atomics are kept inside the service, so the
                // later answer in selectedApplicationIdentifier can write the choice back to them.
                aidSelectionService
                        = new AidSelectionServiceAisino(aidList, new AisinoApplicationIdentifierStringConverter(), indexForSelection, flagWhenSelected);
                List<ApplicationId> listName = aidSelectionService.getSelectionList();
                viewApplicationIdentifierOfList(listName);
            }

        });

        // Starts the read; all results come back through readCardCallbackHandler.
        aisinaController.readCard(readCardCallbackHandler, readCardData);
    }


    /**
     * Fetches the TLV tags after a successful read and combines them with the read result into a
     * CardDataMapAisina that goes to setParserData.
     */
    private void getTlv(final ReadCardResultData readCardResultData, final CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {

        aisinaController.getTlv(new AisinaGetTlvHandlerConverter().forward(new AisinaGetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(final GetTlvCommandResultData getTlvCommandResultData) {
                // The card interaction type from the read result is converted to the generic
                // CardTransType stored with the card data.
                final CardDataMapAisina cardDataAisina = new CardDataMapAisina();
                final CardTransType cardTransType = new ConverterCardTransTypeAisina().forward(readCardResultData.getCardInteractionType());
                cardDataAisina.setCardTransType(cardTransType);
                // The KSN from the read is kept in readerInfo so that getTlvAfterPin, whose
                // payment result carries none, can attach the same KSN later.
                readerInfo.createKsn(readCardResultData.getKsn());
                cardDataAisina.setKsn(readCardResultData.getKsn());
                cardDataAisina.setMap(getTlvCommandResultData.getTlv());
                cardDataAisina.setTrackData(readCardResultData.getTrackData());
                // The fallback flag is copied onto the inherited cardData only now, replacing the
                // false set in readCard.
                cardData.setFallback(readCardResultData.isFallback());
                // Hands the assembled data to the inherited parser step; the caller's later parser
                // settings arrive in setCardDataProcessResultWithAdditionalSettings.
                setParserData(cardDataAisina);
            }

            @Override
            public void onError(CommandError commandError) {

                cardDataStatusTransactionHandler.error(ErrorEnumAisina
                        .getByCodeOrType(
                                commandError
                                        .getCode(),
                                commandError.getErrorType()
                        )
                        .convertToAllReaderError());
            }
        }));
    }


    /**
     * Runs after startTransaction reports payment success, reading the TLV tags again so the data
     * passed to online verification reflects the payment step and carries the PIN block.
     */
    private void getTlvAfterPin(final PaymentCommandResultData paymentCommandResultData) {
        aisinaController.getTlv(new AisinaGetTlvHandlerConverter().forward(new AisinaGetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {

                final CardDataMapAisina cardDataAisina = new CardDataMapAisina();
                final CardTransType cardTransType = new ConverterCardTransTypeAisina().forward(paymentCommandResultData.getCardInteractionType());
                cardDataAisina.setCardTransType(cardTransType);
                // The KSN comes from readerInfo, where getTlv or getKsn stored it, not from the
                // payment result.
                cardDataAisina.setKsn(readerInfo.getKsn());
                cardDataAisina.setPinBlock(paymentCommandResultData.getPinBlock());
                cardDataAisina.setMap(getTlvCommandResultData.getTlv());
                // The assembled data goes to the inherited onlineVerificationResult with true; the
                // host's answer comes back through setOnlineVerificationResult.
                onlineVerificationResult(cardDataAisina, true);
            }

            @Override
            public void onError(CommandError commandError) {
                cardDataStatusTransactionHandler
                        .error(ErrorEnumAisina
                                .getByCodeOrType(
                                        commandError
                                                .getCode(),
                                        commandError.getErrorType()
                                )
                                .convertToAllReaderError());
            }
        }));

    }

    @Override
    public void getCardReaderInformation(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {

        // readerInfo is replaced with an empty ReaderInfoAisina on each call, and the chain below
        // fills it step by step.
        readerInfo = new ReaderInfoAisina();
        // When statusConnect is false no command is sent and the handler receives no callback at
        // all.
        if (statusConnect) {
            readVersion(readerInfoStatusTransactionHandler);
        }
    }

    /**
     * First step of the version, serial number, KSN chain; each success starts the next step, and
     * an error at any step ends the chain with one mapped error.
     */
    private void readVersion(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinaController.getVersion(new AisinaGetVersionCallbackHandlerConverter().forward(new AisinaGetVersionCallbackHandler() {
            @Override
            public void onGetVersionSuccess(final GetVersionCommandResultData getVersionCommandResultData) {
                // Only the PANEL entry of the version map is used; it is cast to ReaderVersionData
                // to read its version string.
                readerInfo.createReaderVersion(((ReaderVersionData) getVersionCommandResultData.getVersionMap().get(ReaderVersion.PANEL)).getVersion());
                getSerialNumber(readerInfoStatusTransactionHandler);
            }

            @Override
            public void onError(final CommandError commandError) {
                readerInfoStatusTransactionHandler
                        .error(ErrorEnumAisina
                                .getByCodeOrType(
                                        commandError
                                                .getCode(),
                                        commandError.getErrorType()
                                )
                                .convertToAllReaderError());

            }
        }));
    }

    /**
     * Second step of the chain: stores the serial number and then asks for the KSN.
     */
    public void getSerialNumber(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinaController.getSerialNumber(new AisinaGetSerialNumberCallbackHandlerConverter().forward(new AisinaGetSerialNumberCallbackHandler() {
            @Override
            public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData getSerialNumberCommandResultData) {
                readerInfo.createSerialNumber(getSerialNumberCommandResultData.getSerialNumber());
                getKsn(readerInfoStatusTransactionHandler);
            }

            @Override
            public void onError(CommandError commandError) {

                readerInfoStatusTransactionHandler.error(ErrorEnumAisina
                        .getByCodeOrType(
                                commandError
                                        .getCode(),
                                commandError.getErrorType()
                        )
                        .convertToAllReaderError());

            }
        }));
    }

    /**
     * Last step of the chain: stores the KSN and only then reports the filled readerInfo to the
     * handler.
     */
    public void getKsn(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinaController.getKsn(new AisinaGetKsnCallbackHandlerConverter().forward(new AisinaGetKsnCallbackHandler() {
            @Override
            public void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData) {
                readerInfo.createKsn(getKsnCommandResultData.getKsn());
                // The handler receives the same readerInfo object that getTlv and getTlvAfterPin
                // later read and update.
                readerInfoStatusTransactionHandler.success(readerInfo);
            }

            @Override
            public void onError(CommandError commandError) {

                readerInfoStatusTransactionHandler.error(ErrorEnumAisina
                        .getByCodeOrType(
                                commandError
                                        .getCode(),
                                commandError.getErrorType()
                        )
                        .convertToAllReaderError());
            }
        }));
    }

    //REACTION

    @Override
    public void setOnlineVerificationResult(final VerificationComponents verificationComponents) {
        // The host's verification result is converted into the controller's completion data, which
        // completeTransaction sends to the card.
        PaymentCompleteTransactionData processResult = new ConverterVerificationComponentsAisina()
                .createPaymentComponents(verificationComponents);

        aisinaController
                .completeTransaction(processResult,
                        new AisinaCompleteTransactionCallbackHandlerConverter()
                                .forward(new AisinaCompleteTransactionCallbackHandler() {
                                    @Override
                                    public void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData) {

                                        final CompleteAction completeAction =
                                                new ConverterCompletionActionAisino()
                                                        .convert(completeTransactionCommandResultData.getCompleteAction());
                                        // Only APPROVED is passed to completeTransactionData;
                                        // every other complete type is declined, with the
                                        // converted completion action in both cases.
                                        switch (completeTransactionCommandResultData.getCompleteType()) {
                                            case APPROVED:
                                                completeTransactionData(completeAction);
                                                break;
                                            default:
                                                declineTransactionData(completeAction);
                                        }
                                    }

                                    @Override
                                    public void onError(CommandError commandError) {

                                        // When the controller fails to complete, a host answer of
                                        // COMPLETE leads to a decline with REVERSAL_REQUIRED,
                                        // because the host has already accepted the payment; any
                                        // other host answer leads to a decline with NO_REQUIRES.
                                        switch (verificationComponents.getHostAnswerResult()) {
                                            case COMPLETE:

                                                declineTransactionData(CompleteAction.REVERSAL_REQUIRED);
                                                return;
                                        }
                                        declineTransactionData(CompleteAction.NO_REQUIRES);

                                    }
                                })
                );
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        // The payment starts only when the superclass accepts the parser components; otherwise
        // nothing is sent to the controller.
        if (super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) {
            final TransactionData transactionData = new ConverterParserComponentsAisina()
                    .createParserComponents(parserComponents);

            // The PIN handler is told to update the UI thread before startTransaction, which can
            // ask for PIN entry.
            pinCodeResponseHandler.onActivityUpdateUiThread();
            // The converted TransactionData starts the payment; success continues in
            // getTlvAfterPin, and an error completes the transaction with false and then reports
            // the mapped error.
            aisinaController.startTransaction(
                    transactionData,
                    new AisinaTransactionCallbackHandlerConverter()
                            .forward(new AisinaTransactionCallbackHandler() {
                                @Override
                                public void onPaymentSuccess(PaymentCommandResultData paymentCommandResultData) {
                                    getTlvAfterPin(paymentCommandResultData);

                                }

                                @Override
                                public void onError(final CommandError commandError) {
                                    // As in readCard, the error reaches the caller only after
                                    // completeTransaction(false) has run its continuation.
                                    completeTransaction(false, new WaitReaderHandler() {
                                        @Override
                                        public void onOperationContinue() {
                                            cardDataStatusTransactionHandler
                                                    .error(ErrorEnumAisina
                                                            .getByCodeOrType(
                                                                    commandError
                                                                            .getCode(),
                                                                    commandError.getErrorType()
                                                            )
                                                            .convertToAllReaderError());
                                        }
                                    });
                                }
                            })
            );
        }
        // true is returned whether or not the superclass accepted the components and whether a
        // transaction was started.
        return true;
    }


    @Override
    public void selectedApplicationIdentifier(ApplicationId applicationIdentifier) {

        // The service maps the chosen full application id to its index in the list the card
        // offered. This must run after onPromptApplicationSelection has created
        // aidSelectionService.
        aidSelectionService.getIndexForResult().set(aidSelectionService.indexOf(applicationIdentifier.getFullApplicationId()));
        // The index is stored before the flag is set to true, so code that sees the flag set also
        // finds the chosen index already in place.
        aidSelectionService.getFlagWhenReturn().set(true);
    }
}

/*
 * Adapts the WangPos card controller to the CardReader contract: each request is converted to the
 * controller's DTOs and issued only while statusConnect is true, and the answer returns later
 * through the ExternalWangposCallbackReceiver methods implemented here. Each request first stores
 * the caller's handler in ReceiverHolder so the matching callback can reach it, which means only
 * one pending request per handler slot can be served. A card read runs readCard, then
 * onEmvTransactionData or onSwipedTransactionData feeding setParserData, then
 * setCardDataProcessResultWithAdditionalSettings choosing between a PIN request for swiped cards
 * and online verification, and finally setOnlineVerificationResult until onTransactionCompleted or
 * onTransactionDecline ends it. PIN pad events from the controller are relayed to the
 * PinCodeResponseHandler.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import m4bank.ru.wangposlib.WangPosCardController;
import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;
import m4bank.ru.wangposlib.dto.InformationResultData;
import m4bank.ru.wangposlib.dto.InputTransactionData;
import m4bank.ru.wangposlib.dto.MessageButtonDto;
import m4bank.ru.wangposlib.dto.PublicKeyWangPos;
import m4bank.ru.wangposlib.enums.OperationStatus;
import m4bank.ru.wangposlib.receiver.external.ExternalWangposCallbackReceiver;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataWangPos;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard.WangposButtonKeyboardConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard.WangposMessageButtonConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyWangPos;
import ru.fenvavo.cardreaderlib.readers.wangpos.ReceiverHolder;
import ru.fenvavo.cardreaderlib.readers.wangpos.TransactionCardData;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class CardReaderWangPos extends CardReader implements ExternalWangposCallbackReceiver {

    /**
     * Created together with the object, so it exists before the constructor calls init on it.
     */
    protected WangPosCardController wangPosCardController = new WangPosCardController();
    /**
     * Each asynchronous request stores its caller's handler here before calling the controller,
     * and the matching callback reads it back.
     */
    private ReceiverHolder receiverHolder = new ReceiverHolder();
    /**
     * Per-read buffer for what the controller returns; readCard recreates it, so the callbacks
     * that fill or forward it expect a read to have started.
     */
    private TransactionCardData transactionCardData;

    public CardReaderWangPos(Context context,
                             CardReaderConnectionHandler cardReaderConnectionHandler) {

        super(context, cardReaderConnectionHandler);

        // Registers this object as the receiver of every controller callback declared below.
        wangPosCardController.init(context, this);
        virtualPinPad = true;

        buildTlv = new BuildTlvWangPos();
    }


    @Override
    public void connect() {
        super.connect();

        // The terminal has one built-in reader, so the list always holds this single fixed name,
        // and the caller's choice leads to selectedReader.
        List<String> array = new ArrayList<>();
        array.add("WangPos-3");
        viewDeviceOfList(array);
    }

    @Override
    public void selectedReader(String selectDevice) {

        if (wangPosCardController != null) {
            super.selectedReader(selectDevice);
            // Only starts the connection; the outcome arrives later through onConnected or
            // onConnectionError.
            wangPosCardController.connect();
        }
    }

    @Override
    public void readCard(TransactionComponents transactionComponents,
                         CardReaderResponseExternalHandler cardReaderResponseHandler,
                         CardReaderProgressHandler cardReaderProgressHandler,
                         CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {

        super.readCard(transactionComponents, cardReaderResponseHandler, cardReaderProgressHandler, cardDataStatusTransactionHandler, pinCodeResponseHandler);

        // Fresh holders for every read, so values from the previous card are not carried into this
        // one.
        cardData = new CardDataWangPos();
        transactionCardData = new TransactionCardData();

        // The mode chosen by enableContactLess or disableContactLess is copied in before
        // conversion so the controller's input carries it.
        transactionComponents.setReaderTypeContact(readerTypeContact);

        InputTransactionData transactionData = new ConverterTransactionComponentsWangPos().createTransactionComponents(transactionComponents);

        // When not connected, no transaction starts and no handler is called.
        if (statusConnect) {
            cardData.setFallback(false);
            wangPosCardController.startTransaction(transactionData);
        }
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {

        // This object is filled in onDeviceInformationReceived, which hands it to the handler
        // stored on the next line.
        readerInfo = new ReaderInfoWangPos();
        receiverHolder.setReaderInfoStatusTransactionHandler(readerInfoStatusTransactionHandler);

        if (statusConnect) {
            wangPosCardController.getInformation();
        }
    }

    @Override
    public void writeAids(List<ApplicationId> aidSet,
                          List<ApplicationId> aidSetContactLess,
                          ApplicationIdComponents applicationIdComponents,
                          StatusTransactionHandler statusTransactionHandler) {

        receiverHolder.setStatusTransactionHandler(statusTransactionHandler);

        // Same copying of the current contact mode as in readCard, before conversion.
        applicationIdComponents.setReaderTypeContact(readerTypeContact);

        ConverterApplicationId<ApplicationIdentifierWangPos> converterApplicationId = new ConverterApplicationIdWangPos();
        // Only the contactless list is converted, tagged AppIdType.CONTACTLESS with the
        // transaction type and country code from the components; the result is reported by
        // onWriteApplicationIdentifiersResult.
        List<ApplicationIdentifierWangPos> aidSetContactLessInternal = converterApplicationId.createApplicationIdList(aidSetContactLess,
                applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(), AppIdType.CONTACTLESS);

        if (statusConnect) {
            wangPosCardController.writeApplicationIdentifiers(aidSetContactLessInternal);
        }
    }

    @Override
    public void writePublicKeys(List<PublicKey> publicKeys, ConfigurationStatusTransactionHandler statusTransactionHandler) {

        receiverHolder.setPublicKeyStatusTransactionHandler(statusTransactionHandler);

        // Converted even when not connected; the outcome comes back through
        // onWritePublicKeyResult.
        List<PublicKeyWangPos> publicKeyList = new ConverterPublicKeyWangPos().createPublicKeyList(publicKeys);

        if (statusConnect) {
            wangPosCardController.writePublicKeys(publicKeyList);
        }
    }

    @Override
    public void writeTpk(String key, String kcv, ConfigurationStatusTransactionHandler statusTransactionHandler) {

        // Shares the configuration slot with writeTmk, so a TPK write and a TMK write must not
        // overlap; onWriteTpkResult reports this one.
        receiverHolder.setConfigurationStatusTransactionHandler(statusTransactionHandler);

        if (statusConnect) {
            wangPosCardController.writeTpk(key, kcv);
        }
    }

    @Override
    public void writeTmk(String key, String kcv, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {

        // The result arrives in onWriteTmkResult through the same slot writeTpk uses.
        receiverHolder.setConfigurationStatusTransactionHandler(configurationStatusTransactionHandler);

        if (statusConnect) {
            wangPosCardController.writeTmk(key, kcv);
        }
    }

    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {

        if (statusConnect) {
            // Only a local switch; nothing is sent to the device, and the mode takes effect on the
            // next readCard or writeAids. Nothing is reported when disconnected.
            readerTypeContact = ReaderTypeContact.CONTACT_LESS;
            statusTransactionHandler.success();
        }
    }

    @Override
    public void disableContactLess(StatusTransactionHandler statusTransactionHandler) {

        if (statusConnect) {
            readerTypeContact = ReaderTypeContact.CONTACT;
            statusTransactionHandler.success();
        }
    }

    /**
     * Asks the terminal for an online PIN when the settings require one and the card is not
     * contactless EMV, otherwise goes straight to online verification. After the request the
     * requirement flag is cleared, so a repeat pass with the same components takes the
     * verification branch. Example: a swiped card with isRequiredOnlinePin true and bypass allowed
     * leads to requestPinCode(cardNumber, true), and the flag becomes false.
     */
    private void requestPinForMagnetic(ParserComponents parserComponents,
                                       CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {

        if (parserComponents != null
                && parserComponents.getSettingsSection() != null
                && parserComponents.getSettingsSection().isRequiredOnlinePin()
                && cardData.getCardType() != CardTransType.CONTACTLESS_EMV) {

            receiverHolder.setMagneticCardDataStatusTransactionHandler(cardDataStatusTransactionHandler);

            if (statusConnect && parserComponents.getSettingsSection().isRequiredOnlinePin()) {
                wangPosCardController.requestPinCode(parserComponents.getCardData().getCardNumber(),
                        parserComponents.getSettingsSection().isPinByPassIsAllowed());
            }
            parserComponents.getSettingsSection().setRequiredOnlinePin(false);
        } else {
            // onVerificationOnline ignores these arguments and forwards the buffered transaction
            // data instead.
            onVerificationOnline(null, false);
        }
    }

    @Override
    public void disconnect() {

        // statusConnect is not changed here; onDisconnected reports the result.
        if (statusConnect) {
            wangPosCardController.disconnect();
        }
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {

        if (super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) {

            // Swiped cards may need an online PIN first; other card types go straight to online
            // verification with no extra data, but only while connected. True is returned in every
            // case.
            if (cardData.getCardType() == CardTransType.MAGNETIC_STRIPE) {
                requestPinForMagnetic(parserComponents, cardDataStatusTransactionHandler);
            } else if (statusConnect) {
                onlineVerificationResult(null, true);
            }
        }

        return true;
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {

        if (statusConnect) {
            // The verification components are converted and run as the online script; the terminal
            // then reports through onTransactionCompleted or onTransactionDecline.
            wangPosCardController.executeOnlineScript(new ConverterVerificationComponentsWangPos().createPaymentComponents(verificationComponents));
        }
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardData buttonKeyboardData) {

        if (statusConnect) {
            // The caller's button layout is converted to the controller's format before it is
            // passed on.
            wangPosCardController.addPinPadButtons(new WangposButtonKeyboardConverter().create(buttonKeyboardData));
        }
    }

    @Override
    public void addPinpadClickListener(Activity activity) {

        if (statusConnect) {
            wangPosCardController.addPinpadClickListener(activity);
        }
    }

    /**
     * Routes the public key write result to the handler stored by writePublicKeys; on failure the
     * reader's error text is attached to AllReaderError.UNKNOWN. Results arriving while
     * disconnected are dropped.
     */
    public void onWritePublicKeyResult(OperationStatus operationStatus, String error) {

        if (statusConnect) {
            if (operationStatus == OperationStatus.SUCCESS) {
                receiverHolder.getPublicKeyStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface errorEnumInterface = AllReaderError.UNKNOWN;
                errorEnumInterface.setOtherErrorReaderDescription(error);

                receiverHolder.getPublicKeyStatusTransactionHandler().error(errorEnumInterface);
            }
        }
    }

    /**
     * Same pattern for the TPK result, delivered to the configuration slot.
     */
    public void onWriteTpkResult(OperationStatus operationStatus, String error) {

        if (statusConnect) {
            if (operationStatus == OperationStatus.SUCCESS) {
                receiverHolder.getConfigurationStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface errorEnumInterface = AllReaderError.UNKNOWN;
                errorEnumInterface.setOtherErrorReaderDescription(error);

                receiverHolder.getConfigurationStatusTransactionHandler().error(errorEnumInterface);
            }
        }
    }

    /**
     * Same pattern for the TMK result, delivered to the configuration slot shared with TPK.
     */
    public void onWriteTmkResult(OperationStatus operationStatus, String error) {

        if (statusConnect) {
            if (operationStatus == OperationStatus.SUCCESS) {
                receiverHolder.getConfigurationStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface errorEnumInterface = AllReaderError.UNKNOWN;
                errorEnumInterface.setOtherErrorReaderDescription(error);

                receiverHolder.getConfigurationStatusTransactionHandler().error(errorEnumInterface);
            }
        }
    }

    /**
     * Same pattern for the AID write, delivered to the handler stored by writeAids.
     */
    public void onWriteApplicationIdentifiersResult(OperationStatus operationStatus, String error) {

        if (statusConnect) {
            if (operationStatus == OperationStatus.SUCCESS) {
                receiverHolder.getStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface errorEnumInterface = AllReaderError.UNKNOWN;
                errorEnumInterface.setOtherErrorReaderDescription(error);

                receiverHolder.getStatusTransactionHandler().error(errorEnumInterface);
            }
        }
    }

    public void onConnected() {
        onReaderConnected();
    }

    /**
     * The error text is discarded; a failed connection is reported as a disconnect.
     */
    public void onConnectionError(String error) {
        onReaderDisconnected();
    }

    public void onConnectionProcessInterrupted() {

    }

    public void onDisconnected() {
        onReaderDisconnected();
    }

    public void onDeviceInformationReceived(InformationResultData informationResultData) {

        // Relies on getCardReaderInformation having created readerInfo and stored the handler
        // first.
        readerInfo.createSerialNumber(informationResultData);
        receiverHolder.getReaderInfoStatusTransactionHandler().success(readerInfo);

    }

    public void onEmvTransactionData(String tlv, String onlinePinBlock, boolean pinByPass) {

        if (statusConnect) {

            try {
                // The string is re-encoded through TagUtils; if parsing or rebuilding throws, the
                // raw string from the terminal is kept, because tlv is reassigned only after both
                // steps succeed.
                Map<String, String> map = TagUtils.parseTags(tlv);
                tlv = TagUtils.buildTLV(map);
            } catch (Exception e) {
                e.printStackTrace();
            }

            transactionCardData.setTlv(tlv);
            transactionCardData.setPinBlock(onlinePinBlock);
            transactionCardData.setPinByPass(pinByPass);
            // Marked as contact EMV, together with the PIN block and bypass flag the terminal
            // collected.
            transactionCardData.setCardType(CardTransType.CONTACT_EMV);

            setParserData(transactionCardData);
        }
    }

    public void onSwipedTransactionData(String track) {

        if (statusConnect) {

            transactionCardData.setTrack(track);
            // A swipe carries no PIN: the block is cleared and bypass is false, so any required
            // PIN is requested later through requestPinForMagnetic.
            transactionCardData.setPinBlock(null);
            transactionCardData.setPinByPass(false);
            transactionCardData.setCardType(CardTransType.MAGNETIC_STRIPE);

            setParserData(transactionCardData);
        }
    }

    public void onVerificationOnline(String onlinePinBlock, boolean pinByPass) {

        // Both arguments are ignored; the transaction data buffered for this read is sent for
        // online verification.
        onlineVerificationResult(transactionCardData, true);
    }

    public void onTransactionCompleted() {

        completeTransactionData(CompleteAction.NO_REQUIRES);
    }

    public void onTransactionDecline() {

        declineTransactionData(CompleteAction.NO_REQUIRES);
    }

    public void onTransactionError(String error) {

        // Unlike the write result callbacks, this one is not gated by statusConnect; the failure
        // goes to the card data handler held by the base class.
        ErrorEnumInterface errorEnumInterface = AllReaderError.UNKNOWN;
        errorEnumInterface.setOtherErrorReaderDescription(error);
        cardDataStatusTransactionHandler.error(errorEnumInterface);
    }

    public void onCreatePinPadButtons() {
        // This and the following PIN pad callbacks forward to the PIN handler held by the base
        // class.
        pinCodeResponseHandler.onCreatePinPadButtons();
    }

    public void onShowPinPadKeyBoard(MessageButtonDto messageButtonDto) {
        // The controller's message and button data are converted to the library's own type before
        // they reach the handler.
        pinCodeResponseHandler.onShowPinPadKeyBoard(new WangposMessageButtonConverter().create(messageButtonDto));
    }

    public void onUpdateElementPin(int count) {
        pinCodeResponseHandler.onUpdateElementPin(count);
    }

    public void onCloseKeyboard() {
        pinCodeResponseHandler.onCloseKeyboard();
    }

    public void onActivityUpdateUiThread() {
        pinCodeResponseHandler.onActivityUpdateUiThread();
    }
}

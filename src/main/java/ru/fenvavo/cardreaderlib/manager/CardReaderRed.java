/*
 * Adapts the Red reader controller to the library's common card reader interface. Commands go to
 * the controller, and the controller calls back into the on... methods, which fill card data and
 * reader info and forward events to the base class. Both readCard and getCardReaderInformation
 * first ask for device information. The transactionReadCard flag then decides whether that reply
 * answers the info request or starts the actual card read. The same flag routes errors to one of
 * the two handlers.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.bbpos.emvswipe.EmvSwipeController;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRed;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoRed;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvRed;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsRed;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsRed;
import ru.fenvavo.redlib.RedController;
import ru.fenvavo.redlib.data.TransactionData;
import ru.fenvavo.redlib.handler.output.RedCallbackReceiver;

public class CardReaderRed extends CardReader implements RedCallbackReceiver {

    /**
     * Set only by newInstance, after construction.
     */
    private RedController redController;
    private ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler;
    private TransactionComponents transactionComponents;
    /**
     * True while a card read is in progress. It decides who receives device info results and
     * errors.
     */
    private boolean transactionReadCard;

    /**
     * Protected so that instances come from newInstance, which attaches the controller. The
     * controller needs the finished reader as its callback receiver.
     */
    protected CardReaderRed(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        buildTlv = new BuildTlvRed();

    }

    public static CardReaderRed newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        CardReaderRed cardReaderRed = new CardReaderRed(context, cardReaderConnectionHandler);
        cardReaderRed.redController = new RedController(context, cardReaderRed);
        return cardReaderRed;
    }

    @Override
    public void connect() {
        super.connect();
        // The controller's connect runs on a new thread so the caller is not blocked. The outcome
        // arrives through onRedReaderConnected or onRedReaderConnectionError.
        Thread thread = new Thread() {
            @Override
            public void run() {
                synchronized (this) {
                    redController.connect();
                }
            }
        };
        thread.start();
    }

    @Override
    public void disconnect() {
        redController.disconnect();
    }

    @Override
    public void readCard(TransactionComponents transactionComponents, CardReaderResponseExternalHandler
            cardReaderResponseExternalHandler, CardReaderProgressHandler cardReaderProgressHandler,
                         CardDataStatusTransactionHandler cardDataStatusTransactionHandler, PinCodeResponseHandler pinCodeResponseHandler) {
        // Old handlers are cleared before the parent stores the new ones. The card read itself
        // starts later, in onReceiveDeviceInformation.
        clearCallbacks();
        super.readCard(transactionComponents, cardReaderResponseExternalHandler, cardReaderProgressHandler,
                cardDataStatusTransactionHandler, pinCodeResponseHandler);
        transactionReadCard = true;
        this.transactionComponents = transactionComponents;
        redController.getDeviceInfo();
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        clearCallbacks();
        this.readerInfoStatusTransactionHandler = readerInfoStatusTransactionHandler;
        // With the flag false, the next device info reply goes to this handler instead of starting
        // a read.
        transactionReadCard = false;
        redController.getDeviceInfo();
    }


    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        // This always returns true. The online verification step runs only when the parent accepts
        // the components.
        if (super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) {
            onlineVerificationResult(null, true);
        }
        return true;
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        ConverterVerificationComponentsRed converterVerificationComponentsRed = new ConverterVerificationComponentsRed();
        // The verification components are turned into a TLV string, which is the form the
        // controller accepts.
        String tlvVerification = converterVerificationComponentsRed.createPaymentComponents(verificationComponents);
        redController.setOnlineVerificationResult(tlvVerification);
    }

    @Override
    public void selectedApplicationIdentifier(ApplicationId applicationIdentifier) {
        // Only the full application id string is passed to the controller.
        redController.selectedApplicationIdentifier(applicationIdentifier.getFullApplicationId());
    }

    /**
     * These callbacks only forward reader events to the base class notifications.
     */
    public void onRedReaderConnected() {
        onReaderConnected();
    }

    public void onRedReaderDisconnected() {
        onReaderDisconnected();
    }

    public void onRedReaderConnectionError() {
        onReaderError();
    }

    public void onRedPleaseInsertCard() {
        onPleaseInsertCard();
    }

    public void onRedPleaseRemoveCard() {
        onPleaseRemoveCard();
    }

    public void onRedCardInserted() {
        onCardInserted();
    }

    /**
     * These callbacks are received but cause no action.
     */
    public void onRedInsertIccErrorCard() {

    }

    public void onBatteryLow(EmvSwipeController.BatteryStatus batteryStatus) {

    }

    public void onReceiveFallbackMark() {
        // A fallback mark that arrives with no read in progress is dropped.
        if (cardData != null) {
            cardData.setFallback(true);
        }
    }

    public void onRedReceiveGetKsn(String ksn) {

    }

    public void onReceiveDeviceInformation(Hashtable<String, String> deviceInfoData) {
        // Reader info is rebuilt from the same table on every reply, whatever the flag says.
        readerInfo = new ReaderInfoRed();
        readerInfo.createReaderVersion(deviceInfoData);
        readerInfo.createSerialNumber(deviceInfoData);
        readerInfo.createKsn(deviceInfoData);

        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.success(readerInfo);
        } else {
            // Each read starts with fresh card data whose fallback flag is false, so a mark from
            // an earlier read does not carry over.
            this.cardData = new CardDataRed();
            this.cardData.setFallback(false);
            ConverterTransactionComponentsRed converterTransactionComponentsRed = new ConverterTransactionComponentsRed();
            TransactionData transactionData = converterTransactionComponentsRed.createTransactionComponents(transactionComponents);
            redController.readCard(transactionData);
        }
    }

    public void onRequestSelectApplication(List<String> applications) {
        // A null or empty list is passed on as null, not as an empty list. Each name becomes an
        // ApplicationId with a null second argument.
        List<ApplicationId> appList = null;
        if (applications != null && applications.size() > 0) {
            appList = new ArrayList<>();
            for (String app : applications) {
                appList.add(new ApplicationId(app, null));
            }
        }
        viewApplicationIdentifierOfList(appList);
    }

    public void onReceiveTrackCardData(Hashtable<String, String> trackData) {
        // The card type is set before parsing. Parsing still runs even when no card data exists.
        if (cardData != null) {
            cardData.setCardType(CardTransType.MAGNETIC_STRIPE);
        }
        setParserData(trackData);
    }

    public void onReceiveEmvCardData(String emvCardData) {
        if (cardData != null) {
            // The raw TLV is kept on the card data. It is also decoded into a table for the common
            // parser.
            cardData.setTlv(emvCardData);
            cardData.setCardType(CardTransType.CONTACT_EMV);
        }
        Hashtable<String, String> result = EmvSwipeController.decodeTlv(emvCardData);
        setParserData(result);
    }

    public void onRequiredOnlineVerification() {

    }

    public void onCompleteTransaction(EmvSwipeController.TransactionResult transactionResult, String emvCardData) {
        // An approval completes the payment; any other result, such as DECLINED, TERMINATED or
        // CANCELED, declines it.
        if (transactionResult == EmvSwipeController.TransactionResult.APPROVED) {
            completeTransactionData(CompleteAction.NO_REQUIRES);
        } else {
            declineTransactionData(CompleteAction.NO_REQUIRES);
        }
    }

    public void onErrorReadCard(String errorMessage) {
        // Every read error is reported as UNKNOWN, with the reader's message attached as the
        // description.
        ErrorEnumInterface errorEnumInterface = AllReaderError.UNKNOWN;
        errorEnumInterface.setOtherErrorReaderDescription(errorMessage);
        cardDataStatusTransactionHandler.error(errorEnumInterface);
    }

    public void onErrorReceiveKsn(String errorMessage) {

        ErrorEnumInterface errorEnumInterface = AllReaderError.UNKNOWN;
        errorEnumInterface.setOtherErrorReaderDescription(errorMessage);

        // Routed by the same flag as device info errors, since both requests begin with a device
        // query.
        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.error(errorEnumInterface);
        } else {
            cardDataStatusTransactionHandler.error(errorEnumInterface);
        }

    }

    public void onErrorDeviceInformation(String errorMessage) {

        ErrorEnumInterface errorEnumInterface = AllReaderError.UNKNOWN;
        errorEnumInterface.setOtherErrorReaderDescription(errorMessage);

        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.error(errorEnumInterface);
        } else {
            cardDataStatusTransactionHandler.error(errorEnumInterface);
        }
    }

    private void clearCallbacks() {
        // Called before each new request so that a late callback from an earlier request cannot
        // reach an old handler.
        cardDataStatusTransactionHandler = null;
        readerInfoStatusTransactionHandler = null;
    }


}

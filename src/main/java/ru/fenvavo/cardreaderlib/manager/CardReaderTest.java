/*
 * Simulates a card reader for debugging by overriding the CardReader operations with immediate
 * answers that need no device. connect and selectedReader set statusConnect and raise the base
 * class's device-list and connected callbacks. readCard hands a prebuilt CardData from
 * BuilderDataFakeReader straight to the parser, and every configuration write reports success at
 * once. Once the parsed data passes the base processing, online verification is requested with no
 * data, and setOnlineVerificationResult always ends the transaction with
 * CompleteAction.NO_REQUIRES, so a full payment flow can run from connect to completion without
 * hardware.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.BuilderDataFakeReader;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvTestReader;

/**
 * Фейковый класс, при отладке
 */

public class CardReaderTest extends CardReader {

    /**
     * Default device name; selectedReader replaces it with the name the caller picks.
     */
    String selectDevice = "RP750-10001386";
    CardTransType cardTransType;
    TransactionComponents transactionComponents;
    private Map<Parameter, Object> mapCardData;

    /**
     * Source of all canned data this reader returns: the device list, the card data and the reader
     * information.
     */
    private BuilderDataFakeReader builderDataFakeReader;

    public CardReaderTest(Context context,
                          CardReaderConnectionHandler cardReaderConnectionHandler) {

        super(context, cardReaderConnectionHandler);
        // Both objects are created here because no device will supply them; readCard later swaps
        // cardData for the canned one.
        cardData = new CardData();

        builderDataFakeReader = new BuilderDataFakeReader();
        buildTlv = new BuildTlvTestReader();
    }


    @Override
    public void connect() {
        super.connect();

        // Marked connected without any handshake, then the canned device list is shown so the
        // caller can pick one through selectedReader.
        statusConnect = true;
        viewDeviceOfList(builderDataFakeReader.getDeviceList());
    }

    @Override
    public void readCard(TransactionComponents transactionComponents,
                         CardReaderResponseExternalHandler cardReaderResponseHandler,
                         CardReaderProgressHandler cardReaderProgressHandler,
                         CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {

        // The base setup runs before the canned data is injected; the card type stays UNKNOWN, and
        // the canned card data reaches the parser synchronously inside this call.
        super.readCard(transactionComponents, cardReaderResponseHandler, cardReaderProgressHandler, cardDataStatusTransactionHandler, pinCodeResponseHandler);

        this.transactionComponents = transactionComponents;

        cardTransType = CardTransType.UNKNOWN;

        createObjectForParser(builderDataFakeReader.getCardData());
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {

        ReaderInfo readerInfo = builderDataFakeReader.getReaderInformation();
        // Answers synchronously on the caller's thread with canned reader information.
        readerInfoStatusTransactionHandler.success(readerInfo);
    }

    @Override
    public void writeAids(List<ApplicationId> aidSet, List<ApplicationId> aidSetContactLess, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {

        // Nothing is written; the handler is told success immediately, and the other write,
        // contactless and firmware methods below behave the same way.
        statusTransactionHandler.success();
    }

    @Override
    public void writePublicKeys(List<PublicKey> publicKeys, ConfigurationStatusTransactionHandler statusTransactionHandler) {

        statusTransactionHandler.success();
    }

    @Override
    public void writeTpk(String key, String kcv, ConfigurationStatusTransactionHandler statusTransactionHandler) {

        statusTransactionHandler.success();
    }

    @Override
    public void writeTmk(String key, String kcv, ConfigurationStatusTransactionHandler statusTransactionHandler) {

        statusTransactionHandler.success();
    }

    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {

        statusTransactionHandler.success();
    }

    @Override
    public void disableContactLess(StatusTransactionHandler statusTransactionHandler) {

        statusTransactionHandler.success();
    }

    @Override
    public void installFirmWare(byte[] file, StatusTransactionHandler statusTransactionHandler) {

        statusTransactionHandler.success();
    }

    @Override
    public void disconnect() {

        // super.disconnect is not called; only the flag is cleared and the disconnected callback
        // raised directly.
        statusConnect = false;
        onReaderDisconnected();
    }

    @Override
    public void selectedReader(String selectDevice) {

        super.selectedReader(selectDevice);

        // Connection is reported at once because there is no device to wait for.
        statusConnect = true;
        this.selectDevice = selectDevice;

        onReaderConnected();
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {

        // Only when the base processing accepts the data does the flow move to online
        // verification, with no transaction data; true is returned either way.
        if (super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) {
            onlineVerificationResult(null, true);
        }

        return true;
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {

        // The verification components are ignored; every transaction handled here ends as
        // completed with no further action.
        completeTransactionData(CompleteAction.NO_REQUIRES);
    }

    /**
     * создание фейкового обьекта для парсинга
     */
    private void createObjectForParser(CardData cardData){

        // Kept in the field and passed to setParserData so the parser and the later steps work on
        // the same object.
        this.cardData = cardData;
        setParserData(cardData);
    }
}

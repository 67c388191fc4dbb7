/*
 * Adapts the card reader library's CardReader to the app's ControllerConv interface. Apart from
 * selectedReader, each method forwards to the single wrapped reader. Arguments of the app's own
 * Conv types are first turned into library types by a converter built fresh from the conversion
 * package. Library types such as StatusTransactionHandler, GetMerchantIdGroupHandler and
 * ReaderInfoStatusTransactionHandler pass straight through. Results come back from the reader as
 * they are, so connection state, reader kind and reader info all live in the wrapped CardReader,
 * and the class keeps no other state.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import android.app.Activity;

import java.util.List;

import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdentifierPartialConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ButtonKeyboardDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ConfigurationDataFileConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ParserComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.PublicKeyConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.TransactionComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.VerificationComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.CardDataStatusTransactionHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.CardReaderProgressHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.CardReaderResponseExternalHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ConfigurationStatusTransactionHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ForceDisconnectCallbackHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.PinCodeResponseHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.WaitReaderHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ControllerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.WaitReaderHandlerConv;

public class CardReaderConv implements ControllerConv {

    /**
     * The library reader behind every delegated call; it is assigned only in the constructor and
     * no method replaces it, so talking to a different reader needs a new CardReaderConv.
     */
    private CardReader cardReader;

    /**
     * No null check is made here, so a null reader shows up as a NullPointerException on the first
     * delegated call rather than at construction.
     */
    public CardReaderConv(CardReader cardReader) {
        this.cardReader = cardReader;
    }

    public void rebootTerminal(StatusTransactionHandler statusTransactionHandler) {
        cardReader.rebootTerminal(statusTransactionHandler);
    }

    /**
     * The app-side configuration data is converted first, and the library builds the bytes; the
     * returned array has the byte[] plus TypeUploadFirmware shape that updateConfigurationFirmware
     * accepts.
     */
    public byte[] createConfigurationFile(ConfigurationDataFileConv configurationDataFile, TypeUploadFirmware typeUploadFirmware) {
        return cardReader.createConfigurationFile(new ConfigurationDataFileConverter().convert(configurationDataFile), typeUploadFirmware);
    }

    /**
     * File bytes and upload type pass unchanged; since the method returns nothing, the outcome
     * reaches the caller only through the status handler.
     */
    public void updateConfigurationFirmware(byte[] file, TypeUploadFirmware typeUploadFirmware, StatusTransactionHandler statusTransactionHandler) {
        cardReader.updateConfigurationFirmware(file, typeUploadFirmware, statusTransactionHandler);
    }

    /**
     * Overload with no callback; the two overloads below first convert an app-side
     * force-disconnect callback into the library's handler type.
     */
    @Override
    public void disconnectWithOutCallBacks() {
        cardReader.disconnectWithOutCallBacks();
    }

    /**
     * The Integer goes to the library as is, null included; a new
     * ForceDisconnectCallbackHandlerConverter is built on each call.
     */
    @Override
    public void disconnectWithOutCallBacks(ForceDisconnectCallbackConv forceDisconnectCallbackHandler, Integer integer) {
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackHandlerConverter().convert(forceDisconnectCallbackHandler), integer);
    }

    @Override
    public void disconnectWithOutCallBacks(ForceDisconnectCallbackConv forceDisconnectCallbackHandler) {
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackHandlerConverter().convert(forceDisconnectCallbackHandler));
    }

    /**
     * Capability flags such as host, half-host and reversal support are asked of the wrapped
     * reader on every call and are not cached here.
     */
    public boolean isHostReader() {
        return cardReader.isHostReader();
    }

    public boolean isHalfHostReader() {
        return cardReader.isHalfHostReader();
    }

    public boolean isSupportReversal() {
        return cardReader.isSupportReversal();
    }

    /**
     * isOnline passes unchanged; the app's wait handler is converted into the library's handler
     * type before the call.
     */
    @Override
    public void completeTransaction(boolean isOnline, WaitReaderHandlerConv waitReaderHandlerConv) {
        cardReader.completeTransaction(isOnline, new WaitReaderHandlerConverter().convert(waitReaderHandlerConv));
    }

    /**
     * Swiped completion takes neither an online flag nor a handler, unlike completeTransaction.
     */
    public void completeSwipedTransaction() {
        cardReader.completeSwipedTransaction();
    }

    @Override
    public void selectedReader(String nameReader) {

    }

    /**
     * Firmware bytes and the status handler pass to the library unchanged.
     */
    @Override
    public void installFirmWare(byte[] firmware, StatusTransactionHandler statusTransactionHandler) {
        cardReader.installFirmWare(firmware, statusTransactionHandler);
    }

    /**
     * Converts the response handler the same way as reconciliation and differs from it only in
     * which library method receives the call.
     */
    @Override
    public void reconciliationNotCloseDay(CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandler) {
        cardReader.reconciliationNotCloseDay(new CardReaderResponseExternalHandlerConverter().convert(cardReaderResponseExternalHandler));
    }

    @Override
    public void tidRequest(GetMerchantIdGroupHandler merchantIdGroupHandler) {
        cardReader.tidRequest(merchantIdGroupHandler);
    }

    /**
     * Overload without a handler; the next one converts an app-side response handler before
     * delegating.
     */
    @Override
    public void revertLastOperation() {
        cardReader.revertLastOperation();
    }

    @Override
    public void revertLastOperation(CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandler) {
        cardReader.revertLastOperation(new CardReaderResponseExternalHandlerConverter().convert(cardReaderResponseExternalHandler));
    }

    /**
     * The verification components are converted to the library type, then set on the reader.
     */
    @Override
    public void setOnlineVerificationResult(VerificationComponentsConv verificationComponentsConv) {
        cardReader.setOnlineVerificationResult(new VerificationComponentsConverter().convert(verificationComponentsConv));
    }

    public boolean isConnected() {
        return cardReader.isConnected();
    }

    public boolean isPinPad() {
        return cardReader.isPinPad();
    }

    /**
     * The boolean result comes straight from the library, after the parser components have been
     * converted.
     */
    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponentsConv parserComponentsConv) {
        return cardReader.setCardDataProcessResultWithAdditionalSettings(new ParserComponentsConverter().convert(parserComponentsConv));
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDataConv addPinPadButtons) {
        // Button data is converted before being added to the reader.
        cardReader.addPinPadButtons(new ButtonKeyboardDataConverter().convert(addPinPadButtons));
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        // The Activity is handed to the library unchanged.
        cardReader.addPinpadClickListener(activity);
    }

    @Override
    public void setHostAddress(String ipAdress, String port) {
        // Address and port go through as strings, with no parsing or validation here.
        cardReader.setHostAddress(ipAdress, port);
    }

    @Override
    public void selectedApplicationIdentifier(ApplicationIdConv applicationOfList) {
        // Uses backward on ApplicationIdentifierPartialConverter to reach the library type, while
        // writeAids turns the same app-side ApplicationIdConv type into library values with
        // ApplicationIdConverter.convert.
        cardReader.selectedApplicationIdentifier(new ApplicationIdentifierPartialConverter().backward(applicationOfList));
    }

    @Override
    public void reconciliation(CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandler) {
        cardReader.reconciliation(new CardReaderResponseExternalHandlerConverter().convert(cardReaderResponseExternalHandler));
    }

    @Override
    public void readCard(TransactionComponentsConv transactionComponentsConv, CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandlerConv, CardReaderProgressHandlerConv cardReaderProgressHandlerConv, CardDataStatusTransactionHandlerConv cardDataStatusTransactionHandlerConv, PinCodeResponseHandlerConv pinCodeResponseHandler) {
        // Each of the five app-side arguments gets its own new converter and is converted in
        // parameter order before the one readCard call; an exception in any conversion stops the
        // call from reaching the reader.
        cardReader.readCard(
                new TransactionComponentsConverter().convert(transactionComponentsConv),
                new CardReaderResponseExternalHandlerConverter().convert(cardReaderResponseExternalHandlerConv),
                new CardReaderProgressHandlerConverter().convert(cardReaderProgressHandlerConv),
                new CardDataStatusTransactionHandlerConverter().convert(cardDataStatusTransactionHandlerConv),
                new PinCodeResponseHandlerConverter().convert(pinCodeResponseHandler)
        );
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // The handler is already the library type and passes through.
        cardReader.getCardReaderInformation(readerInfoStatusTransactionHandler);
    }

    @Override
    public void writeAids(List<ApplicationIdConv> applicationIdList, List<ApplicationIdConv> applicationIdListContactless, ApplicationIdComponentsConv applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // Contact and contactless lists are converted separately, each by ListConverter wrapping a
        // fresh ApplicationIdConverter, and passed in that order with the converted components and
        // the unchanged status handler.
        cardReader.writeAids(
                ListConverter.wrap(new ApplicationIdConverter()).convertAll(applicationIdList),
                ListConverter.wrap(new ApplicationIdConverter()).convertAll(applicationIdListContactless),
                new ApplicationIdComponentsConverter().convert(applicationIdComponents),
                statusTransactionHandler);
    }

    @Override
    public void writeTpk(String masterKey, String checkValue, ConfigurationStatusTransactionHandlerConv configurationStatusTransactionHandlerConv) {
        // Key and check value strings pass unchanged; only the configuration handler is converted,
        // as in writeTmk.
        cardReader.writeTpk(masterKey, checkValue, new ConfigurationStatusTransactionHandlerConverter().convert(configurationStatusTransactionHandlerConv));
    }

    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {
        // The status handler passes through unchanged, as it does in disableContactLess.
        cardReader.enableContactLess(statusTransactionHandler);
    }

    @Override
    public void disableContactLess(StatusTransactionHandler statusTransactionHandler) {
        cardReader.disableContactLess(statusTransactionHandler);
    }

    @Override
    public boolean isTypeContactLess() {
        // Read from the wrapped reader on each call.
        return cardReader.isTypeContactLess();
    }

    @Override
    public void enterServiceMenu(CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandlerConv) {
        // The response handler is converted before the service menu request goes to the reader.
        cardReader.enterServiceMenu(new CardReaderResponseExternalHandlerConverter().convert(cardReaderResponseExternalHandlerConv));
    }

    @Override
    public void writeTmk(String masterKey, String checkValue, ConfigurationStatusTransactionHandlerConv configurationStatusTransactionHandler) {
        cardReader.writeTmk(masterKey, checkValue, new ConfigurationStatusTransactionHandlerConverter().convert(configurationStatusTransactionHandler));
    }

    @Override
    public void writePublicKeys(List<PublicKeyConv> publicKeys, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // Keys are converted element by element, but this handler is already the library's
        // ConfigurationStatusTransactionHandler and passes through, unlike in writeTpk and
        // writeTmk.
        cardReader.writePublicKeys(ListConverter.wrap(new PublicKeyConverter()).convertAll(publicKeys), configurationStatusTransactionHandler);
    }

    public ReaderInfo getReaderInfo() {
        // Returns whatever ReaderInfo the library gives, with no conversion.
        return cardReader.getReaderInfo();
    }

    @Override
    public void getLastTransactionInformation(CardReaderResponseExternalHandler lastTransactionHandler) {
        // The handler is already the library type; the second library argument is always passed as
        // null.
        cardReader.getLastTransactionInformation(lastTransactionHandler, null);
    }
}

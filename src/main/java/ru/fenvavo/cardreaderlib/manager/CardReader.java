/*
 * Serves as the base for card reader drivers: it keeps the handlers the application passes in and
 * routes reader events (connection, progress, card data, transaction outcome) out to them.
 * Operations a given reader may lack either report unsupportedMethod or only store the handler for
 * later callbacks. The expected order is constructor, connect(), then readCard(); the progress and
 * card-data callbacks use the handlers stored by readCard without null checks. Connection state
 * lives in statusConnect, and a forced disconnect hands its callback once to either
 * onReaderDisconnected or a timeout task.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.ReversalTransactionComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.manager.callbacks.ForceDisconnectCallback;
import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseInternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.cardreaderlib.readers.allreader.Configuration;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlv;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.ConnectionType;
import ru.fenvavo.cardreaderlib.util.ComparatorPan;

import timber.log.Timber;

/**
 * Абстрактный класс считывателя
 *
 * <p>
 * Этот класс является основным классом для работы со считывателями. Здесь описаны основные методы для считывателей.
 * Описана логика взаимодействия устройств с библиотекой, вызов вспомогательных методов.
 */
public abstract class CardReader implements
        CardReaderResponseInternalHandler,
        CardReaderConnectionHandler,
        CardReaderProgressHandler,
        Controller {

    /**
     * Delay in milliseconds (30 * 1000 = 30000) used by the timed disconnectWithOutCallBacks when
     * its timeout argument is null.
     */
    public static final int DEFAULT_DISCONNECT_TIMEOUT = 30 * 1000;

    /**
     * Set to true only by onReaderConnected and to false by onReaderDisconnected or onReaderError;
     * isConnected returns it, and disconnectWithOutCallBacks(callback) uses it to choose its path.
     */
    protected boolean statusConnect;

    protected Context context;
    /**
     * Starts as true and, unlike the other flags, is not reset in the constructor; isPinPad
     * returns it.
     */
    protected boolean pinPad = true;
    protected boolean virtualPinPad;

    /**
     * May be set to null by onReaderDisconnectedWithOutCallbacks; every use below checks it for
     * null, so connection events are dropped while it is cleared.
     */
    private CardReaderConnectionHandler cardReaderConnectionHandler;
    /**
     * Keeps the constructor's handler so selectedReader can put it back after it has been cleared.
     */
    private CardReaderConnectionHandler lastCardReaderConnectionHandler;
    /**
     * Assigned only by readCard; the progress callbacks below call it without a null check.
     */
    private CardReaderProgressHandler cardReaderProgressHandler;
    protected PinCodeResponseHandler pinCodeResponseHandler;
    /**
     * Replaced by each operation method that takes one, so card data and completion results go to
     * the handler of the latest operation.
     */
    protected CardReaderResponseExternalHandler cardReaderResponseExternalHandler;
    protected CardDataStatusTransactionHandler cardDataStatusTransactionHandler;
    protected GetMerchantIdGroupHandler getMerchantIdGroupHandler;
    protected StatusTransactionHandler connectionStatusTransactionHandler;
    protected WaitReaderHandler waitReaderHandler;
    /**
     * Holds the most recent timer from the timed disconnectWithOutCallBacks; clearDisconnectTimer
     * cancels it but leaves the field set.
     */
    protected Timer disconnectTimer;

    protected ReaderInfo readerInfo;
    /**
     * Filled from parser output only when it is already non-null; when it is null, null is what
     * the card-data callbacks forward.
     */
    protected CardData cardData;
    protected BuildTlv buildTlv;
    /**
     * Replaced with a new empty list on each connect, so errors from an earlier session are
     * dropped.
     */
    protected List<String> parserError;
    protected ReaderTypeContact readerTypeContact;
    protected TransactionComponents transactionComponents;
    /**
     * Read and cleared under a lock on this instance by both the timer task and
     * onReaderDisconnected, so only one of them reports to a given handler.
     */
    protected ForceDisconnectCallback forceDisconnectCallbackHandler;
    protected boolean isSupportReversal;
    protected boolean hostReader;
    protected boolean halfHostReader;

    protected Configuration configuration;
    protected ConnectionType connectionType;

    /**
     * Конструктор принимающий handler ответов для считывателя
     *
     * @param context                      принимает контекст приложения
     * @param cardReaderConnectionHandler принимает handler ответов
     */

    public CardReader(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        // context принимает контекст приложения
        // cardReaderConnectionHandler принимает handler ответов для считывателя
        this.context = context;
        // The same handler goes into both fields; the second one is the copy that selectedReader
        // restores from.
        this.cardReaderConnectionHandler = cardReaderConnectionHandler;
        this.lastCardReaderConnectionHandler = cardReaderConnectionHandler;
        this.statusConnect = false;
        // Used by setParserData and onlineVerificationResult to build the TLV string appended to
        // cardData.
        this.buildTlv = new BuildTlv();
        this.hostReader = false;
        this.virtualPinPad = false;
        this.halfHostReader = false;
        this.isSupportReversal = false;
        this.configuration = new Configuration();
        // Connection type starts as CONNECT; the rest of this class never changes it.
        this.connectionType = ConnectionType.CONNECT;
    }

    /**
     * Метод инициализации устройства
     *
     * <p>
     * Данный метод, следует вызывать для запуска работы с считывателем. В зависимости от типа считывателя,
     * метод может осуществлять коммутационные действия с считывателем, а также в последующем посылать обратные ответы.
     * Для инициализации считывателя, требуется вызвать метод onReaderConnected после подключения.
     */

    @Override
    public void connect() {
        // произведение начальных действий для запуска работы считывателя
        this.parserError = new ArrayList<>();
        // Resets the contact type to UNKNOWN on every connect, so a value found in an earlier
        // session does not carry over.
        this.readerTypeContact = ReaderTypeContact.UNKNOWN;
    }

    /**
     * Метод запуска ожидания считывания карты
     *
     * <p>
     * Данный метод, следует вызывать для запуска ожидания действий по работе с картой, после отработки метода инициализации устройства.
     * В зависимости от типа считывателя, метод может осуществлять запуск подключения пин пада к устройству, запуск ожидания считывания карты,
     * а также в последующем посылать обратные ответы. Для начала работы с картой, требуется вызвать метод onPleaseInsertCard.
     */

    @Override
    public void readCard(TransactionComponents transactionComponents,
                         CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                         CardReaderProgressHandler cardReaderProgressHandler,
                         CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {
        // transactionComponents принимает компоненты транзакции
        // cardReaderResponseExternalHandler принимает handler ответов для взаимодействия с внешним приложением
        // cardReaderProgressHandler принимает hendler ответов для отслеживания статуса считывателя
        // cardDataStatusTransactionHandler принимает hendler ответов для получения обработанных данных
        // pinCodeResponseHandler принимает hendler ответов для обработки ввода пин кода пользователем во время оплаты

        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
        this.cardReaderProgressHandler = cardReaderProgressHandler;
        this.cardDataStatusTransactionHandler = cardDataStatusTransactionHandler;
        this.pinCodeResponseHandler = pinCodeResponseHandler;
        this.transactionComponents = transactionComponents;
    }

    /**
     * Метод запроса всей информации о считывателе
     *
     * @param readerInfoStatusTransactionHandler {@link ReaderInfoStatusTransactionHandler}
     */

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // By default the request is reported as unsupported; a null handler here throws a
        // NullPointerException.
        readerInfoStatusTransactionHandler.unsupportedMethod();
    }

    /**
     * Метод записи приложений в считыватель
     *
     * @param applicationIds коллекция данных
     */

    @Override
    public void writeAids(List<ApplicationId> applicationIds,
                          List<ApplicationId> applicationIdsContactLess,
                          ApplicationIdComponents applicationIdComponents,
                          StatusTransactionHandler statusTransactionHandler) {
        // Unsupported by default; subclasses for readers that can store applications replace this.
        statusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void writePublicKeys(List<PublicKey> publicKeysContact,
                                ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // Each configuration write in this class is reported as unsupported through the handler it
        // receives.
        configurationStatusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void writeTpk(String tpkKey, String kcvTpkKey,
                         ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        configurationStatusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void writeTmk(String tmkKey, String kcvTmkKey,
                         ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        configurationStatusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {
        // Turning contactless mode on or off is reported as unsupported by default.
        statusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void disableContactLess(StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void installFirmWare(byte[] file, StatusTransactionHandler statusTransactionHandler) {
        // The firmware bytes are ignored and the operation is reported as unsupported.
        statusTransactionHandler.unsupportedMethod();
    }

    /**
     * Сверка итгов не закрывая день reconciliationNotCloseDay
     *
     * @param cardReaderResponseExternalHandler {@link CardReaderResponseExternalHandler}
     */

    @Override
    public void reconciliationNotCloseDay(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        // Only stores the handler so that later completion callbacks reach it; this class sends
        // nothing to the reader here.
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    @Override
    public void tidRequest(GetMerchantIdGroupHandler cardReaderResponseExternalHandler) {
        // Stores the argument in getMerchantIdGroupHandler, not in
        // cardReaderResponseExternalHandler, despite the parameter name.
        this.getMerchantIdGroupHandler = cardReaderResponseExternalHandler;
    }

    @Override
    public void reconciliation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    @Override
    public void revertLastOperation() {

    }

    /**
     * Отмена последней операции
     *
     * @param cardReaderResponseExternalHandler {@link CardReaderResponseExternalHandler}
     */

    @Override
    public void revertLastOperation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        // Like the other operation methods, this only rebinds the external handler that later
        // callbacks will use.
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    @Override
    public void reversalOperation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                                  ReversalTransactionComponents reversalTransactionComponents) {
        // The reversal components are not used here; only the handler is stored.
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    /**
     * Открытие сервисного меню считывателя
     *
     * @param cardReaderResponseExternalHandler {@link CardReaderResponseExternalHandler}
     */

    @Override
    public void enterServiceMenu(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    /**
     * Завершение транзакции; по умолчанию сообщает о продолжении операции
     *
     * @param waitReaderHandler {@link WaitReaderHandler}
     */

    @Override
    public void completeTransaction(boolean cancel, WaitReaderHandler waitReaderHandler) {
        // The cancel flag is ignored, and a null handler is allowed: in that case nothing is
        // reported.
        if (waitReaderHandler != null) {
            waitReaderHandler.onOperationContinue();
        }
    }

    @Override
    public void completeSwipedTransaction() {
    }

    /**
     * Метод завершения работы с устройством
     */

    @Override
    public void disconnect() {
        // завершает работу с считывателем
    }

    @Override
    public void disconnectWithOutCallBacks() {
        // Detaches the connection handler first, so the onReaderDisconnected raised by disconnect
        // finds no handler and reports nothing to it.
        onReaderDisconnectedWithOutCallbacks();
        disconnect();
    }

    @Override
    public void disconnectWithOutCallBacks(ForceDisconnectCallback forceDisconnectCallbackHandler) {
        // Stored before the handler is detached, so the next onReaderDisconnected calls
        // onCardReaderForceDisconnected instead of the normal disconnect callback.
        this.forceDisconnectCallbackHandler = forceDisconnectCallbackHandler;
        onReaderDisconnectedWithOutCallbacks();
        // If the reader is not connected, no disconnect event would arrive, so
        // onReaderDisconnected is called directly and the callback fires at once.
        if (isConnected()) disconnect();
        else onReaderDisconnected();
    }

    @Override
    public void disconnectWithOutCallBacks(final ForceDisconnectCallback forceDisconnectCallbackHandler, Integer timeout) {
        // A null timeout falls back to 30000 ms; a timeout of 5000 fires after 5 s. A negative
        // value makes Timer.schedule throw IllegalArgumentException.
        int timeoutMs = timeout == null ? DEFAULT_DISCONNECT_TIMEOUT : timeout;
        // Cancels any earlier timer so only the latest timed disconnect can report a timeout.
        clearDisconnectTimer();
        final Timer timer = new Timer();
        disconnectTimer = timer;
        // The task fires only while the field still holds the handler passed to this call. It
        // clears the field before calling onTimeout, so a later onReaderDisconnected no longer
        // reports onCardReaderForceDisconnected to the same handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling the Timer after its single run lets its background thread end.
                timer.cancel();
                ForceDisconnectCallback handler = null;
                synchronized (CardReader.this) {
                    // Compares identity: if onReaderDisconnected already took the handler, or a
                    // later call stored a different one, the task does nothing.
                    if (forceDisconnectCallbackHandler != null
                            && CardReader.this.forceDisconnectCallbackHandler == forceDisconnectCallbackHandler) {
                        handler = forceDisconnectCallbackHandler;
                        CardReader.this.forceDisconnectCallbackHandler = null;
                    }
                }
                if (handler != null) {
                    // Called outside the lock so the callback cannot block onReaderDisconnected on
                    // another thread.
                    handler.onTimeout();
                }
            }
        }, timeoutMs);
        // The timer is scheduled before the disconnect starts. If the reader is not connected,
        // onReaderDisconnected runs right away, reports onCardReaderForceDisconnected and cancels
        // this timer, so onTimeout never fires.
        disconnectWithOutCallBacks(forceDisconnectCallbackHandler);
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        // When the PAN in the parser output equals the one in transactionComponents, the
        // PAN_EQULSE error is reported and false is returned; otherwise true is returned and
        // nothing is reported.
        if (ComparatorPan.isPanEquals(parserComponents, transactionComponents)) {
            cardDataStatusTransactionHandler.error(AllReaderError.PAN_EQULSE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {

    }

    @Override
    public void selectedReader(String selectDevice) {
        // Restores the handler cleared by onReaderDisconnectedWithOutCallbacks, so connection
        // events are delivered again; selectDevice itself is ignored here.
        if (cardReaderConnectionHandler == null) {
            cardReaderConnectionHandler = lastCardReaderConnectionHandler;
        }
    }

    /**
     * Метод выбора приложения карты
     */

    @Override
    public void selectedApplicationIdentifier(ApplicationId applicationId) {
        // Метод выбора приложения карты
    }

    @Override
    public void onReaderConnected() {
        Timber.d("onReaderConnected");
        // Set before the handler is notified so that isConnected already returns true inside the
        // callback.
        statusConnect = true;
        if (cardReaderConnectionHandler != null) cardReaderConnectionHandler.onReaderConnected();
    }

    @Override
    public void onReaderDisconnected() {
        Timber.d("onReaderDisconnected");
        statusConnect = false;
        ForceDisconnectCallback forceHandler;
        // Take-and-clear under the lock means this method and the timeout task cannot both report
        // to the same force handler.
        synchronized (this) {
            forceHandler = forceDisconnectCallbackHandler;
            forceDisconnectCallbackHandler = null;
        }
        if (forceHandler != null) {
            // A pending force callback takes the place of the normal notification: the connection
            // handler is not told about this disconnect.
            forceHandler.onCardReaderForceDisconnected();
            // The timer is cancelled after the callback, so onTimeout cannot follow a reported
            // disconnect.
            clearDisconnectTimer();
        } else if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.onReaderDisconnected();
        }
    }

    private void clearDisconnectTimer() {
        // Timer.cancel may be called more than once, so calling this again on an already fired or
        // cancelled timer is harmless.
        if (disconnectTimer != null) disconnectTimer.cancel();
    }

    @Override
    public void onReaderDisconnectedWithOutCallbacks() {
        // Notifies the current handler once and then drops it; connect, disconnect, error and
        // device-list events are ignored until selectedReader restores it.
        if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.onReaderDisconnectedWithOutCallbacks();
            cardReaderConnectionHandler = null;
        }
    }

    @Override
    public void onReaderError() {
        Timber.d("onReaderError");
        // An error also marks the reader as disconnected, so isConnected returns false afterwards.
        this.statusConnect = false;
        if (cardReaderConnectionHandler != null) cardReaderConnectionHandler.onReaderError();
    }

    @Override
    public void onPleaseInsertCard() {
        // Requires an earlier readCard; otherwise cardReaderProgressHandler is null and this
        // throws.
        cardReaderProgressHandler.onPleaseInsertCard();
    }

    @Override
    public void onPleaseRemoveCard() {
        cardReaderProgressHandler.onPleaseRemoveCard();
    }

    @Override
    public void onCardInserted() {
        cardReaderProgressHandler.onCardInserted();
    }

    @Override
    public void useChip() {
        cardReaderProgressHandler.useChip();
    }

    @Override
    public void setParserData(Object object) {
        // Parses only when both values are non-null; otherwise the current cardData, possibly
        // null, is forwarded unchanged.
        if (cardData != null && object != null) {
            cardData.createWithObject(object);
            // Magnetic stripe and contactless track cards keep their encrypted data and get no
            // TLV. Any other card type gets a TLV built from the same object appended, and its
            // encrypted data is set to null.
            if (cardData.getCardType() != CardTransType.MAGNETIC_STRIPE) {
                if (cardData.getCardType() != CardTransType.CONTACTLESS_TRACK) {
                    String tlv = buildTlv.createTlv(object);
                    cardData.addTlvInObject(tlv);
                    cardData.setEncryptData(null);
                }
            }
        }
        // Always forwarded, even when nothing was parsed.
        cardReaderResponseExternalHandler.onReceiveCardData(cardData);
    }

    @Override
    public void onlineVerificationResult(Object object, boolean waitingUserConfirm) {
        Timber.d("onlineVerificationResult");
        // Builds cardData the same way setParserData does, then asks the application for online
        // verification, passing waitingUserConfirm through unchanged.
        if (cardData != null && object != null) {
            cardData.createWithObject(object);
            if (cardData.getCardType() != CardTransType.MAGNETIC_STRIPE) {
                if (cardData.getCardType() != CardTransType.CONTACTLESS_TRACK) {
                    String tlv = buildTlv.createTlv(object);
                    cardData.addTlvInObject(tlv);
                    cardData.setEncryptData(null);
                }
            }
        }
        cardReaderResponseExternalHandler.onRequiredOnlineVerification(cardData, waitingUserConfirm);
    }

    @Override
    public void completeTransactionData(CompleteAction completeAction) {
        // Reported as COMPLETE with the given action and no TLV.
        cardReaderResponseExternalHandler.onCompleteTransaction(CompleteType.COMPLETE, completeAction, null);
    }

    @Override
    public void declineTransactionData(CompleteAction completeAction) {
        // Same callback as completeTransactionData but with DECLINE as the type.
        cardReaderResponseExternalHandler.onCompleteTransaction(CompleteType.DECLINE, completeAction, null);
    }

    @Override
    public void adviceRequiredTransactionData(String tlv) {
        // The advice case fixes both the type and the action to ADVICE_REQUIRED and passes the
        // reader's TLV through.
        cardReaderResponseExternalHandler.onCompleteTransaction(CompleteType.ADVICE_REQUIRED, CompleteAction.ADVICE_REQUIRED, tlv);
    }

    @Override
    public void viewDeviceOfList(List<String> device) {
        if (cardReaderConnectionHandler != null) cardReaderConnectionHandler.viewDeviceOfList(device);
    }

    /**
     * Отображение списка приложений в окне мобильного устройства
     */

    @Override
    public void viewApplicationIdentifierOfList(List<ApplicationId> applicationIds) {
        // A list of exactly one is selected automatically, for example size 1 goes to
        // selectedApplicationIdentifier. A null, empty or longer list, for example size 2, goes to
        // the application to choose from.
        if (applicationIds != null && applicationIds.size() == 1) {
            selectedApplicationIdentifier(applicationIds.get(0));
        } else {
            cardReaderResponseExternalHandler.onRequiredApplicationSelection(applicationIds);
        }
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardData buttonKeyboardData) {

    }

    @Override
    public void setHostAddress(String hostIp, String hostPort) {

    }

    @Override
    public void addPinpadClickListener(Activity activity) {

    }

    @Override
    public void rebootTerminal(StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.unsupportedMethod();
    }

    @Override
    public byte[] createConfigurationFile(ConfigurationDataFile configurationDataFile, TypeUploadFirmware typeUploadFirmware) {
        // Returns null by default, so callers must handle a null result.
        return null;
    }

    @Override
    public void updateConfigurationFirmware(byte[] data, TypeUploadFirmware typeUploadFirmware, StatusTransactionHandler statusTransactionHandler) {
        // Updating configuration firmware is reported as unsupported by default.
        statusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void getLastTransactionInformation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                                              StatusTransactionHandler statusTransactionHandler) {
        // Only the external handler is stored; the status handler is not called here.
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    public boolean isPinPad() {
        return this.pinPad;
    }

    public ReaderInfo getReaderInfo() {
        return readerInfo;
    }

    public boolean isConnected() {
        return this.statusConnect;
    }

    public boolean isHostReader() {
        return this.hostReader;
    }

    public boolean isHalfHostReader() {
        return this.halfHostReader;
    }

    @Override
    public boolean isTypeContactLess() {
        // The base reader reports that it is not a contactless type.
        return false;
    }

    public boolean isSupportReversal() {
        return this.isSupportReversal;
    }

}

package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import android.app.Activity;

import java.util.List;

import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ButtonKeyboardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ParserComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;

/**
 * Several methods take handler types from the card reader library directly instead of their Conv
 * counterparts: writeAids, writePublicKeys, installFirmWare, tidRequest,
 * getLastTransactionInformation, getCardReaderInformation and the contactless toggles. Callers of
 * those methods must supply library handlers.
 */
public interface ControllerConv {
    /**
     * Устанавливает выбранный ридер из списка всех доступных
     * @param readerName Имя CardReader-а
     */
    void selectedReader(String readerName);

    /**
     * Метод выполняет считывание данных карты
     * @param transactionComponents входящие аргументы
     * @param responseHandler Ответ после завершения или закрытия транзакции
     * @param progressHandler Интерфейс для получения прогресса выполнения транзакции
     * @param cardDataStatusTransactionHandler Ответ после окончания процесса получения данных с карты
     * @param pinCodeResponseHandler Events для работы с PinPad
     */
    void readCard(TransactionComponentsConv transactionComponents,
                  CardReaderResponseExternalHandlerConv responseHandler,
                  CardReaderProgressHandlerConv progressHandler,
                  CardDataStatusTransactionHandlerConv cardDataStatusTransactionHandler,
                  PinCodeResponseHandlerConv pinCodeResponseHandler);

    /**
     * The transaction outcome is passed in as a flag, and waitReaderHandler is the only callback
     * this method accepts.
     */
    void completeTransaction(boolean isSuccess, WaitReaderHandlerConv waitReaderHandler);

    /**
     * Выбор приложения для проведения платежа
     * @param applicationId Идентификатор приложения
     */
    void selectedApplicationIdentifier(ApplicationIdConv applicationId);

    /**
     * Возвращает тип считывателя
     */
    boolean isTypeContactLess();

    /**
     * метод для ен линейной операции
     * @param onlineVerificationResult результат верификации
     */
    void setOnlineVerificationResult(VerificationComponentsConv onlineVerificationResult);

    /**
     * Unlike the other setters, this reports a boolean result to the caller.
     */
    boolean setCardDataProcessResultWithAdditionalSettings(ParserComponentsConv parserComponents);

    /**
     * Host and port are both strings. This pairs with onRequiredHostAddress, which asks for
     * exactly these two values.
     */
    void setHostAddress(String host, String port);

    /**
     * Конфигурирование CardReader-а
     */

    /**
     * Конфигурирование AID
     * @param aidList Входящий аргумент
     * @param terminalCapabilityList Входящий аргумент
     * @param applicationIdComponents Входящий аргумент
     */
     void writeAids(List<ApplicationIdConv> aidList,
                    List<ApplicationIdConv> terminalCapabilityList,
                    ApplicationIdComponentsConv applicationIdComponents,
                    StatusTransactionHandler cardDataStatusTransactionHandler);

    /**
     * Конфигурирование ключей
     * @param publicKeyList Входящий аргумент
     */
    void writePublicKeys(List<PublicKeyConv> publicKeyList, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler);

    /**
     * Index and value are passed as strings, and the outcome arrives through the Conv
     * configuration handler.
     */
    void writeTmk(String index, String value, ConfigurationStatusTransactionHandlerConv configurationStatusTransactionHandler);

    void writeTpk(String index, String value, ConfigurationStatusTransactionHandlerConv configurationStatusTransactionHandler);


    void installFirmWare(byte[] firmwareFile, StatusTransactionHandler configurationStatusTransactionHandler);

    void tidRequest(GetMerchantIdGroupHandler getMerchantIdGroupHandler);

    /**
     * This overload takes no handler, so the caller gets no callback. Use the overload with a
     * handler when the result matters.
     */
    void revertLastOperation();

    /**
     * Методы инициализации и работы с пиккерами
     */
    void addPinpadClickListener(Activity activity);

    void addPinPadButtons(ButtonKeyboardDataConv buttonKeyboardData);

    void reconciliation(CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandler);

    void reconciliationNotCloseDay(CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandler);

    void revertLastOperation(CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandler);

    void getLastTransactionInformation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler);

    void enterServiceMenu(CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandler);

    void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler);

    void disableContactLess(StatusTransactionHandler statusTransactionHandler);

    void enableContactLess(StatusTransactionHandler statusTransactionHandler);

    /**
     * Three overloads: no callback, with a callback, and with a callback plus a boxed Integer
     * delay in milliseconds.
     */
    void disconnectWithOutCallBacks();

    void disconnectWithOutCallBacks(ForceDisconnectCallbackConv forceDisconnectCallback);

    void disconnectWithOutCallBacks(ForceDisconnectCallbackConv forceDisconnectCallback, Integer milliseconds);
}

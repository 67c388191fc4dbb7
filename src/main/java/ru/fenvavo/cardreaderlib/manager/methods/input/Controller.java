package ru.fenvavo.cardreaderlib.manager.methods.input;

import android.app.Activity;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.ReversalTransactionComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.manager.callbacks.ForceDisconnectCallback;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;

/**
 * Интерфейс базовых методов для работы с кардридером
 */
@SuppressWarnings("unused")
public interface Controller {
    /**
     * Метод для проверки, является ли тип считывания бесконтактным
     */
    boolean isTypeContactLess();

    /**
     * Метод для сброса сессии с считывателем (отключение ридера)
     */
    void disconnect();

    /**
     * Метод для облегченного сброса сессии с считывателем (возможность переключения активити при сессии с устройством)
     */
    void disconnectWithOutCallBacks();

    /**
     * Метод для облегченного сброса сессии с считывателем (возможность переключения активити при сессии с устройством)
     * @param callback сохранение вьюшек сервиса для дальнейшей работы
     */
    void disconnectWithOutCallBacks(ForceDisconnectCallback callback);

    /**
     * Метод для облегченного сброса сессии с считывателем (возможность переключения активити при сессии с устройством)
     * @param callback сохранение вьюшек сервиса для дальнейшей работы
     * @param messageResId id сообщения для отображения при отключении ридера от точки оплаты
     */
    void disconnectWithOutCallBacks(ForceDisconnectCallback callback, Integer messageResId);

    /**
     * Метод установки выбранного считывателя
     * @param readerName имя считывателя
     */
    void selectedReader(String readerName);

    /**
     * Метод для переустановки соединения
     */
    void connect();

    /**
     * Метод для установки адреса хоста, для отправки данных
     * @param hostAddress адрес хоста
     * @param port порт к хосту
     */
    void setHostAddress(String hostAddress, String port);

    /**
     * Метод для установки данных кнопок PinPad считывателя
     */
    void addPinPadButtons(ButtonKeyboardData buttonKeyboardData);

    /**
     * Метод добавления обработчика кнокпи PinPad
     * @param activity активити в которое зарановано
     */
    void addPinpadClickListener(Activity activity);

    /**
     * Метод для выбора идентификатора платежной системы , в многоприлдожжительных картах
     * @param value выбранное значение
     */
    void selectedApplicationIdentifier(ApplicationId value);

    /**
     * Метод для установки результата платежа (Online платеж)
     * @param verificationComponents данные платежка
     */
    void setOnlineVerificationResult(VerificationComponents verificationComponents);

    /**
     * Метод для старта транзакции
     * @param transactionComponents данные транзакции
     * @param cardReaderResponseExternalHandler обработчик внешних данных от кард роадера
     * @param cardReaderProgressHandler обработчик прогресса работы кардридера при режиме отсюствия связи
     */
    void readCard(TransactionComponents transactionComponents, CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                  CardReaderProgressHandler cardReaderProgressHandler, CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                  PinCodeResponseHandler pinCodeResponseHandler);

    /**
     * Метод для завершения транзакции swipe
     */
    void completeSwipedTransaction();

    /**
     * Метод для конвертации данных в формат шлейфа библиотеки
     * @param parserComponents дополнительные данные для шаблона
     */
    boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents);

    /**
     * Метод для завершения транзакции в сессии с устройством
     * @param completeTransactionExternal сделлано для закрытия транзаккции по тейблету
     */
    void completeTransaction(boolean completeTransactionExternal, WaitReaderHandler waitReaderHandler);

    /**
     * Метод для реверсирования транзакции (отмены)
     */
    void revertLastOperation();

    /**
     * Reverts the last operation and reports progress and the outcome through the given external
     * handler. This is the same handler type that readCard and reconciliation use. The
     * parameterless overload above takes no handler.
     */
    void revertLastOperation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler);

    /**
     * Очищает все AID с ридера и вносит новые AID.
     *
     * @param aids лист AID добавляемых в ридер
     */
    void writeAids(final List<ApplicationId> aids, List<ApplicationId> aidData, ApplicationIdComponents params, StatusTransactionHandler statusTransactionHandler);

    /**
     * Обновляет или записывает в ридер список публичных ключей
     *
     * @param publicKeys список публичных ключей на запись
     */
    void writePublicKeys(List<PublicKey> publicKeys,
                         ConfigurationStatusTransactionHandler configurationStatusTransactionHandler);

    /**
     * Записывает в ридер новый TMK ключ
     *
     * @param tmk                 TMK на запись
     * @param tmkCheckValue       проверочное значение tmk, в ответ придет tmk записанный в устройство
     */
    void writeTmk(String tmk, String tmkCheckValue,
                  ConfigurationStatusTransactionHandler configurationStatusTransactionHandler);

    /**
     * Записывает в ридер новый TPK ключ
     *
     * @param tpk           новый TPK на запись
     * @param tpkCheckValue проверочное значение tpk, в ответ придет tpk, записанный в устройство
     */
    void writeTpk(String tpk, String tpkCheckValue,
                  ConfigurationStatusTransactionHandler configurationStatusTransactionHandler);

    /**
     * Requests the merchant/terminal id group from the reader. The method returns nothing, so the
     * answer can only arrive through the handler.
     */
    void tidRequest(GetMerchantIdGroupHandler getMerchantIdHandler);

    /**
     * Метод для записи данных ключей устройства
     * @param firmware данные шлейфа конфигурации
     */
    void installFirmWare(byte[] firmware, StatusTransactionHandler statusTransactionHandler);

    /**
     * Метод для создания файла для конфигурирования устройства
     * Файл этот нужно предварительно сохранить в директории ридера
     * microSD И затем запустить принудительное обновление
     * @param configurationDataFile конфигурационный файл для записи
     * @param updateType тип исполнения микроконтроллера
     * @return файл с конфигурацией
     */
    byte[] createConfigurationFile(ConfigurationDataFile configurationDataFile, TypeUploadFirmware updateType);

    /**
     * Метод для запуска принудительной конфигурации
     * @param firmware файл с конфигурацией
     * @param typeConfiguration тип исполнения микроконтроллера, должен совпадать с вышеиописаным методом
     */
    void updateConfigurationFirmware(byte[] firmware, TypeUploadFirmware typeConfiguration, StatusTransactionHandler statusTransactionHandler);

    /**
     * Метод для перезагрузки устройства
     */
    void rebootTerminal(StatusTransactionHandler statusTransactionHandler);

    /**
     * Метод для проверки состоянии устрйоства и его параметров
     */
    void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler);

    /**
     * метод для запуска операции сверки по работе ридера
     * @param operationRestHandler обработчик внешних данных о транзакции во время работы
     */
    void reconciliation(CardReaderResponseExternalHandler operationRestHandler);

    /**
     * метод для запуска операции сверки по работе ридера без закрытия дня
     * @param operationRestHandler обработчик внешних данных о транзакции во время работы
     */
    void reconciliationNotCloseDay(CardReaderResponseExternalHandler operationRestHandler);

    /**
     * Запрос статуса предыдущей операции
     *
     * @param operationRestHandler обработчик ответа
     */
    void getLastTransactionInformation(CardReaderResponseExternalHandler operationRestHandler,
                                       StatusTransactionHandler statusTransactionHandler);

    /**
     * Opens the reader's service menu. Anything the reader reports while it is open goes to the
     * given external handler.
     */
    void enterServiceMenu(CardReaderResponseExternalHandler cardReaderResponse);

    /**
     * Unlike revertLastOperation, the operation to reverse is described by
     * reversalTransactionComponents. Events during the reversal go to operationRestHandler.
     */
    void reversalOperation(CardReaderResponseExternalHandler operationRestHandler,
                           ReversalTransactionComponents reversalTransactionComponents);

    /**
     * Метод, позволяющий отключить бесконтактный способ считывания
     */
    void disableContactLess(StatusTransactionHandler statusTransactionHandler);

    /**
     * Метод, позволяющий включить бесконтактный способ считывания
     */
    void enableContactLess(StatusTransactionHandler statusTransactionHandler);
}

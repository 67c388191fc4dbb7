package com.example.dmitry.roamlib.manager.handler.input;

import com.example.dmitry.roamlib.data.external.AidsComponentData;
import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.data.external.PaymentData;
import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.external.ApplicationIdentifier;
import com.example.dmitry.roamlib.external.Device;
import com.example.dmitry.roamlib.external.PublicKey;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamConnectionHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamProgressHandler;
import com.example.dmitry.roamlib.manager.handler.output.ReadCardDataRoamResponseHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

import java.util.List;

/**
 * Интерфейс для связи слоя Эндпоинтов с Контроллером по работе с ридером.
 */

public interface ControllerRoam {
    /**
     * Произвести операцию поиска подключонных ридеров
     */
    void connect();

    /**
     * Отключение ридера
     */
    void disconnect();

    /**
     * запуск процедуры чтения данных карты, все доступные данные передаются для подготовки
     * дальнейшего процессинга операции, например: BigDecimal AmountOfTransaction;
     *
     * @param transactionData               - информация которая определяет тип операции(снятие,пополнение...) и сумма транзакции;
     * @param readCardDataHandler           - интерфейс для внешнего обработчика информации по результатам полученной информации;
     * @param cardReaderProgressHandler     - интерфейс для получения информации об процессах которые происходят при работе с ридером;
     * @param statusRoamTransactionHandler  - интерфейс для обработки ошибок и уведомлений во время работы команды ROAM;
     */
    void readCardData(TransactionData transactionData,
                      ReadCardDataRoamResponseHandler readCardDataHandler,
                      CardReaderRoamProgressHandler cardReaderProgressHandler,
                      StatusRoamTransactionHandler statusRoamTransactionHandler);

    /**
     * Метод передает данные на исполнение в терминал
     *
     * @param dataTLV - представляет из себя набор данных в тегах
     */
    void sendTLVinReader(PaymentData dataTLV);


    /**
     * Метод проводит парсинг данных в формате TLV и возвращает результат как : Map <Parameter, Object> parameterObjectMap;
     * через интерфейс ReadCardDataRoamResponseHandler - setRoamParserData
     *
     * @param parserData - позволяет определить какие данные для процедуры парсинга заказанны .
     */
    void parserOfData(ParserData parserData);

    /**
     * метод для ввода пин-кода для магнитной части карты
     *
     * @param pinCodeMagneticData - хранилище пин-кода ( 0 ,5,6,7,8,9,10,11,12) - символов
     */
    void requestPinForMagnetic(PinCodeMagneticData pinCodeMagneticData,
                               ReadCardDataRoamResponseHandler readCardDataHandler,
                               StatusRoamTransactionHandler statusRoamTransactionHandler);


    /**
     * функция выбора считывателя чипс карты
     *
     * @param device контейнер содержащий данные о доступном(обнаруженном) считывателе
     */
    void onReaderSelected(Device device);

    /**
     * функция выбора конкретного приложения
     *
     * @param applicationIdentifier объект сотдержащий данные для для установки конкретного режима работы контактной(чипс) части считывателя.
     */
    void onApplicationIdentifierSelected(ApplicationIdentifier applicationIdentifier);

    /**
     * метод чтения номера версии программного обеспечения считывателя
     *
     * @param statusRoamTransactionHandler интерфейс-обработчик результата работы с методом
     */
    void readVersion(StatusRoamTransactionHandler statusRoamTransactionHandler);

    /**
     * метод сброса всех режимов и переход в состояние ожидания нового режима
     *
     * @param statusRoamTransactionHandler интерфейс-обработчик результата работы с методом
     */
    void stopCommand(StatusRoamTransactionHandler statusRoamTransactionHandler);

    /**
     * метод подготовки устройства к загрузке новой прошивки
     *
     * @param firmWare                     наименование фаила с файловой системы устройства
     * @param statusRoamTransactionHandler интерфейс-обработчик результата работы с методом
     */
    void installFirmWare(String firmWare, StatusRoamTransactionHandler statusRoamTransactionHandler);

    /**
     * метод активации бесконтактного режима
     *
     * @param statusRoamTransactionHandler интерфейс-обработчик результата работы с методом
     */
    void enableContactLess(StatusRoamTransactionHandler statusRoamTransactionHandler);

    /**
     * метод деактивации бесконтактного режима
     *
     * @param statusRoamTransactionHandler интерфейс-обработчик результата работы с методом
     */
    void disableContactLess(StatusRoamTransactionHandler statusRoamTransactionHandler);

    /**
     * метод для считывания серийнтого номера считывателя
     *
     * @param statusRoamTransactionHandler интерфейс-обработчик результата работы с методом
     */
    void getSerialNumber(StatusRoamTransactionHandler statusRoamTransactionHandler);

    /**
     * метод для инициализации подключения к считывателю
     *
     * @param cardReaderRoamHandler интерфейс-обработчик результатом подкллучения считывателя
     */
    void init(CardReaderRoamConnectionHandler cardReaderRoamHandler);

    /**
     * метод для получения ключевого серийного номера с считывателя
     *
     * @param statusRoamTransactionHandler интерфейс-обработчик результата работы с методом
     */
    void getKsn (StatusRoamTransactionHandler statusRoamTransactionHandler);

    /**
     * метод для записи публичных ключей в считыватель
     *
     * @param listPublicKey список публичных ключей
     * @param statusRoamTransactionHandler интерфейс-обработчик результата работы с методом
     */
    void writePublicKey (List<PublicKey> listPublicKey,StatusRoamTransactionHandler statusRoamTransactionHandler);

    /**
     * метод для записи TPK ключей в считыватель
     *
     * @param tpk ключ шифрования PIN
     * @param statusRoamTransactionHandler интерфейс-обработчик результата работы с методом
     */
    void writeTpk (String tpk,StatusRoamTransactionHandler statusRoamTransactionHandler);

    /**
     * метод для записи TMK ключей в считыватель
     *
     * @param tmk мастер-ключ доступа
     * @param statusRoamTransactionHandler интерфейс-обработчик результата работы с методом
     */
    void writeTmk (String tmk,StatusRoamTransactionHandler statusRoamTransactionHandler);

    /**
     * метод для записи Aids-листа в считыватель
     *
     * @param listPublicKey список записываемых Aids-значений
     * @param deleteAidList спсиок удаляемых Aids-значений
     * @param aidsComponent данные Aids-компонента
     * @param statusRoamTransactionHandler интерфейс-обработчик результата работы с методом
     */
    void writeAidList (List<ApplicationIdentifier> listPublicKey, List<ApplicationIdentifier> deleteAidList,AidsComponentData aidsComponent,StatusRoamTransactionHandler statusRoamTransactionHandler);
}

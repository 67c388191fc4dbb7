package ru.fenvavo.mpos.library;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetLanguageCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetNewServerUrlCallbackHandler;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.CurrencyDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;

/**
 * <p>
 * Менеджер настроек плагина: проверка соединения с сервером, смена адреса сервера,
 * выбор языка и получение данных текущей конфигурации.
 * </p>
 */
public interface ConfigurationManager {

    /**
     * <p>Проверяет текущее соединение с сервером</p>
     *
     * @param callbackHandler
     * @see CheckConnectionCallbackHandler
     */
    void checkConnection(CheckConnectionCallbackHandler callbackHandler);

    /**
     * <p>Возвращает лицензию на использование устройства</p>
     *
     * @param callbackHandler
     * @see GetLicenseCallbackHandler
     */
    void getLicense(GetLicenseCallbackHandler callbackHandler);

    /**
     * <p>Назначает новый URL для сервера</p>
     *
     * @param callbackHandler
     * @param newUrl URL нового сервера
     * @see SetNewServerUrlCallbackHandler
     */
    void setNewServerUrl(String newUrl, SetNewServerUrlCallbackHandler callbackHandler);

    /**
     * <p>Возвращает список возможных операций текущего состояния плагина</p>
     *
     * @return
     * @see OperationType
     */
    List<OperationType> getAllowedOperationsList();

    /**
     * <p>Проверяет возможность выполнения операции</p>
     *
     * @param type
     * @return
     * @see OperationType
     */
    boolean isOperationAllowed(OperationType type);

    /**
     * <p>Возвращает подключенный к плагину список методов активации</p>
     *
     * @return
     * @see ActivationType
     */
    List<ActivationType> getAllowedActivationTypes();

    /**
     * <p>Возвращает последнего активированного пользователя</p>
     *
     * @return
     */
    UserData getLastActivatedUser();

    /**
     * <p>Возвращает последнего активированного мерчанта</p>
     *
     * @return
     */
    MerchantData getLastActivatedMerchant();

    /**
     * <p> Устанавливает язык который будет отображаться на устройствах при отображении</p>
     *
     * @param language
     * @param callbackHandler
     */
    void setLanguage(String language, SetLanguageCallbackHandler callbackHandler);

    /**
     * <p>Отправляет на сервер запрос на отправку на почту назначенного пользователя данных для активации (логин/пароль)</p>
     *
     * @param callbackHandler
     * @param registerRequestData
     * @param newUrl              URL нового сервера
     * @see RegisterRequestData
     */
    void sendRegisterRequest(SendRegisterRequestCallbackHandler callbackHandler, RegisterRequestData registerRequestData, String newUrl);

    /**
     * <p>Возвращает объект класса {@link CurrencyEnum} с данными используемой в данный момент валюты</p>
     *
     * @return
     * @see CurrencyEnum
     */
    CurrencyEnum getCurrencyEnum();

    /**
     * <p>Возвращает числовой код используемой в данный момент валюты</p>
     *
     * @return
     */
    CurrencyDataHolder getCurrencyDataHolder();

    /**
     * <p>Возвращает признак активации устройств ввода данных мобильной карты в виртуальном режиме</p>
     *
     * @return
     */
    boolean isVirtualPinPadDevice();

    /**
     * <p>Возвращает IMEI активированного устройства</p>
     *
     * @return
     */
    String getImei();

    /**
     * <p>Проверяет разрешены ли плагину инструменты оплаты указанного типа</p>
     *
     * @param piDataType тип проверяемого инструмента оплаты
     * @return
     */
    boolean isPaymentInstrumentsAllowed(PIDataType piDataType);

    /**
     * <p>Проверяет наличие у возможных для выполнения операций инструментов оплаты</p>
     *
     * @return
     */
    boolean hasPaymentInstruments();

    /**
     * <p>Проверяет наличие заданного уровня доступа для инструмента оплаты указанного типа</p>
     *
     * @param piDataType     тип проверяемого инструмента оплаты
     * @param dataTypeAccess проверяемый уровень доступа
     * @return
     */
    boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess dataTypeAccess);

    /**
     * <p>Устанавливает новый тип используемого SDK принтера</p>
     *
     * @param type тип поддерживаемого SDK мобильного принтера.
     */
    void updatePrinterModule(PrinterType type);

    /**
     * <p>Запрашивает текущее время на сервере</p>
     *
     * @return
     */
    Date getServerTime();
}

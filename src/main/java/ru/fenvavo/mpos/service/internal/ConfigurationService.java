package ru.fenvavo.mpos.service.internal;

import java.util.List;

import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;

/**
 * Setting reads and writes here return at once. checkConnection, getLicense and
 * sendRegisterRequest instead report through the handler they are given.
 */
public interface ConfigurationService {
    /**
     * Метод устанавливает новый адрес серера
     *
     * @param url - новый адрес серверра
     */
    void setNewServerUrl(String url);

    /**
     * Метод для запуска процедуры проверки соединения с сервером
     *
     * @param handler Обработчик ответа метода
     */
    void checkConnection(CheckConnectionHandler handler);

    /**
     * Метод формирует запрос на отправку лиценции определенного события
     *
     * @param getLicenseHandler Обработчик ответа на отправку лицензии
     */
    void getLicense(GetLicenseHandler getLicenseHandler);

    /**
     * Метод возвращает данные последнего подключенного пользователя
     *
     * @return данные последнего пользователя
     */
    UserData getLastActivatedUser();

    /**
     * Метод возвращает список доступных типов операций из настроек
     *
     * @return список доступных типов операций
     */
    List<OperationType> getAllowedOperationsList();

    /**
     * Метод устанавливает выбранный язык приложения для исполнения
     *
     * @param languageDto дто с данными события установки языка
     */
    void setLanguage(SetLanguageDto languageDto);

    /**
     * Метод запускает процедуру отправки запроса для получение данных о последней сессии
     *
     * @param handler Обработчик события
     * @param registerRequestData
     * @param fullSessionName
     */
    void sendRegisterRequest(SendRegisterRequestHandler handler, RegisterRequestData registerRequestData,
                             String fullSessionName);

    String getLastUsedSession();

    /**
     * Метод возвращает информацию о последней использованной мерчанте
     *
     * @return интформация о мерчанте
     */
    MerchantData getLastActivatedMerchant();

    /**
     * Метод возвращает список поддерживаемых типов активации
     * для процедуры получения списка удаленных пользователей
     *
     * @return ответ
     */
    List<ActivationType> getAllowedActivationTypes();

    /**
     * Checks a payment instrument type alone. isPaymentInstrumentAccess also checks the requested
     * access kind for that type.
     */
    boolean isPaymentInstrumentsAllowed(PIDataType dataType);

    boolean isPaymentInstrumentAccess(PIDataType data, PIDataTypeAccess access);

    /**
     * Takes no type, unlike the two checks above.
     */
    boolean hasPaymentInstruments();

    boolean isVirtualPinPadDevice();

    /**
     * Per-type check. getAllowedOperationsList returns the allowed types as a list instead.
     */
    boolean isOperationAllowed(OperationType operationType);
}

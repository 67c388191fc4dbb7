package ru.fenvavo.mpos.service.internal;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;

/**
 * Apart from isAuthorized and setAuthorized, every call returns void and reports its outcome only
 * through the handler passed in. sendLoginAndPassword, sendLoginAndToken and sendRegisterData
 * share SendLoginAndPasswordHandler, so a handler reused across them cannot tell which call
 * answered. A DynamicDataHolder is taken by login, token login, registration, confirmActivation,
 * logOut and the password change. The first two activation steps and
 * sendCardReaderCodeAndPinInRegistration take none.
 */
public interface AuthorizationService {

    /**
     * Метод выполняет попытку авторизации по выбранной сессии
     *
     * @param loginAndPasswordDto - Дто Авторизации
     * @param handler             Обработчик ответа авторизации
     * @param holder
     */
    void sendLoginAndPassword(LoginAndPasswordDto loginAndPasswordDto, SendLoginAndPasswordHandler handler,
                              DynamicDataHolder holder);

    /**
     * Метод выполняет попытку авторизации по токену
     *
     * @param loginAndToken DTO
     * @param handler       Обработчик ответа авторизации
     * @param holder
     */
    void sendLoginAndToken(LoginAndTokenDto loginAndToken, SendLoginAndPasswordHandler handler, DynamicDataHolder
            holder);

    /**
     * Выполняет отправку запроса на регистрацию
     *
     * @param registerDto - DTO
     * @param handler     Обработчик ответа авторизации
     * @param holder
     */
    void sendRegisterData(RegisterDto registerDto, SendLoginAndPasswordHandler handler, DynamicDataHolder holder);

    /**
     * Метод формирует запрос на отправку логина и пароля
     *
     * @param activationDto - Данные активации
     * @param handler       Обработчик ответа на первый шаг
     */
    void sendActivationFirstStepData(ActivationDto activationDto, ActivationFirstStepHandler handler);

    /**
     * Метод формирует запрос на основе переданных данных
     *
     * @param activationDto Данные для активации
     * @param handler       Обработчик ответа на отправленный запрос
     */
    void sendActivationCode(ActivationDto activationDto, ActivationSecondStepHandler handler);

    /**
     * Метод формирует запрос на подтверждение активации
     *
     * @param activationDto Данные активации
     * @param handler       Обработчик ответа метода
     * @param holder
     */
    void confirmActivation(ActivationDto activationDto, ActivationConfirmHandler handler, DynamicDataHolder holder);

    /**
     * Метод формирует запрос на отправку данных с кодом и текущим ПИН-кодом ридера в процессе регистрации.
     *
     * @param cardReaderInformationDto DTO с данными СпП (код, текущий ПИН, есть ли CVV пинпад, поддерживает ли шифрование
     *                                 ПИНа на CVV пинпаде)
     * @param handler                  Обработчик ответа метода
     */
    void sendCardReaderCodeAndPinInRegistration(CardReaderInformationDto cardReaderInformationDto,
                                                SendCardReaderDataHandler handler);

    /**
     * Получает из хранилища информацию об авторизации
     *
     * @return True, если пользователь авторизован, иначе false
     */
    boolean isAuthorized();

    /**
     * Устанавливает информацию об авторизации пользователя в хранилище
     *
     * @param authorized true/false в зависимости от авторизации
     */
    void setAuthorized(boolean authorized);

    /**
     * Метод формирует запрос на получение списка удаленных пользователей
     *
     * @param dto     Дто для отправки запроса
     * @param handler Обработчик результата метода
     */
    void getMerchantUsers(GetMerchantUsersDto dto, GetMerchantUsersHandler handler);

    /**
     * Метод отправляет сообщение о выходе из сессии
     *
     * @param handler Обработчик ответа метода
     * @param holder
     */
    void logOut(LogOutHandler handler, DynamicDataHolder holder);

    /**
     * Выполняет отправку желания сменить пароль
     *
     * @param oldAndNewPasswordsDto DTO
     * @param sendOldAndNewPasswordsHandler   Обработчик результата метода
     * @param dynamicDataHolder
     */
    void sendOldAndNewPasswords(OldAndNewPasswordsDto oldAndNewPasswordsDto,
                                SendOldAndNewPasswordsHandler sendOldAndNewPasswordsHandler,
                                DynamicDataHolder dynamicDataHolder);

}

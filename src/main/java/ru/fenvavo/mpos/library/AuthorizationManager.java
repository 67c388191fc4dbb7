package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;

/**
 * Start methods (authorize, activate, register, changePassword, logOut, getMerchantUsers) queue
 * the steps of a flow and run the first one. The send and select methods feed data to the next
 * queued step. They are accepted only while the callback handler of the matching flow is the
 * current one; otherwise onWrongApiCalled is reported. authorize, activate and register report
 * ALREADY_AUTHORIZED instead of starting when the user is already authorized. sendLogin and
 * sendLoginAndFullName work only when called from an external application.
 */
public interface AuthorizationManager {

    /**
     * Метод начала авторизации
     *
     * @param callbackHandler обработчик
     */
    void authorize(AuthorizationCallbackHandler callbackHandler);

    /**
     * Метод активации терминала
     *
     * @param callbackHandler обработчик
     */
    void activate(ActivationCallbackHandler callbackHandler);

    /**
     * Метод выхода пользователя
     *
     * @param callbackHandler обработчик
     */
    void logOut(LogOutCallbackHandler callbackHandler);

    /**
     * Метод смены пароля
     *
     * @param callbackHandler обработчик
     */
    void changePassword(ChangePasswordCallbackHandler callbackHandler);

    /**
     * Метод запроса списка пользователей
     *
     * @param callbackHandler обработчик
     * @param limit           количество
     * @param offset          номер порядковый номер с которого начинается выборка
     */
    void getMerchantUsers(GetMerchantUsersCallbackHandler callbackHandler, int limit, int offset);

    /**
     * Метод начала регистрации
     *
     * @param callbackHandler обработчик
     */
    void register(RegisterCallbackHandler callbackHandler);

    /**
     * Метод отправки типа или кода считывателя
     *
     * @param code тип или код считывателя
     */
    void sendCardReaderCodeAndPin(String code, String pin);

    /**
     * Метод отправки выбранного считывателя из списка поддерживаемых
     *
     * @param cardReader считыватель
     */
    void selectCardReader(String cardReader);

    /**
     * Метод отправки логина и пароля для авторизации
     *
     * @param login    логин
     * @param password пароль
     */
    void sendLoginAndPassword(String login, String password);

    /**
     * Метод отправки логина для авторизации
     *
     * @param login логин
     */
    void sendLogin(String login);

    /**
     * Метод отправки логина и полного имени для полной регистрации
     *
     * @param login логин
     * @param fullName полное имя пользователя
     */
    void sendLoginAndFullName(String login, String fullName);

    /**
     * Метод отправки логина, пароля и полного имени для полной регистрации
     *
     * @param login    логин
     * @param password пароль
     * @param fullName полное имя пользователя
     */
    @SuppressWarnings("unused")
    void sendLoginPasswordAndFullName(String login, String password, String fullName, String pushToken);

    /**
     * Метод отправки старого и нового пароля
     *
     * @param oldPassword старый пароль
     * @param newPassword новый пароль
     */
    void sendOldAndNewPasswords(String oldPassword, String newPassword);

    /**
     * Метод отправки информации для первого шага активации
     *
     * @param activationType тип пасса который вводит пользователь
     * @param destination    номер телефона или email в зависимости от activationType
     */
    void sendActivationFirstStepData(ActivationType activationType, String destination);

    /**
     * Метод отправки кода активации (пасса)
     *
     * @param activationCode код активации
     */
    void sendActivationCode(String activationCode);

    /**
     * Метод отправки пароля при первой активации терминала
     *
     * @param password  пароль
     * @param pushToken push token
     */
    void confirmActivation(String password, String pushToken);

    /**
     * Метод установки валюты
     *
     * @param currency валюта
     */
    void sendCurrency(Currency currency);

}

package ru.fenvavo.mpos.library;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetLanguageCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetNewServerUrlCallbackHandler;
import ru.fenvavo.mpos.library.handling.configuration.CheckConnectionHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.GetLicenseHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.SendRegisterRequestHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.DeviceInformationHolder;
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
 * Every method except getImei and getServerTime holds the lock on m4BankMposClientInterface, the
 * same object the other managers lock on. Settings reads and changes therefore never overlap a
 * manager call that holds it.
 */
public class ConfigurationManagerImpl extends AbstractManager implements ConfigurationManager {

    public ConfigurationManagerImpl(M4BankMposClientInterfaceImpl commandQueueHolder, Invoker invoker, ServiceDispatcher serviceDispatcher, CommandQueue commandQueue, ProcessDataHolder processDataHolder) {
        super(commandQueueHolder, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    /**
     * <p>Проверяет возможность выполнения операции</p>
     *
     * @param type
     * @return
     * @see OperationType
     */
    @Override
    public boolean isOperationAllowed(OperationType type) {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isOperationAllowed(type);
        }
    }

    /**
     * <p>Возвращает подключенный к плагину список возможных операций</p>
     *
     * @return
     * @see OperationType
     */
    @Override
    public List<OperationType> getAllowedOperationsList() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getAllowedOperationsList();
        }
    }

    /**
     * <p>Возвращает подключенный к плагину список методов активации</p>
     *
     * @return
     * @see ActivationType
     */
    @Override
    public List<ActivationType> getAllowedActivationTypes() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getAllowedActivationTypes();
        }
    }

    /**
     * <p>Возвращает последнего активированного пользователя</p>
     *
     * @return
     */
    @Override
    public UserData getLastActivatedUser() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getLastActivatedUser();
        }
    }

    /**
     * <p>Возвращает последнего активированного мерчанта</p>
     *
     * @return
     */
    @Override
    public MerchantData getLastActivatedMerchant() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getLastActivatedMerchant();
        }
    }

    /**
     * <p> Устанавливает язык который будет отображаться на устройствах при отображении</p>
     *
     * @param language
     * @param callbackHandler
     */
    @Override
    public void setLanguage(String language, SetLanguageCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // Runs synchronously and bypasses the command queue. The callback fires on the calling
            // thread while the lock is still held.
            callbackHandler.onCompleted(serviceDispatcher.setLanguage(new SetLanguageDto(language)));
        }
    }

    /**
     * <p>Проверяет текущее соединение с сервером</p>
     *
     * @param callbackHandler
     * @see CheckConnectionCallbackHandler
     */
    @Override
    public void checkConnection(CheckConnectionCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // Authorization is cleared before the check and regardless of its outcome, so calls
            // gated on serviceDispatcher.isAuthorized() see the cleared state afterwards.
            serviceDispatcher.clearAuthorization();
            // A one-command queue whose only command is started right away.
            commandQueue.addCommands(Commands.checkConnectionCommand(serviceDispatcher));
            executeCommand(commandQueue.getNextCommand(), callbackHandler, new CheckConnectionHandlerImpl(callbackHandler));
        }
    }

    /**
     * <p>Отправляет на сервер запрос на отправку на почту назначенного пользователя данных для активации (логин/пароль)</p>
     *
     * @param callbackHandler
     * @param registerRequestData
     * @param url                 URL нового сервера
     * @see RegisterRequestData
     * @see SendRegisterRequestCallbackHandler
     */
    @Override
    public void sendRegisterRequest(SendRegisterRequestCallbackHandler callbackHandler, RegisterRequestData registerRequestData, String url) {
        synchronized (m4BankMposClientInterface) {
            // The request data goes into processDataHolder first because the command is built with
            // processDataHolder rather than with the data itself.
            processDataHolder.setRegisterRequestData(registerRequestData);
            // The url is bound into the command, so later changes to the server URL do not affect
            // this request.
            commandQueue.addCommands(Commands.sendRegisterRequestCommand(serviceDispatcher, processDataHolder, url));
            executeCommand(commandQueue.getNextCommand(), callbackHandler, new SendRegisterRequestHandlerImpl(callbackHandler));
        }
    }

    /**
     * <p>Возвращает лицензию на использование устройства</p>
     *
     * @param callbackHandler
     * @see GetLicenseCallbackHandler
     */
    @Override
    public void getLicense(GetLicenseCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            commandQueue.addCommands(Commands.getLicenseCommand(serviceDispatcher));
            executeCommand(commandQueue.getNextCommand(), callbackHandler, new GetLicenseHandlerImpl(callbackHandler));
        }
    }

    /**
     * <p>Назначает новый URL для сервера</p>
     *
     * @param newUrl          URL нового сервера
     * @param callbackHandler
     * @see SetNewServerUrlCallbackHandler
     */
    @Override
    public void setNewServerUrl(String newUrl, SetNewServerUrlCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // Runs synchronously like setLanguage: the dispatcher's result goes straight to the
            // callback.
            callbackHandler.onCompleted(serviceDispatcher.setNewServerUrl(newUrl));
        }
    }

    /**
     * <p>Возвращает объект класса {@link CurrencyEnum} с данными используемой в данный момент валюты</p>
     *
     * @return
     * @see CurrencyEnum
     */
    @Override
    public CurrencyEnum getCurrencyEnum() {
        synchronized (m4BankMposClientInterface) {
            // Maps the dispatcher's three-digit currency code to the matching CurrencyEnum entry.
            return CurrencyEnum.getCurrencyEnumForIdCode(serviceDispatcher.getCurrency3DigitCode());
        }
    }

    /**
     * <p>Возвращает числовой код используемой в данный момент валюты</p>
     *
     * @return
     */
    @Override
    public CurrencyDataHolder getCurrencyDataHolder() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getCurrencyDataHolder();
        }
    }

    /**
     * <p>Возвращает признак активации устройств ввода данных мобильной карты в виртуальном режиме</p>
     *
     * @return
     */
    @Override
    public boolean isVirtualPinPadDevice() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isVirtualPinPadDevice();
        }
    }

    /**
     * <p>Возвращает IMEI активированного устройства</p>
     *
     * @return
     */
    @Override
    public String getImei() {
        // Runs without the shared lock. If DeviceInformationHolder throws IllegalStateException,
        // the stack trace is printed and null is returned, so callers must handle null.
        String imei = null;
        try {
            imei = DeviceInformationHolder.getInstance().getImei();
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }
        return imei;
    }

    /**
     * <p>Проверяет разрешены ли плагину инструменты оплаты указанного типа</p>
     *
     * @param piDataType тип проверяемого инструмента оплаты
     * @return
     */
    @Override
    public boolean isPaymentInstrumentsAllowed(PIDataType piDataType) {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isPaymentInstrumentsAllowed(piDataType);
        }
    }

    /**
     * <p>Проверяет наличие у возможных для выполнения операций инструментов оплаты</p>
     *
     * @return
     */
    @Override
    public boolean hasPaymentInstruments() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.hasPaymentInstruments();
        }
    }

    /**
     * <p>Проверяет наличие заданного уровня доступа для инструмента оплаты указанного типа</p>
     *
     * @param piDataType     тип проверяемого инструмента оплаты
     * @param dataTypeAccess проверяемый уровень доступа
     * @return
     */
    @Override
    public boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess dataTypeAccess) {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isPaymentInstrumentAccess(piDataType, dataTypeAccess);
        }
    }

    /**
     * <p>Устанавливает новый тип используемого SDK принтера</p>
     *
     * @param type тип поддерживаемого SDK мобильного принтера.
     */
    @Override
    public void updatePrinterModule(PrinterType type) {
        synchronized (m4BankMposClientInterface) {
            serviceDispatcher.updatePrinterModule(type);
        }
    }

    /**
     * <p>Запрашивает текущее время на сервере</p>
     *
     * @return
     */
    @Override
    public Date getServerTime() {
        // Runs without the shared lock, unlike the other methods here.
        return serviceDispatcher.getServerTime();
    }
}

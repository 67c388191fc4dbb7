/*
 * Acts as the single entry point of the payment service layer: init wires up the static holders,
 * the network manager and a set of service objects, and every other public method forwards a
 * request to one of those services. All services built in init share the dispatcher's
 * DynamicDataHolder and one SessionExpiringController, so state one service writes is held in the
 * same objects the others get. The service fields stay null until init runs, so init must be
 * called first; calling any forwarding method earlier throws NullPointerException. Several query
 * methods also check isAuthorized first and return false or an empty list when the user is not
 * authorized.
 */
package ru.fenvavo.mpos.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import ru.fenvavo.mpos.service.authorization.AuthorizationModuleImpl;
import ru.fenvavo.mpos.service.authorization.data.PaymentAdviceType;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.CardReaderConfigurationModuleImpl;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.VoidResult;
import ru.fenvavo.mpos.service.configuration.ConfigurationModuleImpl;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.CurrencyDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifierType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencySymbolPosition;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.dto.GetReconciliationsListDto;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.dto.TransactionDateDto;
import ru.fenvavo.mpos.service.externalapplication.ExternalApplicationModuleImpl;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.ActivationHandler;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;
import ru.fenvavo.mpos.service.handling.AuthorizationHandler;
import ru.fenvavo.mpos.service.handling.ChangePasswordHandler;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.RegisterHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.handling.SessionExpiringHandler;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.handling.transactions.EnterServiceMenuFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.HardwareModuleImpl;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.PaperDBController;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TmkHolder;
import ru.fenvavo.mpos.service.hardware.dto.GetCardReaderForTransactionDto;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModuleFactoryMethod;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.umka.UmkaDataHolder;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.CardReaderConfigurationService;
import ru.fenvavo.mpos.service.internal.ConfigurationService;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.HardwareService;
import ru.fenvavo.mpos.service.internal.PrinterService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.TransactionService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.AuthorizationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.CardReaderConfigurationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.ConfigurationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.ExternalApplicationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.HardwareServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.PrinterServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.TransactionServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.WorkFlowServiceImpl;
import ru.fenvavo.mpos.service.network.ContentType;
import ru.fenvavo.mpos.service.network.Format;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategyImpl;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.json.CustomMatcherJson;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.TransactionsModuleImpl;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;
import ru.fenvavo.mpos.service.transactions.dto.EnterServiceMenuDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.workflow.WorkFlowModuleImpl;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

import timber.log.Timber;

public class ServiceDispatcher {

    /**
     * Name of the shared preferences file. DataHolder.init receives the name itself, and the same
     * private-mode SharedPreferences instance is handed to CurrentReaderHolder and to the network
     * manager, so renaming it changes which stored file all three read and write.
     */
    private static final String PREFERENCES_NAME = "preferences";

    /**
     * Passed as the timeout argument to RetrofitNetworkManager.init in the JSON branch of
     * initNetworkManager.
     */
    private static final int DEFAULT_TIMEOUT = 30;

    /**
     * Error text sent by getCardReaderForTransaction when the reader list is empty, which also
     * happens when the user is not authorized, because getInformationAboutCardReaders then returns
     * an empty list.
     */
    private static final String AVAILABLE_CARD_READERS_NOT_FOUNT_MESSAGE = "No available card readers found.";

    /**
     * Created once with the dispatcher and never replaced; init passes this same instance to the
     * work flow, configuration, transaction, card reader configuration and printer services and
     * their modules, and many forwarding methods pass it again per call, so they all share it.
     */
    private final DynamicDataHolder dynamicDataHolder = new DynamicDataHolder();

    /**
     * Each service field below is assigned only in init, so it is null before init and later calls
     * depend on init having completed.
     */
    private HardwareService hardwareService;

    private WorkFlowService workFlowService;

    private AuthorizationService authorizationService;

    private TransactionService transactionService;

    private CardReaderConfigurationService cardReaderConfigurationService;

    private ConfigurationService configurationService;

    private PrinterService printerService;

    private ExternalApplicationService externalApplicationService;

    /**
     * Kept from init because initNetworkManager and updatePrinterModule read this field instead of
     * taking a parameter.
     */
    private Context context;

    /**
     * Read in init for the offline, Visa test and printer flags, and again in updatePrinterModule
     * for the Umka flag.
     */
    private ConfigurationSettings configurationSettings;

    /**
     * One controller is shared by the authorization, configuration, transaction, card reader
     * configuration and printer services; shutdown closes it.
     */
    private SessionExpiringController sessionExpiringController;

    /**
     * Replaces the configuration service, for example with a substitute in tests within this
     * package; init assigns a new ConfigurationServiceImpl unconditionally, so a value set before
     * init is overwritten and only a call made after init takes effect.
     */
    void setConfigurationService(@NotNull final ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    /**
     * Order matters here: the fields context and configurationSettings are set first, the static
     * holders are initialized next, the network manager is set up before any service, and services
     * that take other services as constructor arguments are built after them. Calling init again
     * rebuilds every service and re-runs every holder init, dropping the previous service
     * instances.
     */
    public void init(@NotNull final Context context,
                     @NotNull final String url,
                     @NotNull final Format format,
                     @NotNull final String deviceLanguage,
                     @NotNull final SessionExpiringHandler sessionExpiringHandler,
                     final String appName,
                     final SSLSocketFactory pinSSLSocketFactory,
                     final X509TrustManager pinTrustManager,
                     final ServerChoose serverChoose,
                     @NotNull final ConfigurationSettings configurationSettings) {
        // Must be assigned before initNetworkManager runs, because that method passes the context
        // field, not the parameter, to RetrofitNetworkManager.init.
        this.context = context;
        this.configurationSettings = configurationSettings;
        Timber.d("init");
        // Gives the central data holder the device language, the preferences file name and the
        // application name that the caller supplied.
        DataHolder.init(context, deviceLanguage, PREFERENCES_NAME, appName);
        // CurrentReaderHolder receives the opened SharedPreferences rather than the file name,
        // using the same file as DataHolder.
        CurrentReaderHolder.init(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
        // The following holders are initialized with no arguments or only the context; they are
        // static, so they are shared by all code that uses them.
        ExternalApplicationHolder.init();
        PaperDBController.init(context);
        PublicKeyHolder.init();
        LastTransactionHolder.init();
        TmkHolder.init();
        ConfigurationHolder.init(context);
        ServerTimeHolder.init();
        // Initializes FiscalDataHolder, whose report and transaction sets are read later by the
        // printing methods printFiscalCheck, printRepeatedCheck, printSlipCheck, printReportX and
        // printReportZ.
        FiscalDataHolder.init(context);
        UmkaDataHolder.init();
        CurrentFirmwareHolder.init(context);
        // Copies the offline reader flag and the Visa test flag from the settings into the
        // configuration singleton, so other code can read them from there without needing the
        // settings object.
        CustomConfigurationHolder
                .getInstance()
                .setOfflineMode(configurationSettings.isOfflineReaderMode());
        CustomConfigurationHolder
                .getInstance()
                .setVisaTest23Completed(configurationSettings.isVisaTest23Completed());
        // The content type returned here is later given to ConfigurationModuleImpl; for XML no
        // Retrofit manager is initialized, so only JSON gets a configured network manager from
        // this method.
        final ContentType contentType = initNetworkManager(
                url,
                format,
                context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE),
                pinSSLSocketFactory,
                pinTrustManager,
                serverChoose);
        // A single controller built around the caller's handler; passing the same instance to each
        // service below means they all report session expiry through this one handler.
        sessionExpiringController = new SessionExpiringController(sessionExpiringHandler);
        hardwareService = new HardwareServiceImpl(new HardwareModuleImpl(context));
        // Built before the authorization and transaction services because both take
        // workFlowService as a constructor argument; reordering these statements would pass null
        // to them.
        workFlowService = new WorkFlowServiceImpl(
                new WorkFlowModuleImpl(),
                dynamicDataHolder);
        authorizationService = new AuthorizationServiceImpl(
                new AuthorizationModuleImpl(),
                workFlowService,
                sessionExpiringController);
        // The module and the service both receive dynamicDataHolder, and the module also receives
        // the content type chosen by initNetworkManager.
        configurationService = new ConfigurationServiceImpl(
                new ConfigurationModuleImpl(
                        dynamicDataHolder,
                        contentType
                ),
                dynamicDataHolder,
                sessionExpiringController);
        // Created before transactionService because that constructor takes it; moving it lower
        // would hand the transaction service a null external application service.
        externalApplicationService = new ExternalApplicationServiceImpl(new ExternalApplicationModuleImpl(context));
        transactionService = new TransactionServiceImpl(new TransactionsModuleImpl(context,
                dynamicDataHolder),
                workFlowService,
                dynamicDataHolder,
                sessionExpiringController,
                externalApplicationService);
        cardReaderConfigurationService = new CardReaderConfigurationServiceImpl(
                new CardReaderConfigurationModuleImpl(dynamicDataHolder),
                dynamicDataHolder,
                sessionExpiringController);
        // The factory picks the printer module from two settings, whether a printer is used and
        // whether Umka is enabled; updatePrinterModule can later swap the module by printer type.
        printerService = new PrinterServiceImpl(FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(
                context,
                configurationSettings.isPrinterUsed(),
                configurationSettings.isUmkaEnabled()
        ), dynamicDataHolder, sessionExpiringController);
    }

    /**
     * For JSON, builds per-class Gson serializer and deserializer maps from CustomMatcherJson and
     * initializes RetrofitNetworkManager with them; for XML it only reports XML and initializes
     * nothing. mType starts as JSON, so a format value handled by neither case returns JSON
     * without any network setup.
     */
    @NotNull
    private ContentType initNetworkManager(@NotNull final String url,
                                           @NotNull final Format format,
                                           @NotNull final SharedPreferences sharedPreferences,
                                           final SSLSocketFactory pinSSLSocketFactory,
                                           final X509TrustManager pinTrustManager,
                                           final ServerChoose serverChoose) {
        ContentType mType = ContentType.JSON;
        switch (format) {
            case JSON: {
                final CustomMatcherJson jsonObjectMatcher = new CustomMatcherJson();
                // Serializers for the enum-like types written into outgoing requests; each is
                // looked up by class from the matcher so Gson uses it for that class only.
                final Map<Class<?>, JsonSerializer<?>> jsonSerializerMap = new HashMap<>();
                jsonSerializerMap.put(TransactionMoneyType.class, jsonObjectMatcher.matchSerializer(TransactionMoneyType.class));
                jsonSerializerMap.put(ActivationType.class, jsonObjectMatcher.matchSerializer(ActivationType.class));
                jsonSerializerMap.put(CardTransTypeConv.class, jsonObjectMatcher.matchSerializer(CardTransTypeConv.class));
                jsonSerializerMap.put(OperationType.class, jsonObjectMatcher.matchSerializer(OperationType.class));
                jsonSerializerMap.put(CardReaderType.class, jsonObjectMatcher.matchSerializer(CardReaderType.class));
                // Deserializers for types read from responses; CardReaderType appears in both
                // maps, so it is converted in both directions, while Boolean also gets a custom
                // deserializer that overrides Gson's default reading of that wrapper type.
                final Map<Class<?>, JsonDeserializer<?>> jsonDeserializerMap = new HashMap<>();
                jsonDeserializerMap.put(CardReaderType.class, jsonObjectMatcher.matchDeserializer(CardReaderType.class));
                jsonDeserializerMap.put(PaymentAdviceType.class, jsonObjectMatcher.matchDeserializer(PaymentAdviceType.class));
                jsonDeserializerMap.put(Boolean.class, jsonObjectMatcher.matchDeserializer(Boolean.class));
                jsonDeserializerMap.put(ApplicationIdentifierType.class, jsonObjectMatcher.matchDeserializer(ApplicationIdentifierType.class));
                jsonDeserializerMap.put(ContactlessType.class, jsonObjectMatcher.matchDeserializer(ContactlessType.class));
                jsonDeserializerMap.put(SystemCVMRequirement.class, jsonObjectMatcher.matchDeserializer(SystemCVMRequirement.class));
                jsonDeserializerMap.put(CurrencySymbolPosition.class, jsonObjectMatcher.matchDeserializer(CurrencySymbolPosition.class));
                jsonDeserializerMap.put(CurrencyList.class, jsonObjectMatcher.matchDeserializer(CurrencyList.class));
                mType = ContentType.JSON;
                // Forwards the context field, the server URL, DEFAULT_TIMEOUT, a new
                // ResponseProcessingStrategyImpl, both converter maps, the shared preferences, the
                // content type and the caller's SSL socket factory, trust manager and server
                // choice unchanged; the boolean and the numeric literal are passed as they stand.
                RetrofitNetworkManager.init(
                        context,
                        url,
                        false,
                        DEFAULT_TIMEOUT,
                        5,
                        new ResponseProcessingStrategyImpl(),
                        jsonSerializerMap,
                        jsonDeserializerMap,
                        sharedPreferences,
                        mType,
                        pinSSLSocketFactory,
                        pinTrustManager,
                        serverChoose);
                break;
            }
            // XML only changes the returned content type; no converters are built and
            // RetrofitNetworkManager.init is not called.
            case XML: {
                mType = ContentType.XML;
                break;
            }
        }
        return mType;
    }

    /**
     * Returns the shared instance itself, so changes a caller makes through it apply to the data
     * every service holds.
     */
    public DynamicDataHolder getDynamicDataHolder() {
        return dynamicDataHolder;
    }

    /**
     * Calls the handler at once on the caller's thread with an empty VoidResult; no service or
     * network call is made. changePassword, register and activate below follow the same pattern.
     */
    public void authorize(@NotNull final AuthorizationHandler authorizationHandler) {
        authorizationHandler.handle(new VoidResult());
    }

    /**
     * Forwards the credentials and handler to the authorization service together with the shared
     * data holder so the service can store the login outcome there.
     */
    public void sendLoginAndPassword(@NotNull final LoginAndPasswordDto loginAndPasswordDto,
                                     @NotNull final SendLoginAndPasswordHandler sendLoginAndPasswordHandler) {
        authorizationService.sendLoginAndPassword(loginAndPasswordDto, sendLoginAndPasswordHandler, dynamicDataHolder);
    }

    /**
     * Token-based login reports through the same SendLoginAndPasswordHandler type as password
     * login, so callers can reuse one handler for both.
     */
    public void sendLoginAndToken(@NotNull final LoginAndTokenDto loginAndTokenDto,
                                  @NotNull final SendLoginAndPasswordHandler sendLoginAndPasswordHandler) {
        authorizationService.sendLoginAndToken(loginAndTokenDto, sendLoginAndPasswordHandler, dynamicDataHolder);
    }

    /**
     * Log-out also receives the shared data holder, unlike clearAuthorization, which only resets
     * the authorized flag.
     */
    public void logOut(@NotNull final LogOutHandler logOutHandler) {
        authorizationService.logOut(logOutHandler, dynamicDataHolder);
    }

    public void changePassword(@NotNull final ChangePasswordHandler changePasswordHandler) {
        changePasswordHandler.handle(new VoidResult());
    }

    /**
     * Sends the old and new passwords with the shared data holder; changePassword above only
     * signals the handler and sends nothing.
     */
    public void sendOldAndNewPasswords(@NotNull final OldAndNewPasswordsDto oldAndNewPasswordsDto,
                                       @NotNull final SendOldAndNewPasswordsHandler sendOldAndNewPasswordsHandler) {
        authorizationService.sendOldAndNewPasswords(oldAndNewPasswordsDto, sendOldAndNewPasswordsHandler, dynamicDataHolder);
    }

    public void register(@NotNull final RegisterHandler registerHandler) {
        registerHandler.handle(new VoidResult());
    }

    public void activate(@NotNull final ActivationHandler activationHandler) {
        activationHandler.handle(new VoidResult());
    }

    /**
     * First of three activation calls; it and sendActivationCode forward without the data holder,
     * while confirmActivation passes it.
     */
    public void sendActivationFirstStepData(@NotNull final ActivationDto activationDto,
                                            @NotNull final ActivationFirstStepHandler activationFirstStepHandler) {
        authorizationService.sendActivationFirstStepData(activationDto, activationFirstStepHandler);
    }

    public void sendActivationCode(@NotNull final ActivationDto activationDto,
                                   @NotNull final ActivationSecondStepHandler activationSecondStepHandler) {
        authorizationService.sendActivationCode(activationDto, activationSecondStepHandler);
    }

    public void confirmActivation(@NotNull final ActivationDto activationDto,
                                  @NotNull final ActivationConfirmHandler activationConfirmHandler) {
        // The only activation step that receives dynamicDataHolder.
        authorizationService.confirmActivation(activationDto, activationConfirmHandler, dynamicDataHolder);
    }

    /**
     * Sends card reader details during registration; the additional card reader flow uses
     * sendPrimaryDataInAddAdditionalCardReader with the same handler type instead.
     */
    public void sendCardReaderCodeAndPinInRegistration(@NotNull final CardReaderInformationDto cardReaderInformationDto,
                                                       @NotNull final SendCardReaderDataHandler sendCardReaderDataHandler) {
        authorizationService.sendCardReaderCodeAndPinInRegistration(cardReaderInformationDto, sendCardReaderDataHandler);
    }

    /**
     * Queries the reader of the given type through the hardware service, which gets the shared
     * data holder as well as the handler.
     */
    public void getCardReaderInformation(@NotNull final CardReaderType cardReaderType,
                                         @NotNull final GetCardReaderInformationHandler getCardReaderInformationHandler) {
        hardwareService.getCardReaderInformation(cardReaderType, getCardReaderInformationHandler, dynamicDataHolder);
    }

    /**
     * Only forwards the selection; no handler is given, so this method reports no result.
     */
    public void selectCardReader(@NotNull final SelectCardReaderDto selectCardReaderDto) {
        hardwareService.selectCardReader(selectCardReaderDto);
    }

    /**
     * Registration data is reported through SendLoginAndPasswordHandler, the same handler type
     * used for login.
     */
    public void sendRegisterData(@NotNull final RegisterDto registerDto,
                                 @NotNull final SendLoginAndPasswordHandler sendLoginAndPasswordHandler) {
        authorizationService.sendRegisterData(registerDto, sendLoginAndPasswordHandler, dynamicDataHolder);
    }

    public void getMerchantUsers(@NotNull final GetMerchantUsersDto getMerchantUsersDto,
                                 @NotNull final GetMerchantUsersHandler getMerchantUsersHandler) {
        // Forwards the request and handler only; the data holder is not passed.
        authorizationService.getMerchantUsers(getMerchantUsersDto, getMerchantUsersHandler);
    }

    public void setStepParams(@NotNull final SetStepParamsDto setStepParamsDto,
                              @NotNull final SetStepParamsHandler setStepParamsHandler) {
        // Setting step parameters passes the shared data holder, while getStepParams below does
        // not.
        workFlowService.setStepParams(setStepParamsDto, setStepParamsHandler, dynamicDataHolder);
    }

    public void addAdditionalCardReader(@NotNull final AddAdditionalCardReaderHandler addAdditionalCardReaderHandler) {
        // Starts the additional card reader flow; the primary and final data methods below forward
        // without the data holder.
        cardReaderConfigurationService.addAdditionalCardReader(addAdditionalCardReaderHandler, dynamicDataHolder);
    }

    public void sendPrimaryDataInAddAdditionalCardReader(@NotNull final CardReaderInformationDto cardReaderInformationDto,
                                                         @NotNull final SendCardReaderDataHandler sendCardReaderDataHandler) {
        cardReaderConfigurationService
                .sendPrimaryDataInAddAdditionalCardReader(cardReaderInformationDto, sendCardReaderDataHandler);
    }

    public void sendFinalDataInAddAdditionalCardReader(@NotNull final CardReaderInformationDto cardReaderInformationDto,
                                                       @NotNull final AddAdditionalCardReaderFinalRequestHandler addAdditionalCardReaderFinalRequestHandler) {
        cardReaderConfigurationService
                .sendFinalDataInAddAdditionalCardReader(cardReaderInformationDto, addAdditionalCardReaderFinalRequestHandler);
    }

    /**
     * Each payment method from here on forwards only its handler to the matching transaction
     * service method; the amount and other data are not passed here.
     */
    public void makeCardPayment(@NotNull final PaymentHandler paymentHandler) {
        transactionService.makeCardPayment(paymentHandler);
    }

    public void makeWorkFlowCardPayment(@NotNull final PaymentHandler paymentHandler) {
        transactionService.makeWorkFlowCardPayment(paymentHandler);
    }

    public void makeCashPayment(@NotNull final PaymentHandler paymentHandler) {
        transactionService.makeCashPayment(paymentHandler);
    }

    public void makeEcomPayment(@NotNull final PaymentHandler paymentHandler) {
        transactionService.makeEcomPayment(paymentHandler);
    }

    public void makeWorkFlowEcomPayment(@NotNull final PaymentHandler paymentHandler) {
        transactionService.makeWorkFlowEcomPayment(paymentHandler);
    }

    public void makeAlipayPayment(@NotNull final PaymentHandler paymentHandler) {
        transactionService.makeAlipayPayment(paymentHandler);
    }

    public void makeWorkFlowCashPayment(@NotNull final PaymentHandler paymentHandler) {
        transactionService.makeWorkFlowCashPayment(paymentHandler);
    }

    /**
     * Reverts the operation in progress through the transaction service, using the given revert
     * mode.
     */
    public void revertCurrentOperation(@NotNull final RevertCurrentOperationHandler revertCurrentOperationHandler,
                                       @NotNull final RevertMode mode) {
        transactionService.revertCurrentOperation(revertCurrentOperationHandler, mode);
    }

    /**
     * Forwards to externalRevertCurrentOperation with the caller's transaction data and flow
     * handler.
     */
    public void externalRevertLastOperation(@NotNull final TransactionDto transactionDto,
                                            @NotNull final TransactionFlowHandler transactionFlowHandler,
                                            @NotNull final RevertMode mode) {
        transactionService.externalRevertCurrentOperation(transactionDto, transactionFlowHandler, mode);
    }

    /**
     * Only the revert mode is forwarded; there is no handler, so any result is not delivered
     * through this call.
     */
    public void requestReversal(@NotNull final RevertMode mode) {
        transactionService.requestReversal(mode);
    }

    /**
     * Passes the transactions list DTO as is to the transaction service together with the handler.
     */
    public void setCardShortPan(@NotNull final GetTransactionsListDto getTransactionsListDto,
                                @NotNull final SetCardShortPanHandler setCardShortPanHandler) {
        transactionService.setCardShortPan(getTransactionsListDto, setCardShortPanHandler);
    }

    public void setTransactionDate(@NotNull final TransactionDateDto transactionDateDto,
                                   @NotNull final SetTransactionDateHandler setTransactionDateHandler) {
        transactionService.setTransactionDate(transactionDateDto, setTransactionDateHandler);
    }

    /**
     * Decides from the number of readers the user may use. One reader: the handler first gets
     * SUCCESSFUL with the one-element list, then the hardware service is asked for that reader
     * with the same handler, so the handler can be called a second time. None, including when not
     * authorized: one WITH_ERROR result. Two or more, for example two: SUCCESSFUL with both, and
     * no hardware call, so the caller picks one and calls setCardReaderToUse.
     */
    public void getCardReaderForTransaction(@NotNull final GetCardReaderForTransactionHandler getCardReaderForTransactionHandler) {
        final List<Reader> readersList = getInformationAboutCardReaders();
        if (readersList.size() == 1) {
            // The raw ArrayList is an empty second list in the result; the two nulls leave the
            // remaining result fields unset.
            getCardReaderForTransactionHandler.handle(
                    new GetCardReaderForTransactionResult(ResultType.SUCCESSFUL, null,
                            readersList, new ArrayList(), null));
            hardwareService
                    .getCardReaderForInformationAndTransaction(
                            readersList.get(0).getCardReaderType(),
                            getCardReaderForTransactionHandler
                    );
        } else if (readersList.size() == 0) {
            getCardReaderForTransactionHandler.handle(
                    new GetCardReaderForTransactionResult(ResultType.WITH_ERROR,
                            AVAILABLE_CARD_READERS_NOT_FOUNT_MESSAGE
                    ));
        } else {
            getCardReaderForTransactionHandler.handle(
                    new GetCardReaderForTransactionResult(ResultType.SUCCESSFUL, null,
                            readersList, new ArrayList(), null));
        }
    }

    /**
     * Used after getCardReaderForTransaction returned several readers: only the reader type is
     * taken from the DTO and handed with the handler to the hardware service.
     */
    public void setCardReaderToUse(@NotNull final GetCardReaderForTransactionDto getCardReaderForTransactionDto,
                                   @NotNull final GetCardReaderForTransactionHandler getCardReaderForTransactionHandler) {
        hardwareService.getCardReaderForInformationAndTransaction(
                getCardReaderForTransactionDto.getCardReaderType(),
                getCardReaderForTransactionHandler);
    }

    public void performTransaction(@NotNull final TransactionDto transactionDto,
                                   @NotNull final TransactionFlowHandler transactionFlowHandler) {
        // Starts the transaction with the caller's DTO; the flow handler receives the
        // transaction's progress from the transaction service.
        transactionService.performTransaction(transactionDto, transactionFlowHandler);
    }

    /**
     * The handler type must implement both Handler of ReconciliationOperationResult and
     * ReconciliationFlowHandler, so a single object receives both the flow callbacks and the final
     * result.
     */
    public <T extends Handler<ReconciliationOperationResult> & ReconciliationFlowHandler>
    void makeReconciliationDuringTransaction(final CardReaderConv cardReader,
                                             final T reconciliationFlowHandler) {
        transactionService.performReconciliationDuringTransaction(cardReader, reconciliationFlowHandler);
    }

    public void enterServiceMenu(@NotNull final EnterServiceMenuDto enterServiceMenuDto,
                                 @NotNull final EnterServiceMenuFlowHandler enterServiceMenuFlowHandler) {
        // Forwards the service menu request and its flow handler to the transaction service.
        transactionService.enterServiceMenu(enterServiceMenuDto, enterServiceMenuFlowHandler);
    }

    public boolean isAuthorized() {
        // Many methods in this class depend on this flag: when it is false they return false or an
        // empty list instead of asking the configuration or card reader services.
        return authorizationService.isAuthorized();
    }

    /**
     * Only sets the authorized flag to false; unlike logOut it makes no request and does not pass
     * the data holder, so stored data is left as it is.
     */
    public void clearAuthorization() {
        authorizationService.setAuthorized(false);
    }

    /**
     * Online registration is checked against configuration alone, so it can be allowed before
     * login. Every other type needs both authorization and configuration approval; for example, a
     * payment type while not authorized yields false without consulting the configuration service.
     */
    public boolean isOperationAllowed(@NotNull final OperationType operationType) {
        boolean isAllowed;
        switch (operationType) {
            case ONLINE_REGISTRATION: {
                isAllowed = configurationService.isOperationAllowed(operationType);
                break;
            }
            default: {
                isAllowed = isAuthorized() && configurationService.isOperationAllowed(operationType);
            }
        }
        return isAllowed;
    }

    @NotNull
    public List<OperationType> getAllowedOperationsList() {
        // Returns a new empty list when not authorized, never null, matching the NotNull
        // annotation.
        return isAuthorized() ? configurationService.getAllowedOperationsList() : Lists.newArrayList();
    }

    @NotNull
    public List<ActivationType> getAllowedActivationTypes() {
        // Activation types, the last activated user and merchant and the last session are read
        // without an authorization check, so they are available before login.
        return configurationService.getAllowedActivationTypes();
    }

    @NotNull
    public UserData getLastActivatedUser() {
        return configurationService.getLastActivatedUser();
    }

    @NotNull
    public MerchantData getLastActivatedMerchant() {
        return configurationService.getLastActivatedMerchant();
    }

    public String getLastUsedSession() {
        return configurationService.getLastUsedSession();
    }

    public List<Reader> getInformationAboutCardReaders() {
        // Same authorization gate as getAllowedOperationsList: not authorized gives a new empty
        // list, which getCardReaderForTransaction treats as no readers found.
        return isAuthorized() ? cardReaderConfigurationService.getInformationAboutCardReaders() : Lists.newArrayList();
    }

    /**
     * Converts any exception from the service into a WITH_EXCEPTION result carrying its message,
     * which may be null; the caller never sees the exception itself.
     */
    public Result setLanguage(@NotNull final SetLanguageDto setLanguageDto) {
        Result result;
        try {
            configurationService.setLanguage(setLanguageDto);
            result = new Result(ResultType.SUCCESSFUL, null);
        } catch (Exception e) {
            result = new Result(ResultType.WITH_EXCEPTION, e.getMessage());
        }
        return result;
    }

    /**
     * Same exception-to-result conversion as setLanguage; success yields SUCCESSFUL with no
     * message.
     */
    public Result setNewServerUrl(@NotNull final String newServerUrl) {
        Result result;
        try {
            configurationService.setNewServerUrl(newServerUrl);
            result = new Result(ResultType.SUCCESSFUL, null);
        } catch (Exception e) {
            result = new Result(ResultType.WITH_EXCEPTION, e.getMessage());
        }
        return result;
    }

    public void checkConnection(@NotNull final CheckConnectionHandler checkHandler) {
        // Forwards the connection check; the handler receives the outcome from the configuration
        // service.
        configurationService.checkConnection(checkHandler);
    }

    /**
     * Takes an explicit URL for this request instead of relying on the URL given to init.
     */
    public void sendRegisterRequest(@NotNull final SendRegisterRequestHandler sendRegisterRequestHandler,
                                    @NotNull final RegisterRequestData registerRequestData,
                                    @NotNull final String url) {
        configurationService.sendRegisterRequest(sendRegisterRequestHandler, registerRequestData, url);
    }

    public void getLicense(@NotNull final GetLicenseHandler getLicenseHandler) {
        // Forwards the license request; the handler receives the outcome from the configuration
        // service.
        configurationService.getLicense(getLicenseHandler);
    }

    public boolean isVirtualPinPadDevice() {
        // Read from configuration without an authorization check.
        return configurationService.isVirtualPinPadDevice();
    }

    /**
     * The flag is forwarded unchanged; its effect on completing the transaction is decided by the
     * transaction service.
     */
    public void processOnlineTransaction(boolean skipCompleteTransaction) {
        transactionService.processOnlineTransaction(skipCompleteTransaction);
    }

    /**
     * Forwards the confirmation data to the transaction service's setUserInformation.
     */
    public void sendTransactionUserData(@NotNull final TransactionConfirmationDto transactionConfirmationDto) {
        transactionService.setUserInformation(transactionConfirmationDto);
    }

    public void completeTransaction() {
        transactionService.completeTransaction();
    }

    /**
     * Unpacks the DTO field by field, but the money type is always TransactionMoneyType.BOTH,
     * whatever the DTO holds; every other filter value comes from the DTO.
     */
    public void getTransactionsList(@NotNull final GetTransactionsListDto getTransactionsListDto,
                                    @NotNull final GetTransactionsListHandler getTransactionsListHandler) {
        transactionService.getTransactionList(getTransactionsListDto.getTransactionType(),
                getTransactionsListDto.getCardShortPan(),
                TransactionMoneyType.BOTH,
                getTransactionsListDto.getLimit(),
                getTransactionsListDto.getOffset(),
                getTransactionsListDto.getGetOperationType(),
                getTransactionsListDto.getFilterData(),
                getTransactionsListHandler);
    }

    /**
     * Closing the day and the X report report through GetTransactionsListHandler, the same handler
     * type as the transaction list.
     */
    public void closeDay(@NotNull final GetTransactionsListHandler getTransactionsListHandler) {
        transactionService.closeDay(getTransactionsListHandler);
    }

    public void xReport(@NotNull final GetTransactionsListHandler getTransactionsListHandler) {
        transactionService.xReport(getTransactionsListHandler);
    }

    public void getTransactionDetails(@NotNull final GetTransactionDetailsDto getTransactionDetailsDto,
                                      @NotNull final GetTransactionDetailsHandler getTransactionDetailsHandler) {
        // Forwards the details DTO and handler to the transaction service.
        transactionService.getTransactionDetails(getTransactionDetailsDto, getTransactionDetailsHandler);
    }

    public void getStepParams(@NotNull final GetStepParamsDto getStepParamsDto,
                              @NotNull final GetStepParamsHandler getStepParamsHandler) {
        // Unlike setStepParams, no data holder is passed.
        workFlowService.getStepParams(getStepParamsDto, getStepParamsHandler);
    }

    /**
     * Reconnection without a handler, so no result is delivered through this call; the overload
     * below takes one.
     */
    public void tryToReconnect(@NotNull final CardReaderConv cardReader,
                               @NotNull final String deviceName) {
        hardwareService.reconnectToCardReader(cardReader, deviceName);
    }

    /**
     * Only closes the shared session controller; the services and static holders stay as they are.
     * Calling it before init throws NullPointerException because the controller is null.
     */
    public void shutdown() {
        sessionExpiringController.close();
    }

    public void tryToRepeatExecuteLastRequestInTransaction() {
        // Asks the transaction service to send its last request again.
        transactionService.tryToRepeatExecuteLastRequest();
    }

    /**
     * Reconnects and reports through the handler, which is the variant meant for retrying the last
     * request in a transaction.
     */
    public void tryToReconnectForRepeatLastRequestInTransaction(@NotNull final GetCardReaderForTransactionHandler getCardReaderHandler,
                                                                @NotNull final CardReaderConv cardReader,
                                                                @NotNull final String deviceName) {
        hardwareService.reconnectToCardReader(getCardReaderHandler, cardReader, deviceName);
    }

    public void resendReceipt(@NotNull final ResendReceiptDto resendReceiptDto,
                              @NotNull final ResendReceiptHandler resendReceiptHandler) {
        // Forwards the resend request and handler to the transaction service.
        transactionService.resendReceipt(resendReceiptDto, resendReceiptHandler);
    }

    /**
     * The PIN pad methods below forward button layout, host address and port, and an activity to
     * the transaction service without checking authorization.
     */
    public void addPinPadButtons(@NotNull final ButtonKeyboardDto buttonKeyboardDto) {
        transactionService.addPinPadButtons(buttonKeyboardDto);
    }

    public void setHostAddress(@NotNull final String hostAddress,
                               @NotNull final String hostPort) {
        transactionService.setHostAddress(hostAddress, hostPort);
    }

    public void addPinpadClickListener(@NotNull final Activity activity) {
        transactionService.addPinpadClickListener(activity);
    }

    public void addPrinter(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler,
                           @NotNull final PrinterSeries printerSeries) {
        // The printer series is forwarded with the handler to the printer service.
        printerService.addPrinter(printReceiptTransactionHandler, printerSeries);
    }

    /**
     * Despite the boolean-style name, returns the saved printer name as a String from the printer
     * service.
     */
    public String isSavedPrinterName() {
        return printerService.isSavedPrinterName();
    }

    public void clearSavedPrinterName() {
        printerService.clearSavedPrinterName();
    }

    /**
     * Adds the fiscal transaction set from FiscalDataHolder, which init prepares, to the caller's
     * input; printRepeatedCheck uses the same set.
     */
    public void printFiscalCheck(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler,
                                 @NotNull final FiscalPrinterInputData fiscalPrinterInputData) {
        printerService.printFiscalCheck(printReceiptTransactionHandler,
                fiscalPrinterInputData,
                FiscalDataHolder.getFiscalTransactionSet());
    }

    public void printRepeatedCheck(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler,
                                   @NotNull final FiscalPrinterInputData fiscalPrinterInputData,
                                   @NotNull final PrinterInformationCheck printerInformationCheck) {
        printerService.printRepeatedCheck(printReceiptTransactionHandler,
                fiscalPrinterInputData,
                printerInformationCheck,
                FiscalDataHolder.getFiscalTransactionSet());
    }

    /**
     * The input data may be null here, unlike the other print methods; the slip report set from
     * FiscalDataHolder is added.
     */
    public void printSlipCheck(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler,
                               @Nullable final FiscalPrinterInputData fiscalPrinterInputData) {
        printerService.printSlipCheck(printReceiptTransactionHandler,
                fiscalPrinterInputData,
                FiscalDataHolder.getSlipReportSet());
    }

    /**
     * X and Z reports each take their own report set from FiscalDataHolder and need no caller
     * input beyond the handler.
     */
    public void printReportX(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler) {
        printerService.printReportX(printReceiptTransactionHandler, FiscalDataHolder.getXReportSet());
    }

    public void printReportZ(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler) {
        printerService.printReportZ(printReceiptTransactionHandler, FiscalDataHolder.getZReportSet());
    }

    /**
     * Deposit, withdrawal and reconciliation report printing pass only the handler and input,
     * without any FiscalDataHolder set.
     */
    public void printDepositMoney(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler,
                                  @NotNull final FiscalPrinterInputData fiscalPrinterInputData) {
        printerService.printDepositMoney(printReceiptTransactionHandler, fiscalPrinterInputData);
    }

    public void printWithdrawingMoney(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler,
                                      @NotNull final FiscalPrinterInputData fiscalPrinterInputData) {
        printerService.printWithdrawingMoney(printReceiptTransactionHandler, fiscalPrinterInputData);
    }

    public void printReconciliationShortReport(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler,
                                               @NotNull final FiscalPrinterInputData fiscalPrinterInputData) {
        printerService.printReconciliationShortReport(printReceiptTransactionHandler, fiscalPrinterInputData);
    }

    public void printReconciliationFullReport(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler,
                                              @NotNull final FiscalPrinterInputData fiscalPrinterInputData) {
        printerService.printReconciliationFullReport(printReceiptTransactionHandler, fiscalPrinterInputData);
    }

    /**
     * Report and shift printing take only the handler.
     */
    public void printReportCheck(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler) {
        printerService.printReportCheck(printReceiptTransactionHandler);
    }

    public void printReportShift(@NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler) {
        printerService.printReportShift(printReceiptTransactionHandler);
    }

    /**
     * Forwards the chosen device to the printer service's setSelectedDevice.
     */
    public void setSelectedPrinter(@NotNull final String selectedPrinterDevice) {
        printerService.setSelectedDevice(selectedPrinterDevice);
    }

    public void completePrinting(@NotNull final PrintingCheckDto printingCheckDto,
                                 @NotNull final PrintReceiptTransactionHandler printReceiptTransactionHandler) {
        // Forwards the printing DTO and handler to the printer service's
        // completeTransactionPrinting.
        printerService.completeTransactionPrinting(printingCheckDto, printReceiptTransactionHandler);
    }

    @NotNull
    public List<WorkFlow> getPaymentWorkFlow() {
        // Both work flow lists are read straight from the shared data holder, with no
        // authorization check and no service call.
        return dynamicDataHolder.getWorkFlowDataHolder().getPaymentWorkFlowList();
    }

    @NotNull
    public List<WorkFlow> getRegisterWorkFlow() {
        return dynamicDataHolder.getWorkFlowDataHolder().getRegisterWorkFlowList();
    }

    public void clearExternalApplicationInternalData() {
        // Resets the data the external application service keeps for a call from another
        // application.
        externalApplicationService.clearInternalData();
    }

    public boolean isCallExternalApplication() {
        return externalApplicationService.isCallExternalApplication();
    }

    /**
     * Stores the values received from the calling application; the getters below read them back
     * from the external application service.
     */
    public void saveTransactionData(@NotNull final String transactionType,
                                    @NotNull final String data,
                                    @NotNull final String contentAuthority,
                                    @NotNull final String exchangeType) {
        externalApplicationService.saveTransactionData(transactionType, data, contentAuthority, exchangeType);
    }

    /**
     * Each getter from here to getLimitTransactionList returns a value held by the external
     * application service, with no authorization check.
     */
    public String getToken() {
        return externalApplicationService.getToken();
    }

    public String getPassword() {
        return externalApplicationService.getPassword();
    }

    /**
     * Reads the external application service's getLogin.
     */
    public String getExternalApiLogin() {
        return externalApplicationService.getLogin();
    }

    public Long getAmount() {
        return externalApplicationService.getAmount();
    }

    public ExtAppCardReaderContainer getExternalApiCardReaderData() {
        return externalApplicationService.getCardReaderData();
    }

    public List<GoodsData> getListOfGoodsData() {
        return externalApplicationService.getListOfGoodsData();
    }

    public TransactionNumber getNumberOfOperation() {
        return externalApplicationService.getNumberOfOperation();
    }

    public TypeOperationExtended getOperationType() {
        return externalApplicationService.getOperationType();
    }

    public void saveServerInformationForExternalApplication(@NotNull final ExtAppResponseDto extAppResponseDto,
                                                            @NotNull final ExtAppTypeOperation extAppTypeOperation,
                                                            @NotNull final ProcessStep processStep) {
        // Stores the server response, operation type and step so the JSON returned by
        // getJsonApplicationData can be produced for the calling application.
        externalApplicationService.saveServerInformationForExternalApplication(extAppResponseDto, extAppTypeOperation, processStep);
    }

    public String getJsonApplicationData() {
        // Returns the external application service's getJsonResponse.
        return externalApplicationService.getJsonResponse();
    }

    public String getEMail() {
        return externalApplicationService.getEMail();
    }

    public Long getRGid() {
        return externalApplicationService.getRGid();
    }

    public LimitTransactionList getLimitTransactionList() {
        return externalApplicationService.getLimitTransactionList();
    }

    public boolean isPaymentInstrumentsAllowed(@NotNull final PIDataType piDataType) {
        // The && short-circuits: when not authorized the configuration service is not asked and
        // the result is false; the two methods below gate the same way.
        return isAuthorized() && configurationService.isPaymentInstrumentsAllowed(piDataType);
    }

    public boolean isPaymentInstrumentAccess(@NotNull final PIDataType piDataType,
                                             @NotNull final PIDataTypeAccess piDataTypeAccess) {
        return isAuthorized() && configurationService.isPaymentInstrumentAccess(piDataType, piDataTypeAccess);
    }

    public boolean hasPaymentInstruments() {
        return isAuthorized() && configurationService.hasPaymentInstruments();
    }

    @Nullable
    public String getCurrency3DigitCode() {
        // Reads through the shared data holder's currency holder and its current currency; the
        // result is marked nullable.
        return dynamicDataHolder.getCurrencyDataHolder().getCurrency().getCurrency3DigitCode();
    }

    public CurrencyDataHolder getCurrencyDataHolder() {
        // Returns the currency holder from the shared data holder itself.
        return dynamicDataHolder.getCurrencyDataHolder();
    }

    /**
     * Ignores a null currency and also does nothing when the data holder has no currency holder,
     * so this call never replaces the stored currency with null.
     */
    public void saveCurrency(Currency currency) {
        if (currency != null && dynamicDataHolder.getCurrencyDataHolder() != null) {
            dynamicDataHolder.getCurrencyDataHolder().setCurrency(currency);
        }
    }

    /**
     * Does nothing until init has built printerService; otherwise rebuilds the printer module for
     * the given type using the context and Umka flag kept from init.
     */
    public void updatePrinterModule(@NotNull final PrinterType printerType) {
        if (printerService != null) {
            printerService.updatePrinterModule(printerType, context, configurationSettings.isUmkaEnabled());
        }
    }

    public Date getServerTime() {
        // Reads the ServerTimeHolder singleton that init initializes.
        return ServerTimeHolder.getInstance().getDate();
    }

    public void setApplicationIdentifier(@NotNull final ApplicationIdConv applicationIdConv) {
        // Forwards the application identifier to the transaction service.
        transactionService.setApplicationIdentifier(applicationIdConv);
    }

    /**
     * Unpacks limit, offset and filter data from the DTO and forwards them with the handler.
     */
    public void getReconciliatioList(@NotNull final GetReconciliationsListDto getReconsilationsListDto,
                                     @NotNull final GetReconciliationsListHandler getReconciliatioListHandler) {
        transactionService.getReconciliationsList(
                getReconsilationsListDto.getLimit(),
                getReconsilationsListDto.getOffset(),
                getReconsilationsListDto.getFilterData(),
                getReconciliatioListHandler);
    }

    public void getReconciliationDetails(@NotNull final GetReconciliationDetailsDto getReconsilationsDetailsDto,
                                         @NotNull final GetReconciliationDetailsHandler getReconciliatioDetailsHandler) {
        // Forwards the details DTO and handler to the transaction service's
        // getReconciliationsDetails.
        transactionService.getReconciliationsDetails(getReconsilationsDetailsDto, getReconciliatioDetailsHandler);
    }

    /**
     * Forwards the key type, reader serial number and reader type together with the handler to the
     * card reader configuration service.
     */
    public void sendLoadTerminalKeysRequest(@NotNull final TerminalKeyType terminalKeyType,
                                            @NotNull final String readerSerialNumber,
                                            @NotNull final String readerType,
                                            @NotNull final SendLoadTerminalKeysRequestHandler sendLoadTerminalKeysRequestHandler) {
        cardReaderConfigurationService.sendLoadTerminalKeysRequest(
                terminalKeyType, readerSerialNumber, readerType, sendLoadTerminalKeysRequestHandler);
    }

    public void loadTerminalKeys(@NotNull final TerminalKey terminalKey,
                                 @NotNull final CardReaderConv cardReader,
                                 @NotNull final LoadTerminalKeysHandler loadTerminalKeysHandler) {
        // Forwards the key, reader and handler; no authorization check is done here.
        cardReaderConfigurationService.loadTerminalKeys(terminalKey, cardReader, loadTerminalKeysHandler);
    }

    public void completeCardReaderOperation(@NotNull final CardReaderConv cardReader,
                                            @NotNull final CompleteCardReaderOperationHandler completeCardReaderOperationHandler) {
        // Forwards the reader and handler to the card reader configuration service.
        cardReaderConfigurationService.completeCardReaderOperation(cardReader, completeCardReaderOperationHandler);
    }
}

/*
 * Application object holding state shared across screens: the payment client facade, the current
 * activity, transaction data and flow controller, a lazily built VitrinaController, and the
 * config. onCreate loads the config, turns on debug logging when needed, and installs a crash
 * handler that reports the error and kills the process. The client is created separately by
 * createM4BankMposClientInterfaceFacade, and getVitrina and getInstanceExternalApi build their
 * objects from it on first use. reset drops all of this state except the config and the cached
 * resources.
 */
package ru.fenvavo.basempos;

import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;

import com.google.firebase.crash.FirebaseCrash;

import java.lang.ref.WeakReference;

import ru.fenvavo.basempos.extapi.ExternalApiFacade;
import ru.fenvavo.basempos.extapi.ExternalApiFacadeImpl;
import ru.fenvavo.basempos.network.Schemes;
import ru.fenvavo.basempos.transaction.flow.controller.BaseTransactionFlowController;
import ru.fenvavo.basempos.vitrina.utils.ParserDataHolderTemp;
import ru.fenvavo.basempos.workflow.WorkflowFragmentController;
import ru.fenvavo.mpos.library.M4BankMposClient;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.M4BankMposParameters;
import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.Format;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.vitrinalibrary.VitrinaController;
import ru.fenvavo.vitrinalibrary.network.enums.ContentType;

import timber.log.Timber;

public class SberbankMposApplication
        extends MultiDexApplication {

    /**
     * Static weak reference, set in onCreate, that lets getResourceString read strings without a
     * Context.
     */
    private static WeakReference<Resources> weekResources;
    private M4BankMposClientInterfaceFacade mposClientInterface;
    private BaseActivity mCurrentActivity = null;
    private Transaction transactionDetails;
    private VitrinaController vitrina = null;
    private WorkflowFragmentController workflowController = null;
    /**
     * volatile, so a value written on one thread is seen by readers on another.
     */
    private volatile TransactionData transactionData;
    private volatile BaseTransactionFlowController transactionFlowController;
    private ExternalApiFacade externalApiFacade = null;
    private Config config;

    public VitrinaController getVitrina() {
        // Built once and then cached. setVitrina(null), as done on session expiry, makes the next
        // call rebuild it with the current session and login. mposClientInterface must already be
        // set, because its configuration manager supplies the IMEI.
        if (vitrina == null) {
            vitrina = new VitrinaController();

            String lang = "rus";
            ParserDataHolderTemp parser = new ParserDataHolderTemp();
            parser.parserDataHolder(mposClientInterface);
            int devID = DeviceIdHolder.getInstance().getDeviceId();
            String serverUrl = getString(R.string.server_url);
            String session = parser.getSessionDataHolder().getSession();
            String login = parser.getSessionDataHolder().getLogin();
            String imei = mposClientInterface.getConfigurationManager().getImei();

            vitrina.setNetworkConfiguration(
                    Schemes.switchSSLScheme(serverUrl), serverUrl, 10, 3,
                    ContentType.JSON);
            vitrina.init(session, login, devID, imei, lang);
            vitrina.setAutoCash(true);
        }
        return vitrina;
    }

    public void setVitrina(VitrinaController vitrina) {
        this.vitrina = vitrina;
    }

    public WorkflowFragmentController getWorkflowController() {
        return workflowController;
    }

    public void setWorkflowController(WorkflowFragmentController workflowController) {
        this.workflowController = workflowController;
    }

    public TransactionData getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    public BaseTransactionFlowController getTransactionFlowController() {
        return transactionFlowController;
    }

    public void setTransactionFlowController(BaseTransactionFlowController transactionFlowController) {
        this.transactionFlowController = transactionFlowController;
    }

    /**
     * Clears every cached object except config, so createM4BankMposClientInterfaceFacade must run
     * again before getMposClientInterface returns a client.
     */
    public void reset() {
        mposClientInterface = null;
        mCurrentActivity = null;
        transactionDetails = null;
        vitrina = null;
        workflowController = null;
        externalApiFacade = null;

        transactionData = null;
        transactionFlowController = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The config must exist before the isDebug check just below.
        initExtendedConfig();
        weekResources = new WeakReference<>(getResources());
        if (config.isDebug()) {
            Timber.plant(new Timber.DebugTree());
        }
        Timber.v("OnCreate");
        // Any uncaught exception on any thread is reported to Firebase Crash and logged frame by
        // frame, and then the process is killed.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                FirebaseCrash.report(ex);
                Timber.v(ex.getMessage());
                for (StackTraceElement element : ex.getStackTrace()) {
                    Timber.v(element.toString());
                }
                ex.printStackTrace();
                AppKiller.killProcess();
            }
        });
    }

    public void createM4BankMposClientInterfaceFacade() {

        String serverUrl = getString(R.string.server_url);
        Schemes.switchSSLScheme(serverUrl);
        SessionExpiringCallbackHandler sessionExpiringCallbackHandler = new SessionExpiringCallbackHandlerImpl(this);

        // Registers this application so SessionExpiringInitializator.expire can reach it; expire
        // calls this method again after shutting down the old client.
        SessionExpiringInitializator.init(this);

        ConfigurationSettings configurationSettings = new ConfigurationSettings.Builder().setPrinterUsed(true).build();

        M4BankMposParameters parameters = new M4BankMposParameters(serverUrl, Format.JSON, "rus", null, this, sessionExpiringCallbackHandler, getString(R.string.app_name), null, null, ServerChoose.API_5_0, configurationSettings);
        // The field is overwritten on each call, and getVitrina and getInstanceExternalApi both
        // build on it.
        mposClientInterface = M4BankMposClient.getInstance(parameters);
    }

    public M4BankMposClientInterfaceFacade getMposClientInterface() {
        return mposClientInterface;
    }

    public BaseActivity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(BaseActivity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    public Transaction getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(Transaction transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public ExternalApiFacade getInstanceExternalApi() {
        // Created once, from the current client and whichever activity is current at that moment;
        // returns null while no client exists.
        if (externalApiFacade == null && mposClientInterface != null) {
            externalApiFacade = new ExternalApiFacadeImpl(mposClientInterface.getExternalApplicationManager(), getCurrentActivity());
        }
        return externalApiFacade;
    }

    public static String getResourceString(int resId) {
        // Returns an empty string if onCreate has not yet stored the resources.
        return weekResources != null ? weekResources.get().getString(resId) : "";
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Timber.v("OnTrimMemory " + level);
    }

    private void initExtendedConfig() {
        try {
            // Resolves to ConfigExtended in this package; if that class is absent or cannot be
            // instantiated, the plain Config is used.
            String extClassName = Config.class.getName() + "Extended";
            Class extClass = Class.forName(extClassName);
            config = (Config) extClass.newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            config = new Config();
        }
    }

    public Config getConfig() {
        return config;
    }

}

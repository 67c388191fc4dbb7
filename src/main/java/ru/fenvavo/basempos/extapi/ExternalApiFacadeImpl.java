/*
 * Routes transaction requests from other apps or from a browser into ExternalApplicationManager
 * and starts the matching operation. init clears the manager's data; then, for a fresh launch, it
 * reads the operation type, JSON payload and exchange type from the helper's extras and saves them
 * either under a named preference store or through a content provider. startOperation picks a
 * transaction strategy from the manager's operation type and runs it on the given activity.
 * isCallExternalApi and getEMail pass straight through to the manager and tolerate it being null.
 */
package ru.fenvavo.basempos.extapi;

import android.app.Activity;

import com.google.gson.Gson;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.extapi.enums.ExchangeType;
import ru.fenvavo.basempos.extapi.enums.SystemVaribleExtApi;
import ru.fenvavo.basempos.extapi.transaction.ExternalApiCardPaymentTransactionStrategy;
import ru.fenvavo.basempos.extapi.transaction.ExternalApiCardRefundTransactionStrategy;
import ru.fenvavo.basempos.extapi.transaction.ExternalApiCashPaymentTransactionStrategy;
import ru.fenvavo.basempos.extapi.transaction.ExternalApiCashRefundTransactionStrategy;
import ru.fenvavo.basempos.extapi.transaction.ExternalApiDefaultTransactionStrategy;
import ru.fenvavo.basempos.extapi.transaction.ExternalApiGetOperationListTransactionStrategy;
import ru.fenvavo.basempos.extapi.transaction.ExternalApiReconciliationListHostStartegy;
import ru.fenvavo.basempos.extapi.transaction.ExternalApiReconciliationNotCloseDayStrategy;
import ru.fenvavo.basempos.extapi.transaction.ExternalApiReconciliationTransactionStrategy;
import ru.fenvavo.basempos.extapi.transaction.ExternalApiReversalTransactionStrategy;
import ru.fenvavo.basempos.extapi.transaction.ExternalApiTransactionStrategy;
import ru.fenvavo.basempos.extapi.validation.ExtApiJsonValidator;
import ru.fenvavo.basempos.util.ApplicationUtils;
import ru.fenvavo.mpos.library.ExternalApplicationManager;

public class ExternalApiFacadeImpl implements ExternalApiFacade{

    /**
     * Null is tolerated by isCallExternalApi, getEMail, startOperation and the save calls in init.
     */
    private ExternalApplicationManager externalApplicationManager;
    private ExtApiJsonValidator extApiJsonValidator;
    private Gson gson;
    private boolean isCall;
    /**
     * Content URI used as the save target when the exchange type is PROVIDER.
     */
    private final String PROVIDER_AUTHORITY = "content://ru.fenvavo.basempos.external.application.content.provider";
    private BaseActivity baseActivity;

    /**
     * The manager may be null; the call flag starts false.
     */
    public ExternalApiFacadeImpl(ExternalApplicationManager externalApplicationManager, BaseActivity baseActivity) {
        this.externalApplicationManager = externalApplicationManager;
        isCall = false;
        this.baseActivity = baseActivity;
    }

    @Override
    public void init(ExternalApiBaseHelper helper) {

        // Set on every init, before the clear step and whatever the helper type. The clear step
        // runs before any save, so it takes effect even when this launch saves nothing.
        ApplicationUtils.startApp = true;
        // очистка данных

        clearInternalData();
//        1) Запуск из внешнего приложения
        if (helper.getTypeExternal() == TypeExternalIntentEnum.EXTERNAL_APP){
            // Only AFTER_APP_OPEN and UNKNOWN launches are read. For example, a relaunch with both
            // LAUNCHED_FROM_HISTORY and NEW_TASK gives AFTER_BACK_PRESSED and skips the save, as
            // does a relaunch with LAUNCHED_FROM_HISTORY alone.
            if (helper.getExtras() != null && helper.getLoadMode() != ExternalApiExtraHelper.LoadMode.AFTER_BACK_PRESSED &&
                    helper.getLoadMode() != ExternalApiExtraHelper.LoadMode.AFTER_MINIMISED){

                String typeExternal = helper.getExtras().getString(SystemVaribleExtApi.TYPE_OPERATION.getNameEnum());
                String json = helper.getExtras().getString(SystemVaribleExtApi.JSON_OBJECT.getNameEnum());
                // The exchange type may be absent; it is passed to ExchangeType.getByCode either
                // way.
                String exchangeType = helper.getExtras().getString(SystemVaribleExtApi.EXCHANGE_TYPE.getNameEnum());

                // The type and the JSON are both required; if either is missing, nothing is saved.
                if (typeExternal != null && json != null){
                    if (externalApplicationManager != null) {
                        savexternalData(typeExternal, json, ExchangeType.getByCode(exchangeType));
                    }
                }
            }

            //        2) Запуск из браузера
        } else if (helper.getTypeExternal() == TypeExternalIntentEnum.EXTERNAL_BROWSER){
            // For a browser helper, getExtras is null unless the intent action is LAUNCH_FROM_URL,
            // so every other launch stops here.
            if (helper.getExtras() != null && helper.getLoadMode() != ExternalApiExtraHelper.LoadMode.AFTER_BACK_PRESSED
                    && helper.getLoadMode() != ExternalApiExtraHelper.LoadMode.AFTER_MINIMISED){

                // Browser launches use different keys for the type and the JSON, but the same
                // exchange-type key as app launches.
                String typeExternal = helper.getExtras().getString(SystemVaribleExtApi.TYPE_TRANSACTION_BROWSER.getNameEnum());
                String json = helper.getExtras().getString(SystemVaribleExtApi.JSON_DATA_EXTERNAL_BROWSER.getNameEnum());
                String exchangeType = helper.getExtras().getString(SystemVaribleExtApi.EXCHANGE_TYPE.getNameEnum());

                if (typeExternal != null && json != null){
                    if (externalApplicationManager != null) {
                        savexternalData(typeExternal,  json, ExchangeType.getByCode(exchangeType));
                    }

                }
            }
        }
    }

    /**
     * The exchange type picks the save target: the preference name for PREFERENCES and the
     * provider authority for PROVIDER, and both pass the type's code along. A value with no case
     * saves nothing.
     */
    private void savexternalData(String type, String json, ExchangeType exchangeType) {
        switch (exchangeType) {
            case PREFERENCES : {
                externalApplicationManager.saveTransactionData(type, json,
                        SystemVaribleExtApi.PREFERENCE_NAME.getNameEnum(), exchangeType.getCode());
                break;

            }
            case PROVIDER : {
                externalApplicationManager.saveTransactionData(type, json,
                        PROVIDER_AUTHORITY, exchangeType.getCode());
                break;
            }
        }
    }

    private void clearInternalData() {
        externalApplicationManager.clearInternalData();

    }

    @Override
    public boolean isCallExternalApi() {
        // False when no manager is set; otherwise the manager's own answer.
        return externalApplicationManager != null && externalApplicationManager.isCallExternalApplication();
    }

    @Override
    public String getEMail() {
        // Null when there is no manager; otherwise whatever the manager returns.
        String email = null;
        if (externalApplicationManager != null) {
            email = externalApplicationManager.getEmail();
        }
        return email;
    }

    @Override
    public void startOperation(Activity activity) {
        // Created up front, so a null manager, a null operation type or an unlisted type all fall
        // back to the default strategy.
        ExternalApiTransactionStrategy externalApiTransactionStrategy = new ExternalApiDefaultTransactionStrategy(externalApplicationManager);

        if (externalApplicationManager != null && externalApplicationManager.getOperationType() != null) {

            // Each listed operation type maps to one strategy class, and each strategy is built
            // around the same manager.
            switch (externalApplicationManager.getOperationType()) {
                case CARD_PAYMENT:
                    externalApiTransactionStrategy = new ExternalApiCardPaymentTransactionStrategy(externalApplicationManager);
                    break;
                case CASH_PAYMENT:
                    externalApiTransactionStrategy = new ExternalApiCashPaymentTransactionStrategy(externalApplicationManager);
                    break;
                case CARD_REFUND :
                    externalApiTransactionStrategy = new ExternalApiCardRefundTransactionStrategy(externalApplicationManager);
                    break;
                case CASH_REFUND :
                    externalApiTransactionStrategy = new ExternalApiCashRefundTransactionStrategy(externalApplicationManager);
                    break;
                case REVERSAL:
                    externalApiTransactionStrategy = new ExternalApiReversalTransactionStrategy(externalApplicationManager);
                    break;
                case GET_OPERATION_LIST:
                    externalApiTransactionStrategy = new ExternalApiGetOperationListTransactionStrategy(externalApplicationManager);
                    break;
                case RECONCILIATION:
                    externalApiTransactionStrategy = new ExternalApiReconciliationTransactionStrategy(externalApplicationManager);
                    break;
                case RECONCILIATION_NOT_CLOSE_DAY:
                    externalApiTransactionStrategy = new ExternalApiReconciliationNotCloseDayStrategy(externalApplicationManager);
                    break;
                case GET_RECONCILIATION_LIST:
                    externalApiTransactionStrategy = new ExternalApiReconciliationListHostStartegy(externalApplicationManager);
                    break;
           }
        }


        if (externalApiTransactionStrategy != null) {
            externalApiTransactionStrategy.handle(activity);
        }

    }

    public void continueOperation() {

    }

    @Override
    public void setCall(boolean call) {
        isCall = call;
    }
}

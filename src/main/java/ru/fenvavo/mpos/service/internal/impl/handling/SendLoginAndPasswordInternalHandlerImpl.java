/*
 * Applies the reply to a login-and-password request. On SUCCESSFUL it marks the user authorized
 * and spreads the response across the per-session DynamicDataHolder and the global DataHolder,
 * MerchantDataHolder and ServerTimeHolder singletons. That covers the session, the user, counters,
 * workflows, access rights, reader types, currency, firmware, merchant data, server time and
 * payment instruments. For any result, including failures, the wrapped handler is then called with
 * a converted authorization result and the raw response.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.authorization.util.WorkFlowListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.conversion.AccessConverter;
import ru.fenvavo.mpos.service.conversion.AuthorizationOutputDataToAuthorizationResultConverter;
import ru.fenvavo.mpos.service.conversion.PaymentInstrumentConverter;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.network.utils.MerchantDataHolder;

public class SendLoginAndPasswordInternalHandlerImpl extends BaseInternalHandler<SendLoginAndPasswordHandler>
        implements SessionInternalHandler<SendLoginAndPasswordOutputData> {

    private final AuthorizationService authorizationService;
    private final WorkFlowService workFlowService;
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Login sent with the request; it is stored in the session holder and recorded as the
     * activated user's login.
     */
    private final String login;
    /**
     * Preferred display name for the activated user; a null or empty value falls back to login.
     */
    private final String fullName;

    public SendLoginAndPasswordInternalHandlerImpl(
            final AuthorizationService authorizationService,
            final WorkFlowService workFlowService,
            SendLoginAndPasswordHandler handler,
            final DynamicDataHolder dynamicDataHolder,
            final String login,
            final String fullName) {
        super(handler);
        this.authorizationService = authorizationService;
        this.workFlowService = workFlowService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.login = login;
        this.fullName = fullName;
    }

    @Override
    public void onResult(SendLoginAndPasswordOutputData data) {
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            authorizationService.setAuthorized(true);
            String newSession = data.getResponse().getSession();
            dynamicDataHolder.getSessionDataHolder().setSession(newSession);
            // The new session is also recorded globally as the last used session, beyond the
            // per-session holder.
            DataHolder.getInstance().getLastSessionHolder().setLastUsedSession(newSession);
            dynamicDataHolder.getSessionDataHolder().setLogin(login);
            final String fio;
            // Example: fullName "" with login "cashier1" stores "cashier1" as the user's name;
            // null is treated the same way.
            if (fullName != null && fullName.length() != 0) {
                fio = fullName;
            } else {
                fio = login;
            }
            DataHolder.getInstance().getCurrentUserHolder().setLastActivatedUser(fio, login);
            dynamicDataHolder.getCountersDataHolder()
                    .setOperationalDayNumber(data.getResponse().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder()
                    .setTransactionNumber(data.getResponse().getTransactionNumber());
            // The last successful transaction number starts out equal to the server's current
            // transaction number.
            dynamicDataHolder.getCountersDataHolder()
                    .setLastSuccessfulTransactionNumber(data.getResponse().getTransactionNumber());
            // Workflow lists are replaced only when the reply has a workflow block; otherwise the
            // previous lists stay.
            if (data.getResponse().getWorkFlow() != null) {
                WorkFlowListConverter converter = new WorkFlowListConverter();
                dynamicDataHolder.getWorkFlowDataHolder().setPaymentWorkFlowList(
                        converter.convert(data.getResponse().getWorkFlow().getPaymentWorkflow()));
                dynamicDataHolder.getWorkFlowDataHolder().setRegisterWorkFlowList(
                        converter.convert(data.getResponse().getWorkFlow().getRegisterWorkflow()));
            }
            dynamicDataHolder.getAccessToOperationsDataHolder()
                    .setAccessToOperationsData(new AccessConverter().convert(data.getResponse().getAccess()));

            if (data.getResponse().getReaders() != null) {
                dynamicDataHolder.getCardReadersDataHolder().setReadersData(null);
            }

            if (data.getResponse().getCardReaderTypes() != null) {
                dynamicDataHolder.getCardReadersDataHolder()
                        .setReaderTypes(data.getResponse().getCardReaderTypes().getReaderTypes());
            }

            // Default currency starts as the first list entry, and the last entry whose flag is
            // TRUE replaces it. Example: [A, B(default), C(default)] gives C, and a null flag
            // counts as not default. An absent or empty list leaves both currency values
            // unchanged.
            if (data.getResponse().getCurrency() != null && !data.getResponse().getCurrency().isEmpty()) {
                Currency defaultCurrency = data.getResponse().getCurrency().get(0);
                for (Currency currency : data.getResponse().getCurrency()) {
                    if (currency.getDefaultCurrency() != null && currency.getDefaultCurrency()) {
                        defaultCurrency = currency;
                    }
                }
                dynamicDataHolder.getCurrencyDataHolder().setCurrency(defaultCurrency);
                dynamicDataHolder.getCurrencyDataHolder().setCurrencyList(data.getResponse().getCurrency());
            }

            if (data.getResponse().getReaderFirmwares() != null) {
                dynamicDataHolder.getFirmwareDataHolder()
                        .setReaderFirmwares(data.getResponse().getReaderFirmwares().getListOfReaderFirmwares());
            }

            // Each merchant field is written to the singleton only when present, so a missing
            // field keeps its previous value.
            if (data.getResponse().getMerchantId() != null) {
                MerchantDataHolder.getInstance().setMerchantId(data.getResponse().getMerchantId());
            }

            if (data.getResponse().getMerchantCategoryCode() != null) {
                MerchantDataHolder.getInstance().setMerchantCategoryCode(data.getResponse().getMerchantCategoryCode());
            }

            if (data.getResponse().getMerchantNameAndLocation() != null) {
                MerchantDataHolder.getInstance()
                        .setMerchantNameAndLocation(data.getResponse().getMerchantNameAndLocation());
            }

            // Unlike the merchant fields above, a missing merchant name resets the activated
            // merchant to an empty string.
            if (data.getResponse().getMerchantName() != null) {
                DataHolder.getInstance().getCurrentMerchantHolder()
                        .setLastActivatedMerchant(data.getResponse().getMerchantName());
            } else {
                DataHolder.getInstance().getCurrentMerchantHolder()
                        .setLastActivatedMerchant("");
            }

            // Server time is set only when the singleton exists; otherwise it is skipped without
            // error.
            if (ServerTimeHolder.getInstance() != null) {
                ServerTimeHolder.getInstance().setDate(data.getResponse().getServerTime());
            }

            dynamicDataHolder.getPaymentInstrumentsDataHolder()
                    .setPaymentInstumentStructureData(new PaymentInstrumentConverter()
                            .convert(data.getResponse().getPIDataTransactionList()));


        }

        // Runs for every result type; the converter gets the whole output data, and the handler
        // also receives the response as is.
        handler.handle(new AuthorizationOutputDataToAuthorizationResultConverter()
                .convert(data), data.getResponse());
    }

}

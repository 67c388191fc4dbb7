/*
 * Handles the result of the activation-confirm step of authorization. On a SUCCESSFUL result it
 * marks the authorization service as authorized and copies the server response into shared state:
 * session, login and display name, counters, workflow lists, access rights, reader data,
 * currencies, firmwares, merchant data, server time and payment instrument structures. The data
 * goes both into the per-instance DynamicDataHolder and into the DataHolder, MerchantDataHolder
 * and ServerTimeHolder singletons. Whatever the result type, it then reports result type, code,
 * description and currency list to the wrapped handler. A failed result leaves all stored state as
 * it was.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.authorization.ActivationConfirmOutputData;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.authorization.util.WorkFlowListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.conversion.AccessConverter;
import ru.fenvavo.mpos.service.conversion.PaymentInstrumentConverter;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.network.utils.MerchantDataHolder;

public class ActivationConfirmInternalHandlerImpl extends BaseInternalHandler<ActivationConfirmHandler> implements
        SessionInternalHandler<ActivationConfirmOutputData> {

    private final AuthorizationService authorizationService;
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Login the user activated with; it is stored as the current login only on success.
     */
    private final String login;

    public ActivationConfirmInternalHandlerImpl(AuthorizationService authorizationService, ActivationConfirmHandler handler,
            DynamicDataHolder dynamicDataHolder, String login) {
        super(handler);
        this.authorizationService = authorizationService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.login = login;
    }

    @Override
    public void onResult(final ActivationConfirmOutputData data) {
        // Stays null, so the reported currency list is null when the result has no response.
        List<Currency> list = null;
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            // Every update below runs only for SUCCESSFUL; other result types go straight to the
            // handler call at the end.
            authorizationService.setAuthorized(true);
            String newSession = data.getResponse().getSession();

            // The new session is stored twice: in the session holder that request builders such as
            // WorkFlowServiceImpl read, and as the last used session in the global DataHolder.
            dynamicDataHolder.getSessionDataHolder().setSession(newSession);
            DataHolder.getInstance().getLastSessionHolder().setLastUsedSession(newSession);

            // Becomes the login that getStepParams copies into step requests.
            dynamicDataHolder.getSessionDataHolder().setLogin(login);

            String fullName = data.getResponse().getFullName();

            // A null or empty full name falls back to the login, so the user holder then gets the
            // login as both name and login.
            if (fullName == null || fullName.length() == 0) {
                fullName = login;
            }

            DataHolder.getInstance().getCurrentUserHolder().setLastActivatedUser(fullName, login);

            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumber(data.getResponse().getOperationalDayNumber());
            // The same server transaction number seeds both the current and the last-successful
            // counter, so they start equal after activation.
            dynamicDataHolder.getCountersDataHolder().setTransactionNumber(data.getResponse().getTransactionNumber());
            dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(data.getResponse().getTransactionNumber());

            // Both workflow lists are replaced only when the response carries a workflow block;
            // otherwise the earlier lists stay.
            if (data.getResponse().getWorkFlow() != null) {
                WorkFlowListConverter converter = new WorkFlowListConverter();

                dynamicDataHolder.getWorkFlowDataHolder().setPaymentWorkFlowList(
                        converter.convert(data.getResponse().getWorkFlow().getPaymentWorkflow()));
                dynamicDataHolder.getWorkFlowDataHolder().setRegisterWorkFlowList(
                        converter.convert(data.getResponse().getWorkFlow().getRegisterWorkflow()));
            }

            // Access data is converted and stored with no null check on the access part of the
            // response.
            dynamicDataHolder.getAccessToOperationsDataHolder().setAccessToOperationsData(
                    new AccessConverter().convert(data.getResponse().getAccess()));

            if (data.getResponse().getReaders() != null) {
                dynamicDataHolder.getCardReadersDataHolder().setReadersData(null);
            }

            // Reader types are replaced only when present in the response.
            if (data.getResponse().getCardReaderTypes() != null) {
                dynamicDataHolder.getCardReadersDataHolder().setReaderTypes(
                        data.getResponse().getCardReaderTypes().getReaderTypes());
            }

            AuthorizationResponse response = data.getResponse();
            // The first currency becomes the current one and the whole list is stored too; a null
            // or empty list leaves both unchanged.
            if (response.getCurrency() != null && !response.getCurrency().isEmpty()) {
                dynamicDataHolder.getCurrencyDataHolder().setCurrency(response.getCurrency().get(0));
                dynamicDataHolder.getCurrencyDataHolder().setCurrencyList(response.getCurrency());
            }

            if (data.getResponse().getReaderFirmwares() != null) {
                dynamicDataHolder.getFirmwareDataHolder().setReaderFirmwares(data.getResponse().getReaderFirmwares()
                        .getListOfReaderFirmwares());
            }

            // Each merchant field is set only when present, so an absent field keeps the value
            // from an earlier activation.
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

            // Unlike the fields above, a missing merchant name is stored as an empty string, so an
            // earlier merchant's name does not remain.
            if (data.getResponse().getMerchantName() != null) {
                DataHolder.getInstance().getCurrentMerchantHolder()
                        .setLastActivatedMerchant(data.getResponse().getMerchantName());
            } else {
                DataHolder.getInstance().getCurrentMerchantHolder().setLastActivatedMerchant("");
            }

            // Server time is stored only when the ServerTimeHolder singleton exists.
            if (ServerTimeHolder.getInstance() != null) {
                ServerTimeHolder.getInstance().setDate(data.getResponse().getServerTime());
            }

            dynamicDataHolder.getPaymentInstrumentsDataHolder().setPaymentInstumentStructureData(
                    new PaymentInstrumentConverter().convert(response.getPIDataTransactionList())
            );
        }

        // Called for every result type; the currency list comes from the response whenever one
        // exists, even on a failed result.
        handler.handle(
                new ActivationSecondStepResult(
                        data.getResultType(),
                        data.getResultCode(),
                        data.getDescription(),
                        data.getResponse() != null ? data.getResponse().getCurrency() : list
                )
        );
    }
}

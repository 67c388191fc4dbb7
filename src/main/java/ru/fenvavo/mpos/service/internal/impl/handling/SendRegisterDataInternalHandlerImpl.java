/*
 * Handles the reply to a register-data request. On SUCCESSFUL it marks the user authorized, stores
 * the session, login, counters, workflow lists, access rights, readers and currency in
 * DynamicDataHolder, and reports a SendLoginAndPasswordResult to the wrapped
 * SendLoginAndPasswordHandler. Unlike the login handler, it writes to no global singleton, and it
 * stores readers and currency exactly as returned.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.SendRegisterDataInternalHandler;
import ru.fenvavo.mpos.service.authorization.SendRegisterDataOutputData;
import ru.fenvavo.mpos.service.authorization.util.WorkFlowListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.conversion.AccessConverter;
import ru.fenvavo.mpos.service.data.WorkFlowData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;

public class SendRegisterDataInternalHandlerImpl extends BaseInternalHandler<SendLoginAndPasswordHandler>
        implements SendRegisterDataInternalHandler {

    private final AuthorizationService authorizationService;
    private final WorkFlowService workFlowService;
    private final DynamicDataHolder dynamicDataHolder;
    private final String login;

    public SendRegisterDataInternalHandlerImpl(
            final AuthorizationService authorizationService,
            final WorkFlowService workFlowService,
            final SendLoginAndPasswordHandler handler,
            final DynamicDataHolder dynamicDataHolder,
            final String login
    ) {
        super(handler);
        this.authorizationService = authorizationService;
        this.workFlowService = workFlowService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.login = login;
    }

    @Override
    public void onResult(SendRegisterDataOutputData data) {
        // Only a successful reply changes state; on failure, authorization, session and counters
        // stay as they were.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            authorizationService.setAuthorized(true);
            String session = data.getResponse().getSession();
            dynamicDataHolder.getSessionDataHolder().setSession(session);
            dynamicDataHolder.getSessionDataHolder().setLogin(login);
            dynamicDataHolder.getCountersDataHolder()
                    .setOperationalDayNumber(data.getResponse().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder()
                    .setTransactionNumber(data.getResponse().getTransactionNumber());
            // The last successful transaction number starts equal to the server's current
            // transaction number, as in the login handler.
            dynamicDataHolder.getCountersDataHolder()
                    .setLastSuccessfulTransactionNumber(data.getResponse().getTransactionNumber());
            // Workflow lists change only when the reply carries a workflow block.
            if (data.getResponse().getWorkFlow() != null) {
                WorkFlowListConverter converter = new WorkFlowListConverter();
                dynamicDataHolder.getWorkFlowDataHolder().setPaymentWorkFlowList(
                        converter.convert(data.getResponse().getWorkFlow().getPaymentWorkflow()));
                dynamicDataHolder.getWorkFlowDataHolder().setRegisterWorkFlowList(
                        converter.convert(data.getResponse().getWorkFlow().getRegisterWorkflow()));
            }
            dynamicDataHolder.getAccessToOperationsDataHolder()
                    .setAccessToOperationsData(new AccessConverter().convert(data.getResponse().getAccess()));
            // Readers and currency are passed to the holders without a null check, whatever the
            // reply contains.
            dynamicDataHolder.getCardReadersDataHolder().setReadersData(data.getResponse().getReaders());
            dynamicDataHolder.getCurrencyDataHolder().setCurrency(data.getResponse().getCurrency());
            // The reported work flow data is always empty (no flow, type NONE), whatever the reply
            // contained. The handler is called once access, readers and currency are stored.
            handler.handle(new SendLoginAndPasswordResult(data.getResultType(), data.getDescription(), new WorkFlowData(false, WorkFlowType.NONE, null, null)));
        } else {
            // A failed reply reports only the type and description, with no workflow data.
            handler.handle(new SendLoginAndPasswordResult(data.getResultType(), data.getDescription(), null));
        }
    }
}

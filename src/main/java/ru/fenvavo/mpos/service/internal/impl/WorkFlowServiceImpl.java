/*
 * Fills each workflow request DTO with session and counter values from a dynamic data holder, then
 * passes it to the workflow module together with an internal handler that wraps the caller's
 * handler. getStepParams adds the session and login, and setStepParams adds the session, the
 * operational day and the next transaction number. sendWorkFlowParameters takes the workflow type,
 * step, session and counters from the holder passed in as an argument, not from the field.
 * getWorkFlowParameters chooses the internal handler by workflow type. Values are read at call
 * time, so each request reflects whatever the holder contains at that moment.
 */
package ru.fenvavo.mpos.service.internal.impl;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.GetWorkFlowParametersHandler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendWorkFlowParametersHandler;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.handling.GetStepParamsInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetWorkFlowParametersInPaymentInternalHandler;
import ru.fenvavo.mpos.service.internal.impl.handling.GetWorkFlowParametersInRegistrationInternalHandler;
import ru.fenvavo.mpos.service.internal.impl.handling.SendWorkFlowParametersInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SetStepParamsInternalHandlerImpl;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.WorkFlowModule;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.GetWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SendWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

public class WorkFlowServiceImpl implements WorkFlowService {

    /**
     * Receives every request built here; results come back only through the internal handler
     * wrappers created per call.
     */
    private final WorkFlowModule workFlowModule;
    /**
     * Source of session, login and counters for getStepParams and setStepParams;
     * sendWorkFlowParameters reads the holder given to it instead.
     */
    private final DynamicDataHolder dynamicDataHolder;

    public WorkFlowServiceImpl(WorkFlowModule workFlowModule, DynamicDataHolder dynamicDataHolder) {
        this.workFlowModule = workFlowModule;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    public void getStepParams(final GetStepParamsDto data, final GetStepParamsHandler handler) {
        // Overwrites any session or login the caller put in the DTO with the values currently in
        // the session holder.
        data.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        data.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        workFlowModule.getStepParams(data, new GetStepParamsInternalHandlerImpl(handler));
    }

    @Override
    public void setStepParams(final SetStepParamsDto data, final SetStepParamsHandler handler, DynamicDataHolder dataHolder) {
        data.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        data.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        // Sends the next transaction number without advancing the stored counter: a stored 41 goes
        // out as 42 and the holder still holds 41.
        data.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber() + 1);
        workFlowModule.setStepParams(data,
                new SetStepParamsInternalHandlerImpl(handler));

    }

    public void getWorkFlowParameters(final GetWorkFlowParametersDto data, GetWorkFlowParametersHandler handler) {

        GetWorkFlowParametersInternalHandler internalHandler;

        // Only REGISTER selects the registration handler; every other type, null included, falls
        // to the payment branch.
        if (data.getWorkFlowType() == WorkFlowType.REGISTER) {

            // For REGISTER the caller's handler must be a SendLoginAndPasswordHandler, or this
            // cast throws ClassCastException.
            internalHandler = new GetWorkFlowParametersInRegistrationInternalHandler((SendLoginAndPasswordHandler) handler);

        } else {

            // Likewise, for any other type the handler must be a PaymentHandler.
            internalHandler = new GetWorkFlowParametersInPaymentInternalHandler((PaymentHandler) handler);

        }

        workFlowModule.getWorkFlowParameters(data, internalHandler);
    }

    public void sendWorkFlowParameters(final SendWorkFlowParametersDto data, final SendWorkFlowParametersHandler handler,
            DynamicDataHolder dataHolder) {
        // Workflow type and step come from what the holder records as currently processing, so the
        // caller does not supply them.
        data.setWorkFlowType(dataHolder.getWorkFlowDataHolder().getCurrentlyProcessingWorkFlowType());
        data.setWorkflowStep(dataHolder.getWorkFlowDataHolder().getCurrentlyProcessingWorkFlowStep());
        data.setSession(dataHolder.getSessionDataHolder().getSession());
        // Unlike setStepParams, the transaction number is sent as stored, with no increment.
        data.setTransactionNumber(dataHolder.getCountersDataHolder().getTransactionNumber());
        data.setOperationalDayNumber(dataHolder.getCountersDataHolder().getOperationalDayNumber());

        workFlowModule
                .sendWorkFlowParameters(
                        data,
                        new SendWorkFlowParametersInternalHandlerImpl(handler)
                );
    }

}

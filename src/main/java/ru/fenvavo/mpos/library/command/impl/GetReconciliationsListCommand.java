/*
 * Requests a page of reconciliations. execute reads limit and offset from the shared
 * ProcessDataHolder, derives a date-only filter from the operation filter there, and passes a
 * GetReconciliationsListDto with the handler to ServiceDispatcher.getReconciliatioList.
 * canBeExecuted checks only the handler type.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.dto.GetReconciliationsListDto;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;

public class GetReconciliationsListCommand implements Command<GetReconciliationsListHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public GetReconciliationsListCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetReconciliationsListHandler handler) {
        // Only the minimum and maximum dates of the TransactionFilterData are forwarded; any other
        // criteria it holds play no part in this request.
        TransactionFilterData transactionFilterData = processDataHolder.getOperationFilterData();
        DateFilterData.Builder dateFilterDataBuilder = new DateFilterData.Builder();
        // When the holder has no filter, the builder is still built with neither bound set rather
        // than being skipped, so the DTO gets the builder's result in every case.
        if (transactionFilterData != null) {
            dateFilterDataBuilder.setDateMin(transactionFilterData.getDateMin());
            dateFilterDataBuilder.setDateMax(transactionFilterData.getDateMax());
        }

        serviceDispatcher.getReconciliatioList(new GetReconciliationsListDto(
                        processDataHolder.getLimit(),
                        processDataHolder.getOffset(),
                        dateFilterDataBuilder.build()),
                handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof GetReconciliationsListCallbackHandler;
    }
}

/*
 * Requests a page of transactions through ServiceDispatcher.getTransactionsList. It builds a
 * GetTransactionsListDto from the paging values, list operation type and operation filter in the
 * shared ProcessDataHolder. A SelectTransactionCallbackHandler and a
 * GetTransactionsListCallbackHandler both lead to this same request.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class GetTransactionsListCommand implements Command<GetTransactionsListHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public GetTransactionsListCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetTransactionsListHandler handler) {
        // The first DTO argument is always null and the transaction type is fixed to REFUND,
        // whatever type the holder carries. Only limit, offset, list operation type and filter
        // vary between calls.
        serviceDispatcher.getTransactionsList(
                new GetTransactionsListDto(
                        null,
                        TransactionTypeConv.REFUND,
                        processDataHolder.getLimit(),
                        processDataHolder.getOffset(),
                        processDataHolder.getListOperationType(),
                        processDataHolder.getOperationFilterData()),
                handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Either handler type is enough. No holder value is checked, so execute may pass null
        // paging or filter values from the holder straight into the DTO.
        return callbackHandler instanceof SelectTransactionCallbackHandler
                || callbackHandler instanceof GetTransactionsListCallbackHandler;
    }
}

package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentTransactionsListOutputData;

/**
 * Receives the operations of the current operational day.
 */
public interface GetCurrentTransactionsListInternalHandler extends SessionInternalHandler<GetCurrentTransactionsListOutputData> {
}

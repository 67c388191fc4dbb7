/*
 * InternalHandler fixed to GetOperationAccessOutputData results; it adds no methods of its own.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

public interface GetOperationAccessResponseHandler extends InternalHandler<GetOperationAccessOutputData> {
}

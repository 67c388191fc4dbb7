package ru.fenvavo.mpos.service.commons.handler;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Internal handler of an operation that runs inside a user session.
 */
public interface SessionInternalHandler<T extends BaseOutputData<? extends BaseSessionResponse>> extends InternalHandler<T> {
}

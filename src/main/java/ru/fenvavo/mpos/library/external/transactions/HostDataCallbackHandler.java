package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked for the host address; the answer goes to setHostAddress.
 */
public interface HostDataCallbackHandler<T extends Result> extends CallbackHandler<T> {

    void onRequiredHostAddress();
}

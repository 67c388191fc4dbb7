/*
 * Callbacks for the outcomes of one exchange: success, error response, exchange failure, repeat
 * attempt.
 */
package ru.fenvavo.mpos.service.network;

public interface NetworkRequestCallbackReceiver<T extends Mappable> {

    void onSuccess(T response);

    void onError(T response);

    void onException(MappedException response);

    void onRepeat(int attemptNumber);
}

package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.InternalResult;

/**
 * Handler that is also told about each repeated attempt.
 */
public interface RepeatHandler<T extends InternalResult> extends Handler<T> {

    void onRepeat(int attemptNumber);
}

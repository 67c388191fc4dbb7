/*
 * Copies the result type, description and result code of a login-and-password result into a new
 * Result for the client; nothing else is carried over.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Mapper for SendLoginAndPassword action
 */
public class SendLoginAndPasswordResultMapper implements Mapper<SendLoginAndPasswordResult, Result> {

    @Override
    public Result transform(SendLoginAndPasswordResult in) {
        return new Result(
                in.getResultType(),
                in.getDescription(),
                in.getResultCode());
    }
}

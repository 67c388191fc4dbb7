package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;

/**
 * A login reply as a result for the caller. Login never starts a work flow.
 */
public class AuthorizationOutputDataToAuthorizationResultConverter
        implements Converter<SendLoginAndPasswordOutputData, SendLoginAndPasswordResult> {

    @Override
    public SendLoginAndPasswordResult convert(SendLoginAndPasswordOutputData in) {
        return new SendLoginAndPasswordResult(in.getResultType(), in.getDescription(), in.getResultCode(), null);
    }
}

/*
 * Reports the merchant's users to the handler, converting each User from the response into a
 * MerchantUser. Only a SUCCESSFUL result reads the response. Any other result gives a new empty
 * list, so a failure still reaches the handler with its type and description and no users.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.authorization.GetMerchantUsersInternalHandler;
import ru.fenvavo.mpos.service.authorization.GetMerchantUsersOutputData;
import ru.fenvavo.mpos.service.authorization.data.User;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.result.GetMerchantUsersResult;

public class GetMerchantUsersInternalHandlerImpl extends BaseInternalHandler<GetMerchantUsersHandler> implements GetMerchantUsersInternalHandler {

    public GetMerchantUsersInternalHandlerImpl(GetMerchantUsersHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetMerchantUsersOutputData data) {
        List<MerchantUser> result;
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            // ListConverter applies MerchantUserConverter to each user in the response's list.
            result = ListConverter.wrap(new MerchantUserConverter()).convertAll(data.getResponse().getUsers());
        } else {
            result = Lists.newArrayList();
        }
        handler.handle(new GetMerchantUsersResult(data.getResultType(), data.getDescription(), result));
    }

    /**
     * Builds a new MerchantUser for each User by copying six fields one by one: auth, the
     * multi-merchant flag, email, full name, login and phone.
     */
    private class MerchantUserConverter implements Converter<User, MerchantUser> {
        @Override
        public MerchantUser convert(User in) {
            MerchantUser merchantUser = new MerchantUser();
            merchantUser.setAuth(in.getAuth());
            merchantUser.setMultiMerchant(in.getMultiMerchant());
            merchantUser.setEmail(in.getEmail());
            merchantUser.setFullName(in.getFullName());
            merchantUser.setLogin(in.getLogin());
            merchantUser.setPhone(in.getPhone());
            return merchantUser;
        }
    }
}

/*
 * Requests one page of a merchant's users: execute builds a GetMerchantUsersDto and passes it with
 * the handler to ServiceDispatcher.getMerchantUsers. The paging values come from the shared
 * ProcessDataHolder and the merchant id from the MerchantDataHolder singleton, so both must be
 * filled before execute runs.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.network.utils.MerchantDataHolder;

public class GetMerchantUsersCommand implements Command<GetMerchantUsersHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public GetMerchantUsersCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetMerchantUsersHandler handler) {
        GetMerchantUsersDto.Builder builder = new GetMerchantUsersDto.Builder();
        // Limit and offset come from the users-specific getters, not the generic getLimit and
        // getOffset that the list commands use, so setting the generic paging values has no effect
        // here.
        builder.limit(processDataHolder.getLimitUsers());
        builder.merchantId(MerchantDataHolder.getInstance().getMerchantId());
        builder.offset(processDataHolder.getOffsetUsers());
        GetMerchantUsersDto data = builder.build();
        serviceDispatcher.getMerchantUsers(data, handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof GetMerchantUsersCallbackHandler;
    }
}

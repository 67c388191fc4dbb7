/*
 * Stores the paging window of an operation list request in the holder. After the parent's packing,
 * limit and offset are combined into a LimitTransactionList, and the type is set to the operation
 * list code.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppGetOperationListRequest;

public class PackagingGetTransactionListRequestStrategy extends PackagingRequestStrategy {

    public PackagingGetTransactionListRequestStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        // A null request or holder leaves the holder as the parent's packing left it.
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            ExtAppGetOperationListRequest extAppGetOperationListRequest = (ExtAppGetOperationListRequest) extAppBaseRequest;
            // Both values come straight from the JSON as boxed Integers, so either one is null
            // when the caller omitted it.
            externalApplicationHolder.setLimitTransactionList(new LimitTransactionList(extAppGetOperationListRequest.getLimit(), extAppGetOperationListRequest.getOffset()));
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.GET_OPERATION_LIST.getCode());
        }
    }
}

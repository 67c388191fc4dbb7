/*
 * Stores the paging window of a reconciliation list request in the holder. After the parent's
 * packing, limit and offset go into the same LimitTransactionList slot that the operation list
 * request uses, and the type is set to the reconciliation list code, which tells the two requests
 * apart.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReconciliationHostListRequest;

public class PackagingReconciliationHostListStrategy extends PackagingRequestStrategy {

    public PackagingReconciliationHostListStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        // Nothing is written when the request or the holder is null.
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            ExtAppReconciliationHostListRequest extAppGetOperationListRequest = (ExtAppReconciliationHostListRequest) extAppBaseRequest;
            // limit and offset are boxed Integers taken from the request as they are, so a missing
            // key reaches LimitTransactionList as null.
            externalApplicationHolder.setLimitTransactionList(new LimitTransactionList(extAppGetOperationListRequest.getLimit(), extAppGetOperationListRequest.getOffset()));
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.GET_RECONCILIATION_LIST.getCode());
        }
    }
}

/*
 * Turns a cash refund request into holder state for refunding an earlier operation. After the
 * parent's packing, the operation number and day form a TransactionNumber, the amount becomes a
 * one-element goods list, and the cash refund type code and rgid are stored. Card refund requests
 * also pass this cast, because their class extends this request type.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppCashRefundRequest;

public class PackagingCashRefundRequestStrategy extends PackagingRequestStrategy{

    public PackagingCashRefundRequestStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        // When the request or the holder is null, nothing is written beyond the parent's packing.
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            ExtAppCashRefundRequest extAppRefundRequest = (ExtAppCashRefundRequest) extAppBaseRequest;
            externalApplicationHolder.setTransactionNumber(new TransactionNumber(extAppRefundRequest.getNumberOp(), extAppRefundRequest.getOpday()));
            // The refund carries no item list, only one GoodsData built from the amount, an empty
            // string and 1.
            externalApplicationHolder.setList(Lists.newArrayList(new GoodsData(extAppRefundRequest.getAmount(), "", 1)));//Amount
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CASH_REFUND.getCode());
            externalApplicationHolder.setRgid(extAppRefundRequest.getRgid());
        }
    }
}

/*
 * Turns a card refund request into holder state that refers to an earlier operation. After the
 * parent's packing, the original operation number and operation day become a TransactionNumber,
 * the refund amount becomes a one-element goods list, and the card refund type code and the
 * request's rgid are stored.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppCardRefundRequest;

public class PackagingCardRefundRequestStrategy extends PackagingRequestStrategy{

    public PackagingCardRefundRequestStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        // If the request or the holder is null, the holder is left exactly as the parent's packing
        // left it.
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            // ExtAppCardRefundRequest extends the cash refund request, so these getters are
            // inherited from that class.
            ExtAppCardRefundRequest extAppCardRefundRequest = (ExtAppCardRefundRequest) extAppBaseRequest;
            externalApplicationHolder.setTransactionNumber(new TransactionNumber(extAppCardRefundRequest.getNumberOp(), extAppCardRefundRequest.getOpday()));
            // No item list is sent for a refund; the single amount is wrapped in one GoodsData
            // together with an empty string and 1.
            externalApplicationHolder.setList(Lists.newArrayList(new GoodsData(extAppCardRefundRequest.getAmount(), "", 1)));//Amount
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CARD_REFUND.getCode());
            externalApplicationHolder.setRgid(extAppCardRefundRequest.getRgid());
        }
    }
}

/*
 * Copies a cash payment request into the shared holder. After the parent's packing, the request's
 * items are converted to goods data and the type is set to the cash payment code. This matches the
 * card payment strategy except for the type code, and the request must be an ExtAppPaymentRequest
 * for the cast to succeed.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.converter.GoodsDataListConverter;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppPaymentRequest;

public class PackagingCashPaymentRequestStrategy extends PackagingRequestStrategy {

    public PackagingCashPaymentRequestStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        // A null request or holder skips all writes below.
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            ExtAppPaymentRequest extAppPaymentRequest = (ExtAppPaymentRequest) extAppBaseRequest;
            // getItems() is used without a null check, so the request must include its items
            // block.
            externalApplicationHolder.setList(new GoodsDataListConverter().convert(extAppPaymentRequest.getItems().getItem()));
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CASH_PAYMENT.getCode());
        }
    }
}

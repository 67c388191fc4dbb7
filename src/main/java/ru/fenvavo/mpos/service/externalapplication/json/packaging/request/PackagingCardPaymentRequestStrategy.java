/*
 * Copies a card payment request into the shared ExternalApplicationHolder. The parent's packing
 * runs first. Then the request's item list is converted into goods data and stored, and the
 * operation type is set to the card payment code. The request object must be an
 * ExtAppPaymentRequest, or the cast below throws ClassCastException.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.converter.GoodsDataListConverter;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppPaymentRequest;

public class PackagingCardPaymentRequestStrategy extends PackagingRequestStrategy {

    public PackagingCardPaymentRequestStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        // If either the request or the holder is null, only the parent's packing runs and nothing
        // below is written.
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            ExtAppPaymentRequest extAppPaymentRequest = (ExtAppPaymentRequest) extAppBaseRequest;
            // Precondition: the request must carry an items block, because getItems() is
            // dereferenced without a null check.
            externalApplicationHolder.setList(new GoodsDataListConverter().convert(extAppPaymentRequest.getItems().getItem()));
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CARD_PAYMENT.getCode());
        }
    }
}

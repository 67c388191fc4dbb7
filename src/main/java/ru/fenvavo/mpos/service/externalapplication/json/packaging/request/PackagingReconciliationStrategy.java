/*
 * Fills the shared holder for a reconciliation request. After the base packing step, it marks the
 * operation as reconciliation. It then copies the card reader type and number from the request's
 * reader data, when that data is present.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReconciliationRequest;

public class PackagingReconciliationStrategy extends PackagingRequestStrategy {

    public PackagingReconciliationStrategy(ExtAppBaseRequest extAppBaseRequest,
            ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        // Base packing runs first, so the assignments below come after it and take effect if it
        // sets the same holder fields.
        super.packData();
        if (this.extAppBaseRequest != null && this.externalApplicationHolder != null) {
            // The cast assumes the request is an ExtAppReconciliationRequest; any other subtype
            // throws ClassCastException here.
            ExtAppReconciliationRequest extAppReconciliationRequest =
                    (ExtAppReconciliationRequest) this.extAppBaseRequest;
            this.externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.RECONCILIATION.getCode());
            // Without reader data, the holder's reader type and number are not touched and keep
            // whatever values they already had.
            if (extAppReconciliationRequest.getReaderData() != null) {
                this.externalApplicationHolder.setCardReaderType(extAppReconciliationRequest
                        .getReaderData().getReaderType());
                this.externalApplicationHolder.setCardReaderNumer(extAppReconciliationRequest
                        .getReaderData().getReaderNumber());
            }
        }
    }

}

/*
 * Prepares the holder for a reconciliation that does not close the day. After the parent's
 * packing, it sets the matching type code. When the request carries reader data, it also copies
 * the reader type and number, the same way the last-reversal strategy does.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReconciliationNotCloseDayRequest;

public class PackagingReconciliationNotCloseDayStrategy extends PackagingRequestStrategy{

    public PackagingReconciliationNotCloseDayStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        // If the request or the holder is null, only the parent's packing takes effect.
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            ExtAppReconciliationNotCloseDayRequest extAppReconciliationRequest = (ExtAppReconciliationNotCloseDayRequest) extAppBaseRequest;
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.RECONCILIATION_NOT_CLOSE_DAY.getCode());
            // Without reader data, the holder's reader type and number are left unchanged rather
            // than reset, so values from earlier packing can remain.
            if (extAppReconciliationRequest.getReaderData() != null) {
                externalApplicationHolder.setCardReaderType(extAppReconciliationRequest.getReaderData().getReaderType());
                externalApplicationHolder.setCardReaderNumer(extAppReconciliationRequest.getReaderData().getReaderNumber());
            }
        }
    }
}

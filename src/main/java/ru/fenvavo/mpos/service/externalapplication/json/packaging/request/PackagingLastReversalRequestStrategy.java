/*
 * Prepares the holder to reverse the last operation. After the parent's packing, it sets the
 * reversal type code. Only when the request carries reader data does it also copy the reader type
 * and reader number into the holder.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReversalLastOperationRequest;

public class PackagingLastReversalRequestStrategy extends PackagingRequestStrategy{

    public PackagingLastReversalRequestStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        // If the request or the holder is null, no reversal state is written.
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            ExtAppReversalLastOperationRequest extAppReversalLastOperationRequest = (ExtAppReversalLastOperationRequest) extAppBaseRequest;
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.REVERSAL.getCode());
            // Reader data is optional. When it is absent, the holder's reader fields are not
            // cleared and keep whatever values they already held.
            if (extAppReversalLastOperationRequest.getReaderData() != null) {
                externalApplicationHolder.setCardReaderType(extAppReversalLastOperationRequest.getReaderData().getReaderType());
                externalApplicationHolder.setCardReaderNumer(extAppReversalLastOperationRequest.getReaderData().getReaderNumber());
            }
        }
    }
}

/*
 * Chooses the request packing strategy for an external-application operation type and binds the
 * incoming request and the shared holder into it. Each listed type maps to exactly one strategy
 * class, and the caller then runs that strategy's packData to copy request fields into the holder.
 * A null type, UNKNOWN or any unlisted type yields null, so callers must check the result before
 * using it.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;

public class PackagingRequestFactoryMethod {

    /**
     * Static, so no instance is needed; the request and holder are passed unchanged to whichever
     * constructor is selected.
     */
    public static PackagingRequestStrategy create(ExtAppTypeOperation extAppTypeOperation,
            ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        // Stays null unless a case below assigns it, and that null is the only signal that no
        // strategy exists.
        PackagingRequestStrategy packagingRequestStrategy = null;
        // Null is filtered here because a switch on a null enum throws NullPointerException.
        // UNKNOWN is filtered explicitly, although it has no case and would otherwise reach
        // default.
        if (extAppTypeOperation != null && extAppTypeOperation != ExtAppTypeOperation.UNKNOWN) {
            switch (extAppTypeOperation) {
                case CARD_PAYMENT:
                    packagingRequestStrategy = new PackagingCardPaymentRequestStrategy(extAppBaseRequest,
                            externalApplicationHolder);
                    break;
                case CARD_REFUND:
                    packagingRequestStrategy = new PackagingCardRefundRequestStrategy(extAppBaseRequest,
                            externalApplicationHolder);
                    break;
                case CASH_REFUND:
                    packagingRequestStrategy = new PackagingCashRefundRequestStrategy(extAppBaseRequest,
                            externalApplicationHolder);
                    break;
                case CASH_PAYMENT:
                    packagingRequestStrategy = new PackagingCashPaymentRequestStrategy(extAppBaseRequest,
                            externalApplicationHolder);
                    break;
                case REVERSAL:
                    packagingRequestStrategy = new PackagingLastReversalRequestStrategy(extAppBaseRequest,
                            externalApplicationHolder);
                    break;
                case GET_OPERATION_LIST:
                    packagingRequestStrategy = new PackagingGetTransactionListRequestStrategy(extAppBaseRequest,
                            externalApplicationHolder);
                    break;
                case RECONCILIATION:
                    packagingRequestStrategy = new PackagingReconciliationStrategy(extAppBaseRequest,
                            externalApplicationHolder);
                    break;
                case RECONCILIATION_NOT_CLOSE_DAY:
                    packagingRequestStrategy = new PackagingReconciliationNotCloseDayStrategy(extAppBaseRequest,
                            externalApplicationHolder);
                    break;
                case GET_RECONCILIATION_LIST:
                    packagingRequestStrategy = new PackagingReconciliationHostListStrategy(extAppBaseRequest,
                            externalApplicationHolder);
                    break;
                // Any enum value not listed above leaves the result null.
                default:
                    break;
            }
        }
        return packagingRequestStrategy;
    }
}

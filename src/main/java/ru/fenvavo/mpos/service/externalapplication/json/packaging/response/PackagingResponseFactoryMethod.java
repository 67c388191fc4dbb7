/*
 * Turns a response DTO into the response object that matches the operation type, so each operation
 * yields its own response class. The transaction-style operations take an
 * ExtAppTransactionResponseDto: card and cash payment and refund, reconciliation and reversal. The
 * operation list, host reconciliation list and not-close-day operations each take their own DTO
 * type. Any other type, including UNKNOWN, falls back to a plain ExtAppBaseResponse built around
 * the DTO.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.response;

import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationListResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetReconciliationListResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppReconciliationNotCloseDayDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppBaseResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCardPaymentResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCardRefundResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCashPaymentResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCashRefundResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppGetOperationListResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppReconciliationHostListResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppReconciliationNotCloseDayResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppReconciliationResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppReversalResponse;

public class PackagingResponseFactoryMethod {

    /**
     * The DTO's runtime class must match the operation; for example, CARD_PAYMENT with a DTO that
     * is not an ExtAppTransactionResponseDto throws ClassCastException. A null operation type
     * throws NullPointerException at the switch, whereas the request factory returns null for it.
     */
    public ExtAppBaseResponse build(ExtAppResponseDto responseDto, ExtAppTypeOperation extAppTypeOperation) {
        ExtAppBaseResponse responseObject;
        switch (extAppTypeOperation) {
            case GET_OPERATION_LIST:
                responseObject = new ExtAppGetOperationListResponse((ExtAppGetOperationListResponseDto) responseDto);
                break;
            case CARD_PAYMENT:
                // Six of the cases cast to this same DTO type and differ only in the response
                // class they build.
                responseObject = new ExtAppCardPaymentResponse((ExtAppTransactionResponseDto) responseDto);
                break;
            case CARD_REFUND:
                responseObject = new ExtAppCardRefundResponse((ExtAppTransactionResponseDto) responseDto);
                break;
            case CASH_PAYMENT:
                responseObject = new ExtAppCashPaymentResponse((ExtAppTransactionResponseDto) responseDto);
                break;
            case CASH_REFUND:
                responseObject = new ExtAppCashRefundResponse((ExtAppTransactionResponseDto) responseDto);
                break;
            case RECONCILIATION:
                responseObject = new ExtAppReconciliationResponse((ExtAppTransactionResponseDto) responseDto);
                break;
            case REVERSAL:
                responseObject = new ExtAppReversalResponse((ExtAppTransactionResponseDto) responseDto);
                break;
            case GET_RECONCILIATION_LIST:
                // The host reconciliation list needs its own list DTO; a transaction DTO passed
                // here fails the cast.
                responseObject = new ExtAppReconciliationHostListResponse((ExtAppGetReconciliationListResponseDto) responseDto);
                break;
            case RECONCILIATION_NOT_CLOSE_DAY:
                // Not-close-day reconciliation uses a DTO distinct from the plain reconciliation
                // case, which casts to the transaction DTO.
                responseObject = new ExtAppReconciliationNotCloseDayResponse((ExtAppReconciliationNotCloseDayDto) responseDto);
                break;
            // The fallback does no cast, so this method accepts any DTO type here.
            default:
                responseObject = new ExtAppBaseResponse(responseDto);
                break;
        }
        return responseObject;
    }

}

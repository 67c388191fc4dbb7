/*
 * Maps an external-application operation type to the strategy that parses that operation's JSON
 * payload into its request object. The caller gets a strategy bound to the given text and
 * JsonManager, and must then call fillingData on it to get the request. Nothing is parsed here, so
 * malformed JSON is only detected in that later call.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;

public class CreateRequestDataFactoryMethod {
    // Returns null for missing, unknown or unsupported operation types
    public static CreateRequestDataStrategy create(ExtAppTypeOperation extAppTypeOperation, String jsonData, JsonManager jsonManager){
        CreateRequestDataStrategy createRequestDataStrategy = null;
        // The null check must come before the switch, because switching on a null enum reference
        // throws NullPointerException. Excluding UNKNOWN here sends it straight to the null
        // result.
        if(extAppTypeOperation != null && extAppTypeOperation != ExtAppTypeOperation.UNKNOWN){
            switch (extAppTypeOperation){
                // Both payment kinds fall through to one strategy. Each is parsed as
                // ExtAppPaymentRequest.
                case CASH_PAYMENT:
                case CARD_PAYMENT:
                    createRequestDataStrategy = new CreatePaymentRequestDataStrategy(jsonData, jsonManager);
                    break;
                case GET_OPERATION_LIST:
                    createRequestDataStrategy = new CreateGetOperationListRequestDataStrategy(jsonData, jsonManager);
                    break;
                case REVERSAL:
                    createRequestDataStrategy = new CreateLastReversalRequestDataStrategy(jsonData, jsonManager);
                    break;
                case RECONCILIATION:
                    createRequestDataStrategy = new CreateReconciliationRequestDataStrategy(jsonData, jsonManager);
                    break;
                case RECONCILIATION_NOT_CLOSE_DAY:
                    createRequestDataStrategy = new CreateReconciliationNotCloseDayRequestDataStrategy(jsonData, jsonManager);
                    break;
                case GET_RECONCILIATION_LIST:
                    createRequestDataStrategy = new CreateReconciliationHostListDataStrategy(jsonData, jsonManager);
                    break;
                case CASH_REFUND:
                    createRequestDataStrategy = new CreateCashRefundRequestDataStrategy(jsonData, jsonManager);
                    break;
                case CARD_REFUND:
                    createRequestDataStrategy = new CreateCardRefundRequestDataStrategy(jsonData, jsonManager);
                    break;
                // An enum constant with no case above leaves the result null. Callers must
                // therefore check for null for these types as well.
                default:
                   break;

            }
        }
        return createRequestDataStrategy;
    }
}

/*
 * Base class for online transaction response handlers that copies fields of a host response into
 * the TransactionData given at construction. Subclasses call saveTransactionData when a response
 * arrives. After that, the object holds the data they later pass to error and completion
 * callbacks.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionResponse;

public abstract class BaseOnlineTransactionResponseHandlerImpl implements OnlineTransactionResponseHandler {

    /**
     * Shared, mutable record of the current transaction. Subclasses pass this same instance to
     * handler callbacks, so every write here is visible to them.
     */
    protected final TransactionData transactionData;

    public BaseOnlineTransactionResponseHandlerImpl(TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    /**
     * The response must not be null. For application id, auth code, host result code, RRN,
     * application label and terminal id, the nested host result wins when it exists and its value
     * is non-empty. Otherwise the top-level response value is used. If both are null or empty, the
     * stored value stays unchanged. Example: a nested auth code of "" and a top-level value of
     * "123" stores "123".
     */
    protected void saveTransactionData(AbstractTransactionResponse response) {
        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getApplicationId())) {
            transactionData.setApplicationId(getPIData(response).getApplicationId());
        } else if (notNullAndNotEmpty(response.getApplicationId())) {
            transactionData.setApplicationId(response.getApplicationId());
        }
        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getAuthCode())) {
            transactionData.setAuthorizationCode(getPIData(response).getAuthCode());
        } else if (notNullAndNotEmpty(response.getAuthCode())) {
            transactionData.setAuthorizationCode(response.getAuthCode());
        }
        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getHostResultCode())) {
            transactionData.setHostResultCode(getPIData(response).getHostResultCode());
        } else if (notNullAndNotEmpty(response.getHostResultCode())) {
            transactionData.setHostResultCode(response.getHostResultCode());
        }
        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getRrn())) {
            transactionData.setRrn(getPIData(response).getRrn());
        } else if (notNullAndNotEmpty(response.getRrn())) {
            transactionData.setRrn(response.getRrn());
        }
        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getApplicationLabel())) {
            transactionData.setApplicationLabel(getPIData(response).getApplicationLabel());
        } else if (notNullAndNotEmpty(response.getApplicationLabel())) {
            transactionData.setApplicationLabel(response.getApplicationLabel());
        }
        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getTerminalId())) {
            transactionData.setTerminalId(getPIData(response).getTerminalId());
        } else if (notNullAndNotEmpty(response.getTerminalId())) {
            transactionData.setTerminalId(response.getTerminalId());
        }
        // Unlike the six fields above, these are copied without checks, so a null from the
        // response overwrites any value stored earlier.
        transactionData.setTransactionGeoLocation(response.getTransactionGeoLocation());
        transactionData.setTerminalName(response.getTerminalName());
        transactionData.setFirmId(response.getMerchantId());
        transactionData.setFirmTitle(response.getMerchantName());
        transactionData.setFirmLegalName(response.getMerchantJName());
        transactionData.setFirmAddress(response.getMerchantAddress());
        transactionData.setFirmInn(response.getMerchantInn());
        transactionData.setFirmPhone(response.getMerchantPhone());
        transactionData.setFirmWeb(response.getMerchantWeb());
        // The date is the local time when the response is processed, not a value from the
        // response, and each call resets it.
        transactionData.setTransactionDate(new Date());
    }

    private boolean notNullPIData(AbstractTransactionResponse response) {
        return response.getPIDataAbstractHostResult() != null;
    }

    private PIDataAbstractHostResult getPIData(AbstractTransactionResponse response) {
        return response.getPIDataAbstractHostResult();
    }

    /**
     * Null and "" are treated alike, so an empty string never replaces a stored value in the
     * fallback chains.
     */
    private boolean notNullAndNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }
}

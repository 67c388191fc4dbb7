/*
 * Holds the list of ObjectTransaction items returned for a current-operations query, on top of the
 * fields of BaseSessionResponse.
 */
package ru.fenvavo.mpos.service.transactions.network;

import java.util.List;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.ObjectTransaction;

public class GetCurrentTransactionListResponse extends BaseSessionResponse {

    private List<ObjectTransaction> transactions;

    public List<ObjectTransaction> getTransactions() {
        return transactions;
    }

}

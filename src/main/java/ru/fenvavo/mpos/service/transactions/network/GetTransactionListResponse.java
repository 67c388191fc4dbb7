/*
 * Gson model of the operations-list reply: the session fields plus a Trans object read from the
 * "Trans" key. It also has a server-time string and a list of TextTransaction, which have no Gson
 * annotations and are returned by their getters as they stand.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.TextTransaction;
import ru.fenvavo.mpos.service.transactions.data.Trans;

public class GetTransactionListResponse extends BaseSessionResponse {

    /**
     * Stays null when the reply has no "Trans" key.
     */
    @Expose
    @SerializedName("Trans")
    private Trans trans;

    private String transactionServerTime;
    private List<TextTransaction> transactions;

    public String getTransactionServerTime() {
        return transactionServerTime;
    }

    public List<TextTransaction> getTransactions() {
        return transactions;
    }

    public Trans getTrans() {
        return trans;
    }
}

/*
 * Refund response that reads the returned amount from the RetAmount JSON key and exposes it
 * through the getAmount override of AbstractTransactionResponse.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundResponse extends AbstractTransactionResponse {

    @Expose
    @SerializedName("RetAmount")
    private String amount;

    @Override
    public String getAmount() {
        return amount;
    }
}

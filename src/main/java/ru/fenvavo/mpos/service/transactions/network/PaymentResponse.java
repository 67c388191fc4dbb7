/*
 * A payment reply that adds the AuthAmount value from the JSON and returns it as a string through
 * the getAmount override.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse extends AbstractTransactionResponse {

    @Expose
    @SerializedName("AuthAmount")
    private String amount;

    @Override
    public String getAmount() {
        return amount;
    }
}

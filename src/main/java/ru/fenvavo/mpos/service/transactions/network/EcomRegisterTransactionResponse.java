/*
 * Registration response for e-commerce transactions: extends RegisterTransactionResponse with the
 * PIData block, read from the "PIData" key and returned by its getter.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainerResponse;

public class EcomRegisterTransactionResponse extends RegisterTransactionResponse {

    @Expose
    @SerializedName("PIData")
    PIdataContainerResponse pIdataContainer;

    public PIdataContainerResponse getpIdataContainer() {
        return pIdataContainer;
    }

}

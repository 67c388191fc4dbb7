/*
 * Gson model of the operation-details reply: the session fields plus the phone IMEI and one Trn
 * read from the "Trn" key.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.Trn;

public class GetTransactionDetailsResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("PhoneIMEI")
    private String phoneIMEI;

    @Expose
    @SerializedName("Trn")
    private Trn trn;

    public String getPhoneIMEI() {
        return phoneIMEI;
    }

    public Trn getTrn() {
        return trn;
    }
}

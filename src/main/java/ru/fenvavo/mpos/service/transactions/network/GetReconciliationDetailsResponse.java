/*
 * Gson model of the reconciliation-details reply: the BaseSessionResponse fields plus the phone
 * IMEI and one ReconciliationElement read from the "Reconciliation" key. If a key is absent from
 * the JSON, its field stays null.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationElement;

public class GetReconciliationDetailsResponse extends BaseSessionResponse {
    @Expose
    @SerializedName("PhoneIMEI")
    private String phoneIMEI;

    @Expose
    @SerializedName("Reconciliation")
    private ReconciliationElement reconciliationElement;

    public String getPhoneIMEI() {
        return phoneIMEI;
    }

    public ReconciliationElement getReconciliationElement() {
        return reconciliationElement;
    }
}

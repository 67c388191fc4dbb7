/*
 * Gson model of the reconciliations-list reply: the BaseSessionResponse fields plus a list of
 * ReconciliationElement read from the "Reconciliations" key.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationElement;

public class GetReconciliationsListResponse extends BaseSessionResponse {
    /**
     * The list starts out empty, so when the key is missing the getter returns an empty list
     * rather than null.
     */
    @Expose
    @SerializedName("Reconciliations")
    private List<ReconciliationElement> reconciliationArray = new ArrayList<ReconciliationElement>();

    public List<ReconciliationElement> getReconciliationArray() {
        return reconciliationArray;
    }
}

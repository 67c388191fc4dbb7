package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppReaderDataContainer;

/**
 * Reconciliation; the card reader to run it on may be named.
 */
public class ExtAppReconciliationRequest extends ExtAppBaseRequest {

    @Expose
    @SerializedName("reader_data")
    private ExtAppReaderDataContainer readerData;

    public ExtAppReaderDataContainer getReaderData() {
        return readerData;
    }
}

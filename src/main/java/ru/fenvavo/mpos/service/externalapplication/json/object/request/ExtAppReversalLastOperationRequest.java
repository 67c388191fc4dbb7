package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppReaderDataContainer;

/**
 * Reversal of the last operation; the card reader that made it may be named.
 */
public class ExtAppReversalLastOperationRequest extends ExtAppBaseRequest {

    @Expose
    @SerializedName("reader_data")
    private ExtAppReaderDataContainer readerData;

    public ExtAppReaderDataContainer getReaderData() {
        return readerData;
    }
}

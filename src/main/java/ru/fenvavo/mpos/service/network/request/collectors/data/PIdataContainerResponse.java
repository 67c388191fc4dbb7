/*
 * Read-only model holding the "FormUrl" value that Gson parses from a response.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PIdataContainerResponse {

    @Expose
    @SerializedName("FormUrl")
    private String formUrl;


    public String getFormUrl() {
        return formUrl;
    }
}

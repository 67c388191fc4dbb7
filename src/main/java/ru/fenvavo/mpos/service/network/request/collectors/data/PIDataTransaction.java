/*
 * Read-only model that Gson fills from a JSON object with "name", "operations" and "type". It
 * gives plain getters for the three values, and any of them is null when its key is absent.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PIDataTransaction {

    @Expose
    @SerializedName("name")
    private String nm;

    @Expose
    @SerializedName("operations")
    private List<String> operations;

    @Expose
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }
    public String getNm() {return nm;}
    public List<String> getOperations() {return operations;}
}

/*
 * One parameter as a name and value pair under @nm and @value. The value is a String, so callers
 * convert numbers and flags themselves.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One filled-in workflow parameter as sent to the server.
 */
public class WorkFlowParameter {

    @Expose
    @SerializedName("@nm")
    private String name;

    @Expose
    @SerializedName("@value")
    private String value;

    public WorkFlowParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.authorization.data.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * What the replies that log an operator in share: the new session, the counters, what the operator
 * may do and with which readers.
 */
public abstract class LoginResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("Session")
    private String session;

    @Expose
    @SerializedName("OperDayNum")
    private Integer operationalDayNumber;

    @Expose
    @SerializedName("TransNum")
    private Integer transactionNumber;

    @Expose
    @SerializedName("WorkFlow")
    private WorkFlow workFlow;

    /**
     * Operation code (as OperationType names it) to whether the operator may perform it.
     */
    @Expose
    @SerializedName("Access")
    private Map<String, Boolean> access;

    @Expose
    @SerializedName("Readers")
    private List<Reader> readers;

    public String getSession() {
        return session;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public WorkFlow getWorkFlow() {
        return workFlow;
    }

    public Map<String, Boolean> getAccess() {
        return access;
    }

    public List<Reader> getReaders() {
        return readers;
    }
}

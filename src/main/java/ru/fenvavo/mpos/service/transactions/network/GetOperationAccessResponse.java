/*
 * Gson model of the operation-access reply. On top of the session fields from BaseSessionResponse
 * it holds the phone IMEI, an operation access value and a Reader, each read from the JSON key
 * named in its SerializedName.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class GetOperationAccessResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("PhoneIMEI")
    private String phoneIMEI;

    /**
     * Filled from the key "Operation", although the Java name differs from it.
     */
    @Expose
    @SerializedName("Operation")
    private String operationTypeAccess;

    @Expose
    @SerializedName("Reader")
    private Reader reader;

    public String getPhoneIMEI() {
        return phoneIMEI;
    }

    public String getOperationTypeAccess() {
        return operationTypeAccess;
    }

    public Reader getReader() {
        return reader;
    }
}

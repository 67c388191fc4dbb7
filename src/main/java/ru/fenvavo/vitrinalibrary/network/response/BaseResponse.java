/*
 * Gson maps the JSON keys ResultCode and ResultStr onto these fields; with no setters, values come
 * only from deserialization.
 */
package ru.fenvavo.vitrinalibrary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * Result code and text every showcase reply carries.
 */
public class BaseResponse implements Mappable {

    @Expose
    @SerializedName("ResultCode")
    private String resultCode;
    @Expose
    @SerializedName("ResultStr")
    private String resultStr;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultStr() {
        return resultStr;
    }
}

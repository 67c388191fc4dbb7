/*
 * Base for the processing server's replies, with subclasses such as BaseSessionResponse adding
 * keys. The code is a string, so ClassUtils compares it as text and treats "22" and "022" alike.
 */
package ru.fenvavo.mpos.service.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * Result code and text every reply of the processing server carries.
 */
public class BaseResponse implements Mappable {

    @Expose
    @SerializedName("ResultCode")
    private String resultCode;

    @Expose
    @SerializedName("ResultStr")
    private String resultString;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultString() {
        return resultString;
    }
}

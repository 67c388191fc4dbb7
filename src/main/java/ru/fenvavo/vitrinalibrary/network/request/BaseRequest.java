/*
 * Base for the request bodies, carrying the login, session, message number, device id, language
 * and IMEI under the JSON keys set by @SerializedName.
 */
package ru.fenvavo.vitrinalibrary.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.vitrinalibrary.network.common.ProcessDataHolderExt;

/**
 * Базовый класс запросов
 *
 */
public abstract class BaseRequest implements Mappable {
    @Expose
    @SerializedName("OpLogin")
    private String opLogin;
    @Expose
    @SerializedName("Session")
    private String session;
    @Expose
    @SerializedName("@MsgNum")
    private String msgNum;
    @Expose
    @SerializedName("DevID")
    private Integer devID;
    @Expose
    @SerializedName("Lang")
    private String lang;
    @Expose
    @SerializedName("PhoneIMEI")
    private String imei;

    /**
     * Every field is read from the holder once, here, so the request keeps the values the holder
     * had at construction; a null holder throws NullPointerException.
     */
    protected BaseRequest(ProcessDataHolderExt processDataHolderExt) {
        this.opLogin = processDataHolderExt.getLogin();
        this.session = processDataHolderExt.getSession();
        this.msgNum = processDataHolderExt.getMsgNum();
        this.devID = processDataHolderExt.getDevID();
        this.lang = processDataHolderExt.getLang();
        this.imei = processDataHolderExt.getImei();
    }
}

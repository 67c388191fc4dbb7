/*
 * Request body for an order identified by operating day number, transaction number and Rgid,
 * stamped with the phone time when it is built.
 */
package ru.fenvavo.vitrinalibrary.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.vitrinalibrary.network.common.ProcessDataHolderExt;
import ru.fenvavo.vitrinalibrary.network.util.DateWorker;

/**
 * Запрос заказа
 *
 */
@JsonPath
public class GetOrderRequest extends BaseRequest {

    @Expose
    @SerializedName("TransNum")
    private String transNum;
    @Expose
    @SerializedName("Rgid")
    private String rgid;
    @Expose
    @SerializedName("OperDayNum")
    private String operDayNum;
    @Expose
    @SerializedName("TransPhoneTime")
    private String transPhoneTime;

    public GetOrderRequest(String operDayNumValue, String transNumValue,
                           String rgidValue, ProcessDataHolderExt processDataHolderExt) {
        super(processDataHolderExt);
        transNum = transNumValue;
        rgid = rgidValue;
        operDayNum = operDayNumValue;
        // Taken from DateWorker here, so a request object reused later still carries its
        // construction time.
        transPhoneTime = DateWorker.getTransPhoneTime();
    }
}

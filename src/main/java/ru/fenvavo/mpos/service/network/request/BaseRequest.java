package ru.fenvavo.mpos.service.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.MessageNumberGenerator;

/**
 * Keys every request carries: the device id the server assigned, the message number and, for
 * the continuation steps of an operation, the message type.
 */
public abstract class BaseRequest implements Mappable {

    @Expose
    @SerializedName("DevID")
    protected Integer deviceId;

    @Expose
    @SerializedName("@MsgNum")
    protected String msgNum;

    @Expose
    @SerializedName("@MsgType")
    protected String msgType;

    protected BaseRequest() {
        deviceId = DeviceIdHolder.getInstance().getDeviceId();
        msgNum = MessageNumberGenerator.getInstance().getNextMessageNumber();
    }

    protected BaseRequest(String msgType) {
        this();
        this.msgType = msgType;
    }
}

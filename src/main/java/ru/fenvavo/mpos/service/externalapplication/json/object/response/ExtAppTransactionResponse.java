/*
 * Shared base for replies about a single transaction. It adds the transaction number and operation
 * day from the DTO, and an rgid read from the DeviceIdHolder singleton instead of the DTO.
 * Subclasses call this constructor first and then set their own fields.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;

public class ExtAppTransactionResponse extends ExtAppBaseResponse {

    @Expose
    @SerializedName("transaction_number")
    private Integer transactionNumber;

    @Expose
    @SerializedName("operation_day")
    private Integer operationDay;

    @Expose
    @SerializedName("rgid")
    private Integer rgid;

    public ExtAppTransactionResponse(ExtAppTransactionResponseDto extAppResponseDto) {
        super(extAppResponseDto);
        this.transactionNumber = extAppResponseDto.getTransNum();
        this.operationDay      = extAppResponseDto.getOperDay();
        // rgid is the device id held when the response is constructed, not a value carried by the
        // DTO.
        this.rgid              = DeviceIdHolder.getInstance().getDeviceId();
    }
}

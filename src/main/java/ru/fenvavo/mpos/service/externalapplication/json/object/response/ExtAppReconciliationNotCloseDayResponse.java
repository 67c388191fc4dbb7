/*
 * Reply to a reconciliation that does not close the day. It carries the base result fields plus
 * one receipt string.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppReconciliationNotCloseDayDto;

public class ExtAppReconciliationNotCloseDayResponse extends ExtAppBaseResponse {

    @Expose
    @SerializedName("receipt")
    private String receipt;

    public ExtAppReconciliationNotCloseDayResponse(ExtAppReconciliationNotCloseDayDto extAppResponseDto) {
        super(extAppResponseDto);
        // The DTO's reconciliation data is a single string here, and it goes out under the key
        // receipt.
        this.receipt = extAppResponseDto.getReconciliationData();
    }
}

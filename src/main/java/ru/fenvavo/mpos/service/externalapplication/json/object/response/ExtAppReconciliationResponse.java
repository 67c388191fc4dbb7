/*
 * Reply to a reconciliation. The parent provides the transaction number, operation day and device
 * id, and this class adds only reader_data, built from the DTO's reader number and type; no amount
 * or pan is sent.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

public class ExtAppReconciliationResponse extends ExtAppTransactionResponse {

    @Expose
    @SerializedName("reader_data")
    private ExtAppReaderDataContainer readerData;

    public ExtAppReconciliationResponse(ExtAppTransactionResponseDto extAppResponseDto) {
        super(extAppResponseDto);
        this.readerData = new ExtAppReaderDataContainer(extAppResponseDto.getReaderNumber(), extAppResponseDto.getReaderType());
    }
}

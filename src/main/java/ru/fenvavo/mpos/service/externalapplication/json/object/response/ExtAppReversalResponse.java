/*
 * Reply to a reversal. On top of the transaction fields set by the parent, it adds the amount, the
 * masked card number as pan, and a reader_data object built from the DTO's reader number and type.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

public class ExtAppReversalResponse extends ExtAppTransactionResponse {

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("pan")
    private String pan;

    @Expose
    @SerializedName("reader_data")
    private ExtAppReaderDataContainer readerData;


    public ExtAppReversalResponse(ExtAppTransactionResponseDto extAppResponseDto) {
        super(extAppResponseDto);
        this.amount     = extAppResponseDto.getAmount();
        this.pan        = extAppResponseDto.getMaskCardNumber();
        // A new container is built on each construction, so reader_data is never null even when
        // the DTO has no reader values.
        this.readerData = new ExtAppReaderDataContainer(extAppResponseDto.getReaderNumber(), extAppResponseDto.getReaderType());
    }
}

/*
 * Reply to a card payment. The parent fills in the result, version and transaction fields. This
 * class adds the amount, the masked card number sent under the key pan, and a nested reader_data
 * object built from the DTO's reader number and type.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

public class ExtAppCardPaymentResponse extends ExtAppTransactionResponse {

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("pan")
    private String pan;

    @Expose
    @SerializedName("reader_data")
    private ExtAppReaderDataContainer readerData;


    public ExtAppCardPaymentResponse(ExtAppTransactionResponseDto extAppResponseDto) {
        super(extAppResponseDto);
        this.amount     = extAppResponseDto.getAmount();
        this.pan        = extAppResponseDto.getMaskCardNumber();
        // A new container is created on every construction, so this field is never null, even when
        // both reader values from the DTO are null.
        this.readerData = new ExtAppReaderDataContainer(extAppResponseDto.getReaderNumber(), extAppResponseDto.getReaderType());
    }
}

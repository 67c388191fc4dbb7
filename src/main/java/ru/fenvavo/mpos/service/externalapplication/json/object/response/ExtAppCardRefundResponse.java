/*
 * Reply to a card refund. Its shape matches the card payment reply: the parent sets the result and
 * transaction fields, and this class adds the amount, the masked card number as pan, and a
 * reader_data object made from the DTO's reader number and type.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

public class ExtAppCardRefundResponse extends ExtAppTransactionResponse {

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("pan")
    private String pan;

    @Expose
    @SerializedName("reader_data")
    private ExtAppReaderDataContainer readerData;


    public ExtAppCardRefundResponse(ExtAppTransactionResponseDto extAppResponseDto) {
        super(extAppResponseDto);
        this.amount     = extAppResponseDto.getAmount();
        this.pan        = extAppResponseDto.getMaskCardNumber();
        // The field always holds a fresh container object, even if the DTO reports no reader
        // number or type.
        this.readerData = new ExtAppReaderDataContainer(extAppResponseDto.getReaderNumber(), extAppResponseDto.getReaderType());
    }
}

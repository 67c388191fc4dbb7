/*
 * Reply to a cash refund. The parent supplies the result, version and transaction fields, and this
 * class adds only the amount string, with no card number or reader data.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

public class ExtAppCashRefundResponse extends ExtAppTransactionResponse {

    @Expose
    @SerializedName("amount")
    private String amount;

    public ExtAppCashRefundResponse(ExtAppTransactionResponseDto extAppResponseDto) {
        super(extAppResponseDto);
        this.amount = extAppResponseDto.getAmount();
    }
}

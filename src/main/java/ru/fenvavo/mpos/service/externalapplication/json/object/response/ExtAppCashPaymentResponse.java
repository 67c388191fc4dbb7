/*
 * Reply to a cash payment. The parent fills in the result, version and transaction fields, and
 * this class adds only the amount string; no pan or reader_data is sent.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

public class ExtAppCashPaymentResponse extends ExtAppTransactionResponse {

    @Expose
    @SerializedName("amount")
    private String amount;

    public ExtAppCashPaymentResponse(ExtAppTransactionResponseDto extAppResponseDto) {
        super(extAppResponseDto);
        this.amount = extAppResponseDto.getAmount();
    }
}

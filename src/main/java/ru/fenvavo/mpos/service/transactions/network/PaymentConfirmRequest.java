/*
 * Builds the payment confirmation request for the /json/PaymentConfirm path.
 * AbstractConfirmRequest fills the shared confirm fields from the ConfirmDto, and this class adds
 * the card entry type under the CardMethod key.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

@JsonPath("/json/PaymentConfirm")
public class PaymentConfirmRequest extends AbstractConfirmRequest {

    @Expose
    @SerializedName("CardMethod")
    private CardTransTypeConv cardEntryType;

    public PaymentConfirmRequest(ConfirmDto data) {
        super(data);
        this.cardEntryType = data.getCardEntryType();
    }
}

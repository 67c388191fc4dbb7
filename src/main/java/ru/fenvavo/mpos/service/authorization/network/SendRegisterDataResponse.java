package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;

/**
 * Reply to the registration of an operator with a card reader: it logs the operator in with the
 * merchant's single currency.
 */
public class SendRegisterDataResponse extends LoginResponse {

    @Expose
    @SerializedName("Currency")
    private Currency currency;

    public Currency getCurrency() {
        return currency;
    }
}

/*
 * Holds the merchant and location fields of a registration reply. Gson fills each field from the
 * key in its SerializedName, and each getter returns it unchanged. A field is null when its key is
 * missing. AbstractTransactionResponse extends this class, so card-operation replies carry the
 * same merchant data.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Reply to the registration of an operation: the merchant as the receipt shows it.
 */
public class RegisterTransactionResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("MerchantId")
    private String merchantId;

    @Expose
    @SerializedName("MerchantName")
    private String merchantName;

    @Expose
    @SerializedName("MerchantAddress")
    private String merchantAddress;

    @Expose
    @SerializedName("MerchantPhone")
    private String merchantPhone;

    @Expose
    @SerializedName("MerchantWeb")
    private String merchantWeb;

    /**
     * Kept as a string, so leading zeros in the tax number survive.
     */
    @Expose
    @SerializedName("MerchantInn")
    private String merchantInn;

    /**
     * GeoLocation is stored as a single unparsed string.
     */
    @Expose
    @SerializedName("GeoLocation")
    private String transactionGeoLocation;

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public String getMerchantWeb() {
        return merchantWeb;
    }

    public String getMerchantInn() {
        return merchantInn;
    }

    public String getTransactionGeoLocation() {
        return transactionGeoLocation;
    }
}

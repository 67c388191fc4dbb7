package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * A page of the operators of the merchant this device belongs to (asked before anyone logs in).
 */
@JsonPath("/json/GetMerchantUsers")
public class GetMerchantUsersRequest extends BaseRequest {

    @Expose
    @SerializedName("MerchantId")
    private Long merchantId;

    @Expose
    @SerializedName("Limit")
    private Integer limit;

    @Expose
    @SerializedName("Offset")
    private Integer offset;

    public GetMerchantUsersRequest(GetMerchantUsersDto data) {
        merchantId = data.getMerchantId();
        limit = data.getLimit();
        offset = data.getOffset();
    }
}

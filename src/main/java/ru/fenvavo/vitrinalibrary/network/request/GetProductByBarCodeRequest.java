/*
 * Request body for looking up a product by barcode.
 */
package ru.fenvavo.vitrinalibrary.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.vitrinalibrary.network.common.ProcessDataHolderExt;

/**
 * Запрос товара по штрихкоду
 *
 */
@JsonPath
public class GetProductByBarCodeRequest extends BaseRequest {

    @Expose
    @SerializedName("BarCode")
    private String barCode;
    @Expose
    @SerializedName("TransPhoneTime")
    private String transPhoneTime;

    public GetProductByBarCodeRequest(String barCodeParam, String transPhoneTimeParam,
                                      ProcessDataHolderExt processDataHolderExt) {
        super(processDataHolderExt);
        barCode = barCodeParam;
        // Unlike the image and order requests, the time is supplied by the caller rather than read
        // from DateWorker.
        transPhoneTime = transPhoneTimeParam;
    }
}

/*
 * Request body for a product image by id with the wanted width and height, stamped with the phone
 * time when it is built.
 */
package ru.fenvavo.vitrinalibrary.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.vitrinalibrary.network.common.ProcessDataHolderExt;
import ru.fenvavo.vitrinalibrary.network.util.DateWorker;

/**
 * Запрос изображения товара
 *
 */
@JsonPath
public class GetImageRequest extends BaseRequest {

    @Expose
    @SerializedName("Image")
    private String image;
    /**
     * Width and height are strings and go into the JSON exactly as the caller passed them.
     */
    @Expose
    @SerializedName("Width")
    private String width;
    @Expose
    @SerializedName("Height")
    private String height;
    @Expose
    @SerializedName("TransPhoneTime")
    private String transPhoneTime;

    public GetImageRequest(String imageId, String width, String height,
                           ProcessDataHolderExt processDataHolderExt) {
        super(processDataHolderExt);
        this.image = imageId;
        this.width = width;
        this.height = height;
        // The time comes from DateWorker at construction, not when the request is sent.
        transPhoneTime = DateWorker.getTransPhoneTime();
    }
}

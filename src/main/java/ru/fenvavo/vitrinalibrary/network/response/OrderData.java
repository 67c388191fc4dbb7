/*
 * Pairs a product id with a count, both set once through the constructor. There are no getters, so
 * the values are read by Gson through the exposed fields.
 */
package ru.fenvavo.vitrinalibrary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class OrderData implements Mappable{

    @Expose
    @SerializedName("Count")
    private String count;
    @Expose
    @SerializedName("ProductId")
    private String productId;

    public OrderData(String productId, String count) {
        this.count = count;
        this.productId = productId;
    }
}

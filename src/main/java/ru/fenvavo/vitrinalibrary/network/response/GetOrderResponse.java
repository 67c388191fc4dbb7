/*
 * Wraps one Order, read from the Order key, together with the result code and string inherited
 * from BaseResponse.
 */
package ru.fenvavo.vitrinalibrary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOrderResponse extends BaseResponse {

    @Expose
    @SerializedName("Order")
    private Order order;

    public Order getOrder() {
        return order;
    }
}

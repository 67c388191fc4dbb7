/*
 * Request body that sends an order made of product ids and counts for one operating day and
 * transaction number. The constructor copies the caller's OrderDataInt items into OrderData
 * objects, which are what the "Order" key holds.
 */
package ru.fenvavo.vitrinalibrary.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.vitrinalibrary.network.common.ProcessDataHolderExt;
import ru.fenvavo.vitrinalibrary.network.response.OrderData;
import ru.fenvavo.vitrinalibrary.vitrina.data.OrderDataInt;

/**
 * Запрос на заказ товара
 *
 */
@JsonPath
public class SendOrderRequest extends BaseRequest {

    @Expose
    @SerializedName("OperDayNum")
    private String operDayNum;
    @Expose
    @SerializedName("TransNum")
    private String transNum;
    @Expose
    @SerializedName("Order")
    private OrderData[] order;

    public SendOrderRequest(String operDayNum, String transNum, OrderDataInt[] order,
                            ProcessDataHolderExt processDataHolderExt) {
        super(processDataHolderExt);
        this.operDayNum = operDayNum;
        this.transNum = transNum;
        this.order = getOrder(order);
    }

    /**
     * Builds a new array of the same length, one OrderData per item in the same order, from each
     * item's product id and count; three items give three entries. A null input stays null, an
     * empty one gives an empty array, and a null element throws NullPointerException.
     */
    private OrderData[] getOrder(OrderDataInt[] orderDateTmp) {
        if (orderDateTmp == null) {
            return null;
        } else {
            int orderProductsSize = orderDateTmp.length;
            OrderData[] resultOrderData;
            resultOrderData = new OrderData[orderProductsSize];
            for (int i = 0; i < orderProductsSize; i++) {
                resultOrderData[i] = new OrderData(orderDateTmp[i].getProductId(), orderDateTmp[i].getCount());
            }
            return resultOrderData;
        }
    }
}

/*
 * Holds one order as read from JSON. Amount, date, product count and status are all Strings, and
 * UserInterfaceTransformer copies them unchanged rather than parsing them.
 */
package ru.fenvavo.vitrinalibrary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class Order implements Mappable{
    @Expose
    @SerializedName("Amount")
    private String amount;
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("ProductCount")
    private String productCount;
    @Expose
    @SerializedName("StatusCode")
    private String statusCode;
    @Expose
    @SerializedName("StatusStr")
    private String statusStr;
    @Expose
    @SerializedName("Products")
    private ProductOrder[] products;

    public String getProductCount() {
        return productCount;
    }

    public ProductOrder[] getProducts() {
        return products;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }
}

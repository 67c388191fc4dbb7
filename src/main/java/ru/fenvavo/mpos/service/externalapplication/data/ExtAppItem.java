/*
 * Gson-mapped goods line with price, name and count; there are no setters, so the values come only
 * from deserialization.
 */
package ru.fenvavo.mpos.service.externalapplication.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A line of goods in a payment request of another application.
 */
public class ExtAppItem {

    /**
     * Price stays text here, so no number parsing or rounding happens in this class.
     */
    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("item_name")
    private String itemName;

    @Expose
    @SerializedName("count")
    private Integer count;

    public String getPrice() {
        return price;
    }

    public String getItemName() {
        return itemName;
    }

    public Integer getCount() {
        return count;
    }
}

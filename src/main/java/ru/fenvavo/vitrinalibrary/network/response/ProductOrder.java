/*
 * Order line item that adds a Count and a line Amount to ProductBase. Both are parsed downstream,
 * and if either fails, both are set to 0.
 */
package ru.fenvavo.vitrinalibrary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductOrder extends ProductBase {

    @Expose
    @SerializedName("Count")
    private String count;
    @Expose
    @SerializedName("Amount")
    private String amount;

    public String getCount() {
        return count;
    }

    public String getAmount() {
        return amount;
    }
}

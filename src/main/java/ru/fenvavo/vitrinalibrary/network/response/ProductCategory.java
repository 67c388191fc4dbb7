/*
 * Catalog product that adds an Id and a Stock count to ProductBase. Stock is parsed to an integer
 * downstream, with 0 used when parsing fails.
 */
package ru.fenvavo.vitrinalibrary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCategory extends ProductBase {

    @Expose
    @SerializedName("Id")
    private String id;
    @Expose
    @SerializedName("Stock")
    private String stock;

    public String getId() {
        return id;
    }

    public String getStock() {
        return stock;
    }
}

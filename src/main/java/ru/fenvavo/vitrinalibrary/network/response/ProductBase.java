/*
 * Holds the product fields shared by ProductCategory and ProductOrder. Every field is a String
 * read from JSON, except Images, which is an array of strings.
 */
package ru.fenvavo.vitrinalibrary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class ProductBase implements Mappable{

    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("Images")
    private String images[];
    @Expose
    @SerializedName("Price")
    private String price;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("VendorCode")
    private String vendorCode;
    @Expose
    @SerializedName("Weight")
    private String weight;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String[] getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public String getWeight() {
        return weight;
    }
}

/*
 * Holds one category entry that Gson reads from JSON, with each key mapped through SerializedName.
 * Every value is kept as a String, including the two counts.
 */
package ru.fenvavo.vitrinalibrary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class Categories implements Mappable {

    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("Id")
    private String id;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("CategoriesCount")
    private String categoriesCount;
    @Expose
    @SerializedName("ProductsCount")
    private String productsCount;


    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoriesCount() {
        return categoriesCount;
    }

    public String getProductsCount() {
        return productsCount;
    }
}

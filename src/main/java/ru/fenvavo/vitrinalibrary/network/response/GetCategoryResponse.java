/*
 * Response carrying the Categories and Products arrays next to the result fields inherited from
 * BaseResponse. UserInterfaceTransformer passes a null array through as null.
 */
package ru.fenvavo.vitrinalibrary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCategoryResponse extends BaseResponse {

    @Expose
    @SerializedName("Categories")
    private Categories[] categories;
    @Expose
    @SerializedName("Products")
    private ProductCategory[] products;

    public Categories[] getCategories() {
        return categories;
    }

    public ProductCategory[] getProducts() {
        return products;
    }
}

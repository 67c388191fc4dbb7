/*
 * Response to a barcode lookup, holding one product under the Product key.
 * UserInterfaceTransformer maps a missing product to null.
 */
package ru.fenvavo.vitrinalibrary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProductByBarCodeResponse extends BaseResponse {

    @Expose
    @SerializedName("Product")
    private ProductCategory product;

    public ProductCategory getProduct() {
        return product;
    }
}

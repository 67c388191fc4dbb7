/*
 * Request body asking for a product category by its id, sent with the common fields from
 * BaseRequest.
 */
package ru.fenvavo.vitrinalibrary.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.vitrinalibrary.network.common.ProcessDataHolderExt;

/**
 * Запрос категорий товаров
 *
 */

@JsonPath
public class GetCategoryRequest extends BaseRequest {

    @Expose
    @SerializedName("Category")
    private String category;

    public GetCategoryRequest(String categoryId, ProcessDataHolderExt processDataHolderExt) {
        super(processDataHolderExt);
        // The id is sent under the JSON key "Category".
        this.category = categoryId;
    }

}

/*
 * Request body for a search within a category, paged by limit and offset.
 */
package ru.fenvavo.vitrinalibrary.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.vitrinalibrary.network.common.ProcessDataHolderExt;

/**
 * Запрос поиска в категории
 *
 */

@JsonPath
public class SearchCategoryRequest extends BaseRequest {

    @Expose
    @SerializedName("Category")
    private String category;
    @Expose
    @SerializedName("Query")
    private String query;
    /**
     * Limit and offset are primitives, so they are always present in the JSON, with 0 unless the
     * caller passes another value.
     */
    @Expose
    @SerializedName("Limit")
    private int limit;
    @Expose
    @SerializedName("Offset")
    private int offset;

    public SearchCategoryRequest(String categoryId, String queryCategory, int limitValue, int offsetValue,
                                 ProcessDataHolderExt processDataHolderExt) {
        super(processDataHolderExt);
        category = categoryId;
        limit = limitValue;
        query = queryCategory;
        offset = offsetValue;
    }
}

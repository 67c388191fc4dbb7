/*
 * Callback contract for category searches: the first page of results and later pages arrive
 * through separate methods, each with the receiver that made the request, and failures arrive
 * through onError.
 */
package ru.fenvavo.basempos.vitrina;

import ru.fenvavo.basempos.vitrina.receivers.CategorySearchCallbackReceiverImpl;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.SearchCategoryResponseInt;

public interface CategorySearchCallback {

    /**
     * Type tag for a new query; the fragment's delayed search task creates each receiver with this
     * value.
     */
    int FIRST_SEARCH = 0;

    /**
     * Type tag the fragment's scroll listener sets on the current receiver before it asks for
     * another page of results.
     */
    int ADDITIONAL_SEARCH = 1;

    void onSearchCategoriesReceived(SearchCategoryResponseInt searchCategoryResponseType, CategorySearchCallbackReceiverImpl receiver);

    void onAdditionalCategoriesReceived(SearchCategoryResponseInt searchCategoryResponse, CategorySearchCallbackReceiverImpl receiver);

    void onError(BaseResponseInt response);
}

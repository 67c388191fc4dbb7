/*
 * Callback for loading one category: it receives either the category-and-product reply or an error
 * response.
 */
package ru.fenvavo.basempos.vitrina;

import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetCategoryResponseInt;

public interface GetCategoryCallback {

    void onCategoriesReceived(GetCategoryResponseInt response);

    void onError(BaseResponseInt response);
}

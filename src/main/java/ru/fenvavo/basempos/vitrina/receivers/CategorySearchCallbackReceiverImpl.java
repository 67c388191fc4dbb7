/*
 * Routes the result of a category search to a CategorySearchCallback. It also carries the
 * request's query, key, transaction limit and type, and the callback gets the receiver itself, so
 * it can read these back. The type picks which callback method receives a success, and setType can
 * change it before the response arrives.
 */
package ru.fenvavo.basempos.vitrina.receivers;

import android.util.Log;

import ru.fenvavo.basempos.transaction.operations.recyclerview.TransactionLimit;
import ru.fenvavo.basempos.vitrina.CategorySearchCallback;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.SearchCategoryResponseInt;

public class CategorySearchCallbackReceiverImpl implements CallbackExternalReceiver {

    private String tag = "ShadowLibrary";

    private CategorySearchCallback callback;
    private String key;
    /**
     * 0 selects onSearchCategoriesReceived and 1 selects onAdditionalCategoriesReceived.
     */
    private int type;
    private String query;

    private TransactionLimit transactionlimit;

    public CategorySearchCallbackReceiverImpl(CategorySearchCallback callback, String query, TransactionLimit transactionLimit, String key, int type) {
        this.callback = callback;
        this.key = key;
        this.type = type;
        this.query = query;
        this.transactionlimit = transactionLimit;
    }

    @Override
    public void onSuccess(BaseResponseInt baseResponse) {
        // A type other than 0 or 1 drops a successful response without calling the callback. A
        // response that is not a SearchCategoryResponseInt throws ClassCastException at the cast.
        switch (type) {
            case 0:
                callback.onSearchCategoriesReceived((SearchCategoryResponseInt) baseResponse, this);
                break;
            case 1:
                callback.onAdditionalCategoriesReceived((SearchCategoryResponseInt) baseResponse, this);
        }
    }

    @Override
    public void onError(BaseResponseInt response) {
        callback.onError(response);
        Log.v(tag, "ErrorSearch");
    }

    public String getKey() {
        return this.key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getQuery() {
        return query;
    }

    public TransactionLimit getTransactionlimit() {
        return transactionlimit;
    }
}

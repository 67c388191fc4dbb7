/*
 * Passes the result of a category request to a GetCategoryCallback. A successful response is cast
 * to GetCategoryResponseInt, and an error is passed through unchanged with a verbose log entry.
 */
package ru.fenvavo.basempos.vitrina.receivers;

import android.util.Log;

import ru.fenvavo.basempos.vitrina.GetCategoryCallback;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetCategoryResponseInt;

public class CategoryExternalCallbackReceiverImpl implements CallbackExternalReceiver {
    private String tag = "ShadowLibrary";
    private GetCategoryCallback callback;

    public CategoryExternalCallbackReceiverImpl(GetCategoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponseInt baseResponse) {
        // The cast assumes a category response; any other response type throws ClassCastException
        // here.
        callback.onCategoriesReceived((GetCategoryResponseInt) baseResponse);
    }

    @Override
    public void onError(BaseResponseInt response) {
        callback.onError(response);
        Log.v(tag, "ErrorGetCategory");
    }
}

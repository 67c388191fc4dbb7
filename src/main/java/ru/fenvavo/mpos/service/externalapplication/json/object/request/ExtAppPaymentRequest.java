/*
 * Gson model of a payment whose goods sit two levels down: the items key holds an object, and that
 * object's item key holds the list.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.externalapplication.data.ExtAppItem;

/**
 * Payment for the goods listed in the request.
 */
public class ExtAppPaymentRequest extends ExtAppBaseRequest {

    @Expose
    @SerializedName("items")
    private Items items;

    public Items getItems() {
        return items;
    }

    /**
     * Mirrors the nested shape {"items":{"item":[...]}}; getItems().getItem() reaches the list,
     * and either step returns null when its key is missing.
     */
    public static class Items {

        @Expose
        @SerializedName("item")
        private List<ExtAppItem> item;

        public List<ExtAppItem> getItem() {
            return item;
        }
    }
}

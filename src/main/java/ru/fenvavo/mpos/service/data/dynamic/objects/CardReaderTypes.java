/*
 * Gson target for the server's list of allowed reader types. The outer class holds the list, and
 * each nested ReaderType pairs a CardReaderType value with a description.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The card reader types the server allows for the merchant.
 */
public class CardReaderTypes {

    @SerializedName("ReaderType")
    @Expose
    private List<ReaderType> readerTypes;

    /**
     * Null when the reply has no ReaderType key, since Gson leaves unmatched fields unset.
     */
    public List<ReaderType> getReaderTypes() {
        return readerTypes;
    }

    public static class ReaderType {

        @SerializedName("@rtp")
        @Expose
        private CardReaderType cardReaderType;

        @SerializedName("@desc")
        @Expose
        private String description;

        public CardReaderType getCardReaderType() {
            return cardReaderType;
        }

        public String getDescription() {
            return description;
        }
    }
}

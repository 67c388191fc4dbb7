package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An operation of a list reply sent as one "||"-separated line.
 */
public class TextTransaction {

    @Expose
    @SerializedName("Data")
    private String data;

    public String getData() {
        return data;
    }
}

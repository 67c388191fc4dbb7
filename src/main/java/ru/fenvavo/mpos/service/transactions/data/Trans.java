/*
 * Gson-mapped holder of a list reply's operations, read from the JSON field "Trn"; getTrn returns
 * that list, or null when the field is absent.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The operations of a list reply.
 */
public class Trans {

    @Expose
    @SerializedName("Trn")
    private List<Trn> trn;

    public List<Trn> getTrn() {
        return trn;
    }
}

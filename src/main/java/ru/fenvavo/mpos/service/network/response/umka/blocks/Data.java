/*
 * Contents of a cash-box document with its fiscal properties. getAllFiscprops flattens the
 * property tree.
 */
package ru.fenvavo.mpos.service.network.response.umka.blocks;

import java.util.LinkedList;
import java.util.List;

/**
 * Contents of a document the cash box returns.
 */
public class Data {

    private String docName;
    private Integer moneyType;
    private Integer sum;
    private Integer type;
    private List<Fiscprop> fiscprops;

    /**
     * Every property, nested ones right after their parent; never null.
     */
    public List<Fiscprop> getAllFiscprops() {
        // Depth-first, parent before children. For props A (holding B and C) and D, the result is
        // A, B, C, D.
        List<Fiscprop> result = new LinkedList<>();
        if (fiscprops != null) {
            for (Fiscprop prop : fiscprops) {
                result.add(prop);
                result.addAll(prop.getAllFiscprops());
            }
        }
        return result;
    }

    /**
     * Returns only the top-level list, which may be null, unlike getAllFiscprops.
     */
    public List<Fiscprop> getFiscprops() {
        return fiscprops;
    }

    public String toString() {
        return "docName: " + docName + ", moneyType: " + moneyType + ", sum: " + sum + ", type: " + type
                + ", fiscprops: " + fiscprops;
    }
}

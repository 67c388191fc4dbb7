/*
 * Plain holder for the request parameters of a document: a name, a money type, a sum, a type and a
 * list of Fiscprop entries. Besides its accessors, it can flatten the nested Fiscprop tree and
 * render everything as readable text.
 */
package ru.fenvavo.mpos.service.network.request.umka;

import java.util.LinkedList;
import java.util.List;

import ru.fenvavo.mpos.service.network.response.umka.blocks.Fiscprop;

public class Data {

    //Параметры запроса:
    private String docName;
    private Integer moneyType;
    private Integer sum;
    private Integer type;
    private List<Fiscprop> fiscprops = null;

    /**
     * Each top-level Fiscprop goes on its own line, with a tab in front and a newline after.
     * Nested props appear only as far as Fiscprop.toString shows them. A null or empty list leaves
     * the attachments part empty.
     */
    public String toString() {
        final StringBuilder attachments = new StringBuilder();

        if (fiscprops != null && !fiscprops.isEmpty()) {
            for (Fiscprop prop : fiscprops) {
                attachments.append("\t");
                attachments.append(prop.toString());
                attachments.append("\n");
            }
        }

        return
                "docName: " + docName +
                        ", moneyType: " + moneyType +
                        ", sum: " + sum +
                        ", type: " + type +
                        ", attachments: \n" + attachments.toString();
    }

    /**
     * Walks the tree depth-first. Each top-level prop is followed straight away by whatever its
     * own getAllFiscprops returns. So A, which holds B, followed by C gives [A, B, C] when A
     * reports [B]. The result is always a new list, and it is empty when fiscprops is null.
     */
    public List<Fiscprop> getAllFiscprops() {
        List<Fiscprop> result = new LinkedList<>();

        if (fiscprops != null) {
            for (Fiscprop prop : fiscprops) {
                result.add(prop);
                result.addAll(prop.getAllFiscprops());
            }
        }

        return result;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public Integer getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(Integer moneyType) {
        this.moneyType = moneyType;
    }

    public Integer getSum() {
        return sum;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, which may be null. This is unlike getAllFiscprops, which
     * never returns null.
     */
    public List<Fiscprop> getFiscprops() {
        return fiscprops;
    }

    public void setFiscprops(List<Fiscprop> fiscprops) {
        this.fiscprops = fiscprops;
    }

}

package ru.fenvavo.mpos.service.network.response.umka.blocks;

import java.util.LinkedList;
import java.util.List;

/**
 * One fiscal property of a cash-box document: a tag with either a value or nested properties, and
 * the line the cash box prints for it.
 */
public class Fiscprop {

    private Integer tag;
    private String value;
    private String printable;
    private List<Fiscprop> fiscprops;

    public Fiscprop(Integer tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    public Fiscprop(Integer tag, List<Fiscprop> fiscprops) {
        this.tag = tag;
        this.fiscprops = fiscprops;
    }

    /**
     * The nested properties in order, each followed by its own nested ones; never null.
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

    public Integer getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    public String getPrintable() {
        return printable;
    }

    public List<Fiscprop> getFiscprops() {
        return fiscprops;
    }

    public String toString() {
        return "tag: " + tag + ", value: " + value + ", printable: " + printable
                + (fiscprops != null ? ", fiscprops: " + fiscprops : "");
    }
}

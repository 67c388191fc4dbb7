package ru.fenvavo.mpos.service.network.response.umka.blocks;

/**
 * A document the cash box made; result 0 means it was made.
 */
public class Document {

    private Data data;
    private Integer result;

    public Data getData() {
        return data;
    }

    public Integer getResult() {
        return result;
    }

    public String toString() {
        return "result: " + result + ", data: " + data;
    }
}

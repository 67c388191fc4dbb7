package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * The kind of work flow; the name is what the server expects.
 */
public enum WorkFlowType {
    NONE(""),
    PAYMENT("Payment"),
    REGISTER("Register");

    private final String name;

    WorkFlowType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

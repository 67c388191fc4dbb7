/*
 * Pairs a value of type T with a display name. setName changes the name, and reset restores the
 * name given at construction.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel.building;

public class SwitchButtonDataHolder<T> {

    private String name;
    private String defaultName;
    private T type;

    public SwitchButtonDataHolder(T type, String name) {

        this.name = name;
        this.defaultName = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public T getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void reset() {
        this.name = defaultName;
    }
}

/*
 * Serializable content for an instruction's main area: a list of drawable resource ids and an
 * untyped item list. Both lists are created empty in the constructor, so the add methods can
 * append at once.
 */
package ru.fenvavo.basempos.transaction.flow.instruction.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MainPanel implements Serializable {
    private static final long serialVersionUID = 458052213598263267L;

    private List<Integer> drawables;
    private List items;

    public MainPanel() {
        this.drawables = new ArrayList<>();
        this.items = new ArrayList<>();
    }

    public List<Integer> getDrawables() {
        return drawables;
    }

    public void addDrawable(int drawable) {
        this.drawables.add(drawable);
    }

    /**
     * Returns the live list, so a caller's changes affect this panel.
     */
    public List getItems() {
        return this.items;
    }

    /**
     * Appends every element of the collection; a null collection makes addAll throw
     * NullPointerException.
     */
    public void addItems(Collection item) {
        this.items.addAll(item);
    }

    public void addItem(Object item) {
        this.items.add(item);
    }
}

/*
 * Keeps the built buttons in insertion order, which the builder makes left to right, so indexes
 * here match indexes into the list of types. Lookups, bulk resets and programmatic selection all
 * act on that one list.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel;

import java.util.ArrayList;

public class SwitchTypeButtonPanel {

    private ArrayList<SwitchTypeButton> buttons;

    public SwitchTypeButtonPanel() {

        buttons = new ArrayList<SwitchTypeButton>();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size()-1.
     */
    public SwitchTypeButton getButtonByNumber(int number) {
        return buttons.get(number);
    }

    public SwitchTypeButton getButtonByName(String name) {

        for (SwitchTypeButton button : buttons) {

            // Compares against the holder's current name, so a renamed holder is found only under
            // its new name; returns null when nothing matches.
            if ((button.getConnectedType().getName()).equals(name)) return button;
        }
        return null;
    }

    public void addButton(SwitchTypeButton button) {
        buttons.add(button);
    }

    public void resetHead() {
        for (SwitchTypeButton button : buttons) {
            button.resetHead();
        }
    }

    public void reset() {
        for (SwitchTypeButton button : buttons) {
            button.reset();
        }
    }
    public int size(){
        return buttons.size();
    }

    public void unselectAll() {
        for (SwitchTypeButton button : buttons) {
            button.setSelected(false);
        }
    }

    /**
     * Without the flag, earlier selections stay on, so the call adds to the current choice.
     */
    public void select(int number, boolean isUnselectedAll) {

        if (isUnselectedAll)
            unselectAll();

        buttons.get(number).setSelected(true);
    }

    public void select(ArrayList<Integer> numbers, boolean isUnselectedAll) {
        if (isUnselectedAll)
            unselectAll();

        for (Integer number : numbers) {
            buttons.get(number).setSelected(true);
        }
    }

    /**
     * Returns the live list, so adding or removing through it changes the panel itself.
     */
    public ArrayList<SwitchTypeButton> getButtons() {
        return buttons;
    }
}

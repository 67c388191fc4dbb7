/*
 * Keeps a group of SwitchTypeButton tabs mutually exclusive. addTab wires each button's click to
 * onTabSelected. onTabSelected deselects the other tabs, selects the clicked one, and passes the
 * previously selected tab's data holder and the new one to the TypeSwitchCallback.
 */
package ru.fenvavo.basempos.transaction.filter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButton;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchCallback;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchListener;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.SwitchButtonDataHolder;

public class TypeSwitchListenerImpl implements TypeSwitchListener {

    protected TypeSwitchCallback action;

    protected final List<SwitchTypeButton> tabs = new ArrayList<>();

    private SwitchTypeButton currentSelectedButton;

    protected TransactionFilterHelper filterHelper;

    public TypeSwitchListenerImpl(TransactionFilterHelper filterHelper, TypeSwitchCallback action) {
        this.filterHelper = filterHelper;
        this.action = action;
    }

    @Override
    public void addTab(final SwitchTypeButton switchTypeButton) {
        switchTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabSelected(switchTypeButton);
            }
        });
        tabs.add(switchTypeButton);
    }

    @Override
    public void onTabSelected(SwitchTypeButton switchTypeButton) {
        // Despite its name, this holds the clicked tab's type, while selectedType ends up holding
        // the type of whichever other tab was selected before. If A was selected and B is clicked,
        // the callback receives (A, B). If no other tab was selected, it receives the clicked type
        // twice.
        SwitchButtonDataHolder previousSelectedType = switchTypeButton.getConnectedType();
        SwitchButtonDataHolder selectedType = previousSelectedType;

        for (SwitchTypeButton tab : tabs) {
            // Compares by reference, so tabs sharing the clicked tab's holder instance are neither
            // deselected nor taken as the previous selection.
            if (tab.getConnectedType() != previousSelectedType) {
                if(tab.isSelected()) {
                    selectedType = tab.getConnectedType();
                }
                tab.setSelected(false);
            }
        }

        switchTypeButton.setSelected(true);
        currentSelectedButton = switchTypeButton;
        doAction(selectedType, previousSelectedType);
    }

    /**
     * Returns the first selected tab in the order tabs were added, or null when none is selected.
     */
    public SwitchTypeButton getCurrentSelectedButton() {
        for(SwitchTypeButton button : tabs){
            if(button.isSelected()){
                return button;
            }
        }
        return null;
    }

    /**
     * The parameters arrive as (previous, new) and are passed to the callback in that same order.
     */
    public void doAction(SwitchButtonDataHolder previousType, SwitchButtonDataHolder selectedType) {
        action.onTabSelected(previousType, selectedType);
    }

    /**
     * Returns the first unselected tab in the order tabs were added; with two tabs, that is the
     * one not currently selected.
     */
    public SwitchTypeButton getUnselectedButton(){
        for(SwitchTypeButton button : tabs){
            if(!button.isSelected()){
                return button;
            }
        }
        return null;
    }

}

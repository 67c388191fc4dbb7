/*
 * Handles clicks on switch-panel buttons where several buttons may be on at once. addTab wires
 * each button's click to onTabSelected and keeps the button in tabs. onTabSelected flips that
 * button's selected state, and doAction forwards the button's connected data holder to the
 * callback. The on/off state lives only in each button's own selected flag, and the stored filter
 * helper is not read here.
 */
package ru.fenvavo.basempos.transaction.filter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButton;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchCallback;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchListener;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.SwitchButtonDataHolder;

public class TypeSwitchListenerMultiPick implements TypeSwitchListener {
    protected TransactionFilterHelper filterHelper;

    protected final List<SwitchTypeButton> tabs = new ArrayList<SwitchTypeButton>();

    protected TypeSwitchCallback action;

    public TypeSwitchListenerMultiPick(TransactionFilterHelper filterHelper, TypeSwitchCallback action)
    {
        this.filterHelper = filterHelper;
        this.action = action;
    }

    @Override
    public void addTab(final SwitchTypeButton switchTypeButton)
    {
        switchTypeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onTabSelected(switchTypeButton);
            }
        });

        tabs.add(switchTypeButton);

    }

    @Override
    public void onTabSelected(final SwitchTypeButton button)
    {
        SwitchButtonDataHolder selected = button.getConnectedType();
        // Each click toggles, so two clicks on the same button return it to its starting state,
        // and the other buttons are left untouched.
        button.setSelected(! button.isSelected());

        // The clicked holder is passed as both the previous and the new selection, so the callback
        // gets no separate previous value.
        doAction(selected, selected);
    }

    public void doAction(SwitchButtonDataHolder previousSelected, SwitchButtonDataHolder selected)
    {
        action.onTabSelected(previousSelected, selected);
    }

}

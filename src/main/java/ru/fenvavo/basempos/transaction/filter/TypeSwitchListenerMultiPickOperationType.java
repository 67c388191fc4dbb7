/*
 * Handles clicks on a multi-select button row whose first button stands for every option at once.
 * addTab must be called in display order, because index 0 of tabs is treated as that all-button.
 * After each click, onTabSelected keeps two rules: the all-button and the specific buttons are not
 * on together, and at least one button stays on. It then reports the clicked holder to the
 * callback.
 */
package ru.fenvavo.basempos.transaction.filter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButton;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchCallback;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchListener;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.SwitchButtonDataHolder;

public class TypeSwitchListenerMultiPickOperationType implements TypeSwitchListener {
    protected TransactionFilterHelper filterHelper;

    protected final List<SwitchTypeButton> tabs = new ArrayList<SwitchTypeButton>();

    protected TypeSwitchCallback action;

    public TypeSwitchListenerMultiPickOperationType(TransactionFilterHelper filterHelper, TypeSwitchCallback action)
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

        // The first tab means "all" and excludes the others
        if (button == tabs.get(0))
        {
            // Clearing every tab first means that clicking the all-button while it is already on
            // leaves it on rather than toggling it off.
            unselectAll();
            button.setSelected(true);
        }
        else
        {
            // Any specific click turns the all-button off first, so the choice switches from
            // everything to the picked items.
            tabs.get(0).setSelected(false);

            button.setSelected(!button.isSelected());
        }

        // Example: only button 2 is on and is clicked again; it toggles off, nothing is selected,
        // so the all-button is switched back on.
        if (checkNoSelected())
        {
            tabs.get(0).setSelected(true);
        }

        doAction(selected, selected);
    }

    public void unselectAll()
    {
        for (SwitchTypeButton button : tabs) button.setSelected(false);
    }

    /**
     * Returns true when tabs is empty as well.
     */
    public boolean checkNoSelected()
    {
        for (SwitchTypeButton button : tabs)
        {
            if (button.isSelected()) return false;
        }

        return true;
    }

    public void doAction(SwitchButtonDataHolder previousSelected, SwitchButtonDataHolder selected) {
        action.onTabSelected(previousSelected, selected);
    }

}

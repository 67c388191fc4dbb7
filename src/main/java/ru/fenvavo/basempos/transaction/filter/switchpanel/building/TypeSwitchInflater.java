/*
 * Entry point for building a switch panel, taking either one default index or a list of them. Only
 * when at least two types are given does it hand the work to a SwitchButtonsPanelCreator through a
 * small delegating helper. With zero or one type no views are added and null is returned, so
 * callers must handle a missing panel.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel.building;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButtonPanel;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchListener;

public class TypeSwitchInflater<T> {

    public SwitchTypeButtonPanel inflateSwitch(Context context,
                                               LinearLayout container,
                                               ArrayList<SwitchButtonDataHolder<T>> availableTypes,
                                               TypeSwitchListener switchListener,
                                               ArrayList<InflateData> inflateDataList,
                                               int defaultPick) {
        // The single index is wrapped in a list so both overloads share one building path; an
        // index outside the type range matches no button, so nothing starts selected.
        ArrayList<Integer> defaultPicks = new ArrayList<Integer>();
        defaultPicks.add(defaultPick);
        return inflateSwitch(context,container,availableTypes,switchListener,inflateDataList,defaultPicks);
    }

    public SwitchTypeButtonPanel inflateSwitch( Context context,
                                                LinearLayout container,
                                                ArrayList<SwitchButtonDataHolder<T>> availableTypes,
                                                TypeSwitchListener switchListener,
                                                ArrayList<InflateData> inflateDataList,
                                                ArrayList<Integer> defaultPicks )
    {

        // A panel is only built when there is more than one type to switch between
        return (availableTypes.size() > 1)
                ? ConditionalInflater.inflate(context,
                container,
                switchListener,
                new SwitchButtonsPanelCreator<T>(availableTypes, inflateDataList, defaultPicks))
                : null;
    }

    /**
     * Only forwards to the creator; the size check that decides whether it runs is in
     * inflateSwitch above.
     */
    private static class ConditionalInflater {
        private static SwitchTypeButtonPanel inflate(Context context,
                                                     LinearLayout container,
                                                    TypeSwitchListener switchListener,
                                                    SwitchTypePanelCreator panelCreator)
        {
            return panelCreator.createSwitchPanel(context, container, switchListener);
        }
    }
}

/*
 * Builds one row of switch buttons in a horizontal LinearLayout, one button per data holder. The
 * first holder gets a left-style button, the last gets a right-style one, and every holder between
 * them gets a center-style one, with a thin transparent divider after each button but the last.
 * Each button is registered with the listener, added to the panel object and the container, and
 * preselected when its index is among the default picks. The panel object is created once per
 * creator, so a second createSwitchPanel call appends another set of buttons to the same panel.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel.building;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButton;
import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButtonPanel;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchListener;

public class SwitchButtonsPanelCreator<T> implements SwitchTypePanelCreator {

    /**
     * The codes are indexes into the inflate data list: entry 0 styles the left button, entry 1
     * the center buttons and entry 2 the right one.
     */
    private static enum ButtonType {
        LEFT(0),
        CENTER(1),
        RIGHT(2);

        private int code;

        private ButtonType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final SwitchTypeButtonCreator leftSwitchTypeButtonCreator;
    private final SwitchTypeButtonCreator centerSwitchTypeButtonCreator;
    private final SwitchTypeButtonCreator rightSwitchTypeButtonCreator;

    private final ArrayList<SwitchButtonDataHolder<T>> types;

    private final SwitchTypeButtonPanel switchTypeButtonPanel = new SwitchTypeButtonPanel();

    /**
     * Indexes into types; a button whose index is listed starts selected and is marked as default.
     */
    private ArrayList<Integer> defaultPicks;

    public SwitchButtonsPanelCreator(ArrayList<SwitchButtonDataHolder<T>> types,
                                     ArrayList<InflateData> inflateDataList,
                                     ArrayList<Integer> defaultPicks) {
        this.types = types;
        this.defaultPicks = defaultPicks;

        // Missing inflate data for a button position is padded with null
        for (int i = inflateDataList.size(); i < ButtonType.values().length; i++) {
            inflateDataList.add(null);
        }

        // Example: a list with one entry is padded to three, so the center and right creators get
        // null and build buttons with the default style and no custom background. The caller's
        // list itself is changed, and entries beyond index 2 are ignored.
        leftSwitchTypeButtonCreator = new LeftSwitchTypeButtonCreator(inflateDataList.get(ButtonType.LEFT.getCode()));
        centerSwitchTypeButtonCreator = new CenterSwitchTypeButtonCreator(inflateDataList.get(ButtonType.CENTER.getCode()));
        rightSwitchTypeButtonCreator = new RightSwitchTypeButtonCreator(inflateDataList.get(ButtonType.RIGHT.getCode()));
    }
    
    @Override
    public SwitchTypeButtonPanel createSwitchPanel(Context context, LinearLayout container, TypeSwitchListener listener) {

        int typeLength = types.size();

        // Width 0 with weight 1 makes every button take an equal share of the row's width; the
        // same params object is reused for all buttons.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;

        // Dividers are 2 pixels wide and as tall as the row.
        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

         // Index 0 always gets the left button, so types must not be empty. With one type the loop
         // is skipped and the same holder gets both a left and a right button.
         addLeftButton( context, container, lp, listener, 0 );
        addDivider(context, container, dlp);

        // Example: four types give a left button at 0, center buttons at 1 and 2 and a right
        // button at 3, with three dividers between them.
        for (int i = 1; i < typeLength - 1; i++)
        {
            if(defaultPicks.contains(i)) {
                addCenterButton( context, container, lp, listener, i );
            }
            else{
                addCenterButton( context, container, lp, listener, i );
            }
            addDivider(context, container, dlp);
        }
        if(defaultPicks.contains(typeLength-1)) {
            addRightButton( context, container, lp, listener, typeLength-1 );
        }
        else {
            addRightButton( context, container, lp, listener, typeLength-1 );
        }
        return switchTypeButtonPanel;
    }

    private View addDivider(Context context, LinearLayout container, LinearLayout.LayoutParams dlp) {
        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        divider.setLayoutParams(dlp);

        container.addView(divider);
        return divider;
    }

    private SwitchTypeButton addButton( Context context,
                                        LinearLayout container,
                                        LinearLayout.LayoutParams lp,
                                        SwitchTypeButtonCreator buttonCreattor,
                                        TypeSwitchListener listener,
                                        int index )
    {
        // The creator decides the style and background, and the text is then set from the holder's
        // current name.
        SwitchTypeButton button = buttonCreattor.createButton(context, types.get(index));
        button.setLayoutParams( lp );
        button.setText( types.get(index).getName());
        // Registering here attaches the click handler and appends to the listener's tab list in
        // the same left-to-right order as the panel, which the all-button rule at index 0 relies
        // on.
        listener.addTab( button );
        switchTypeButtonPanel.addButton( button );
        container.addView( button );

        // setSelected does not go through the click handler, so preselecting default picks fires
        // no callback during building.
        if(defaultPicks.contains(index))
        {
            button.setSelected( true );
            button.setDefault(true);
        }
        return button;
    }

    private SwitchTypeButton addLeftButton( Context context,
                                            LinearLayout container,
                                            LinearLayout.LayoutParams lp,
                                            TypeSwitchListener listener,
                                            int index )
    {
        return addButton(context, container, lp, leftSwitchTypeButtonCreator, listener, index);
    }

    private SwitchTypeButton addCenterButton( Context context,
                                              LinearLayout container,
                                              LinearLayout.LayoutParams lp,
                                              TypeSwitchListener listener,
                                              int index )
    {
        return addButton(context, container, lp, centerSwitchTypeButtonCreator, listener, index);
    }

    private SwitchTypeButton addRightButton( Context context,
                                            LinearLayout container,
                                            LinearLayout.LayoutParams lp,
                                            TypeSwitchListener listener,
                                            int index )
    {
        return addButton(context, container, lp, rightSwitchTypeButtonCreator, listener, index);
    }

}

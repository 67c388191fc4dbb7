/*
 * Printer variant of the list helper. The static createTopListViewLayout here hides the one in
 * InflateUtils, so a call through PrinterInflateUtils builds a printer list, while
 * createBottomLayoutWithBackground is inherited unchanged. The list reuses the card-reader list
 * dimensions for padding and divider spacing.
 */
package ru.fenvavo.basempos.transaction.flow.inflate;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.PrintersListAdapter;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;

public class PrinterInflateUtils extends InflateUtils {


    /**
     * Create layout with list view use custom adapter
     *
     * @see ru.fenvavo.basempos.gui.PrintersListAdapter
     */
    public static void createTopListViewLayout(Fragment fragment, Instruction instruction) {
        RelativeLayout dataPanel = (RelativeLayout) fragment.getView().findViewById(R.id.data_panel);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // data_panel is resized to wrap its content, then padded with the top dimension on both
        // top and bottom.
        dataPanel.setLayoutParams(lp);
        int sidePadding = fragment.getView().getResources().getDimensionPixelSize(R.dimen.card_readers_list_side_padding);
        int topPadding = fragment.getView().getResources().getDimensionPixelSize(R.dimen.card_readers_list_top_padding);
        dataPanel.setPadding(sidePadding, topPadding, sidePadding, topPadding);

        ListView listView = new ListView(fragment.getActivity());

        RelativeLayout.LayoutParams listLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        listLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        listView.setLayoutParams(listLayoutParams);
        // The transparent divider gives blank gaps of the given height between rows.
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(fragment.getView().getResources().getDimensionPixelSize(R.dimen.card_readers_list_divider_height));
        listView.setVerticalScrollBarEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The printers_list id lets other code find this list with findViewById.
        listView.setId(R.id.printers_list);

        // Unlike the reader list, the adapter gets only the items and no on-start behaviour.
        PrintersListAdapter listAdapter = new PrintersListAdapter(fragment.getActivity(), instruction.getMainPanel().getItems());
        listView.setAdapter(listAdapter);
        dataPanel.addView(listView);
    }
}

/*
 * Static helpers that fill a transaction-flow screen inside a fragment's already inflated view
 * from an instruction. The top goes into the data_panel container as either one reader picture or
 * a reader list. The bottom fills the information panel's text views and may wire a clickable
 * action. Each helper calls fragment.getView(), so it can run only once the fragment's view
 * exists.
 */
package ru.fenvavo.basempos.transaction.flow.inflate;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.CardReadersListAdapter;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;

public class InflateUtils {

    /**
     * Appends an ImageView holding the first main-panel drawable to the end of data_panel.
     * NoPairFragmentInflater later looks the icon up by child index, so it depends on this append
     * order.
     */
    public static void createTopLayoutWithCardReaderIcon(Fragment fragment, Instruction instruction) {
        RelativeLayout dataPanel = (RelativeLayout) fragment.getView().findViewById(R.id.data_panel);
        // Only the first main panel drawable is used. It must be a layer list, otherwise the cast
        // throws ClassCastException. A reader type without a picture shows none.
        if (instruction.getMainPanel().getDrawables().isEmpty()) return;
        LayerDrawable cardReaderDrawable = (LayerDrawable) fragment.getView().getResources().getDrawable(instruction.getMainPanel().getDrawables().get(0));

        ImageView imageView = new ImageView(fragment.getActivity());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        imageView.setLayoutParams(imageParams);
        imageView.setImageDrawable(cardReaderDrawable);

        dataPanel.addView(imageView);
    }

    /**
     * Shrinks data_panel to wrap its content and pads it. It then adds a ListView centred in the
     * panel that shows the main panel items through CardReadersListAdapter.
     */
    public static void createTopListViewLayout(Fragment fragment, Instruction instruction) {
        RelativeLayout dataPanel = (RelativeLayout) fragment.getView().findViewById(R.id.data_panel);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        dataPanel.setLayoutParams(lp);
        int sidePadding = fragment.getView().getResources().getDimensionPixelSize(R.dimen.card_readers_list_side_padding);
        int topPadding = fragment.getView().getResources().getDimensionPixelSize(R.dimen.card_readers_list_top_padding);
        // Top padding is reused for the bottom edge.
        dataPanel.setPadding(sidePadding, topPadding, sidePadding, topPadding);

        ListView listView = new ListView(fragment.getActivity());

        RelativeLayout.LayoutParams listLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        listLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        listView.setLayoutParams(listLayoutParams);
        // A transparent divider with a set height leaves empty gaps between rows instead of drawn
        // lines.
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(fragment.getView().getResources().getDimensionPixelSize(R.dimen.card_readers_list_divider_height));
        listView.setVerticalScrollBarEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The fixed id lets other code find this list with findViewById after it is added.
        listView.setId(R.id.readers_list);

        // The adapter receives the instruction's on-start behaviour along with the items, unlike
        // the printer list adapter.
        CardReadersListAdapter listAdapter = new CardReadersListAdapter(fragment.getActivity(), instruction.getMainPanel().getItems(), instruction.getBehavior().getOnStart());
        listView.setAdapter(listAdapter);
        dataPanel.addView(listView);
    }

    /**
     * Copies the title, header and content from the information panel into the three text views.
     * The action view is touched only when a click action exists; otherwise its visibility stays
     * as the layout sets it.
     */
    public static void createBottomLayoutWithBackground(Fragment fragment, Instruction instruction) {
        TextView titleTextView = (TextView) fragment.getView().findViewById(R.id.information_title_tv);
        titleTextView.setText(instruction.getInformationPanel().getTitle());

        TextView headerTextView = (TextView) fragment.getView().findViewById(R.id.information_header_tv);
        headerTextView.setText(instruction.getInformationPanel().getHeader());

        TextView contentTextView = (TextView) fragment.getView().findViewById(R.id.information_content_tv);
        contentTextView.setText(instruction.getInformationPanel().getContent());

        if (instruction.getInformationPanel().getClickOnTextAction() != null) {
            TextView actionTextView = (TextView) fragment.getView().findViewById(R.id.information_action_tv);

            actionTextView.setText(instruction.getInformationPanel().getClickOnTextAction().getText());
            actionTextView.setOnClickListener(instruction.getInformationPanel().getClickOnTextAction().getOnClickListener());
            actionTextView.setVisibility(View.VISIBLE);
        }
    }
}

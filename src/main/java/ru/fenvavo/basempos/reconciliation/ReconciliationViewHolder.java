/*
 * Holds one reconciliation list row and fills its two text views from a ReconciliationOperation:
 * the operation time and its status description.
 */
package ru.fenvavo.basempos.reconciliation;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import ru.fenvavo.basempos.R;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public class ReconciliationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Day.month.year, then hours:minutes on a 24-hour clock; each holder keeps its own
     * SimpleDateFormat instance.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

    private final TextView transactionDateHolder;
    private final TextView transactionTypeHolder;

    private Typeface typeface;

    public ReconciliationViewHolder(View itemView) {
        super(itemView);
        // Both ids must exist in the row layout, and the casts require them to be TextViews.
        transactionDateHolder = (TextView) itemView.findViewById(R.id.transaction_time_holder);
        transactionTypeHolder = (TextView) itemView.findViewById(R.id.transaction_type_holder);

        typeface = Typeface.createFromAsset(itemView.getResources().getAssets(), "fonts/FallingSky.ttf");
    }

    public void bind(ReconciliationOperation reconciliation) {
        // getDate must not be null for the format call to succeed.
        transactionDateHolder.setText(dateFormat.format(reconciliation.getDate()));
        transactionTypeHolder.setText(reconciliation.getDescriptionStatus());
    }
}

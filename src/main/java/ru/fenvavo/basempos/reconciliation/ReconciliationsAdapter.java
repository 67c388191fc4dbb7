/*
 * Supplies reconciliation operations to a RecyclerView: rows are inflated from
 * view_reconciliation, wrapped in ReconciliationViewHolder and filled by binding the operation at
 * each position. The adapter works on its own copy of the list, which setTransactionList replaces
 * as a whole.
 */
package ru.fenvavo.basempos.reconciliation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.R;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public class ReconciliationsAdapter extends RecyclerView.Adapter<ReconciliationViewHolder> {

    private final LayoutInflater inflater;

    private List<ReconciliationOperation> reconciliationList;

    public ReconciliationsAdapter(Context context, List<ReconciliationOperation> transactionList) {
        inflater = LayoutInflater.from(context);
        // Copies the given list, so later changes to the caller's list do not alter what is shown;
        // a null list throws here.
        this.reconciliationList = new ArrayList<>(transactionList);
    }

    @Override
    public ReconciliationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.view_reconciliation, parent, false);
        return new ReconciliationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReconciliationViewHolder holder, int position) {
        ReconciliationOperation reconciliation = reconciliationList.get(position);
        holder.bind(reconciliation);
    }

    @Override
    public int getItemCount() {
        return reconciliationList.size();
    }

    public void setTransactionList(List<ReconciliationOperation> transactionList) {
        this.reconciliationList = new ArrayList<>(transactionList);
        // Every row is refreshed, since the whole list is replaced at once.
        notifyDataSetChanged();
    }
}

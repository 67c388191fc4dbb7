/*
 * Holds one workflow row's title view, looked up once in the constructor, so bind only sets text
 * when the row is reused for another workflow.
 */
package ru.fenvavo.basempos.workflow.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;

public class WorkflowViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvTitle;

    public WorkflowViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.title);
    }

    public void bind(WorkFlow workflow) {
        tvTitle.setText(workflow.getName());
    }
}

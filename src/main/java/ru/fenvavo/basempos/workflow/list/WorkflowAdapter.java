/*
 * Feeds a RecyclerView with workflow rows: each row is inflated from one layout, wrapped in a
 * WorkflowViewHolder and filled with the workflow at its position. The adapter keeps its own copy
 * of the list, so later changes to the caller's list are not shown until setWorkflowList is called
 * again.
 */
package ru.fenvavo.basempos.workflow.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.R;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;

public class WorkflowAdapter extends RecyclerView.Adapter<WorkflowViewHolder> {

    private final LayoutInflater inflater;
    private List<WorkFlow> workflowList;

    public WorkflowAdapter(Context context, List<WorkFlow> workflowList) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.workflowList = workflowList == null ? new ArrayList<WorkFlow>() : new ArrayList<>(workflowList);
    }

    @Override
    public WorkflowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.view_workflow, parent, false);
        return new WorkflowViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WorkflowViewHolder holder, int position) {
        final WorkFlow workfow = workflowList.get(position);
        holder.bind(workfow);
    }

    @Override
    public int getItemCount() {
        return workflowList.size();
    }

    public void setWorkflowList(List<WorkFlow> workflowList) {
        // The argument must not be null, because the copy needs a collection; notifyDataSetChanged
        // redraws every row because no finer change is reported.
        this.workflowList = new ArrayList<>(workflowList);
        notifyDataSetChanged();
    }

}

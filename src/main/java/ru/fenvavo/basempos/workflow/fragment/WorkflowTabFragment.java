/*
 * Tab that hosts the workflow screens; when it is shown, it asks the controller to put the current
 * stack top into the container. If it is shown before its view exists, the request is remembered
 * and replayed in onCreateView. It also tracks the user-visible hint, which the controller reads
 * in canPop.
 */
package ru.fenvavo.basempos.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;

public class WorkflowTabFragment extends WorkflowFragment {

    private boolean visible = false;
    private Boolean wasCreated = false;
    private Boolean wasDisplayedBeforeCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Replays a show request that arrived before the first view creation.
        if(!wasCreated && wasDisplayedBeforeCreated) {
            onFragmentBecomesVisible(false);
        }

        wasCreated = true;
        wasDisplayedBeforeCreated = false;
        return inflater.inflate(R.layout.fragment_workflow_tab, container, false);
    }

    @Override
    public void onFragmentBecomesVisible(boolean resetRequestList) {
        if (!wasCreated) {
            wasDisplayedBeforeCreated = true;
        }

        OperationActivity activity = (OperationActivity)getActivity();

        // controller may still be null here because onViewCreated has not run yet; it is then
        // fetched from the activity, and nothing is shown if no activity is attached.
        if (controller != null) {
            controller.showFragment();
        } else if (activity != null){
            controller = activity.getWorkflowFragmentController();
            controller.showFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visible = isVisibleToUser;
    }

    public boolean isVisibleNow() {
        return visible;
    }
}

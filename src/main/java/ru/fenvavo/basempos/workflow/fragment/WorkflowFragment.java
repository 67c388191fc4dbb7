/*
 * Common base for the workflow screens. It looks up the shared controller from the hosting
 * OperationActivity once the view exists, reports the workflow fragment group, and provides empty
 * visibility callbacks for subclasses to override.
 */
package ru.fenvavo.basempos.workflow.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import ru.fenvavo.basempos.MyFragmentInterface;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.OperationActivityFragments;
import ru.fenvavo.basempos.workflow.WorkflowFragmentController;

public abstract class WorkflowFragment extends Fragment implements MyFragmentInterface {
    protected WorkflowFragmentController controller;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // controller is null before this point, so subclasses may use it only from onViewCreated
        // on; the cast requires the host to be an OperationActivity.
        controller = ((OperationActivity)getActivity()).getWorkflowFragmentController();
    }

    @Override
    public OperationActivityFragments getFragmentGroupType() {
        return OperationActivityFragments.WORKFLOW;
    }

    @Override
    public void onFragmentBecomesVisible(boolean resetRequestList) {

    }

    @Override
    public void onFragmentHide() {}

}

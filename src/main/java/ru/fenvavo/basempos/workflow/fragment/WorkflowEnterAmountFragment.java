/*
 * Amount entry screen, reused from the regular payment flow for a workflow payment. It marks the
 * inherited screen as a workflow payment and sets its own toolbar. It also keeps the typed amount
 * in the shared WorkflowData, so the amount survives the view being destroyed and rebuilt while
 * the fragment stays on the controller's stack.
 */
package ru.fenvavo.basempos.workflow.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.OperationActivityFragments;
import ru.fenvavo.basempos.transaction.amount.EnterAmountFragment;

public class WorkflowEnterAmountFragment extends EnterAmountFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated, which also fills controller from the activity.
        workflowPayment = true;
        onFragmentBecomesVisible(false);
    }

    @Override
    public OperationActivityFragments getFragmentGroupType() {
        return OperationActivityFragments.WORKFLOW;
    }

    @Override
    public void onFragmentBecomesVisible(boolean resetRequestList) {
        OperationActivity activity = ((OperationActivity)getActivity());
        if (activity != null) {
            activity.setCenterToolbarTitleText("");
            activity.clearLeftMenu();
            activity.addBackIcon();
            activity.showLeftHint("ДАННЫЕ ПЛАТЕЛЬЩИКА");
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated, so controller is set; right after
        // showWorkflowEnterAmountFragment the stored amount is null.
        restoreAmountValue(controller.getWorkflowData().getWorkflowEnteredAmount());
    }

    @Override
    public void onDestroyView() {
        // Saved before the view is torn down, while amountField still holds the text.
        controller.getWorkflowData().setWorkflowEnteredAmount(amountField.getText().toString());
        super.onDestroyView();
    }
}

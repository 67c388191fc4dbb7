/*
 * Form screen that builds one input view per parameter of the chosen workflow and lets the user
 * fill, clear and submit the fields. The views are created on every onViewCreated from
 * WorkflowData's parameter list. Their values are restored from WorkflowData in
 * onViewStateRestored and written back in onDestroyView, so entries survive a trip to the amount
 * screen and back. Continue checks every field and then either pushes the amount screen through
 * the controller or shows an error dialog.
 */
package ru.fenvavo.basempos.workflow.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.workflow.parameter.WorkflowParameterView;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;

public class WorkflowFillingFragment extends WorkflowFragment {

    private TextView tvWorkflowTitle;
    private LinearLayout workflowFieldsContainer;
    private Button btContinue;
    private Button btClear;

    /**
     * One view per parameter, hidden ones included, in the order of the parameter list.
     */
    private List<WorkflowParameterView> workflowParameterViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workflow_filling, container, false);

        tvWorkflowTitle = (TextView)view.findViewById(R.id.workflow_title_tv);
        workflowFieldsContainer = (LinearLayout)view.findViewById(R.id.workflow_field_container);
        btContinue = (Button)view.findViewById(R.id.continue_button);
        btClear = (Button)view.findViewById(R.id.clear_button);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on super having set controller, and on showWorkflowFillingFragment having stored
        // a workflow.
        tvWorkflowTitle.setText(controller.getWorkflowData().getWorkFlow().getName());
        createParametersView();

        btContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValid = true;

                // The loop never breaks, so isInputValid is called on every view; once isValid
                // turns false it stays false.
                for (WorkflowParameterView workflowParameterView: workflowParameterViews) {
                    if (!workflowParameterView.isInputValid() || !isValid) {
                        isValid = false;
                    }
                }

                if (isValid) {
                    // The controller replaces this fragment, which triggers onDestroyView and
                    // saves the current values first.
                    controller.showWorkflowEnterAmountFragment();
                } else {
                    showError();
                }
            }
        });

        btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (WorkflowParameterView workflowParameterView: workflowParameterViews) {
                    workflowParameterView.reset();
                }
            }
        });

        onFragmentBecomesVisible(false);
    }

    private void createParametersView() {
        workflowParameterViews = new ArrayList<>();
        // With no parameters the form stays empty and Continue passes at once, because the
        // validation loop has nothing to check.
        if (controller.getWorkflowData().getParameters() != null) {
            for (WorkFlowParameter workFlowParameter : controller.getWorkflowData().getParameters()) {
                workflowParameterViews.add(WorkflowParameterView.createWorkflowParameterView(workFlowParameter));
            }

            for (WorkflowParameterView workflowParameterView : workflowParameterViews) {
                // Hidden parameters still have a view in the list, so they are validated, reset
                // and saved, but they are not added to the layout.
                if (workflowParameterView.isVisible()) {
                    workflowFieldsContainer.addView(workflowParameterView.getView(getActivity()));
                }
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (controller.getWorkflowData().getParametersData() != null) {
            // A view whose name is null is skipped; a name with no saved entry gets null from the
            // map and passes it to setData.
            for (WorkflowParameterView workflowParameterView: workflowParameterViews) {
                String parameterName = workflowParameterView.getName();

                if (parameterName != null) {
                    workflowParameterView.setData(controller.getWorkflowData().getParametersData().get(parameterName));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stores the values in the controller's WorkflowData, which outlives this fragment and its
        // view.
        controller.getWorkflowData().setParametersData(WorkflowParameterView.extractData(workflowParameterViews));
        super.onDestroyView();
    }

    @Override
    public void onFragmentBecomesVisible(boolean resetRequestList) {
        OperationActivity activity = ((OperationActivity)getActivity());
        if (activity != null) {
            activity.setCenterToolbarTitleText("");
            activity.clearLeftMenu();
            activity.addBackIcon();
        }
    }

    private void showError() {
        // Both dialog buttons only dismiss the dialog, leaving the form as it was.
        final OperationActivity activity = (OperationActivity)getActivity();
        View.OnClickListener buttonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.dismissDialogPlus();
            }
        };
        activity.showErrorDialog("Неверный формат данных", "Проверьте корректность введенных данных"
        ,true, buttonListener, buttonListener);
    }
}

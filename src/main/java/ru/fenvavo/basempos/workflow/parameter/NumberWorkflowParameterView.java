/*
 * Uses the same text field as the plain edit parameter, but switches it to numeric input after the
 * base view is built, so etData already exists when setInputType runs.
 */
package ru.fenvavo.basempos.workflow.parameter;

import android.app.Activity;
import android.text.InputType;
import android.view.View;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;

public class NumberWorkflowParameterView extends EditWorkflowParameterView {

    protected NumberWorkflowParameterView(WorkFlowParameter workFlowParameter) {
        super(workFlowParameter);
    }

    @Override
    protected View createView(Activity activity) {
        View view = super.createView(activity);
        etData.setInputType(InputType.TYPE_CLASS_NUMBER);
        return view;
    }
}

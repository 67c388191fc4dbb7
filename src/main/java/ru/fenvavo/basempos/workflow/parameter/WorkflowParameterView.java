/*
 * Base class for the input views built from workflow parameters: the factory picks a subclass by
 * parameter type, and each subclass supplies the field, value access and error display. Validation
 * joins the subclass's mask check with a mandatory-value check, and isInputValid passes the
 * outcome on to the subclass's error display. extractData and setData move values and error flags
 * to and from WorkflowParameterData, keyed by parameter name, so a form's state can be taken out
 * and put back.
 */
package ru.fenvavo.basempos.workflow.parameter;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.basempos.workflow.data.WorkflowParameterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;

public abstract class WorkflowParameterView {

    protected WorkFlowParameter workFlowParameter;

    protected WorkflowParameterView(WorkFlowParameter workFlowParameter) {
        this.workFlowParameter = workFlowParameter;
    }

    public static WorkflowParameterView createWorkflowParameterView(WorkFlowParameter workFlowParameter) {
        WorkflowParameterView view;
        // A null parameter or null type gets the no-op view, so callers always receive a non-null
        // object.
        if (workFlowParameter == null || workFlowParameter.getType() == null) {
            view = new NullWorkflowParameterView(workFlowParameter);
        } else {
            switch (workFlowParameter.getType()) {
                case EDIT:
                    view = new EditWorkflowParameterView(workFlowParameter);
                    break;
                case NUMBER:
                    view = new NumberWorkflowParameterView(workFlowParameter);
                    break;
                default:
                    view = new NullWorkflowParameterView(workFlowParameter);
                    break;
            }
        }
        return view;
    }

    public static Map<String, WorkflowParameterData> extractData(List<WorkflowParameterView> workflowParameterViews) {
        HashMap<String, WorkflowParameterData> workflowParameterData = new HashMap<>();
        if (workflowParameterViews != null) {
            for (WorkflowParameterView view: workflowParameterViews) {
                // Views without a name are skipped, and a later view with the same name replaces
                // the earlier entry in the map.
                String parameterName = view.getName();
                if (parameterName != null) {
                    WorkflowParameterData parameterData = new WorkflowParameterData();
                    parameterData.setValue(view.getValue());
                    parameterData.setErrorState(view.isErrorState());
                    workflowParameterData.put(parameterName, parameterData);
                }
            }
        }
        return workflowParameterData;
    }

    public abstract View getView(Activity activity);

    public abstract String getValue();

    public abstract void setValue(String value);

    public abstract boolean isErrorState();

    /**
     * Any other option, null included, hides the parameter.
     */
    public boolean isVisible() {
        return (workFlowParameter.getOption() == WorkFlowParameter.Option.MANDATORY
                || workFlowParameter.getOption() == WorkFlowParameter.Option.OPTIONAL);
    }

    public boolean isValidValue() {
        // Both checks must hold; for example, a mandatory parameter with no mask and empty text
        // passes checkMask but fails checkOptionality, so it is invalid.
        return checkMask() && checkOptionality();
    }

    protected abstract boolean checkMask();

    public boolean isInputValid() {
        if (isValidValue()) {
            onValidInput();
            return true;
        } else {
            onErrorInput();
            return false;
        }
    }

    protected boolean isMandatory() {
        return workFlowParameter.getOption() == WorkFlowParameter.Option.MANDATORY;
    }

    protected boolean checkOptionality() {
        // An optional or hidden parameter passes whatever its value; a mandatory one needs a
        // non-empty getValue.
        return !isMandatory() || !isEmpty();
    }

    protected boolean isEmpty() {
        String value = getValue();
        return (value == null || value.isEmpty());
    }

    protected abstract void onErrorInput();

    protected abstract void onValidInput();

    public abstract void reset();

    public void setData(WorkflowParameterData data) {
        if (data != null) {
            setValue(data.getValue());
            // The stored flag picks which display call runs; the restored value is not
            // re-validated here.
            if (data.isErrorState()) {
                onErrorInput();
            } else {
                onValidInput();
            }
        }
    }

    public String getName() {
        // Returns null both for a null parameter and for a parameter with no name.
        return (workFlowParameter != null ? (workFlowParameter.getName() != null ? workFlowParameter.getName() : null) : null);
    }
}

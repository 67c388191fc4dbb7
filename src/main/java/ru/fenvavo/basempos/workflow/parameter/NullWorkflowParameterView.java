/*
 * Stands in for a parameter with no known type: it has no view, is never shown or mandatory,
 * accepts any input and keeps no value. Because getValue returns null, isEmpty treats it as empty,
 * yet checkOptionality still passes, since isMandatory is false.
 */
package ru.fenvavo.basempos.workflow.parameter;

import android.app.Activity;
import android.view.View;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;

public class NullWorkflowParameterView extends WorkflowParameterView {

    protected NullWorkflowParameterView(WorkFlowParameter workFlowParameter) {
        super(workFlowParameter);
    }

    @Override
    public View getView(Activity activity) {
        return null;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    protected boolean isMandatory() {
        return false;
    }

    @Override
    protected void onErrorInput() {
        //do nothing
    }

    @Override
    protected void onValidInput() {
        //do nothing
    }

    @Override
    protected boolean checkMask() {
        return true;
    }

    @Override
    public void reset() {
        //do nothing
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public void setValue(String value) {
        //do nothing
    }

    @Override
    public boolean isErrorState() {
        return false;
    }
}

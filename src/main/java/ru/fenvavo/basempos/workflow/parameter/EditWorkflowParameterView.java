/*
 * Shows a text field for a workflow parameter and checks its text against the parameter's mask, a
 * regular expression compiled once in the constructor. createView inflates the field and links it
 * back to this object, so the field can ask isValidValue when an error is set. It then loads the
 * default value and sets the hint.
 */
package ru.fenvavo.basempos.workflow.parameter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import ru.fenvavo.basempos.R;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;

public class EditWorkflowParameterView extends WorkflowParameterView {

    /**
     * Stays null when no mask is given or the mask fails to compile, and checkMask then accepts
     * any text.
     */
    private Pattern pattern;

    protected WorkflowParameterEditText etData;

    private View view;

    protected EditWorkflowParameterView(WorkFlowParameter workFlowParameter) {
        super(workFlowParameter);
        if (workFlowParameter != null && workFlowParameter.getMask() != null) {
            try {
                // A bad mask is logged, not thrown, so the parameter is still built, just without
                // a mask.
                pattern = Pattern.compile(workFlowParameter.getMask());
            } catch (PatternSyntaxException e) {
                Log.e("EditWorkflowParameter", "Invalid mask: " + workFlowParameter.getMask());
            }
        }
    }

    @Override
    public View getView(Activity activity) {
        // Hidden parameters get no view and etData stays null, so reset and the error display
        // need createView to have run first; getValue then returns the default value and
        // isErrorState false.
        return isVisible() ? createView(activity) : null;
    }

    protected View createView(Activity activity) {
        view = activity.getLayoutInflater().inflate(R.layout.view_edit_workflow_parameter, null);
        etData = (WorkflowParameterEditText) view.findViewById(R.id.et_workflow_parameter);
        // The link is needed whenever a non-null error is set, because the field then asks this
        // object for isValidValue.
        etData.setEditWorkflowParameterView(this);
        reset();
        // The hint falls back from the hint to the caption, then to an empty string.
        etData.setHint(workFlowParameter.getHint() == null ? (workFlowParameter.getCaption() == null ? "" : workFlowParameter.getCaption()) : workFlowParameter.getHint());
        return view;
    }

    @Override
    protected boolean checkMask() {
        if (pattern == null) { // mask is not defined. no verification needed
            return true;
        }
        // Matcher.matches needs the whole text to fit, so the mask "[0-9]{4}" accepts "1234" but
        // rejects "12345".
        Matcher matcher = pattern.matcher(etData.getText());
        return matcher.matches();
    }

    private void setText(String text) {
        etData.setText(text == null ? "" : text);
    }

    @Override
    public void reset() {
        setText(workFlowParameter.getDefaultValue());
        etData.setError(null);
    }

    @Override
    protected void onErrorInput() {
        // An empty message marks the error, but the field keeps it only while the value is still
        // invalid; only then does getError return non-null and isErrorState report true.
        etData.setError("");
    }

    @Override
    protected void onValidInput() {
        etData.setError(null);
    }

    @Override
    public String getValue() {
        if (etData == null) {
            return workFlowParameter.getDefaultValue() == null ? "" : workFlowParameter.getDefaultValue();
        }
        return etData.getText().toString();
    }

    @Override
    public void setValue(String value) {
        setText(value);
    }

    @Override
    public boolean isErrorState() {
        // A hidden parameter has no field and so no error to show.
        return etData != null && etData.getError() != null;
    }
}

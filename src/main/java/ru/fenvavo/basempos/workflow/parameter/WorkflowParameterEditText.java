/*
 * An edit field that keeps its own error marker: an error is stored only while the owning
 * parameter view reports an invalid value, and the given icon is drawn at the right end. Any text
 * change clears the marker through the watcher that each constructor adds.
 */
package ru.fenvavo.basempos.workflow.parameter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class WorkflowParameterEditText extends AppCompatEditText {

    private CharSequence error;

    /**
     * Must be set before any non-null error is passed in, because setError then calls isValidValue
     * on it.
     */
    private EditWorkflowParameterView editWorkflowParameterView;

    public WorkflowParameterEditText(Context context) {
        super(context);
        addTextChangedListener(new CustomTextWatcher(this));
    }

    public WorkflowParameterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new CustomTextWatcher(this));
    }

    public WorkflowParameterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new CustomTextWatcher(this));
    }

    public void setEditWorkflowParameterView(EditWorkflowParameterView editWorkflowParameterView) {
        this.editWorkflowParameterView = editWorkflowParameterView;
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // For example, setError("") while the text fails the mask stores "" and shows the icon;
        // the same call with valid text stores null and removes all compound drawables.
        if (error != null && !editWorkflowParameterView.isValidValue()) {
            this.error = error;
            setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        } else {
            this.error = null;
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public CharSequence getError() {
        return error;
    }

    private class CustomTextWatcher implements TextWatcher {

        private EditText et;

        public CustomTextWatcher(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing with null skips the validity check, so typing always removes the mark until
            // the next validation.
            et.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

}

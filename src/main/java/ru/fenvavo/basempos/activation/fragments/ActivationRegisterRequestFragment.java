/*
 * Builds a registration request form, keeps its values across visits and sends it through the
 * client's configuration manager. onViewCreated sorts the region list, builds the field list and
 * VerticalListForm, restores saved values and saves every later edit. The send button validates
 * the form: a failure shows an error dialog, while success hides the button, shows the status and
 * progress dialog, cancels the client's current work and sends the data with this fragment as
 * handler. onCompleted or onWrongApiCalled then close the dialog, show the button again and report
 * the outcome.
 */
package ru.fenvavo.basempos.activation.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.activation.RegisterRequestCallback;
import ru.fenvavo.basempos.activation.data.NumberTextWatcher;
import ru.fenvavo.basempos.activation.data.RegisterRequestDataBuilder;
import ru.fenvavo.basempos.activation.data.RegisterRequestField;
import ru.fenvavo.basempos.activation.gui.form.VerticalListForm;
import ru.fenvavo.basempos.activation.gui.form.data.BaseFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.data.CheckboxFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.data.EditTextFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.data.SpinnerFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.fields.BaseFormField;
import ru.fenvavo.basempos.activation.gui.form.interfaces.OnItemChangeListener;
import ru.fenvavo.basempos.activation.gui.util.PhoneTextWatcherWithoutEditText;
import ru.fenvavo.basempos.util.ApplicationUtils;
import ru.fenvavo.basempos.util.KeyboardUtils;
import ru.fenvavo.basempos.util.ValidationUtils;
import ru.fenvavo.basempos.vitrina.utils.VitrinaDrawableUtils;
import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.result.SendRegisterRequestExternalResult;
import ru.fenvavo.utils.network.log.CustomLog;

/**
 * The fragment is generic over the controller type it is given and also serves as the result
 * handler for its own register request, so results come back to onCompleted or onWrongApiCalled.
 */
@SuppressWarnings({"unchecked"})
public class ActivationRegisterRequestFragment<T extends RegisterRequestCallback> extends Fragment implements SendRegisterRequestCallbackHandler {

    private LinearLayout registerRequestFormContainer;
    private Button sendRegisterRequestButton;
    private TextView statusInfo;
    private ToolbarActivity activity;
    private VerticalListForm registerRequestForm;
    // Label placed at position 0 of the region list, ahead of the sorted regions.
    private String noRegionString;

    // Built in onViewCreated before createFormDataList runs, because the region spinner field
    // receives this adapter.
    ArrayAdapter<CharSequence> regionAdapter;

    private T activationController;

    // Stores the controller supplied by the host; nothing here checks it for null.
    public void setActivationController(T activationController) {
        this.activationController = activationController;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false so the inflater does not attach the view; the fragment manager adds it to
        // the container.
        return inflater.inflate(R.layout.fragment_activation_register_request, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast means the host must be a ToolbarActivity, or a ClassCastException is thrown
        // here; every later step uses this reference.
        this.activity = (ToolbarActivity) getActivity();
        // Resize mode shrinks the window when the keyboard opens, so the form can scroll above it
        // instead of being covered.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        noRegionString = activity.getString(R.string.activation_register_request_no_region);

        // Copies the fixed resource array into a mutable list so it can be sorted and take an
        // extra first item.
        ArrayList<CharSequence> regions = new ArrayList<>();
        String[] regionArray = activity.getResources().getStringArray(R.array.regions);
        for (String region : regionArray) {
            regions.add(region);
        }
        // Sorts by String.compareTo, which compares UTF-16 code units and is case-sensitive: ["b",
        // "a", "B"] becomes ["B", "a", "b"].
        Collections.sort(regions, new Comparator<CharSequence>() {
            @Override
            public int compare(CharSequence lhs, CharSequence rhs) {
                return lhs.toString().compareTo(rhs.toString());
            }
        });
        // Inserted after sorting so the no-region label stays first whatever its text; the list
        // above becomes [label, "B", "a", "b"].
        regions.add(0, noRegionString);

        // The item layout draws the closed spinner, while setDropDownViewResource below sets the
        // layout for the open list.
        regionAdapter = new ArrayAdapter<>(
                activity,
                R.layout.register_request_spinner_item,
                regions);

        regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Looked up through the activity, so the search covers the activity's whole view hierarchy
        // rather than only this fragment's view.
        registerRequestFormContainer = (LinearLayout) activity.findViewById(R.id.register_request_form_container);
        List<BaseFormFieldData> fieldDataList = createFormDataList();
        // Fields appear in the order createFormDataList returns them.
        registerRequestForm = new VerticalListForm(activity, registerRequestFormContainer, fieldDataList);
        registerRequestForm.invalidate();
        // Every change is saved under the field's full code right away, which lets loadSavedFields
        // restore it the next time the screen opens.
        registerRequestForm.setOnItemChangeListener(new OnItemChangeListener() {
            @Override
            public void onItemChange(String name, String data, BaseFormField field) {
                saveFieldData(name, data);
            }
        });

        statusInfo = (TextView) view.findViewById(R.id.statusInfo);
        statusInfo.setVisibility(View.GONE);

        sendRegisterRequestButton = (Button) view.findViewById(R.id.send_register_request_button);
        sendRegisterRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After validate, a non-null getWrongField is treated as a failed field and blocks
                // sending.
                registerRequestForm.validate();

                // Closes the keyboard before either dialog appears, so it does not cover the
                // dialog.
                KeyboardUtils.hideSoftInput(activity);

                if (registerRequestForm.getWrongField() != null) {
                    hideStatusMessage();
                    showErrorDialogMessage(
                            activity.getString(R.string.activation_register_request_status_error),
                            activity.getString(R.string.activation_register_request_status_bad_field),
                            true
                    );
                } else {
                    showStatusMessage(R.string.activation_register_request_status_sent_processing, null);
                    // Hidden while the request is in flight, so it cannot be sent twice; both
                    // result callbacks make it visible again.
                    sendRegisterRequestButton.setVisibility(View.GONE);

                    // Values are read from the form once, right after validation, so later edits
                    // do not change the data being sent.
                    RegisterRequestData registerRequestData = getRegisterRequestData();
                    activity.showProgressDialog();
                    String host = "https://register-api.example/request-api/create?access-token=YOUR_ACCESS_TOKEN";
                    // Cancels whatever the client interface is running before the new send starts.
                    activity.getCurrentApplication().getMposClientInterface().cancel();
                    // Passing this fragment as handler sends the outcome to onCompleted or
                    // onWrongApiCalled.
                    activity.getCurrentApplication().getMposClientInterface().getConfigurationManager()
                            .sendRegisterRequest(ActivationRegisterRequestFragment.this, registerRequestData, host);
                }
            }
        });

        // Runs after the form and its change listener exist, because loadValue needs the built
        // form.
        loadSavedFields(ApplicationUtils.loadRegisterRequestForm(activity));
        // A tap on empty space in the fragment closes the keyboard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(activity);
            }
        });
    }

    // Clears the left menu first, then adds the back icon, so the toolbar ends with only the back
    // control.
    private void setToolbar() {
        activity.clearLeftMenu();
        activity.addBackIcon();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // onViewStateRestored runs on every view creation, even with a null bundle, so the toolbar
        // is set each time the screen is shown.
        setToolbar();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Each field's pattern is checked by validate. Web site accepts an empty value (.{0,100}),
    // while all other text fields need at least one character. INN must be 10 to 18 digits. Using
    // card accepts "true" or "false", but agreement accepts only "true", so the form cannot be
    // sent unless it is ticked. The list order is the order handed to VerticalListForm.
    private List<BaseFormFieldData> createFormDataList() {
        // Depends on activity and regionAdapter already being set, since it reads strings from the
        // activity and hands the adapter to the spinner field.
        List<BaseFormFieldData> fieldDataList = new ArrayList<>();
        // Each field type pairs its container layout with the id of the child view inside it, such
        // as R.id.edit_text_field for text fields.
        final Integer editTextFieldContainerId = R.layout.register_request_edit_text_container;
        final Integer checkBoxFieldContainerId = R.layout.register_request_check_box_container;
        final Integer spinnerFieldContainerId = R.layout.register_request_spinner_container;
        //region
        fieldDataList.add(
                new SpinnerFormFieldData(RegisterRequestField.REGION.getFullCode(),
                        spinnerFieldContainerId,
                        R.id.spinner,
                        regionAdapter)
                        .setPattern(Pattern.compile(".{1,100}"))
        );
        //city
        fieldDataList.add(
                new EditTextFormFieldData(RegisterRequestField.CITY.getFullCode(), editTextFieldContainerId, R.id.edit_text_field)
                        .setHint(activity.getString(R.string.activation_register_request_city))
                        .setPattern(Pattern.compile(".{1,255}"))
        );
        //organization_name
        fieldDataList.add(new EditTextFormFieldData(RegisterRequestField.ORGANIZATION_NAME.getFullCode(), editTextFieldContainerId, R.id.edit_text_field)
                .setHint(activity.getString(R.string.activation_register_request_organization_name))
                .setPattern(Pattern.compile(".{1,256}"))
        );
        //INN
        fieldDataList.add(new EditTextFormFieldData(RegisterRequestField.INN.getFullCode(), editTextFieldContainerId, R.id.edit_text_field)
                .setHint(activity.getString(R.string.activation_register_request_inn))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setTextWatcher(new NumberTextWatcher())
                .setPattern(Pattern.compile("[0-9]{10,18}"))
        );
        //industry
        fieldDataList.add(new EditTextFormFieldData(RegisterRequestField.INDUSTRY.getFullCode(), editTextFieldContainerId, R.id.edit_text_field)
                .setHint(activity.getString(R.string.activation_register_request_industry))
                .setPattern(Pattern.compile(".{1,100}"))
        );
        //cell_points_count
        fieldDataList.add(new EditTextFormFieldData(RegisterRequestField.CELL_POINT_COUNT.getFullCode(), editTextFieldContainerId, R.id.edit_text_field)
                .setHint(activity.getString(R.string.activation_register_request_tst_name))
                .setTextWatcher(new NumberTextWatcher())
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setPattern(Pattern.compile("[0-9]{1,150}"))
        );
        //contact_name
        fieldDataList.add(new EditTextFormFieldData(RegisterRequestField.CONTACT_NAME.getFullCode(), editTextFieldContainerId, R.id.edit_text_field)
                .setHint(activity.getString(R.string.activation_register_request_contact_name))
                .setPattern(Pattern.compile(".{1,100}"))
        );
        //email
        fieldDataList.add(new EditTextFormFieldData(RegisterRequestField.EMAIL.getFullCode(),
                editTextFieldContainerId, R.id.edit_text_field)
                .setHint(activity.getString(R.string.activation_register_request_email))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .setPattern(ValidationUtils.getEmailPattern())
        );

        //phone
        fieldDataList.add(new EditTextFormFieldData(RegisterRequestField.PHONE.getFullCode(),
                editTextFieldContainerId, R.id.edit_text_field)
                .setHint(activity.getString(R.string.activation_register_request_phone))
                .setInputType(InputType.TYPE_CLASS_PHONE)
                .setTextWatcher(new PhoneTextWatcherWithoutEditText())
                .setPattern(Pattern.compile(".{1,100}"))
        );
        //using_card
        fieldDataList.add(new CheckboxFormFieldData(RegisterRequestField.USING_CARD.getFullCode(),
                checkBoxFieldContainerId, R.id.check_box, R.id.check_box_hint)
                .setHint(activity.getString(R.string.activation_register_request_use_card))
                .setPattern(Pattern.compile(Boolean.toString(true) + "|" + Boolean.toString(false)))
        );
        //web_site
        fieldDataList.add(
                new EditTextFormFieldData(RegisterRequestField.WEB_SITE.getFullCode(),
                        editTextFieldContainerId, R.id.edit_text_field)
                        .setHint(activity.getString(R.string.activation_register_request_web_site))
                        .setPattern(Pattern.compile(".{0,100}"))
        );
        // agreement
        fieldDataList.add(new CheckboxFormFieldData(RegisterRequestField.AGREEMENT.getFullCode(), checkBoxFieldContainerId, R.id.check_box, R.id.check_box_hint)
                .setHint(activity.getString(R.string.activation_register_request_agreement))
                .setPattern(Pattern.compile(Boolean.toString(true)))
        );

        // Returns a new list on each call; nothing else keeps a reference to it.
        return fieldDataList;
    }

    // Persists one field through ApplicationUtils under its full code, so the value outlives this
    // fragment.
    private void saveFieldData(String name, String data) {
        ApplicationUtils.saveRegisterRequestFormField(activity, name, data);
    }

    // Reads every field by its full code and fills the builder. The two checkboxes pass through
    // Boolean.parseBoolean, which gives true only for "true" in any letter case: "true" gives
    // true, while null or "false" give false.
    private RegisterRequestData getRegisterRequestData() {
        RegisterRequestData result = new RegisterRequestDataBuilder()
                .setWebSite(getFieldData(RegisterRequestField.WEB_SITE))
                .setRegion(getFieldData(RegisterRequestField.REGION))
                .setCity(getFieldData(RegisterRequestField.CITY))
                .setOrganizationName(getFieldData(RegisterRequestField.ORGANIZATION_NAME))
                .setInn(getFieldData(RegisterRequestField.INN))
                .setIndustry(getFieldData(RegisterRequestField.INDUSTRY))
                .setCellPointsCount(getFieldData(RegisterRequestField.CELL_POINT_COUNT))
                .setContactName(getFieldData(RegisterRequestField.CONTACT_NAME))
                .setEmail(getFieldData(RegisterRequestField.EMAIL))
                .setPhone(getFieldData(RegisterRequestField.PHONE))
                .setUsingCard(Boolean.parseBoolean(getFieldData(RegisterRequestField.USING_CARD)))
                .setAgreement(Boolean.parseBoolean(getFieldData(RegisterRequestField.AGREEMENT)))
                .build();
        return result;
    }

    // Returns null when the form's value map has no entry for the field's full code.
    private String getFieldData(RegisterRequestField fieldType) {
        return registerRequestForm.getValueMap().get(fieldType.getFullCode());
    }

    // Hands the stored map to the form, which fills in the matching fields.
    private void loadSavedFields(Map<String, String> data) {
        registerRequestForm.loadValue(data);
    }

    // Turns empty text into null so a blank field can be treated as absent: "" gives null, "abc"
    // gives "abc".
    private String getText(TextView view) {
        String result = view.getText().toString();
        if (result.isEmpty()) {
            result = null;
        }
        return result;
    }

    @Override
    public void onCompleted(SendRegisterRequestExternalResult sendRegisterRequestExternalResult) {
        // Closes the progress dialog and shows the send button again for every result, so the user
        // can retry.
        activity.dismissDialogPlus();
        sendRegisterRequestButton.setVisibility(View.VISIBLE);
        // On an exception result, the result's own description becomes the error dialog text.
        if (sendRegisterRequestExternalResult.getResultType() == ResultType.WITH_EXCEPTION) {
            hideStatusMessage();
            showErrorDialogMessage(
                    activity.getString(R.string.activation_register_request_status_error),
                    sendRegisterRequestExternalResult.getDescription(),
                    true
            );
        } else {
            // Only a status exactly equal to "success" counts as accepted; any other value, the
            // ERROR code included, shows the generic error dialog.
            if (sendRegisterRequestExternalResult.getStatus().equals(RegisterRequestResponseType.SUCCESS.getCode())) {
                hideStatusMessage();
                showStatusMessage(R.string.activation_register_request_status_sent_success, null);

                // Continuing or cancelling the success dialog calls onBackPressed, which leaves
                // this screen.
                showSuccessfullDialog(
                        activity.getString(R.string.activation_register_request_completed_title),
                        activity.getString(R.string.activation_register_request_completed_body),
                        true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.onBackPressed();
                            }
                        });
            } else {
                hideStatusMessage();
                showErrorDialogMessage(
                        activity.getString(R.string.activation_register_request_status_error),
                        activity.getString(R.string.activation_register_request_status_error),
                        true
                );
            }


            // Logged only on the non-exception path, after the dialog has been chosen.
            CustomLog.v("Shadow", "ResultType: " + sendRegisterRequestExternalResult.getResultCode().getCode() +
                    " Status: " + sendRegisterRequestExternalResult.getStatus()
                    + " RequestCode: " + sendRegisterRequestExternalResult.getRequestCode());
        }
    }

    // Joins the resource text and description with one space only when both exist: resource "Sent"
    // with "id 7" shows "Sent id 7", a null id with "id 7" shows "id 7", and both null show an
    // empty string.
    private void showStatusMessage(Integer id, String description) {
        if (statusInfo.getVisibility() != View.VISIBLE) {
            statusInfo.setVisibility(View.VISIBLE);
        }
        String idString;
        if (id == null) {
            idString = "";
        } else {
            idString = activity.getString(id);
        }
        // A missing description adds nothing to the status text
        String descriptionString = description == null ? "" : description;
        if (id != null && description != null) {
            descriptionString = " " + description;
        }
        statusInfo.setText(idString + descriptionString);
    }

    // Hides the view and also clears its text, so a later showStatusMessage starts from nothing.
    private void hideStatusMessage() {
        if (statusInfo.getVisibility() == View.VISIBLE) {
            statusInfo.setVisibility(View.GONE);
        }
        statusInfo.setText("");
    }

    // Delegates to the activity's continue-style error dialog and passes no listener, so closing
    // it only dismisses it.
    private void showErrorDialogMessage(String title, String errorText, boolean cancelable) {
        activity.showErrorDialogContinue(title, errorText, cancelable, null);
    }

    // Shows the text for id as a short toast.
    private void showToast(Integer id, String description) {
        Toast.makeText(activity, activity.getString(id), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWrongApiCalled() {
        // Follows the same recovery as a failed onCompleted: close the progress dialog, clear the
        // status, show the error and restore the send button.
        activity.dismissDialogPlus();
        hideStatusMessage();
        showErrorDialogMessage(
                activity.getString(R.string.activation_register_request_status_error),
                activity.getString(R.string.activation_register_request_status_error),
                true);
        sendRegisterRequestButton.setVisibility(View.VISIBLE);
        Log.v("Shadow", "Wrong api called");
    }

    // Maps response status strings to named values; onCompleted compares against SUCCESS only.
    private enum RegisterRequestResponseType {
        UNKNOWN(""),
        SUCCESS("success"),
        ERROR("ErrorHostResult");

        private String code;

        RegisterRequestResponseType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    // Shows a bottom-anchored DialogPlus with a recoloured checkmark. Cancelling calls the
    // listener with a null View and no null check, so a cancelable dialog needs a non-null
    // listener that accepts a null View.
    public void showSuccessfullDialog(String titleText, String desctiptionText,
                                      boolean cancelable,
                                      final View.OnClickListener continueButtonListener) {
        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_successfull_dialog1))
                .setCancelable(cancelable)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        dialog.dismiss();
                        continueButtonListener.onClick(null);
                    }
                })
                .create();
        // These ids must exist in the dialog layout, or the text and image calls below get null
        // views.
        Button acceptButton = (Button) dialog.findViewById(R.id.okButton);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView content = (TextView) dialog.findViewById(R.id.content);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.image);

        // Decodes the checkmark drawable and recolours it with the primary colour before setting
        // it on the image.
        imageView.setImageBitmap(VitrinaDrawableUtils.replaceColors(
                BitmapFactory.decodeResource
                        (activity.getResources(), R.drawable.checkmark), getResources().getColor(R.color.colorPrimary)));
        content.setText(desctiptionText);
        title.setText(titleText);
        acceptButton.setText(R.string.continue_button_text);
        // Without a listener, the button gets no click handler and the dialog closes only by
        // cancelling.
        if (continueButtonListener != null) {
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    continueButtonListener.onClick(v);
                }
            });
        }
        // Shown through the activity, which is what the activity's dismissDialogPlus calls act on.
        activity.showDialogPlus(dialog);
    }
}

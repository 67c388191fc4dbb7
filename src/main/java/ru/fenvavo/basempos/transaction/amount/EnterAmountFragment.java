/*
 * Lets the user type a payment amount on an on-screen numeric keyboard and then start a card, cash
 * or e-commerce payment with it. Keys reach onClick, which hands digits and deletions to the
 * current edit policy (integer part or fractional part). The policies report back through the
 * AmountChangeWatcher callbacks, which recolor the field, toggle the back key and enable or
 * disable the payment panel. A text watcher reformats every change to the amount field, caps ruble
 * amounts and mirrors the text into an AmountHolder, which onResume copies back into the field.
 * The entered text survives through the instance state bundle, and toolbar setup waits until
 * init() has run.
 */
package ru.fenvavo.basempos.transaction.amount;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.MyFragmentInterface;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.SberbankMposApplication;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.gui.CustomNumericKeyboardView;
import ru.fenvavo.basempos.transaction.OperationActivityFragments;
import ru.fenvavo.basempos.transaction.flow.CardTransactionFlowActivity;
import ru.fenvavo.basempos.transaction.flow.CashPaymentActivity;
import ru.fenvavo.basempos.transaction.flow.EcomPaymentActivity;
import ru.fenvavo.basempos.util.AmountUtils;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.basempos.util.ViewUtils;
import ru.fenvavo.basempos.workflow.fragment.WorkflowFragment;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class EnterAmountFragment extends WorkflowFragment implements CustomNumericKeyboardView.OnNumericKeyboardClickListener
        , AmountChangeWatcher, MyFragmentInterface {

    /**
     * Bundle key under which onSaveInstanceState stores the amount field text and
     * onViewStateRestored reads it back.
     */
    private static final String ENTERED_AMOUNT_KEY = "ENTERED_AMOUNT_KEY";

    protected LinearLayout operationsMethodsPanel;

    protected TextView amountField;
    /**
     * Built on the amount field in onCreateView; it keeps a copy of the formatted text, which
     * onResume writes back into the field.
     */
    private AmountHolder amountHolder;

    protected TextView viewMerchant;

    protected LinearLayout keyboardContainer;

    /**
     * Receives the next digit or back key. It starts as the integer-part policy, switches to the
     * fractional one after the comma key, and returns to the integer one in onAmountRemoved.
     */
    protected EditAmountPolicy currentEditAmountPolicy;
    protected EditMajorAmountPolicy editMajorPartPolicy;
    protected EditMinorAmountPolicy editMinorPartPolicy;

    protected CustomNumericKeyboardView.CustomNumericKeyboardController keyboardController;

    /**
     * Sent to each payment activity as the WorkflowPayment extra; nothing in this class sets it.
     */
    protected boolean workflowPayment = false;

    protected ImageButton payByCardButton,
            payByCashButton,
            ecomButton
            ;

    /**
     * Becomes true at the end of init(); from then on onFragmentBecomesVisible updates the toolbar
     * at once instead of deferring it.
     */
    private boolean wasCreate = false;
    // set when the fragment was shown before init() finished; the toolbar is updated afterwards
    private boolean needDisplayedAfterCreate = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_enter_amount, container, false);

        operationsMethodsPanel = (LinearLayout) view.findViewById(R.id.operation_methods_panel);

        amountField = (TextView) view.findViewById(R.id.amount_field);
        amountHolder = new AmountHolder(amountField);

        viewMerchant = (TextView) view.findViewById(R.id.merchant_field);

        keyboardContainer = (LinearLayout) view.findViewById(R.id.numeric_keyboard_layout);

        payByCardButton = (ImageButton) view.findViewById(R.id.pay_by_card_button);
        payByCashButton = (ImageButton) view.findViewById(R.id.pay_by_cash_button);
        ecomButton = (ImageButton) view.findViewById(R.id.ecom_button);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the views from onCreateView exist and the activity is created; the listeners,
        // keyboard and merchant title are all set up here.
        init();
    }


    private void init(){
        // Payment buttons the merchant has no access to are hidden before anything else is wired.
        hideDisabledButtons();

        // The payment panel starts disabled and stays so until onAmountFilled is called.
        ViewUtils.setViewAndChildrenEnabled(operationsMethodsPanel, false);
        payByCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three payment buttons follow the same sequence: the held text is set to the
                // zero amount and the entry state is reset (integer policy, back key off, panel
                // off), then the intent is built with the amount read from amountField.
                amountHolder.setText("0,00 ₽");
                onAmountRemoved();
                onAmountEmptied();
                Intent intent = new Intent(getActivity(), CardTransactionFlowActivity.class);
                intent.putExtra("Amount", ViewUtils.getAmountValueOfTextViewWithCurrencySign(amountField));

                // Only the card flow gets a TransactionType extra, and it is always PAYMENT.
                intent.putExtra("TransactionType", TransactionTypeConv.PAYMENT);
                intent.putExtra("WorkflowPayment", workflowPayment);
                startActivity(intent);
            }
        });

        payByCashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountHolder.setText("0,00 ₽");
                onAmountRemoved();
                onAmountEmptied();
                Intent intent = new Intent(getActivity(), CashPaymentActivity.class);
                intent.putExtra("Amount", ViewUtils.getAmountValueOfTextViewWithCurrencySign(amountField));
                intent.putExtra("WorkflowPayment", workflowPayment);
                startActivity(intent);
            }
        });

        ecomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountHolder.setText("0,00 ₽");
                onAmountRemoved();
                onAmountEmptied();
                Intent intent = new Intent(getActivity(), EcomPaymentActivity.class);
                intent.putExtra("Amount", ViewUtils.getAmountValueOfTextViewWithCurrencySign(amountField));
                intent.putExtra("WorkflowPayment", workflowPayment);
                startActivity(intent);
            }
        });

        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FallingSky.ttf");
        amountField.setTypeface(typeFace);

        amountField.addTextChangedListener(new TextWatcher() {
            // Set to true before this watcher calls setText on its own field, so the nested
            // afterTextChanged that setText triggers only resets it to false and does not reformat
            // again in an endless loop.
            boolean stop = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!stop){
                    stop = true;
                    // Expects the text to end with a two-character currency suffix such as " ₽".
                    // The rest gets its comma turned into a dot and all whitespace removed, so "1
                    // 234,50 ₽" gives ccy " ₽" and amt "1234.50".
                    String ccy = s.subSequence(s.length()-2,s.length()).toString();
                    String amt = s.subSequence(0,s.length()-2).toString().replace(",", ".").replaceAll("[\\s]", "");
                    // The cleaned number is capped by formatLimits, formatted with a comma decimal
                    // separator and the grouping pattern, and the suffix is appended again; both
                    // the field and the holder receive the result.
                    String result = AmountUtils.formatAmount(formatLimits(amt, ".", "RUB"), ',', "##,###,##0.00") + ccy;
                    amountField.setText(result);
                    amountHolder.setText(result);
                }else{
                    stop = false;
                }
            }
        });


        editMajorPartPolicy = new EditMajorAmountPolicy(amountField,this);
        // Both policies edit amountField directly and report their changes to this fragment.
        editMinorPartPolicy = new EditMinorAmountPolicy(amountField,this,this);

        currentEditAmountPolicy = editMajorPartPolicy;

        CustomNumericKeyboardView customNumericKeyboardView = new CustomNumericKeyboardView();
        customNumericKeyboardView.init(getActivity(),
                                       keyboardContainer,
                                       (int) getResources().getDimension(R.dimen.custom_keyboard_cell_amount_size),
                                       true,
                                       this);

        keyboardController = customNumericKeyboardView.getKeyboardController();
        // Nothing has been typed yet, so deleting is disabled; onAmountEntered turns the back key
        // on again.
        keyboardController.disableBackButton();
        // The cast requires the application object to be SberbankMposApplication. The merchant
        // title is shown only when it is not null.
        SberbankMposApplication sberbankMposApplication = (SberbankMposApplication) getActivity().getApplication();
        MerchantData currentMerchant = sberbankMposApplication.getMposClientInterface().getConfigurationManager().getLastActivatedMerchant();

        if (currentMerchant.getTitleMerchant()!=null) {
            viewMerchant.setText(currentMerchant.getTitleMerchant());
        }

        // If onFragmentBecomesVisible arrived before init, wasCreate is set first, so the replayed
        // call takes the updateToolbar branch instead of deferring again.
        if(!wasCreate){
            if(needDisplayedAfterCreate){
                wasCreate = true;
                onFragmentBecomesVisible(false);
            }
        }
        wasCreate = true;
        needDisplayedAfterCreate = false;
    }

    /**
     * Caps the amount for RUB and returns value unchanged for any other code. idx is the count of
     * characters after the separator dc. The text before position idx gives resultInt. When
     * resultInt is above zero, amt is the whole number with dc removed; otherwise it is the digits
     * from position idx on. For "1234.50", idx is 2, resultInt is 12 and amt is 123450, which is
     * under the cap, so "1234.50" comes back as is.
     */
    private String formatLimits(String value, String dc, String currencyCode) {
        String result;
        String major="",minor="";
        long amt, resultInt, resultRem;

        int idx = value.length() - value.indexOf(dc) - 1;
        try {
            resultInt = Long.parseLong(value.substring(0, idx).replace(dc, ""));
            resultRem = Long.parseLong(value.substring(idx).replace(dc, ""));
            if (resultInt > 0L) {
                amt = Long.parseLong(value.replace(dc, ""));
            } else {
                amt = resultRem;
            }
        }catch (Exception ex){
            Log.v("CRASH", "Exception with parsing payment amount: " + value);
            return value;
        }

        // Only "RUB" is limited; this fragment always passes "RUB".
        switch (currencyCode){
            case "RUB":
                long maxValueRub = 99999999L;
                long minValueRub = 0L;
                // Above the cap, amt is cut to 99999999 and the separator is reinserted idx
                // characters from the end: "1000000.00" gives idx 2 and amt 100000000, so the
                // result is "999999.99".
                if (amt > maxValueRub) {
                    amt = maxValueRub;
                    result = Long.toString(amt);
                    major = result.substring(0, result.length()-idx);
                    minor = result.substring(result.length()-idx);
                    result = major + dc + minor;
                }else if (amt < minValueRub) {
                    amt = minValueRub;
                    result = Long.toString(amt);
                    minor = result.substring(result.length()-idx);
                    if (result.length()<=idx) {
                        major="0";
                    }else{
                        major = result.substring(0, result.length()-idx);
                    }
                    result = major + dc + minor;
                }else {
                    result = value;
                }
                break;
            default: result = value; break;
        }
        return result;
    }

    /**
     * The back key goes to the current policy. The comma key switches to the fractional part and
     * marks the amount as entered. Every other key passes its value to the current policy as
     * input.
     */
    @Override
    public void onClick(CustomNumericKeyboardView.Key key) {
        if (key == CustomNumericKeyboardView.Key.CODE_BACK) {
            currentEditAmountPolicy.onBackPressed();
        } else if (key == CustomNumericKeyboardView.Key.CODE_COMMA) {
            setEditMinorPartPolicy();
            onAmountEntered();
        } else {
            currentEditAmountPolicy.onInput(key.getValue());
        }
    }

    /**
     * Switches input back to the integer part; unlike setEditMinorPartPolicy it is public.
     */
    public void setEditMajorPartPolicy() {
        currentEditAmountPolicy = editMajorPartPolicy;
    }

    private void setEditMinorPartPolicy() {
        currentEditAmountPolicy = editMinorPartPolicy;
    }

    /**
     * Returns to the empty look: empty color, integer policy, cleared fractional digit index and
     * disabled back key. The panel is left to onAmountEmptied, which is why callers here invoke
     * both.
     */
    @Override
    public void onAmountRemoved() {
        amountField.setTextColor(getActivity().getResources().getColor(R.color.amountEmptyColor));
        currentEditAmountPolicy = editMajorPartPolicy;
        editMinorPartPolicy.clearCurrentEditingDigitNumberIndex();
        keyboardController.disableBackButton();
    }

    @Override
    public void onAmountEntered() {
        amountField.setTextColor(getActivity().getResources().getColor(R.color.amountFilledColor));
        keyboardController.enableBackButton();
    }

    /**
     * Enables the whole panel, then runs hideDisabledButtons again; that method only hides, so a
     * button hidden earlier stays hidden.
     */
    @Override
    public void onAmountFilled() {
        ViewUtils.setViewAndChildrenEnabled(operationsMethodsPanel, true);
        hideDisabledButtons();
    }

    /**
     * Disables the panel again, for example after a payment button resets the amount.
     */
    @Override
    public void onAmountEmptied() {
        ViewUtils.setViewAndChildrenEnabled(operationsMethodsPanel, false);
        hideDisabledButtons();
    }

    /**
     * Shows an error dialog when an empty amount is submitted. It is not cancelable, so it closes
     * through OK. The entry-state reset is called both from the dismiss listener and from the OK
     * handler.
     */
    @Override
    public void onEmptyAmountEntered() {
        final DialogPlus dialogPlus = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog1))
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        onAmountRemoved();
                        onAmountEmptied();
                    }
                })
                .setCancelable(false)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        TextView errorTitle = (TextView) dialogPlus.findViewById(R.id.errorTitle);
        TextView errorContent = (TextView) dialogPlus.findViewById(R.id.errorContent);
        Button positiveButton = (Button) dialogPlus.findViewById(R.id.okButton);
        errorTitle.setText(R.string.error_transaction_empty_amount_entered_title);
        errorContent.setText(R.string.error_transaction_empty_amount_entered_content);
        positiveButton.setText(R.string._continue);

        // The help image saves the open dialog on the activity and opens the call dialog; both
        // casts require the host to be a BaseActivity.
        ImageView callButton = (ImageView) dialogPlus.findViewById(R.id.helpImage);

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)getActivity()).saveDialogPlus();
                ((BaseActivity)getActivity()).showCallDialog();

            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                onAmountRemoved();
                onAmountEmptied();
            }
        });

        ((BaseActivity)getActivity()).showDialogPlus(dialogPlus);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Copies the text kept by the holder back into the field, which passes it through the text
        // watcher again.
        amountField.setText(amountHolder.getText());
    }

    @Override
    public void onFragmentBecomesVisible(boolean resetRequestList) {
        // Before init only records the request; resetRequestList is not used here.
        if(wasCreate) {
            updateToolbar();
        }else{
            needDisplayedAfterCreate = true;
        }
    }

    @Override
    public OperationActivityFragments getFragmentGroupType() {
        return OperationActivityFragments.PAYMENT;
    }

    @Override
    public void onFragmentHide() {}

    private void updateToolbar() {
        // The cast requires the host activity to be a ToolbarActivity.
        ToolbarActivity activity = ((ToolbarActivity)getActivity());

        activity.setCenterToolbarTitleText(getString(R.string.payment_toolbar_title));
        activity.clearLeftMenu();
        activity.addSettingsIcon();
        activity.showCallIcon();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the displayed text, including the currency suffix.
        outState.putString(ENTERED_AMOUNT_KEY, amountField.getText().toString());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The support Fragment calls onViewStateRestored after onActivityCreated, so init has
        // already created the policies and the keyboard controller used by the callbacks below.
        if (savedInstanceState != null) {
            restoreAmountValue(savedInstanceState.getString(ENTERED_AMOUNT_KEY));
        }
    }

    protected void restoreAmountValue(String savedValue) {
        // The zero text "0,00 ₽" counts as nothing entered and is skipped. Any other text is put
        // back into the field, and the back key and payment panel are enabled.
        if (savedValue != null && !savedValue.equals("0,00 ₽")) {
            amountField.setText(savedValue);

            onAmountEntered();
            onAmountFilled();
        }
    }


    /**
     * Each check asks TransactionUtils whether the activity may make a payment with that data type
     * and operation. The card button is hidden only when both the standard and the host card
     * checks fail.
     */
    private void hideDisabledButtons() {
        if (!TransactionUtils.isOperationAccess(getActivity(),
                PIDataType.CASH,
                PIDataTypeAccess.PAYMENT,
                OperationType.CASH)) {
            payByCashButton.setVisibility(View.GONE);
        }
        if (!TransactionUtils.isOperationAccess(getActivity(),
                PIDataType.CARD_STANDART,
                PIDataTypeAccess.PAYMENT,
                OperationType.PAYMENT)&&
                !TransactionUtils.isOperationAccess(getActivity(),
                PIDataType.HOST_CARD_STANDART,
                PIDataTypeAccess.PAYMENT,
                OperationType.PAYMENT)) {
            payByCardButton.setVisibility(View.GONE);
        }
        if (!TransactionUtils.isOperationAccess(getActivity(),
                PIDataType.ECOM,
                PIDataTypeAccess.PAYMENT,
                OperationType.ECOM)) {
            ecomButton.setVisibility(View.GONE);
        }
        // Requests a redraw of the panel after visibility changes.
        operationsMethodsPanel.invalidate();
    }

}

/*
 * Builds the transaction filter dialog and binds each of its controls to one shared
 * TransactionFilterHelper. The controls are an operation-type switch panel, an RRN text field, a
 * date-type switch panel with a from/to date row, and an amount range seekbar kept in step with
 * two amount text fields. Most edits are written into the helper as soon as they happen. The apply
 * button checks the RRN, dismisses the dialog and calls applyCallback. Close and cancel call the
 * helper's loadFilterData instead, and reset calls the helper's reset and then re-reads every view
 * from it.
 */
package ru.fenvavo.basempos.gui.dialogs.transaction;

import android.app.Service;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.gui.ClungeCrystalRangeSeekbar;
import ru.fenvavo.basempos.transaction.filter.ApplyFilterInterface;
import ru.fenvavo.basempos.transaction.filter.FilterDateType;
import ru.fenvavo.basempos.transaction.filter.FilterOperationType;
import ru.fenvavo.basempos.transaction.filter.GeneralDialogCallback;
import ru.fenvavo.basempos.transaction.filter.TransactionFilterHelper;
import ru.fenvavo.basempos.transaction.filter.TypeSwitchListenerImpl;
import ru.fenvavo.basempos.transaction.filter.TypeSwitchListenerMultiPickOperationType;
import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButtonPanel;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchCallback;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchListener;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.InflateData;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.SwitchButtonDataHolder;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.TypeSwitchInflater;

/**
 * The views are kept in fields because cursorVisibility and the listeners reach them after
 * showDialog has returned.
 */
public class FilterTransactionDialog {
    /**
     * The RRN field is cut to this many characters while typing, and apply accepts only exactly
     * this length or an empty field.
     */
    private static final int RRN_NUMBER_COUNT = 12;
    /**
     * Read only through getTickCount by the seekbar index conversions below.
     */
    private static final int TICK_COUNT = 1001;
    /**
     * SimpleDateFormat(String) uses the default locale, so the full month names for "MMMM" follow
     * the device language.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");

    private ToolbarActivity activity;
    private ApplyFilterInterface applyCallback;
    private TransactionFilterHelper filterHelper;
    /**
     * These three fields are null until showDialog assigns them, and cursorVisibility dereferences
     * them.
     */
    private EditText summFromView;
    private EditText summToView;
    private EditText rrnEdit;

    /**
     * Shared by the dialog's cancel listener and the close button, so both exit paths call
     * loadFilterData on the helper before dismissing.
     */
    private Runnable onCancelRunnable = new Runnable() {
        @Override
        public void run() {
            filterHelper.loadFilterData();
        }
    };

    /**
     * Only stores the references; no view is created until showDialog.
     */
    public FilterTransactionDialog(ToolbarActivity activity, ApplyFilterInterface applyCallback, TransactionFilterHelper filterHelper) {
        this.activity = activity;
        this.filterHelper = filterHelper;
        this.applyCallback = applyCallback;
    }

    /**
     * Creates the dialog, wires every listener and only then hands the dialog to the activity, so
     * no control is live before its listener exists.
     */
    public void showDialog() {
        final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                .setContentWidth(activity.getResources().getDimensionPixelOffset(R.dimen.filter_dialog_width))
                .setContentHeight(-1)
                .setInAnimation(R.anim.slide_in_bottom)
                .setOutAnimation(R.anim.slide_out_bottom)
                .setGravity(Gravity.CENTER)
                .setMargin(0, 0, 0, 0)
                .setContentHolder(new ViewHolder(R.layout.filter_transaction_dialog))
                .setCancelable(false)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .setOnCancelListener(new OnCancelListener() {
                    // Cancelling runs the same two steps as the close button, in the same order.
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        onCancelRunnable.run();
                        activity.dismissDialogPlus();
                    }
                })
                .create();

        // Looked up before the keyboard listener is registered, because that listener's
        // cursorVisibility call reads these fields.
        summFromView = (EditText) dialogPlus.findViewById(R.id.summFrom);
        summToView = (EditText) dialogPlus.findViewById(R.id.summTo);
        rrnEdit = (EditText) dialogPlus.findViewById(R.id.rrnEdit);

        // When the soft keyboard closes, focus is taken from the three edit fields.
        KeyboardVisibilityEvent.setEventListener(activity, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                cursorVisibility(isOpen);
            }
        });
        TextView cancelButton = (TextView) dialogPlus.findViewById(R.id.cancelButton);
        Button applyFilterButton = (Button) dialogPlus.findViewById(R.id.doButton);
        Button resetButton = (Button) dialogPlus.findViewById(R.id.resetButton);

        LinearLayout typeSwitchButtonContainer = (LinearLayout) dialogPlus.findViewById(R.id.typeSwitchButtonContainer);
        // The position in this list is the button index used by getOperationIndexes, which
        // hard-codes index 0 for ALL, so ALL must stay first.
        ArrayList<SwitchButtonDataHolder<FilterOperationType>> availableTypes = new ArrayList<>();
        availableTypes.add(new SwitchButtonDataHolder<>(FilterOperationType.ALL, activity.getString(R.string.filter_operation_types_all)));
        availableTypes.add(new SwitchButtonDataHolder<>(FilterOperationType.PAYMENT, activity.getString(R.string.filter_operation_types_payment)));
        availableTypes.add(new SwitchButtonDataHolder<>(FilterOperationType.REFUND, activity.getString(R.string.filter_operation_types_refund)));
        availableTypes.add(new SwitchButtonDataHolder<>(FilterOperationType.REVERSAL, activity.getString(R.string.filter_operation_types_reversal)));

        // ALL stores null. Any other type is toggled: the list is rebuilt without its code if
        // present, or with the code appended if absent. Example: with [payment] stored, picking
        // REFUND gives [payment, refund], and picking PAYMENT again then gives [refund].
        TypeSwitchListener switchListener = new TypeSwitchListenerMultiPickOperationType(filterHelper, new TypeSwitchCallback<FilterOperationType>() {
            @Override
            public void onTabSelected(SwitchButtonDataHolder<FilterOperationType> previousSelected, SwitchButtonDataHolder<FilterOperationType> selected) {
                ArrayList<String> operationTypes = new ArrayList<String>();

                if(selected.getType() == FilterOperationType.ALL) {
                    filterHelper.setOperationTypes(null);
                } else {
                    boolean containsFlag = false;

                    // A null list counts as empty, so the first pick after ALL yields a
                    // one-element list.
                    if(filterHelper.getOperationTypes() != null)
                    for(String operationType : filterHelper.getOperationTypes()) {
                        if(operationType.equals(selected.getType().getCode())) {
                            containsFlag = true;
                        } else {
                            operationTypes.add(operationType);
                        }
                    }

                    if(!containsFlag) operationTypes.add(selected.getType().getCode());

                    filterHelper.setOperationTypes(operationTypes);
                }
            }
        });

        // The left, center and right background styles; the same list is passed again to the date
        // panel.
        TypeSwitchInflater<FilterOperationType> inflater = new TypeSwitchInflater<>();
        ArrayList<InflateData> buttonStyles = new ArrayList<>();
        buttonStyles.add(new InflateData(R.drawable.switchbutton_custom_left_bg, R.style.filterSwitchButtonStyle));
        buttonStyles.add(new InflateData(R.drawable.switchbutton_custom_center_bg, R.style.filterSwitchButtonStyle));
        buttonStyles.add(new InflateData(R.drawable.switchbutton_custom_right_bg, R.style.filterSwitchButtonStyle));


        // The last argument is built from the helper's default operation types, while the select
        // call below applies the types currently stored.
        final SwitchTypeButtonPanel operationSwitchButtonsPanel = inflater.inflateSwitch(activity, typeSwitchButtonContainer, availableTypes, switchListener, buttonStyles
                , getOperationIndexes(filterHelper.getDefaultOperationTypes(), availableTypes));


        operationSwitchButtonsPanel.select(getOperationIndexes(filterHelper.getOperationTypes(), availableTypes), true);
        LinearLayout layout1 = (LinearLayout) dialogPlus.findViewById(R.id.rrnContainer);
        // TextView treats a null text as empty, so a helper with no RRN shows an empty field.
        rrnEdit.setText(filterHelper.getRrnContains());
        final TextView rrnError = (TextView) dialogPlus.findViewById(R.id.errorHint);

        // Tapping the field hides the length error that the apply button may have shown.
        rrnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rrnError.setVisibility(View.GONE);
            }
        });

        // The IME action writes the text to the helper at once, with empty stored as null, and
        // hides the keyboard; returning true consumes the action.
        rrnEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                filterHelper.setRrnContains(v.getText().toString().isEmpty() ? null : v.getText().toString());

                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                return true;
            }
        });

        rrnEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps only the first 12 characters, so a pasted 15-digit value loses its last
                // three. The replace re-enters afterTextChanged, but the length is then 12 and the
                // check stops.
                if (s.length() > RRN_NUMBER_COUNT) {
                    s.replace(0, s.length(), s, 0, RRN_NUMBER_COUNT);
                }
            }
        });

        LinearLayout dateSwitchButtonContainer = (LinearLayout) dialogPlus.findViewById(R.id.dateSwitchButtonContainer);
        final LinearLayout dateShowContainer = (LinearLayout) dialogPlus.findViewById(R.id.dateShow);

        // The from/to date row is visible only for the CHOOSE date type.
        if(filterHelper.getDateType() == FilterDateType.CHOOSE)
            dateShowContainer.setVisibility(View.VISIBLE);
        else
            dateShowContainer.setVisibility(View.GONE);

        final TextView dateFromView = (TextView) dialogPlus.findViewById(R.id.dateFrom);
        final TextView dateToView = (TextView) dialogPlus.findViewById(R.id.dateTo);
        // getCorrectDate yields null when the helper's date fails to parse, which leaves the label
        // empty.
        dateFromView.setText(getCorrectDate(filterHelper.getMinDate()));
        dateToView.setText(getCorrectDate(filterHelper.getMaxDate()));

        // getDateIndexes maps any type not found here, null included, to index 0, which is TODAY.
        final ArrayList<SwitchButtonDataHolder<FilterDateType>> availableDateTypes = new ArrayList<>();
        availableDateTypes.add(new SwitchButtonDataHolder<>(FilterDateType.TODAY, activity.getString(R.string.filter_date_types_today)));
        availableDateTypes.add(new SwitchButtonDataHolder<>(FilterDateType.YESTERDAY, activity.getString(R.string.filter_date_types_yesterday)));
        availableDateTypes.add(new SwitchButtonDataHolder<>(FilterDateType.CHOOSE, activity.getString(R.string.filter_date_types_choose)));

        final TypeSwitchListener switchDateListener = new TypeSwitchListenerImpl(filterHelper, new TypeSwitchCallback<FilterDateType>() {
            @Override
            public void onTabSelected(SwitchButtonDataHolder<FilterDateType> previousSelected, SwitchButtonDataHolder<FilterDateType> selected) {
                // For CHOOSE, the labels are refreshed from the helper before the row is shown.
                // The new type is stored in the helper only after the views are updated.
                if(selected.getType() == FilterDateType.CHOOSE) {
                    dateFromView.setText(getCorrectDate(filterHelper.getMinDate()));
                    dateToView.setText(getCorrectDate(filterHelper.getMaxDate()));
                    dateShowContainer.setVisibility(View.VISIBLE);
                } else
                    dateShowContainer.setVisibility(View.GONE);

                filterHelper.setDateType(selected.getType());
            }
        });

        TypeSwitchInflater<FilterDateType> inflater1 = new TypeSwitchInflater<>();
        final SwitchTypeButtonPanel dateSwitchButtonsPanel = inflater1.inflateSwitch(activity, dateSwitchButtonContainer, availableDateTypes, switchDateListener, buttonStyles
                , getDateIndexes(filterHelper.getDefaultDateType(), availableDateTypes));
        dateSwitchButtonsPanel.select(getDateIndexes(filterHelper.getDateType(), availableDateTypes), true);

        LinearLayout layout2 = (LinearLayout) dialogPlus.findViewById(R.id.summShow);
        final CrystalRangeSeekbar summSeekbar = (CrystalRangeSeekbar) dialogPlus.findViewById(R.id.seekSumm);
        // The seekbar works in helper amounts divided by 100. The global bounds are set before the
        // start values, and apply() commits all four.
        summSeekbar.setMinValue(convertAmount(filterHelper.getGlobalMinAmount(), false));
        summSeekbar.setMaxValue(convertAmount(filterHelper.getGlobalMaxAmount(), false));
        summSeekbar.setMinStartValue(convertAmount(filterHelper.getMinAmount(),false));
        summSeekbar.setMaxStartValue(convertAmount(filterHelper.getMaxAmount(), false));
        summSeekbar.apply();
        ((ClungeCrystalRangeSeekbar) summSeekbar).setGapWithoutCallback(1);

        // The amount fields' IME action only hides the keyboard; their values reach the helper
        // through the text watchers instead.
        TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                return true;
            }
        };

        summFromView.setOnEditorActionListener(actionListener);
        summToView.setOnEditorActionListener(actionListener);

        // The amount comes in seekbar units and is stored multiplied by 100. If it exceeds the
        // current max, max is raised to match. If the stored min then equals the global max, min
        // drops by one unit. Example: global max 500000 and max 5000 shown, typing 5000 stores
        // 500000, which equals the global max, so min becomes 4999 and the seekbar shows 4999 to
        // 5000.
        final FilterAmountTextWatcher fromWatcher = new FilterAmountTextWatcher(summFromView, new FilterAmountTextWatcherCallback() {
            @Override
            public void onSuccessAmountChanged(Long amount) {
                Long max = convertAmount(filterHelper.getMaxAmount(), false);

                filterHelper.setMinAmount(convertAmount(amount, true));
                Long min = convertAmount(filterHelper.getMinAmount(), false);

                if (min > max) {
                    filterHelper.setMaxAmount(convertAmount(min, true));
                    max = min;
                }

                // Both sides are stored helper amounts, so the comparison is made before any
                // division by 100.
                if (filterHelper.getMinAmount().equals(filterHelper.getGlobalMaxAmount())) {
                    min--;
                    filterHelper.setMinAmount(convertAmount(min, true));
                }

                summSeekbar.setMinStartValue(min).setMaxStartValue(max).apply();

            }
        });

        // Mirrors the from-watcher: a max typed below the current min pulls min down to the same
        // value.
        final FilterAmountTextWatcher toWatcher = new FilterAmountTextWatcher(summToView, new FilterAmountTextWatcherCallback() {
            @Override
            public void onSuccessAmountChanged(Long amount) {
                Long min = convertAmount(filterHelper.getMinAmount(), false);

                filterHelper.setMaxAmount(convertAmount(amount, true));
                Long max = convertAmount(filterHelper.getMaxAmount(), false);

                if (max < min) {
                    filterHelper.setMinAmount(convertAmount(max, true));
                    min = max;
                }

                summSeekbar.setMinStartValue(min).setMaxStartValue(max).apply();
            }
        });

        summFromView.addTextChangedListener(fromWatcher);
        summToView.addTextChangedListener(toWatcher);

        // The Long casts require the seekbar to report Long values. Both ends are stored
        // multiplied by 100, and both watchers are locked before the fields are written from code.
        summSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                filterHelper.setMinAmount(convertAmount((Long) minValue, true));
                filterHelper.setMaxAmount(convertAmount((Long) maxValue, true));

                fromWatcher.setTextChangeLocker(true);
                toWatcher.setTextChangeLocker(true);

                summFromView.setText(minValue.toString());
                summToView.setText(maxValue.toString());

                // The gap is reset to 1 only after a move that follows a typed change. Both flags
                // are then cleared, so the next move needs another typed change before the gap is
                // reset again.
                if(fromWatcher.getWasChanged() || toWatcher.getWasChanged())
                    ((ClungeCrystalRangeSeekbar) summSeekbar).setGapWithoutCallback(1);

                fromWatcher.setWasChanged(false);
                toWatcher.setWasChanged(false);
            }
        });


        // Given to the date dialog. On apply, updateDateType may change the stored type, so the
        // panel is moved to the new type and doAction is run with the button types of the previous
        // and new date types.
        final GeneralDialogCallback dialogCallback = new GeneralDialogCallback() {
            @Override
            public void onDialogApplied() {
                FilterDateType prev = filterHelper.getDateType();

                filterHelper.updateDateType();

                dateSwitchButtonsPanel.select(getDateIndexes(filterHelper.getDateType(),
                        availableDateTypes), true);

                ((TypeSwitchListenerImpl)switchDateListener).doAction(dateSwitchButtonsPanel.
                        getButtonByNumber(getDateIndexes(prev, availableDateTypes)).getConnectedType(),
                        dateSwitchButtonsPanel.getButtonByNumber(getDateIndexes(filterHelper.getDateType(), availableDateTypes)).getConnectedType());
            }

            // Cancelling or closing the date dialog needs no change in this dialog.
            @Override
            public void onDialogCanceled() {
            }

            @Override
            public void onDialogClosed() {
            }
        };

        dateFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0 here and 1 for the to-date label, so the date dialog knows which label
                // opened it.
                FilterTransactionDateDialog dialog = new FilterTransactionDateDialog(activity, dialogPlus, filterHelper, dateFormat, dialogCallback, 0);
                dialog.showDialog();
            }
        });

        dateToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterTransactionDateDialog dialog = new FilterTransactionDateDialog(activity, dialogPlus, filterHelper, dateFormat, dialogCallback, 1);
                dialog.showDialog();
            }
        });

        cancelButton.setText(R.string.close_buttom);

        // Closing takes the same path as cancelling the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelRunnable.run();
                activity.dismissDialogPlus();
            }
        });

        // The helper is reset first, and every view below is then re-read from it. The date row is
        // hidden whatever type reset leaves.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterHelper.reset();

                operationSwitchButtonsPanel.resetHead();


                rrnEdit.setText(filterHelper.getRrnContains());
                rrnError.setVisibility(View.GONE);

                dateSwitchButtonsPanel.resetHead();
                dateShowContainer.setVisibility(View.GONE);

                // The seekbar is moved before the text fields are written, both from the reset
                // helper amounts divided by 100.
                summSeekbar.setMinStartValue(convertAmount(filterHelper.getMinAmount(), false)).
                        setMaxStartValue(convertAmount(filterHelper.getMaxAmount(), false)).apply();

                summFromView.setText(convertAmount(filterHelper.getMinAmount(), false).toString());
                summToView.setText(convertAmount(filterHelper.getMaxAmount(), false).toString());
            }
        });

        // Other fields are already in the helper, so only the RRN is checked here. For example,
        // "12345" shows the error and leaves the dialog open. A valid value overrides anything
        // committed earlier by the IME action, and the dialog is dismissed before the callback
        // runs.
        applyFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rrn = rrnEdit.getText().toString();

                if(rrn.length() == RRN_NUMBER_COUNT || rrn.isEmpty()) {
                    filterHelper.setRrnContains(rrn.isEmpty() ? null : rrn);
                    activity.dismissDialogPlus();
                    applyCallback.onFilterApplied(true);
                } else {
                    rrnError.setVisibility(View.VISIBLE);
                }
            }
        });

        activity.showDialogPlus(dialogPlus);

    }



    /**
     * A null list returns [0] as soon as ALL is found. Otherwise the result holds, in button
     * order, the index of each button whose code is in the list; for example, [refund code] gives
     * [2]. An empty list gives no indexes, and codes without a button are ignored.
     */
    private ArrayList<Integer> getOperationIndexes(ArrayList<String> selectTypes, ArrayList<SwitchButtonDataHolder<FilterOperationType>> availableTypes) {
        ArrayList<Integer> indexes = new ArrayList<>();

        for(int i = 0; i < availableTypes.size(); i++) {
            if(selectTypes == null) {
                if(availableTypes.get(i).getType() == FilterOperationType.ALL){
                    indexes.add(0);
                    return indexes;
                }
            } else if(selectTypes.contains(availableTypes.get(i).getType().getCode())) {
                indexes.add(i);
            }
        }

        return indexes;
    }

    /**
     * Returns the first matching position, or 0 when nothing matches.
     */
    private int getDateIndexes(FilterDateType selectType, ArrayList<SwitchButtonDataHolder<FilterDateType>> availableTypes) {
        int index = 0;

        for(int i = 0; i < availableTypes.size(); i++) {
            if (availableTypes.get(i).getType() == selectType) {
                index = i;
                break;
            }
        }

        return index;
    }

    private int getTickCount() {
        return TICK_COUNT;
    }

    /**
     * Width of the global range in seekbar units. Example: global amounts 0 to 500000 give 5000.
     */
    private Long getAmountRange() {
        return convertAmount(filterHelper.getGlobalMaxAmount(), false) - convertAmount(filterHelper.getGlobalMinAmount(),false);
    }

    /**
     * Integer arithmetic truncates. Example: with a range of 5000, tick 1001 gives 1001 × 4999 /
     * 1001 = 4999.
     */
    private Long convertFromSeekBarToAmount(int value) {
        return ((long) value) * (getAmountRange() - 1) / getTickCount();
    }

    /**
     * Example: amount 2500 with a range of 5000 gives 2500 × 1000 / 5000 = 500. A zero range
     * throws ArithmeticException.
     */
    private int convertFromAmountToSeekBarIndex(Long amount) {
        return (int) (amount * (getTickCount() - 1) / getAmountRange());
    }

    /**
     * true turns seekbar units into helper amounts by multiplying by 100; false divides by 100 and
     * truncates, so 12399 becomes 123. A null amount throws NullPointerException on unboxing.
     */
    private Long convertAmount(Long amount, boolean direction) {
        return direction ? amount * 100: amount / 100;
    }

    /**
     * Parses with the helper's own format and re-formats as "dd MMMM yyyy". A ParseException is
     * swallowed, and null is returned.
     */
    private String getCorrectDate(String date) {
        String correctDate = null;
        try {
            correctDate = dateFormat.format(filterHelper.getDateFormat().parse(date));
        } catch (ParseException e) {
        }

        return correctDate;
    }

    /**
     * Only a closing keyboard has an effect; an opening keyboard changes nothing.
     */
    private void cursorVisibility(boolean visible) {
        if(!visible) {
            summFromView.clearFocus();
            summToView.clearFocus();
            rrnEdit.clearFocus();
        }
    }


}

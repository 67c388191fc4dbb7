/*
 * Builds a bottom, slide-in dialog for filtering reconciliations by date: today, yesterday or a
 * chosen range. Its state lives in the shared TransactionFilterHelper. Tapping a date switch
 * writes the type into the helper and shows the range row only for CHOOSE. Tapping either date
 * opens FilterTransactionDateDialog, whose apply callback lets the helper recompute the type and
 * brings the switch panel back in line. Close runs a reload of the helper's filter data, while
 * Apply dismisses the dialog and reports true to the ApplyFilterInterface callback. The remaining
 * private helpers map amounts in kopecks to and from seek-bar positions and reformat dates.
 */
package ru.fenvavo.basempos.reconciliation;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.gui.dialogs.transaction.FilterTransactionDateDialog;
import ru.fenvavo.basempos.transaction.filter.ApplyFilterInterface;
import ru.fenvavo.basempos.transaction.filter.FilterDateType;
import ru.fenvavo.basempos.transaction.filter.FilterOperationType;
import ru.fenvavo.basempos.transaction.filter.GeneralDialogCallback;
import ru.fenvavo.basempos.transaction.filter.TransactionFilterHelper;
import ru.fenvavo.basempos.transaction.filter.TypeSwitchListenerImpl;
import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButtonPanel;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchCallback;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchListener;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.InflateData;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.SwitchButtonDataHolder;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.TypeSwitchInflater;

public class FilterReconciliationDialog {

    private ToolbarActivity activity;
    /**
     * Display format only; input dates are parsed with the helper's own format in getCorrectDate.
     * Month names follow the default locale.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
    /**
     * Runs on both close paths, the cancel listener and the close button, before the dialog is
     * dismissed.
     */
    private Runnable onCancelRunnable = new Runnable() {
        @Override
        public void run() {
            filterHelper.loadFilterData();
        }
    };
    private int gravityDialog = Gravity.BOTTOM;
    private int heightDialog = LayoutParams.WRAP_CONTENT;
    private TransactionFilterHelper filterHelper;
    private ApplyFilterInterface applyCallback;

    /**
     * The helper is shared with the caller, so changes made here stay in it after the dialog
     * closes.
     */
    public FilterReconciliationDialog(final ToolbarActivity activity, ApplyFilterInterface callback, final TransactionFilterHelper filterHelper) {
        this.activity = activity;
        this.filterHelper = filterHelper;
        this.applyCallback = callback;
    }

    public void showDialog() {
        // The dialog is created non-cancelable; the cancel listener repeats the close button's
        // steps.
        final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                .setContentWidth(activity.getResources().getDimensionPixelOffset(R.dimen.filter_dialog_width))
                .setContentHeight(heightDialog)
                .setInAnimation(R.anim.slide_in_bottom)
                .setOutAnimation(R.anim.slide_out_bottom)
                .setGravity(gravityDialog)
                .setMargin(0, 0, 0, 0)
                .setContentHolder(new ViewHolder(R.layout.filter_reconciliation_dialog))
                .setCancelable(false)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        onCancelRunnable.run();
                        activity.dismissDialogPlus();
                    }
                })
                .create();
        final TextView cancelButton = (TextView) dialogPlus.findViewById(R.id.cancelButton);
        Button applyFilterButton = (Button) dialogPlus.findViewById(R.id.doButton);
        Button resetButton = (Button) dialogPlus.findViewById(R.id.resetButton);


        TypeSwitchInflater<FilterOperationType> inflater = new TypeSwitchInflater<>();
        // Three backgrounds for the left, center and right buttons, one for each of the three date
        // types added below.
        ArrayList<InflateData> gradientButtonStyles = new ArrayList<>();
        gradientButtonStyles.add(new InflateData(R.drawable.switchbutton_custom_left_bg, R.style.filterSwitchButtonStyle));
        gradientButtonStyles.add(new InflateData(R.drawable.switchbutton_custom_center_bg, R.style.filterSwitchButtonStyle));
        gradientButtonStyles.add(new InflateData(R.drawable.switchbutton_custom_right_bg, R.style.filterSwitchButtonStyle));

        LinearLayout dateSwitchButtonContainer = (LinearLayout) dialogPlus.findViewById(R.id.dateSwitchButtonContainer);
        final LinearLayout dateShowContainer = (LinearLayout) dialogPlus.findViewById(R.id.dateShow);
        // The from/to row appears only when the current type is CHOOSE.
        if (filterHelper.getDateType() == FilterDateType.CHOOSE) {
            dateShowContainer.setVisibility(View.VISIBLE);
        } else {
            dateShowContainer.setVisibility(View.GONE);
        }
        final TextView dateFromView = (TextView) dialogPlus.findViewById(R.id.dateFrom);
        final TextView dateToView = (TextView) dialogPlus.findViewById(R.id.dateTo);
        // getCorrectDate returns null when parsing fails, which leaves the view without text.
        dateFromView.setText(getCorrectDate(filterHelper.getMinDate()));
        dateToView.setText(getCorrectDate(filterHelper.getMaxDate()));

        ArrayList<SwitchButtonDataHolder<FilterDateType>> availableDateTypes = new ArrayList<>();
        availableDateTypes.add(new SwitchButtonDataHolder<FilterDateType>(FilterDateType.TODAY, activity.getString(R.string.filter_date_types_today)));
        availableDateTypes.add(new SwitchButtonDataHolder<FilterDateType>(FilterDateType.YESTERDAY, activity.getString(R.string.filter_date_types_yesterday)));
        availableDateTypes.add(new SwitchButtonDataHolder<FilterDateType>(FilterDateType.CHOOSE, activity.getString(R.string.filter_date_types_choose)));
        // When CHOOSE is selected, the dates are refreshed from the helper before the row is
        // shown, because they may have changed since the dialog was built. The new type is then
        // stored in the helper.
        final TypeSwitchListener switchDateListener = new TypeSwitchListenerImpl(filterHelper, new TypeSwitchCallback<FilterDateType>() {
            @Override
            public void onTabSelected(SwitchButtonDataHolder<FilterDateType> prevButton, SwitchButtonDataHolder<FilterDateType> nextButton) {
                if (nextButton.getType() == FilterDateType.CHOOSE) {
                    dateFromView.setText(getCorrectDate(filterHelper.getMinDate()));
                    dateToView.setText(getCorrectDate(filterHelper.getMaxDate()));
                    dateShowContainer.setVisibility(View.VISIBLE);
                } else {
                    dateShowContainer.setVisibility(View.GONE);
                }
                filterHelper.setDateType(nextButton.getType());

            }
        });
        TypeSwitchInflater<FilterDateType> dateTypeSwitchInflater = new TypeSwitchInflater<>();
        // The panel's default button comes from the default date type, and the following select
        // marks the helper's current type. A type missing from the list maps to index 0 (TODAY).
        final SwitchTypeButtonPanel dateSwitchButtonsPanel = dateTypeSwitchInflater.inflateSwitch(activity, dateSwitchButtonContainer, availableDateTypes, switchDateListener, gradientButtonStyles, getDateIndexes(filterHelper.getDefaultDateType(), availableDateTypes));
        dateSwitchButtonsPanel.select(getDateIndexes(filterHelper.getDateType(), availableDateTypes), true);
        final GeneralDialogCallback dialogCallback = new GeneralDialogCallback() {
            @Override
            public void onDialogApplied() {
                // The previous type is saved first, because updateDateType may change it. The
                // matching button is then selected, and the listener gets both the old and the new
                // connected types.
                FilterDateType prevFilterDateType = filterHelper.getDateType();
                filterHelper.updateDateType();
                dateSwitchButtonsPanel.select(getDateIndexes(filterHelper.getDateType(), availableDateTypes), true);
                ((TypeSwitchListenerImpl) switchDateListener).doAction(dateSwitchButtonsPanel.getButtonByNumber(getDateIndexes(prevFilterDateType, availableDateTypes)).getConnectedType(), dateSwitchButtonsPanel.getButtonByNumber(getDateIndexes(filterHelper.getDateType(), availableDateTypes)).getConnectedType());
            }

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
                // The last argument is 0 for the from date and 1 for the to date. The parent
                // dialog and the callback are passed in so that applying a date can refresh this
                // panel.
                new FilterTransactionDateDialog(activity, dialogPlus, filterHelper, dateFormat, dialogCallback, 0).showDialog();
            }
        });
        dateToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FilterTransactionDateDialog(activity, dialogPlus, filterHelper, dateFormat, dialogCallback, 1).showDialog();
            }
        });

        cancelButton.setText(R.string.close_buttom);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelRunnable.run();
                activity.dismissDialogPlus();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the helper and the panel's head and hides the range row, without closing
                // the dialog or notifying the caller.
                filterHelper.reset();
                dateSwitchButtonsPanel.resetHead();
                dateShowContainer.setVisibility(View.GONE);
            }
        });
        applyFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller is told, with true, that the filter
                // was applied.
                activity.dismissDialogPlus();
                applyCallback.onFilterApplied(true);
            }
        });

        activity.showDialogPlus(dialogPlus);
    }


    /**
     * With null keys, the result is [0] as soon as an ALL button is found, whatever ALL's
     * position; if there is none it stays empty. Otherwise it holds the index of each button whose
     * type code is among the keys. For example, keys ["x"] with "x" on button 2 gives [2].
     */
    private ArrayList<Integer> getOperationIndexes(ArrayList<String> keys, ArrayList<SwitchButtonDataHolder<FilterOperationType>> availableOperationType) {
        ArrayList<Integer> indexes = new ArrayList<>();

        for (int i = 0; i < availableOperationType.size(); i++) {
            if (keys == null) {

                if (availableOperationType.get(i).getType() == FilterOperationType.ALL) {
                    indexes.add(0);
                    break;
                }
            } else {
                if (keys.contains(availableOperationType.get(i).getType().getCode())) {
                    indexes.add(i);
                }
            }
        }
        return indexes;
    }

    /**
     * Returns the index of the first button with the given type, or 0 when none matches.
     */
    private int getDateIndexes(FilterDateType dateType, ArrayList<SwitchButtonDataHolder<FilterDateType>> availableDateTypes) {
        int index = 0;
        for (int i = 0; i < availableDateTypes.size(); i++) {
            if (availableDateTypes.get(i).getType() == dateType) {
                index = i;
                break;
            }
        }
        return index;
    }

    private static final int RRN_NUMBER_COUNT = 12;
    private static final int TICK_COUNT = 1001;

    private int getTickCount() {
        return TICK_COUNT;
    }

    /**
     * Span of the global amounts in whole units, each bound cut down by integer division by 100.
     * For example, max 150099 and min 1000 give 1500 − 10 = 1490.
     */
    private Long getAmountRange() {
        return convertAmount(filterHelper.getGlobalMaxAmount(), false) - convertAmount(filterHelper.getGlobalMinAmount(), false);
    }

    private Long convertFromSeekBarToAmount(int index) {
        // Integer arithmetic: with a range of 1000 and index 500, this gives 500 × 999 / 1001 =
        // 499.
        return (long) index * (getAmountRange() - 1) / getTickCount();
    }

    private int convertFromAmountToSeekBarIndex(Long amount) {
        // With a range of 1000 and an amount of 499, this gives 499 × 1000 / 1000 = 499. A range
        // of 0 makes the division throw.
        return (int) (amount * (getTickCount() - 1) / getAmountRange());
    }


    /**
     * Multiplies by 100 to go to kopecks; in the other direction, integer division drops the
     * remainder (150099 → 1500).
     */
    private Long convertAmount(Long amount, boolean toCoins) {
        return toCoins ? amount * 100 : amount / 100;
    }

    /**
     * Re-renders a helper date string in "dd MMMM yyyy", returning null when the helper's format
     * cannot parse it.
     */
    private String getCorrectDate(String time) {
        String resultDate = null;
        try {
            Date parse = filterHelper.getDateFormat().parse(time);
            resultDate = dateFormat.format(parse);
        } catch (ParseException e) {
        }
        return resultDate;
    }
}

/*
 * A modal date-range picker for the transaction filter: a calendar plus a two-button switch, one
 * button for the start bound and one for the end bound, where taps on the calendar change
 * whichever bound is selected. The bounds are kept as strings in the helper's date format. They
 * are copied from the filter helper when showDialog runs and written back only by the apply
 * button, which then notifies the callback and shows the previous dialog. Calendar taps go through
 * pickDate. It clamps the edited bound against the other, updates the button label and moves the
 * white highlight drawn by OneDayDecorator. The calendar's allowed range is narrowed per bound:
 * editing the start caps the maximum at the end date, and editing the end sets the minimum at the
 * start date. showDialog must run first, since it creates every view and field the handlers use.
 */
package ru.fenvavo.basempos.gui.dialogs.transaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.transaction.filter.GeneralDialogCallback;
import ru.fenvavo.basempos.transaction.filter.TransactionFilterHelper;
import ru.fenvavo.basempos.transaction.filter.TypeSwitchListenerImpl;
import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButton;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchCallback;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.InflateData;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.SwitchButtonDataHolder;
import ru.fenvavo.basempos.transaction.filter.switchpanel.building.TypeSwitchInflater;
import ru.fenvavo.basempos.util.CustomTextUtils;
import ru.fenvavo.basempos.vitrina.utils.VitrinaDrawableUtils;

public class FilterTransactionDateDialog {

    /**
     * Working copy of the range bounds as strings in filterHelper's date format; edited by
     * pickDate and reset, and pushed to filterHelper only when apply is pressed.
     */
    private String minDate;
    private String maxDate;
    /**
     * Type of the selected switch button, 0 for the start bound and 1 for the end bound; set in
     * showDialog and on each tab switch, and read by the reset handler.
     */
    private Integer selectButton = null;

    private ToolbarActivity activity;
    /**
     * Dialog to return to on apply or cancel; when null, cancel dismisses this dialog instead.
     */
    private  DialogPlus previousDialog;
    private DialogPlus currentDialog;
    /**
     * Selected switch button; pickDate reads its connected type to know which bound a tapped day
     * changes, and writes the new label into it.
     */
    private SwitchTypeButton currentSelectedButton;
    private MaterialCalendarView datePicker;
    /**
     * Highlights the one day of the bound being edited in white; moved by showDialog, the tab
     * switch, reset and pickDate.
     */
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    /**
     * Upper calendar limit while the end bound is edited: today, taken when showDialog runs.
     * minDateDefault is the calendar's own minimum, captured before any change and restored when
     * switching back to the start bound.
     */
    private CalendarDay maxDateDefault = null;
    private CalendarDay minDateDefault = null;

    private TransactionFilterHelper filterHelper;
    /**
     * Format for the button labels, separate from filterHelper.getDateFormat(), which parses and
     * formats the stored bounds; getCorrectDate converts from the latter to this one.
     */
    private DateFormat dateFormat;
    private GeneralDialogCallback dialogCallback;
    private TypeSwitchListenerImpl switchListener;
    /**
     * Bound active when the dialog opens: 0 means start, any other value means end; also passed to
     * the switch inflater as the initially selected index.
     */
    private int periodIndex;

    public FilterTransactionDateDialog(ToolbarActivity activity, DialogPlus previousDialog,
                                       TransactionFilterHelper filterHelper, DateFormat dateFormat,
                                       GeneralDialogCallback dialogCallback, int startIndex) {
        this.activity = activity;
        this.previousDialog = previousDialog;
        this.filterHelper = filterHelper;
        this.dateFormat = dateFormat;
        this.dialogCallback = dialogCallback;
        this.periodIndex = startIndex;
    }

    /**
     * Builds the dialog, sets up the calendar for the bound chosen by periodIndex, creates the
     * switch buttons, wires every listener and then shows the dialog through the activity.
     */
    public void showDialog() {
        currentDialog = DialogPlus.newDialog(activity)
                .setContentWidth(activity.getResources().getDimensionPixelOffset(R.dimen.filter_dialog_width))
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setInAnimation(R.anim.slide_in_bottom)
                .setOutAnimation(R.anim.slide_out_bottom)
                .setGravity(Gravity.CENTER)
                .setMargin(0, 0, 0, 0)
                .setContentHolder(new ViewHolder(R.layout.filter_transaction_date_dialog))
                .setCancelable(false)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        onCanceled();
                    }
                })
                .create();

        LinearLayout datePanelContainer = (LinearLayout) currentDialog.findViewById(R.id.datePanelContainer);
        LinearLayout dateHeadContainer = (LinearLayout) currentDialog.findViewById(R.id.dateHeadContainer);
        LinearLayout dateSwitchPanel = (LinearLayout) currentDialog.findViewById(R.id.dateSwitchPanel);
        datePicker = (MaterialCalendarView) currentDialog.findViewById(R.id.calendarView);
        minDate = filterHelper.getMinDate();
        maxDate = filterHelper.getMaxDate();
        maxDateDefault = CalendarDay.from(new Date());
        // Read before any setMinimumDate call below, so it holds the calendar's initial minimum.
        minDateDefault = datePicker.getMinimumDate();
        datePicker.addDecorator(oneDayDecorator);

        // Start bound: the calendar maximum is capped so the start cannot be picked after the end,
        // and the start day is selected and highlighted.
        if (periodIndex == 0) {
            try {
                selectButton = 0;
                // When both bounds are the same string and equal the helper's default maximum, the
                // cap is maxDateDefault (today) instead of the parsed end date.
                if (maxDate.compareTo(minDate) == 0 && maxDate.compareTo(filterHelper.getDefaultMaxDate()) == 0) {
                    datePicker.state().edit().setMaximumDate(maxDateDefault).commit();
                    datePicker.setDateSelected(filterHelper.getDateFormat().parse(minDate), true);
                    oneDayDecorator.setDate(filterHelper.getDateFormat().parse(minDate));
                } else {
                    datePicker.state().edit().setMaximumDate(filterHelper.getDateFormat().parse(maxDate)).commit();
                    datePicker.setDateSelected(filterHelper.getDateFormat().parse(minDate), true);
                    oneDayDecorator.setDate(filterHelper.getDateFormat().parse(minDate));
                }
            } catch (ParseException e) {
                // On a parse failure the rest of the setup in this block is skipped, and the
                // calendar keeps whatever limits were already committed.
                e.printStackTrace();
            }
        } else {
            // End bound: the minimum is set to the start date and the maximum to today, and the
            // end day is selected and highlighted; both branches run the same steps in a different
            // order.
            try {
                selectButton = 1;
                if (maxDate.compareTo(minDate) == 0 && maxDate.compareTo(filterHelper.getDefaultMaxDate()) == 0) {
                    datePicker.state().edit().setMaximumDate(maxDateDefault).commit();
                    datePicker.state().edit().setMinimumDate(filterHelper.getDateFormat().parse(minDate)).commit();
                    datePicker.setDateSelected(filterHelper.getDateFormat().parse(maxDate), true);
                    oneDayDecorator.setDate(filterHelper.getDateFormat().parse(maxDate));
                } else {
                    datePicker.state().edit().setMinimumDate(filterHelper.getDateFormat().parse(minDate)).commit();
                    datePicker.state().edit().setMaximumDate(maxDateDefault).commit();
                    datePicker.setDateSelected(filterHelper.getDateFormat().parse(maxDate), true);
                    oneDayDecorator.setDate(filterHelper.getDateFormat().parse(maxDate));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        final Calendar calendar = Calendar.getInstance();
        // Today is drawn in the primary colour unless it is the selected day.
        final int currentDayColor = activity.getResources().getColor(R.color.colorPrimary);
        datePicker.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // getSelectedDate is read at draw time, so the check always follows the current
                // selection.
                return day.equals(CalendarDay.today()) && !day.equals(datePicker.getSelectedDate());
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new ForegroundColorSpan(currentDayColor));
            }
        });
        // Two entries, type 0 labelled with the start and type 1 with the end; a label is null if
        // its bound fails to parse.
        ArrayList<SwitchButtonDataHolder<Integer>> availableTypes = new ArrayList<>();
        availableTypes.add(new SwitchButtonDataHolder<>(0, getCorrectDate(filterHelper.getMinDate())));
        availableTypes.add(new SwitchButtonDataHolder<>(1, getCorrectDate(filterHelper.getMaxDate())));

        // On a tab switch, the previous day is deselected, the saved day of the new bound is
        // selected and highlighted, and the calendar limits are reset for that bound.
        switchListener = new TypeSwitchListenerImpl(filterHelper, new TypeSwitchCallback<Integer>() {
            @Override
            public void onTabSelected(SwitchButtonDataHolder<Integer> previousSelected,
                                      SwitchButtonDataHolder<Integer> selected) {
                selectButton = selected.getType();
                // Refreshed here so that pickDate and reset act on the newly selected button.
                currentSelectedButton = switchListener.getCurrentSelectedButton();
                if (selected.getType() == 0) {

                    try {
                        datePicker.setDateSelected(datePicker.getSelectedDate(), false);
                        datePicker.setDateSelected(filterHelper.getDateFormat().parse(minDate), true);
                        oneDayDecorator.setDate(filterHelper.getDateFormat().parse(minDate));
                        datePicker.state().edit().setMaximumDate(filterHelper.getDateFormat().parse(maxDate)).commit();
                        // For the start bound the maximum is set to the end date before the
                        // minimum goes back to its initial value, so the start cannot pass the
                        // end.
                        datePicker.state().edit().setMinimumDate(minDateDefault).commit();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        datePicker.setDateSelected(datePicker.getSelectedDate(), false);
                        datePicker.setDateSelected(filterHelper.getDateFormat().parse(maxDate), true);
                        oneDayDecorator.setDate(filterHelper.getDateFormat().parse(maxDate));
                        datePicker.state().edit().setMinimumDate(filterHelper.getDateFormat().parse(minDate)).commit();
                        datePicker.state().edit().setMaximumDate(maxDateDefault).commit();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        datePicker.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                // The pattern gives the standalone month name and the four-digit year in the
                // default locale; the first letter is then capitalized.
                String string = new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(day.getDate());
                return CustomTextUtils.capitalize(string);
            }
        });


        datePicker.setWeekDayFormatter(new WeekDayFormatter() {
            @Override
            public CharSequence format(int dayOfWeek) {
                // Builds the header label by setting the day of week on a current calendar and
                // taking its short display name in the default locale.
                Calendar calendarTemp = Calendar.getInstance();
                calendarTemp.set(Calendar.DAY_OF_WEEK, dayOfWeek);
                return CustomTextUtils.capitalize(calendarTemp.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
            }
        });

        // The back icon is recoloured to the primary colour and scaled to the arrow height; the
        // right arrow uses a mirrored copy from inverseImage.
        Bitmap bitmap = VitrinaDrawableUtils.replaceColors(BitmapFactory.decodeResource(activity.getResources(), R.drawable.back),
                activity.getResources().getColor(R.color.colorPrimary));
        bitmap = VitrinaDrawableUtils.resizeHeight(bitmap, activity.getResources().getDimensionPixelOffset(R.dimen.filter_datepick_dialog_arrow_height));
        datePicker.setLeftArrowMask(new BitmapDrawable(activity.getResources(), bitmap));
        datePicker.setRightArrowMask(new BitmapDrawable(activity.getResources(), VitrinaDrawableUtils.inverseImage(bitmap)));
        // Opens on the current month, taken from the calendar created above.
        datePicker.setCurrentDate(calendar);
        // Each selection change is handed to pickDate; the selected flag is not used.
        datePicker.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                pickDate(date.getCalendar());
            }
        });

        // Backgrounds for the left, centre and right switch positions, all with the same text
        // style.
        TypeSwitchInflater inflater = new TypeSwitchInflater<Integer>();
        ArrayList<InflateData> buttonStyles = new ArrayList<>();
        buttonStyles.add(new InflateData(R.drawable.switchbutton_custom_left_bg, R.style.filterSwitchButtonStyle));
        buttonStyles.add(new InflateData(R.drawable.switchbutton_custom_center_bg, R.style.filterSwitchButtonStyle));
        buttonStyles.add(new InflateData(R.drawable.switchbutton_custom_right_bg, R.style.filterSwitchButtonStyle));
        inflater.inflateSwitch(activity, dateSwitchPanel, availableTypes, switchListener, buttonStyles, periodIndex);
        // Read after inflateSwitch, because the listener only knows the selected button once the
        // buttons exist.
        currentSelectedButton = switchListener.getCurrentSelectedButton();
        final TextView cancelButton = (TextView) currentDialog.findViewById(R.id.cancelButton);
        final Button applyFilterButton = (Button) currentDialog.findViewById(R.id.doButton);
        Button resetButton = (Button) currentDialog.findViewById(R.id.resetButton);
        cancelButton.setText(R.string.close_buttom);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCanceled();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // End bound selected: only maxDate goes back to today and only the selected
                // button's label changes; minDate is left as it was.
                if (selectButton == 1) {
                    datePicker.state().edit().setMaximumDate(new Date()).commit();
                    datePicker.setDateSelected(datePicker.getSelectedDate(), false);
                    datePicker.setCurrentDate(calendar);
                    datePicker.setDateSelected(new Date(), true);
                    oneDayDecorator.setDate(new Date());

                    datePicker.invalidateDecorators();
                    maxDate = filterHelper.getDateFormat().format(new Date());
                    currentSelectedButton.setText(getCorrectDate(maxDate));
                } else {
                    // Start bound selected: both bounds go back to today, and both labels are
                    // updated, the end label through the unselected button.
                    maxDate = filterHelper.getDateFormat().format(new Date());
                    minDate = filterHelper.getDateFormat().format(new Date());
                    try {
                        datePicker.state().edit().setMaximumDate(filterHelper.getDateFormat().parse(maxDate)).commit();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    datePicker.setDateSelected(datePicker.getSelectedDate(), false);
                    datePicker.setCurrentDate(calendar);
                    datePicker.setDateSelected(new Date(), true);
                    oneDayDecorator.setDate(new Date());

                    datePicker.invalidateDecorators();
                    switchListener.getUnselectedButton().setText(getCorrectDate(maxDate));
                    currentSelectedButton.setText(getCorrectDate(minDate));
                }
            }
        });

        // Copies the working bounds into the helper; a ParseException from the setters is
        // swallowed, so the callback still runs and the previous dialog is still shown.
        applyFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    filterHelper.setMinDate(minDate);
                    filterHelper.setMaxDate(maxDate);
                } catch (ParseException ignored) {}
                dialogCallback.onDialogApplied();
                activity.showDialogPlus(previousDialog);
            }
        });

        activity.showDialogPlus(currentDialog);
    }





    /**
     * Sets the edited bound to the tapped day, clamped by the other bound by calendar day. For
     * example, with the end on day 10 of a month and the start being edited, tapping day 15 makes
     * the start day 10, and the calendar jumps to and selects day 10. The end bound is handled the
     * other way round. Afterwards the button label, its connected type's name and the highlight
     * are updated. If the other bound cannot be parsed, the clamp is skipped.
     */
    private void pickDate(Calendar calendarInput) {
        Calendar calendar = Calendar.getInstance();
        String forSet;
        // The connected type's value is 0 for the start button and 1 for the end button, as set up
        // in availableTypes.
        if (((Integer) currentSelectedButton.getConnectedType().getType()) == 0) {
            minDate = filterHelper.getDateFormat().format(calendarInput.getTime());
            try {
                calendar.setTime(filterHelper.getDateFormat().parse(maxDate));
                if (compareCalendar(calendarInput, calendar) > 0) {
                    minDate = maxDate;
                    datePicker.setCurrentDate(calendar);
                    datePicker.setSelectedDate(calendar);
                }
            } catch (ParseException ignored) {}

            forSet = minDate;
        } else {
            maxDate = filterHelper.getDateFormat().format(calendarInput.getTime());
            try {
                calendar.setTime(filterHelper.getDateFormat().parse(minDate));
                if (compareCalendar(calendarInput, calendar) < 0) {
                    maxDate = minDate;
                    datePicker.setSelectedDate(calendar);
                    datePicker.setCurrentDate(calendar);
                }
            } catch (ParseException ignored) {}

            forSet = maxDate;
        }

        // The display-format label goes on both the button and its data holder.
        currentSelectedButton.setText(getCorrectDate(forSet));
        currentSelectedButton.getConnectedType().setName(getCorrectDate(forSet));
        try {
            oneDayDecorator.setDate(filterHelper.getDateFormat().parse(forSet));
            datePicker.invalidateDecorators();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // Compares two calendars by year, month and day of month only
    private int compareCalendar(Calendar calendar1, Calendar calendar2) {
        // Returns 1, -1 or 0 and ignores the time of day, so 23:00 and 01:00 on the same day
        // compare as 0; pickDate relies on this so that picking the same day as the other bound is
        // not clamped.
        if(calendar1.get(Calendar.YEAR) > calendar2.get(Calendar.YEAR)) {
            return 1;
        } else if(calendar1.get(Calendar.YEAR) < calendar2.get(Calendar.YEAR)) {
            return -1;
        } else {
            if(calendar1.get(Calendar.MONTH) > calendar2.get(Calendar.MONTH)) {
                return 1;
            } else if(calendar1.get(Calendar.MONTH) < calendar2.get(Calendar.MONTH)) {
                return -1;
            } else {
                if(calendar1.get(Calendar.DAY_OF_MONTH) > calendar2.get(Calendar.DAY_OF_MONTH)) {
                    return 1;
                } else if(calendar1.get(Calendar.DAY_OF_MONTH) < calendar2.get(Calendar.DAY_OF_MONTH)) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Notifies the callback first, then returns to the previous dialog, or dismisses this one when
     * there is none; the working bounds are discarded.
     */
    private void onCanceled() {
        dialogCallback.onDialogCanceled();

        if(previousDialog != null) {
            activity.showDialogPlus(previousDialog);
        } else {
            currentDialog.dismiss();
        }
    }

    /**
     * Converts a stored bound from the helper's format to the display format. If parsing fails,
     * the exception is swallowed and null is returned, and that null is set as the label.
     */
    private String getCorrectDate(String inputDate) {
        String formattedDate = null;

        try {
            formattedDate = dateFormat.format(filterHelper.getDateFormat().parse(inputDate));

        } catch (ParseException ignored) {}

        return formattedDate;
    }

    /**
     * Targets today until setDate moves it to another day. pickDate and reset call
     * invalidateDecorators after setDate so that the calendar redraws the highlight.
     */
    private class OneDayDecorator implements DayViewDecorator {
        private CalendarDay date;

        public OneDayDecorator() {
            date = CalendarDay.today();
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Only the single stored day is decorated; a null date decorates nothing.
            return date != null && day.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(Color.WHITE));
        }

        public void setDate(Date date) {
            // CalendarDay.from keeps only year, month and day, so equality with a drawn day
            // ignores the time.
            this.date = CalendarDay.from(date);
        }
    }
}

/*
 * Holds the state of a transaction-list filter (operation types, a date range, an amount range and
 * an RRN substring) and exposes a TransactionFilter that tests transactions against it. Each
 * criterion lives in an inner checker that keeps its current value and its default; the range
 * checkers also keep global bounds that clamp their setters. Every public setter calls
 * checkApplied, so isApplied reports whether any checker differs from its default. buildFilterData
 * saves the current values and the date preset into a TransactionFilterData, and loadFilterData
 * restores them from that snapshot, or resets everything when there is none.
 */
package ru.fenvavo.basempos.transaction.filter;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;

public class TransactionFilterHelper {

    private Context context;

    /**
     * True when at least one criterion differs from its default; checkApplied recomputes it.
     */
    private boolean isApplied;

    /**
     * One pattern serves both to parse transaction dates and to format the filter bounds, so all
     * date comparisons work at whole-day precision.
     */
    private String dateFormatString = "yyyy-MM-dd";

    private DateFormat dateFormat;

    private FilterDateType dateType;

    private FilterDateType defaultDateType;

    /**
     * The date preset captured by buildFilterData, so that loadFilterData can restore it together
     * with the values.
     */
    private FilterDateType savedDateType;

    /**
     * A null list of types means every operation type passes.
     */
    private TypeRangeChecker<String> operationTypeChecker;

    /**
     * This range has no global bounds, so its min and max are stored exactly as given, including
     * null.
     */
    private RangeChecker<Date> dateChecker;

    /**
     * Clamped to the global span from minAmount to maxAmount.
     */
    private RangeChecker<Long> amountChecker;

    private TypeChecker<String> rrnContainsChecker;

    /**
     * Checks operation type, then date, then RRN together with amount, and returns false at the
     * first check that fails. The search argument is not used here.
     */
    private TransactionFilter transactionFilter = new TransactionFilter() {
        @Override
        public boolean complies(Transaction transaction, String search) {
            boolean result = false;

            if (!operationTypeChecker.isValid(transaction.getTransactionType())) {
                return result;
            }

            Date date;

            try {
                // A transaction date that does not start in the yyyy-MM-dd shape throws
                // ParseException, and that transaction is rejected.
                date = dateFormat.parse(transaction.getTransactionDate());
            } catch (ParseException e) {
                return result;
            }

            if (!dateChecker.isValid(date)) {
                return result;
            }

            // Passes when the transaction's RRN contains the entered RRN text and the amount lies
            // in the inclusive range.
            if (rrnContainsChecker.isValid(transaction.getRrn()) && amountChecker.isValid(transaction.getAmount())) {

                result = true;
            }

            return result;
        }
    };

    private TransactionFilterData filterData;

    /**
     * Together with maxAmount, this is both the global clamp for the amount checker and its
     * default range, so by default the whole span from 0 to 100000000 passes.
     */
    private Long minAmount = 0l;

    private Long maxAmount = 100000000l;

    /**
     * Not an ordering. It returns 0 when lhs contains rhs and -1 otherwise, so only == 0 tests are
     * meaningful.
     */
    private Comparator<String> containsComparator =  new Comparator<String>() {

        @Override
        public int compare(String lhs, String rhs) {
            return lhs.contains(rhs) ? 0 : -1;
        }
    };

    /**
     * Equality written as a comparator: 0 when the strings are equal, -1 otherwise. It is used for
     * operation types, with the transaction's type as lhs.
     */
    private Comparator<String> stringComparator = new Comparator<String>() {

        @Override
        public int compare(String lhs, String rhs) {
            return lhs.equals(rhs) ? 0 : -1;
        }
    };

    /**
     * Three-way numeric comparison on unboxed values, so neither argument may be null.
     */
    private Comparator<Long> longComparator = new Comparator<Long>() {

        @Override
        public int compare(Long lhs, Long rhs) {
            return lhs < rhs ? -1 : (lhs > rhs ? 1 : 0);
        }
    };

    /**
     * Orders dates by their epoch milliseconds through longComparator.
     */
    private Comparator<Date> dateComparator = new Comparator<Date>() {

        @Override
        public int compare(Date lhs, Date rhs) {
            return longComparator.compare(lhs.getTime(), rhs.getTime());
        }
    };

    public TransactionFilterHelper() {
        // The date format must exist before init runs, because init formats and parses the current
        // date.
        dateFormat = new SimpleDateFormat(dateFormatString);
        init();
    }

    /**
     * Rebuilds every checker from its defaults: any operation type, no RRN filter, the full amount
     * span, and a date range of today to today. It also sets the preset back to TODAY and finishes
     * by saving a fresh snapshot.
     */
    private void init() {
        ArrayList<String> typeDefault = null;
        String rrnDefault = null;
        Long amountMinDefault = minAmount;
        Long amountMaxDefault = maxAmount;
        defaultDateType = FilterDateType.TODAY;
        dateType = defaultDateType;
        Date dateDefaultMin = null;
        Date dateDefaultMax = null;
        try {
            // Formatting and then parsing cuts the current time down to midnight of today in the
            // default time zone. A transaction dated today parses to that same instant, so it
            // passes both the >= min and the <= max checks.
            dateDefaultMin = dateFormat.parse(dateFormat.format(new Date()));
            dateDefaultMax = dateFormat.parse(dateFormat.format(new Date()));
        } catch (ParseException e) {
            dateDefaultMin = null;
        }

        isApplied = false;

        operationTypeChecker = new TypeRangeChecker<>(typeDefault, stringComparator);
        rrnContainsChecker = new TypeChecker<>(rrnDefault, containsComparator);
        amountChecker = new RangeChecker<>(minAmount, maxAmount, amountMinDefault, amountMaxDefault, longComparator);
        // The defaults go in through the constructor, so isDefault compares against today's date
        // as it was at the last init.
        dateChecker = new RangeChecker<>(null, null, dateDefaultMin, dateDefaultMax, dateComparator);

        // Saving the snapshot here means loadFilterData after a reset restores these defaults.
        buildFilterData();
    }

    /**
     * Calls init, which creates new checkers instead of calling each checker's reset, so the
     * default dates are worked out again from the current day.
     */
    public void reset() {
        init();
    }

    public TransactionFilter getTransactionFilter() {
        return transactionFilter;
    }

    public boolean isApplied() {
        return isApplied;
    }

    /**
     * Compares all four checkers with their defaults; any single difference makes the filter count
     * as applied.
     */
    private void checkApplied() {
        if (operationTypeChecker.isDefault() && amountChecker.isDefault()
                && dateChecker.isDefault() && rrnContainsChecker.isDefault()) {
            isApplied = false;
        } else {
            isApplied = true;
        }
    }

    /**
     * RangeChecker clamps the value to the global span: -5 becomes 0 and 200000000 becomes
     * 100000000. Min and max are clamped separately, so nothing stops a min above the max, and in
     * that case no amount passes.
     */
    public void setMinAmount(long minAmount) {
        amountChecker.setMin(minAmount);
        checkApplied();
    }

    public void setMaxAmount(long maxAmount) {
        amountChecker.setMax(maxAmount);
        checkApplied();
    }

    /**
     * TODAY and YESTERDAY overwrite both date bounds with that single day. CHOOSE and UNKNOWN only
     * record the type and leave the bounds as they are.
     */
    public void setDateType(FilterDateType dateType) {
        this.dateType = dateType;

        switch (dateType) {
            case YESTERDAY:
                Calendar calendar = Calendar.getInstance();
                // Calendar.add rolls over across month and year boundaries, so the first day of a
                // month steps back to the last day of the month before.
                calendar.add(Calendar.DATE, -1);
                String dateMin = dateFormat.format(calendar.getTime());
                String dateMax = dateFormat.format(calendar.getTime());
                try {
                    setMinDate(dateMin);
                    setMaxDate(dateMax);
                } catch (ParseException e) {

                }

                break;
            case TODAY:
                dateMin = dateFormat.format(new Date());
                dateMax = dateFormat.format(new Date());
                try {
                    setMinDate(dateMin);
                    setMaxDate(dateMax);
                } catch (ParseException e) {

                }
                break;
            case CHOOSE:
                break;
            default:
                break;
        }
    }

    public FilterDateType getDateType() {
        return dateType;
    }

    public FilterDateType getDefaultDateType() {
        return defaultDateType;
    }

    /**
     * Throws ParseException on text that does not match the pattern, and in that case the current
     * bound is left unchanged.
     */
    public void setMinDate(String minDate) throws ParseException {
        dateChecker.setMin(dateFormat.parse(minDate));
        checkApplied();
    }

    public void setMaxDate(String maxDate) throws ParseException {
        dateChecker.setMax(dateFormat.parse(maxDate));
        checkApplied();
    }

    public void setOperationTypes(ArrayList<String> operationTypes) {
        operationTypeChecker.setValidTypes(operationTypes);
        checkApplied();
    }

    public void setRrnContains(String rrnContains) {
        rrnContainsChecker.setValidType(rrnContains);
        checkApplied();
    }

    public Long getMinAmount() {
        return amountChecker.getMin();
    }

    public Long getDefaultMinAmount() {
        return amountChecker.getDefaultMin();
    }

    public Long getMaxAmount() {
        return amountChecker.getMax();
    }

    public Long getDefaultMaxAmount() {
        return amountChecker.getDefaultMax();
    }

    /**
     * Formats the bound back to yyyy-MM-dd, or returns null when the range is open on that side.
     */
    public String getMinDate() {
        return dateChecker.getMin() == null ? null : dateFormat.format(dateChecker.getMin());
    }

    public String getDefaultMinDate() {
        return dateChecker.getDefaultMin() == null ? null : dateFormat.format(dateChecker.getDefaultMin());
    }

    public String getMaxDate() {
        return dateChecker.getMax() == null ? null : dateFormat.format(dateChecker.getMax());
    }

    public String getDefaultMaxDate() {
        return dateChecker.getDefaultMax() == null ? null : dateFormat.format(dateChecker.getDefaultMax());
    }

    /**
     * Returns the list the checker holds itself; null means no restriction on type.
     */
    public ArrayList<String> getOperationTypes() {
        return operationTypeChecker.getValidTypes();
    }

    public ArrayList<String> getDefaultOperationTypes() {
        return operationTypeChecker.getDefaultValidTypes();
    }

    public String getRrnContains() {
        return rrnContainsChecker.getValidType();
    }

    public String getDefaultRrnContains() {
        return rrnContainsChecker.getDefaultValidType();
    }

    /**
     * The last saved snapshot. Setters do not change it until buildFilterData runs again.
     */
    public TransactionFilterData getFilterData() {
        return filterData;
    }

    public Long getGlobalMinAmount() {
        return minAmount;
    }

    public Long getGlobalMaxAmount() {
        return maxAmount;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }


    /**
     * Saves the current values and the date preset, so a later loadFilterData can roll back edits
     * made after this point.
     */
    public void buildFilterData() {
        savedDateType = dateType;
        filterData = new TransactionFilterData.Builder()
                .setAmountMin(getMinAmount())
                .setAmountMax(getMaxAmount())
                .setDateMin(getMinDate())
                .setDateMax(getMaxDate())
                .setRrn(getRrnContains())
                .setOperationTypes(getOperationTypes())
                .build();
    }

    /**
     * Restores amounts, then dates, then the preset, then RRN and types. Because setDateType runs
     * after the dates, a TODAY or YESTERDAY preset replaces the restored dates with that day
     * worked out from the current clock: a TODAY snapshot loaded on a later day filters on that
     * later day.
     */
    public void loadFilterData() {
        if (filterData != null) {
            setMinAmount(filterData.getAmountMin());
            setMaxAmount(filterData.getAmountMax());
            try {
                setMinDate(filterData.getDateMin());
            } catch (ParseException e) {
                // A date that cannot be parsed leaves that side of the range open; checkApplied
                // still runs in the setters that follow.
                dateChecker.setMin(null);
            }

            try {
                setMaxDate(filterData.getDateMax());
            } catch (ParseException e) {
                dateChecker.setMax(null);
            }

            setDateType(savedDateType);
            setRrnContains(filterData.getRrn());
            setOperationTypes(filterData.getOperationTypes());
        } else {
            reset();
        }
    }

    /**
     * Matches a single value. A null value accepts everything; otherwise the comparator, called
     * with the candidate as lhs, must return 0.
     */
    private class TypeChecker<T> implements Checker<T> {

        private T validType;

        private T defaultValidType;

        private Comparator<T> comparator;

        public TypeChecker(T defaultType, Comparator<T> comparator) {
            defaultValidType = defaultType;
            setValidType(defaultType);
            this.comparator = comparator;
        }

        public void reset() {
            validType = defaultValidType;
        }

        /**
         * Null-aware comparison with the default: both null counts as default, and exactly one
         * null does not.
         */
        public boolean isDefault() {
            boolean result = true;

            if (validType == null) {
                result = defaultValidType == null;
            } else if (defaultValidType == null) {
                return false;
            } else {
                if (comparator.compare(validType, defaultValidType) != 0) {
                    return false;
                }
            }

            return result;
        }

        public void setValidType(T validType) {
            this.validType = validType;
        }

        public T getValidType() {
            return validType;
        }

        public T getDefaultValidType() {
            return defaultValidType;
        }

        /**
         * With containsComparator, a valid type of "123" accepts the RRN "000123456", because the
         * candidate contains it.
         */
        public boolean isValid(T currentType) {
            return validType == null || comparator.compare(currentType, validType) == 0;
        }

    }

    /**
     * Matches any value in a list. A null list accepts every value, while an empty non-null list
     * accepts none.
     */
    private class TypeRangeChecker<T> implements Checker<T> {

        private ArrayList<T> validTypes;

        private ArrayList<T> defaultValidTypes;

        private Comparator<T> comparator;

        public TypeRangeChecker(ArrayList<T> defaultValidTypes, Comparator<T> comparator) {
            this.defaultValidTypes = defaultValidTypes;
            setValidTypes(defaultValidTypes);
            this.comparator = comparator;
        }

        public void reset() {
            validTypes = defaultValidTypes;
        }


        /**
         * The flag stays false once a current entry is missing from the defaults. Sizes are then
         * compared, so defaults [A,B] and current [A,A] still count as default.
         */
        public boolean isDefault() {
            boolean result = true;

            if (validTypes == null) {
                result = defaultValidTypes == null;
            } else if (defaultValidTypes == null) {
                return false;
            } else {
                boolean isDefault = true;
                for (T type : validTypes) {
                    if (!isDefault || !contains(type, defaultValidTypes)) {
                        isDefault = false;
                    } else {
                        isDefault = true;
                    }
                }

                result = isDefault && defaultValidTypes.size() == validTypes.size();
            }


            return result;
        }

        public void setValidTypes(ArrayList<T> validTypes) {
            this.validTypes = validTypes;
        }

        public ArrayList<T> getValidTypes() {
            return validTypes;
        }

        public ArrayList<T> getDefaultValidTypes() {
            return defaultValidTypes;
        }


        public boolean isValid(T currentType) {
            return validTypes == null || contains(currentType, validTypes);
        }

        /**
         * Linear scan using the comparator; a null list gives false.
         */
        private boolean contains(T type, ArrayList<T> list) {
            boolean result = false;

            if (list != null) {
                for (T t : list) {
                    if (comparator.compare(type, t) == 0) {
                        result = true;
                        break;
                    }
                }
            }

            return result;
        }
    }

    /**
     * An inclusive range check in which a null bound leaves that side open. Setters clamp values
     * to globalMin and globalMax when those are set.
     */
    private class RangeChecker<T> implements Checker<T> {

        private T min;

        private T max;

        private T globalMin;

        private T globalMax;

        private T defaultMin;

        private T defaultMax;

        private boolean isApplied = false;

        private Comparator<T> comparator;

        /**
         * The delegating constructor calls setMin and setMax before the global bounds are
         * assigned, so the defaults are stored without clamping.
         */
        public RangeChecker(T globalMin, T globalMax, T defaultMin, T defaultMax, Comparator<T> comparator) {
            this(comparator, defaultMin, defaultMax);
            this.globalMin = globalMin;
            this.globalMax = globalMax;
        }

        public RangeChecker(Comparator<T> comparator, T defaultMin, T defaultMax) {
            this.comparator = comparator;
            this.defaultMin = defaultMin;
            this.defaultMax = defaultMax;
            setMin(defaultMin);
            setMax(defaultMax);
        }

        @Override
        public void reset() {
            min = defaultMin;
            max = defaultMax;
        }

        @Override
        public boolean isDefault() {
            boolean isMinEqual;
            boolean isMaxEqual;

            if (min == null) {
                isMinEqual = defaultMin == null;
            } else if (defaultMin == null) {
                isMinEqual = false;
            } else {
                if (comparator.compare(min, defaultMin) == 0)
                    isMinEqual = true;
                else
                    isMinEqual = false;
            }

            if (max == null) {
                isMaxEqual = defaultMax == null;
            } else if (defaultMax == null) {
                isMaxEqual = false;
            } else {
                if (comparator.compare(max, defaultMax) == 0)
                    isMaxEqual = true;
                else
                    isMaxEqual = false;
            }
            return isMaxEqual && isMinEqual;
        }

        /**
         * Both bounds are inclusive: a range of 100 to 500 accepts 100 and 500 and rejects 501.
         */
        @Override
        public boolean isValid(T current) {
            boolean result = (min == null || comparator.compare(current, min) >= 0) &&
                    (max == null || comparator.compare(current, max) <= 0);

            return result;
        }

        public T getMin() {
            return min;
        }

        public T getDefaultMin() {
            return defaultMin;
        }

        /**
         * First raises the value to globalMin, then caps it at globalMax, so with both global
         * bounds set the stored min always lies inside them.
         */
        public void setMin(T min) {
            T tempMin;

            if (globalMin == null) {
                tempMin = min;
            } else if (comparator.compare(min, globalMin) < 0) {
                tempMin = globalMin;
            } else {
                tempMin = min;
            }

            if (globalMax != null) {
                this.min = comparator.compare(tempMin, globalMax) > 0 ? globalMax : tempMin;
            } else {
                this.min = tempMin;
            }
        }

        public T getMax() {
            return max;
        }

        public T getDefaultMax() {
            return defaultMax;
        }

        /**
         * Mirrors setMin: caps the value at globalMax first, then raises it to globalMin.
         */
        public void setMax(T max) {
            T tempMax;

            if (globalMax == null) {
                tempMax = max;
            } else if (comparator.compare(max, globalMax) > 0) {
                tempMax = globalMax;
            } else {
                tempMax = max;
            }

            if (globalMin != null) {
                this.max = comparator.compare(tempMax, globalMin) < 0 ? globalMin : tempMax;
            } else {
                this.max = tempMax;
            }
        }

    }

    private interface Checker<T> {

        void reset();

        boolean isValid(T current);

        boolean isDefault();

    }

    /**
     * Compares two calendars by year, then month, then day of month, ignoring the time of day, and
     * returns -1, 0 or 1. A later year skips the outer branch and returns the initial 1.
     */
    private static int compareCalendar(Calendar calendar1, Calendar calendar2) {

        int result = 1;

        if (calendar1.get(Calendar.YEAR) <= calendar2.get(Calendar.YEAR)) {
            if (calendar1.get(Calendar.YEAR) < calendar2.get(Calendar.YEAR)) {
                return -1;
            }

            if (calendar1.get(Calendar.MONTH) <= calendar2.get(Calendar.MONTH)) {
                if (calendar1.get(Calendar.MONTH) < calendar2.get(Calendar.MONTH)) {
                    return -1;
                }

                if (calendar1.get(Calendar.DAY_OF_MONTH) <= calendar2.get(Calendar.DAY_OF_MONTH)) {
                    if (calendar1.get(Calendar.DAY_OF_MONTH) < calendar2.get(Calendar.DAY_OF_MONTH)) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        }

        return result;
    }

    /**
     * Works out the preset from the current bounds: both on today gives TODAY, both on yesterday
     * gives YESTERDAY, and either bound null gives CHOOSE. Any other range, such as one spanning
     * several days, leaves dateType unchanged.
     */
    public void updateDateType() {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date());

        Date maxLocalDate = dateChecker.getMax();

        Date minLocalDate = dateChecker.getMin();

        Calendar calendarMax = Calendar.getInstance();
        if (maxLocalDate != null) calendarMax.setTime(maxLocalDate);

        Calendar calendarMin = Calendar.getInstance();
        if (minLocalDate != null) calendarMin.setTime(minLocalDate);

        if (minLocalDate != null && maxLocalDate != null) {
            if (compareCalendar(calendar1, calendarMax) == 0
                    && compareCalendar(calendar1, calendarMin) == 0) {
                dateType = FilterDateType.TODAY;
            } else {
                // Day minus one relies on Calendar's lenient default, so day 0 becomes the last
                // day of the previous month. The time-of-day fields are not affected.
                calendar1.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH) - 1);
                if (compareCalendar(calendar1, calendarMax) == 0
                        && compareCalendar(calendar1, calendarMin) == 0) {
                    dateType = FilterDateType.YESTERDAY;
                }
            }
        } else {
            dateType = FilterDateType.CHOOSE;
        }
    }

}

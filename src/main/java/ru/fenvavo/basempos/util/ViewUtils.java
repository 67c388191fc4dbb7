/*
 * Reads numbers out of formatted amount text and enables or disables whole view trees.
 */
package ru.fenvavo.basempos.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {

    /**
     * Recursively enables or disables the view and all of its descendants.
     */
    public static void setViewAndChildrenEnabled(View parent, boolean enabled) {
        parent.setEnabled(enabled);
        // Only ViewGroups have children, so the recursion goes depth-first and stops at leaf
        // views.
        if (parent instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) parent;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                View child = group.getChildAt(idx);
                setViewAndChildrenEnabled(child, enabled);
            }
        }
    }

    /**
     * Drops the last two characters, e.g. a space and a sign, then strips commas, periods and
     * whitespace: "1 234,50 $" becomes 123450. The result is in minor units only when exactly two
     * fraction digits are shown.
     */
    public static long getAmountValueOfTextViewWithCurrencySign(TextView amountTV) {
        String amount = amountTV.getText().subSequence(0, amountTV.length() - 2).toString();
        return Long.parseLong(amount.replaceAll("[,.\\s]", ""));
    }

    public static long getAmountValueOfTextView(TextView amountTV) {
        String amount = amountTV.getText().toString();
        return Long.parseLong(amount.replaceAll("[,.\\s]", ""));
    }

    public static long getAmountValueOfTextView(final String amount) {
        return Long.parseLong(amount.replaceAll("[,.\\s]", ""));
    }

    /**
     * The delimiter is at index length-k-1. For "1 234,50 $" with k=4, the major part "1 234"
     * gives 1234 and getMinorAmountValue reads "50". Only whitespace is stripped here, so any
     * other separator makes parsing throw.
     */
    public static long getMajorAmountValue(TextView amountTV, final int minorDelimiterIndexFromTheEnd) {
        final String amount = amountTV.getText().subSequence(0, amountTV.length() - minorDelimiterIndexFromTheEnd - 1).toString();
        return Long.parseLong(amount.replaceAll("[\\s]", ""));
    }

    public static long getMinorAmountValue(TextView amountTV, final int minorDelimiterIndexFromTheEnd) {
        final String amount = amountTV.getText().subSequence(amountTV.length() - minorDelimiterIndexFromTheEnd, amountTV.length() - minorDelimiterIndexFromTheEnd + 2).toString();
        return Long.parseLong(amount.replaceAll("[\\s]", ""));
    }
}

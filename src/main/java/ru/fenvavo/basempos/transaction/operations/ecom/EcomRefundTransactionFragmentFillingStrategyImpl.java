/*
 * Fills the three sections of a transaction details screen for an e-commerce refund. The type
 * header shows the localized operation name in the refund color, with a refund icon unless the
 * transaction is in an error state. The data section builds a row with the e-commerce
 * payment-system image on the left and the formatted amount on the right. The actions section adds
 * check buttons and, when a printer is set up, a print button. Each method overrides a hook
 * declared by TransactionFragmentFillingStrategyTemplate and works only on the views it is given.
 */
package ru.fenvavo.basempos.transaction.operations.ecom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.operations.ShowTransactionFragment;
import ru.fenvavo.basempos.transaction.operations.TransactionFragmentFillingStrategyTemplate;
import ru.fenvavo.basempos.util.AmountUtils;
import ru.fenvavo.basempos.util.OperationLocalizationUtils;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class EcomRefundTransactionFragmentFillingStrategyImpl extends TransactionFragmentFillingStrategyTemplate {

    @Override
    protected void fillTransactionTypeSection(Transaction transaction, Context context, TextView transactionTypeTv,
                                              ImageView transactionIconHolder) {
        // The error flag is computed once and drives both the localized label and whether the icon
        // is replaced.
        boolean isErrorState = TransactionUtils.isErrorStatus(transaction);
        transactionTypeTv.setText(OperationLocalizationUtils.processOperationType(transaction.getTransactionType(), isErrorState));
        transactionTypeTv.setTextColor(context.getResources().getColor(R.color.refundColor));
        // In an error state the icon holder is left untouched, so it keeps whatever image it
        // already had.
        if (!isErrorState) {
            transactionIconHolder.setImageResource(R.drawable.refund);
        }
    }

    @Override
    protected void fillTransactionDataSection(Transaction transaction, Context context, RelativeLayout cashViewContainer) {
        // The outer vertical container fills the parent's width, so the right-aligned amount
        // inside it reaches the right edge of cashViewContainer.
        LinearLayout container = new LinearLayout(context);
        RelativeLayout.LayoutParams lpCont = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(lpCont);

        // A RelativeLayout is used for the row so the image and the amount can be pinned to
        // opposite sides independently of the order they are added in.
        RelativeLayout summContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams lpSummContainer =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        summContainer.setLayoutParams(lpSummContainer);

        ImageView cashImage = new ImageView(context);
        RelativeLayout.LayoutParams lpCashImage = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCashImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cashImage.setLayoutParams(lpCashImage);

        cashImage.setImageResource(R.drawable.payment_system_ecom);

        TextView amountTv = new TextView(context);
        RelativeLayout.LayoutParams lpAmountTv =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpAmountTv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpAmountTv.addRule(RelativeLayout.CENTER_HORIZONTAL);
        amountTv.setLayoutParams(lpAmountTv);
        amountTv.setTextColor(context.getResources().getColor(R.color.refundColor));
        // The size is in sp, so it scales with the user's font-size setting.
        amountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        // The amount is turned into a string by concatenation and passed to
        // AmountUtils.formatAmount with a comma separator, a currency sign and 2 fraction digits.
        amountTv.setText(AmountUtils.formatAmount(""+transaction.getAmount(), ",", "\u20bd", 2));

        // The font is loaded from assets on every call; Typeface.createFromAsset throws a
        // RuntimeException if the file is not in the APK.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/FallingSky.ttf");
        amountTv.setTypeface(typeFace);

        summContainer.addView(cashImage);
        summContainer.addView(amountTv);
        container.addView(summContainer);
        // Only the outer container is attached, and it is appended after any views
        // cashViewContainer already holds.
        cashViewContainer.addView(container);
    }

    @Override
    protected void fillActionsSection(Transaction transaction, Context context, ShowTransactionFragment fragment,
                                      LinearLayout actionViewContainer) {
        // The show and resend buttons are added only as a pair, and only when the transaction has
        // a check.
        if (TransactionUtils.hasCheck(transaction)) {
            actionViewContainer.addView(createShowCheckButton(transaction, context, fragment));
            actionViewContainer.addView(createResendCheckButton(transaction, context, fragment));
        }

        // The print button needs both a known printing type and a saved printer name. The context
        // is cast to BaseActivity, so a context of any other type throws ClassCastException here.
        if (TransactionUtils.isPrintingAllowed(transaction) != PrintingType.UNKNOWN
                && ((BaseActivity) context).getCurrentApplication().getMposClientInterface()
                .getTransactionManager().isSavedPrinterName() != null) {
            actionViewContainer.addView(createPrintingCheckButton(transaction, context));
        }

    }

}

/*
 * Fills the details view of a cash refund through the same three template hooks as the cash
 * payment strategy, but in refundColor and with the refund icon. Only the check and print buttons
 * can appear; no refund button is built. The action hook casts the Context to BaseActivity when
 * the printing type is known, so it must be one.
 */
package ru.fenvavo.basempos.transaction.operations.cash;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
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

public class CashRefundTransactionFragmentFillingStrategyImpl extends TransactionFragmentFillingStrategyTemplate {

    @Override
    protected void fillTransactionTypeSection(final Transaction t, final Context c,
                                                     final TextView transactionTypeTv, final ImageView transactionIconHolder) {
        // In error state no icon is set, so the icon holder keeps its current image while the text
        // still uses the error wording.
        boolean errorState = TransactionUtils.isErrorStatus(t);
        transactionTypeTv.setText(OperationLocalizationUtils.processOperationType(t.getTransactionType(), errorState));
        transactionTypeTv.setTextColor(c.getResources().getColor(R.color.refundColor));

        if (!errorState) {
            transactionIconHolder.setImageResource(R.drawable.refund);
        }
    }

    @Override
    protected void fillTransactionDataSection(Transaction t, Context c, RelativeLayout cashViewContainer) {
        ImageView cashImage = new ImageView(c);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cashImage.setImageResource(R.drawable.ic_receive_cash);

        TextView amountTv = new TextView(c);
        RelativeLayout.LayoutParams amountLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        amountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        amountLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        amountTv.setLayoutParams(amountLayoutParams);
        // The amount uses refundColor, matching the type header above.
        amountTv.setTextColor(c.getResources().getColor(R.color.refundColor));
        amountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        // The amount is concatenated into a string and formatted with a comma, the ruble sign
        // U+20BD and 2, the same arguments the payment screens use.
        amountTv.setText(AmountUtils.formatAmount("" + t.getAmount(), ",", "\u20BD", 2));
        // The font is read from the assets on each call. createFromAsset throws if the file is
        // absent.
        Typeface typeFace = Typeface.createFromAsset(c.getAssets(), "fonts/FallingSky.ttf");
        amountTv.setTypeface(typeFace);

        // The image is added first, so the amount is drawn on top of it where they overlap.
        cashViewContainer.addView(cashImage);
        cashViewContainer.addView(amountTv);
    }

    @Override
    protected void fillActionsSection(Transaction t, Context c, ShowTransactionFragment fragment, LinearLayout actionViewContainer) {
        // Both check buttons share the hasCheck test and always appear as a pair.
        if (TransactionUtils.hasCheck(t)) {
            actionViewContainer.addView(createShowCheckButton(t, c, fragment));
            actionViewContainer.addView(createResendCheckButton(t, c, fragment));
        }

        // The printer lookup and the cast run only for a known printing type, thanks to
        // short-circuit &&. A saved printer name must also be non-null.
        if ((TransactionUtils.isPrintingAllowed(t) != PrintingType.UNKNOWN)
                && ((BaseActivity)c).getCurrentApplication().getMposClientInterface().getTransactionManager().isSavedPrinterName() != null){
            // Printing is the last possible action for a refund; this strategy adds no refund or
            // reversal button.
            actionViewContainer.addView(createPrintingCheckButton(t, c));
        }
    }
}

/*
 * Fills the details view of a cash payment by overriding three hooks of
 * TransactionFragmentFillingStrategyTemplate: a header with the localized operation type in
 * paymentColor and a checkmark, a data row with a cash icon and the formatted amount, and a row of
 * action buttons. Each hook reads only the Transaction and the Context passed in. The action hook
 * casts that Context to BaseActivity and Activity, so it must be one. Buttons are added in a fixed
 * order (show check, resend check, print check, refund), which is the order they appear in the
 * LinearLayout.
 */
package ru.fenvavo.basempos.transaction.operations.cash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.dialogs.RefundDialogs;
import ru.fenvavo.basempos.transaction.operations.ShowTransactionFragment;
import ru.fenvavo.basempos.transaction.operations.TransactionFragmentFillingStrategyTemplate;
import ru.fenvavo.basempos.util.AmountUtils;
import ru.fenvavo.basempos.util.OperationLocalizationUtils;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.basempos.util.ViewsEnablingUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class CashPaymentTransactionFragmentFillingStrategyImpl extends TransactionFragmentFillingStrategyTemplate {

    @Override
    protected void fillTransactionTypeSection(final Transaction t, final Context c,
                                              final TextView transactionTypeTv, final ImageView transactionIconHolder) {
        // The error flag picks the localized wording and also decides whether an icon is set. In
        // error state setImageResource is skipped, so the icon holder keeps whatever it already
        // showed.
        boolean errorState = TransactionUtils.isErrorStatus(t);
        transactionTypeTv.setText(OperationLocalizationUtils.processOperationType(t.getTransactionType(), errorState));
        transactionTypeTv.setTextColor(c.getResources().getColor(R.color.paymentColor));

        if (!errorState) {
            transactionIconHolder.setImageResource(R.drawable.checkmark);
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
        amountTv.setTextColor(c.getResources().getColor(R.color.paymentColor));
        // The size is in scale-independent pixels, so it grows or shrinks with the user's font
        // scale setting.
        amountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        // The amount becomes a string by concatenation with an empty string. It is then passed to
        // formatAmount with a comma, the ruble sign U+20BD and 2 as its formatting arguments.
        amountTv.setText(AmountUtils.formatAmount("" + t.getAmount(), ",", "\u20BD", 2));
        // The typeface is loaded from the app assets on every call. createFromAsset throws if the
        // font file is not in the assets.
        Typeface typeFace = Typeface.createFromAsset(c.getAssets(), "fonts/FallingSky.ttf");
        amountTv.setTypeface(typeFace);

        // The image is added before the amount, so the amount is drawn over it wherever the two
        // overlap in the RelativeLayout.
        cashViewContainer.addView(cashImage);
        cashViewContainer.addView(amountTv);
    }

    @Override
    protected void fillActionsSection(Transaction t, Context c, ShowTransactionFragment fragment, LinearLayout actionViewContainer) {
        // Both check buttons depend on the same hasCheck test, so they appear together or not at
        // all.
        if (TransactionUtils.hasCheck(t)) {
            actionViewContainer.addView(createShowCheckButton(t, c, fragment));
            actionViewContainer.addView(createResendCheckButton(t, c, fragment));
        }

        // Because && short-circuits, the BaseActivity cast and the printer lookup run only when
        // the printing type is not UNKNOWN. A print button needs both a known printing type and a
        // non-null saved printer name.
        if ((TransactionUtils.isPrintingAllowed(t) != PrintingType.UNKNOWN)
                && ((BaseActivity) c).getCurrentApplication().getMposClientInterface().getTransactionManager().isSavedPrinterName() != null) {
            actionViewContainer.addView(createPrintingCheckButton(t, c));
        }

        // The access check runs only if the transaction allows a refund. It is asked about REFUND
        // access and the REFUND operation for this transaction's PI data type.
        if (TransactionUtils.isRefundAllowed(t) && TransactionUtils.isOperationAccess(
                (BaseActivity) c, t.getPiDataType(), PIDataTypeAccess.REFUND, OperationType.REFUND)) {
            // The button is themed through a ContextThemeWrapper around the refund button style,
            // and the same style is also passed to the constructor.
            Button makeRefundButton = new Button(new ContextThemeWrapper(c, R.style.Transaction_RefundButtonStyle), null, R.style.Transaction_RefundButtonStyle);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            makeRefundButton.setLayoutParams(relativeLayoutParams);
            makeRefundButton.setText("Выполнить возврат");
            makeRefundButton.setOnClickListener(new View.OnClickListener() {

                // Activity.runOnUiThread runs the block at once when called on the UI thread,
                // where click callbacks arrive, and otherwise posts it there.
                public void onClick(View view) {
                    ((Activity) c).runOnUiThread(new Runnable() {
                        public void run() {
                            // Every button in the action container is disabled before the dialog
                            // opens, so none can be tapped again meanwhile. The same container is
                            // handed to the refund dialog, together with the full amount and
                            // TransactionMoneyType.CASH.
                            ViewsEnablingUtils.buttonsEnabling(actionViewContainer, Boolean.FALSE);
                            fragment.setCloseOnStart(true);
                            Dialog dialogPlus = RefundDialogs.createRefundDialog((Activity) c, t.getAmount(), t, TransactionMoneyType.CASH, actionViewContainer);
                            dialogPlus.show();
                        }
                    });
                }
            });
            actionViewContainer.addView(makeRefundButton);
        }
    }
}

/*
 * Fills the details view of an e-commerce payment through the three template hooks. It shows a
 * header in paymentColor with a checkmark, an amount row nested in a vertical LinearLayout with
 * the ecom payment system icon, and action buttons. Besides the show, resend and print check
 * buttons, it may add a refund button that opens the refund dialog for ECOM money. It may also add
 * a reversal button that builds an EcomReversalFlowController for the transaction and passes it to
 * ReversalDialogs. The Context given to the action hook is cast to BaseActivity and Activity, so
 * it must be one.
 */
package ru.fenvavo.basempos.transaction.operations.ecom;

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
import ru.fenvavo.basempos.gui.dialogs.ReversalDialogs;
import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomReversalFlowController;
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

public class EcomPaymentTransactionFragmentFillingStrategyImpl extends TransactionFragmentFillingStrategyTemplate {

    @Override
    protected void fillTransactionTypeSection(final Transaction t, final Context c,
                                              final TextView transactionTypeTv, final ImageView transactionIconHolder) {
        // The error flag selects the wording and skips the checkmark. In error state the icon
        // holder keeps its previous image.
        boolean errorState = TransactionUtils.isErrorStatus(t);
        transactionTypeTv.setText(OperationLocalizationUtils.processOperationType(t.getTransactionType(), errorState));
        transactionTypeTv.setTextColor(c.getResources().getColor(R.color.paymentColor));

        if (!errorState) {
            transactionIconHolder.setImageResource(R.drawable.checkmark);
        }
    }

    @Override
    protected void fillTransactionDataSection(Transaction t, Context c, RelativeLayout cashViewContainer) {
        // Unlike the cash layouts, the icon and amount sit in a RelativeLayout nested inside a
        // full-width vertical LinearLayout. Only that outer layout is added to the given
        // container.
        LinearLayout container = new LinearLayout(c);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(containerParams);

        RelativeLayout summContainer = new RelativeLayout(c);
        RelativeLayout.LayoutParams summParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        summContainer.setLayoutParams(summParams);

        ImageView cashImage = new ImageView(c);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cashImage.setImageResource(R.drawable.payment_system_ecom);

        TextView amountTv = new TextView(c);
        RelativeLayout.LayoutParams amountLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        amountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        amountLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        amountTv.setLayoutParams(amountLayoutParams);
        amountTv.setTextColor(c.getResources().getColor(R.color.paymentColor));
        amountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        // The amount is concatenated into a string, then formatted with a comma, the ruble sign
        // U+20BD and 2.
        amountTv.setText(AmountUtils.formatAmount("" + t.getAmount(), ",", "\u20BD", 2));
        // The font is loaded from the assets on each call. createFromAsset throws if the file is
        // missing.
        Typeface typeFace = Typeface.createFromAsset(c.getAssets(), "fonts/FallingSky.ttf");
        amountTv.setTypeface(typeFace);

        // The icon is added before the amount, so the amount is drawn over it where they overlap.
        summContainer.addView(cashImage);
        summContainer.addView(amountTv);

        // The order matters: the inner row goes into the outer layout, and only then does the
        // outer layout go into the container.
        container.addView(summContainer);

        cashViewContainer.addView(container);
    }

    @Override
    protected void fillActionsSection(Transaction t, Context c, ShowTransactionFragment fragment, LinearLayout actionViewContainer) {
        // The show and resend check buttons share one hasCheck test, so they come as a pair.
        if (TransactionUtils.hasCheck(t)) {
            actionViewContainer.addView(createShowCheckButton(t, c, fragment));
            actionViewContainer.addView(createResendCheckButton(t, c, fragment));
        }

        // Short-circuit && keeps the BaseActivity cast and printer lookup from running when the
        // printing type is UNKNOWN. Printing also needs a non-null saved printer name.
        if ((TransactionUtils.isPrintingAllowed(t) != PrintingType.UNKNOWN)
                && ((BaseActivity) c).getCurrentApplication().getMposClientInterface().getTransactionManager().isSavedPrinterName() != null) {
            actionViewContainer.addView(createPrintingCheckButton(t, c));
        }

        // The access check is reached only if a refund is allowed. It asks about REFUND access and
        // the REFUND operation for this transaction's PI data type.
        if (TransactionUtils.isRefundAllowed(t) && TransactionUtils.isOperationAccess(
                (BaseActivity) c, t.getPiDataType(), PIDataTypeAccess.REFUND, OperationType.REFUND)) {
            Button makeRefundButton = new Button(new ContextThemeWrapper(c, R.style.Transaction_RefundButtonStyle), null, R.style.Transaction_RefundButtonStyle);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            makeRefundButton.setLayoutParams(relativeLayoutParams);
            makeRefundButton.setText("Выполнить возврат");
            makeRefundButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    ((Activity) c).runOnUiThread(new Runnable() {
                        public void run() {
                            // All action buttons are disabled first so they cannot be tapped while
                            // the dialog is up. The container is passed to the refund dialog
                            // together with the full amount and TransactionMoneyType.ECOM.
                            ViewsEnablingUtils.buttonsEnabling(actionViewContainer, Boolean.FALSE);
                            fragment.setCloseOnStart(true);
                            Dialog dialogPlus = RefundDialogs.createRefundDialog((Activity) c, t.getAmount(), t, TransactionMoneyType.ECOM, actionViewContainer);
                            dialogPlus.show();
                        }
                    });
                }
            });
            actionViewContainer.addView(makeRefundButton);
        }

        // Reversal is tested independently of refund, so both buttons can appear, with refund
        // first. Its access check uses REVERSAL for both the access kind and the operation type.
        if (TransactionUtils.isReversalAllowed(t) && TransactionUtils.isOperationAccess(
                (BaseActivity) c, t.getPiDataType(), PIDataTypeAccess.REVERSAL, OperationType.REVERSAL)) {

            // The reversal button reuses the refund button style, so the two action buttons look
            // alike.
            Button makeReversalButton = new Button(new ContextThemeWrapper(c, R.style.Transaction_RefundButtonStyle), null, R.style.Transaction_RefundButtonStyle);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            makeReversalButton.setLayoutParams(relativeLayoutParams);
            makeReversalButton.setText("Отменить операцию");
            makeReversalButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    ((Activity) c).runOnUiThread(new Runnable() {
                        public void run() {
                            fragment.setCloseOnStart(true);
                            // The controller receives the BaseActivity, that activity's client
                            // interface and the full transaction amount.
                            EcomReversalFlowController ecomReversalFlowController = new EcomReversalFlowController(
                                    (BaseActivity) c,
                                    ((BaseActivity) c).getCurrentApplication().getMposClientInterface(), t.getAmount()
                            );
                            // The transaction is set before create, so the controller already
                            // holds it when the reversal dialog receives the controller.
                            ecomReversalFlowController.setTransaction(t);
                            new ReversalDialogs((BaseActivity) c).create(ecomReversalFlowController);
                        }
                    });
                }
            });
            actionViewContainer.addView(makeReversalButton);
        }
    }
}

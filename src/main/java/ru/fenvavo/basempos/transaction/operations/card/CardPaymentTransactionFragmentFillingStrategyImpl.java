/*
 * Fills the transaction detail screen for a card payment through the three hooks of
 * TransactionFragmentFillingStrategyTemplate. The hooks cover the type header, a card picture and
 * the action buttons. The action section adds receipt view and resend buttons when a receipt
 * exists, and a print button when printing is possible and a printer is saved. It also adds a
 * refund button that opens the refund dialog. The context passed in must be a BaseActivity, since
 * the action hook casts it to reach the application's transaction manager.
 */
package ru.fenvavo.basempos.transaction.operations.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.CreditCardView;
import ru.fenvavo.basempos.gui.dialogs.RefundDialogs;
import ru.fenvavo.basempos.transaction.operations.ShowTransactionFragment;
import ru.fenvavo.basempos.transaction.operations.TransactionFragmentFillingStrategyTemplate;
import ru.fenvavo.basempos.util.OperationLocalizationUtils;
import ru.fenvavo.basempos.util.PaymentSystemType;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.basempos.util.ViewsEnablingUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class CardPaymentTransactionFragmentFillingStrategyImpl extends TransactionFragmentFillingStrategyTemplate {

    @Override
    protected void fillTransactionTypeSection(final Transaction t, final Context c,
                                              final TextView transactionTypeTv,
                                              final ImageView transactionIconHolder) {

        // The error state changes the label text and suppresses the success icon; the label colour
        // stays paymentColor either way.
        boolean errorState = TransactionUtils.isErrorStatus(t);
        transactionTypeTv
                .setText(OperationLocalizationUtils.processOperationType(t.getTransactionType(), errorState));
        transactionTypeTv.setTextColor(c.getResources().getColor(R.color.paymentColor));
        // On error no image is set, so the holder keeps whatever its layout provides.
        if (!errorState) {
            transactionIconHolder.setImageResource(R.drawable.checkmark);
        }
    }

    @Override
    protected void fillTransactionDataSection(final Transaction t, final Context c,
                                              final RelativeLayout cardViewContainer) {
        CreditCardView creditCardView = new CreditCardView(c);
        creditCardView.setCardNumber(t.getMaskedPan());
        creditCardView.setPaymentSystemType(PaymentSystemType.getCodeByName(t.getCardType()));
        // The amount is turned into text by string concatenation, with no currency formatting.
        creditCardView.setAmount("" + t.getAmount());
        creditCardView.setCardHolderName(t.getCardHolderName());
        creditCardView.setExpiryDate(t.getCardExpiryDate());
        cardViewContainer.addView(creditCardView);
    }

    @Override
    protected void fillActionsSection(final Transaction t, final Context c, final ShowTransactionFragment fragment, final LinearLayout actionViewContainer) {
        // Both receipt buttons are added together, view first and resend second, and only when the
        // transaction has a receipt.
        if (TransactionUtils.hasCheck(t)) {
            actionViewContainer.addView(createShowCheckButton(t, c, fragment));
            actionViewContainer.addView(createResendCheckButton(t, c, fragment));
        }
        // Printing needs a known printing type and a saved printer name. The cast to BaseActivity
        // is how the transaction manager is reached.
        if ((TransactionUtils.isPrintingAllowed(t) != PrintingType.UNKNOWN)
                && ((BaseActivity) c).getCurrentApplication().getMposClientInterface().getTransactionManager().isSavedPrinterName() != null) {
            actionViewContainer.addView(createPrintingCheckButton(t, c));
        }
        // A refund needs two checks: the transaction must allow one, and the current activity must
        // grant REFUND access for this transaction's data type.
        if (TransactionUtils.isRefundAllowed(t) && TransactionUtils.isOperationAccess((BaseActivity) c, t.getPiDataType(), PIDataTypeAccess.REFUND, OperationType.REFUND)) {
            // The style is applied both through a themed context wrapper and as the default style
            // argument.
            Button makeRefundButton = new Button(
                    new ContextThemeWrapper(c, R.style.Transaction_RefundButtonStyle), null, R.style.Transaction_RefundButtonStyle);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            makeRefundButton.setLayoutParams(lp);

            makeRefundButton.setText("Выполнить возврат");
            // The click work is posted to the UI thread of the activity the context is cast to.
            makeRefundButton.setOnClickListener(view -> ((Activity) c).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // All buttons in the action container are disabled while the dialog is open.
                    // The container is also handed to the dialog.
                    ViewsEnablingUtils.buttonsEnabling(actionViewContainer, false);
                    // Marks the fragment to close when it next starts.
                    fragment.setCloseOnStart(true);
                    // The dialog is prefilled with the transaction's full amount and tagged as a
                    // CARD refund.
                    Dialog dialogPlus = RefundDialogs.createRefundDialog(
                            (Activity) c,
                            t.getAmount(),
                            t,
                            TransactionMoneyType.CARD,
                            actionViewContainer
                    );
                    dialogPlus.show();
                }
            }));
            actionViewContainer.addView(makeRefundButton);
        }
    }
}

/*
 * Fills the transaction detail screen for a card refund through the same three template hooks as
 * the payment strategy. The header is shown in refundColor with a refund icon, and the data
 * section shows the card picture. The actions are limited to receipt view, resend and print, with
 * no refund button. The context must be a BaseActivity because the print check casts it.
 */
package ru.fenvavo.basempos.transaction.operations.card;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.CreditCardView;
import ru.fenvavo.basempos.transaction.operations.ShowTransactionFragment;
import ru.fenvavo.basempos.transaction.operations.TransactionFragmentFillingStrategyTemplate;
import ru.fenvavo.basempos.util.OperationLocalizationUtils;
import ru.fenvavo.basempos.util.PaymentSystemType;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class CardRefundTransactionFragmentFillingStrategyImpl extends TransactionFragmentFillingStrategyTemplate {

    @Override
    protected void fillTransactionTypeSection(final Transaction t, final Context c,
                                              final TextView transactionTypeTv,
                                              final ImageView transactionIconHolder) {

        // The error state picks the localized label and decides whether the refund icon is shown.
        boolean errorState = TransactionUtils.isErrorStatus(t);
        transactionTypeTv
                .setText(OperationLocalizationUtils.processOperationType(t.getTransactionType(), errorState));
        transactionTypeTv.setTextColor(c.getResources().getColor(R.color.refundColor));
        // An erroneous refund gets no icon set, so the holder keeps its layout default.
        if (!errorState) {
            transactionIconHolder.setImageResource(R.drawable.refund);
        }
    }

    @Override
    protected void fillTransactionDataSection(final Transaction t, final Context c,
                                              final RelativeLayout cardViewContainer) {
        CreditCardView creditCardView = new CreditCardView(c);
        creditCardView.setCardNumber(t.getMaskedPan());
        creditCardView.setPaymentSystemType(PaymentSystemType.getCodeByName(t.getCardType()));
        // The amount reaches the card view as plain concatenated text.
        creditCardView.setAmount("" + t.getAmount());
        creditCardView.setCardHolderName(t.getCardHolderName());
        creditCardView.setExpiryDate(t.getCardExpiryDate());
        cardViewContainer.addView(creditCardView);
    }

    @Override
    protected void fillActionsSection(final Transaction t, final Context c, final ShowTransactionFragment fragment, final LinearLayout actionViewContainer) {
        // The view and resend buttons are added only when a receipt exists, in that order.
        if (TransactionUtils.hasCheck(t)) {
            actionViewContainer.addView(createShowCheckButton(t, c, fragment));
            actionViewContainer.addView(createResendCheckButton(t, c, fragment));
        }
        // The print button needs both a known printing type and a saved printer name from the
        // application's transaction manager.
        if ((TransactionUtils.isPrintingAllowed(t) != PrintingType.UNKNOWN)
                && ((BaseActivity) c).getCurrentApplication().getMposClientInterface().getTransactionManager().isSavedPrinterName() != null) {
            actionViewContainer.addView(createPrintingCheckButton(t, c));
        }
    }
}

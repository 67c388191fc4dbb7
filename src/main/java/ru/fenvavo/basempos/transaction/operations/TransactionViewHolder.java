/*
 * Binds one transaction to a recycled list row that shows the payment-method icon, the last card
 * digits, the amount with a ruble sign, the operation name and the date and time. The constructor
 * looks up every child view once and loads the amount font. bind() then resets and recomputes each
 * view's visibility, so no state carries over from the row's previous item. The payment-method
 * area takes one of three forms: the e-commerce icon, card details, or the cash icon. The amount
 * colour comes from processOperationType, which picks it from the raw operation type string.
 */
package ru.fenvavo.basempos.transaction.operations;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.util.AmountUtils;
import ru.fenvavo.basempos.util.OperationLocalizationUtils;
import ru.fenvavo.basempos.util.PaymentSystemType;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public class TransactionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Appended to the formatted amount; the leading space separates the number from the ruble
     * sign, so "150.00" becomes "150.00 ₽".
     */
    private static final String CURRENCY_SIGN = " \u20BD";

    private final ImageView paymentSystemIconHolder;
    private final ImageView cashIconHolder;
    private final ImageView errorIconHolder;
    private final TextView panHolder;
    private final TextView amountHolder;
    private final TextView transactionTypeHolder;
    private final TextView transactionDateHolder;
    private final TextView transactionTimeHolder;
    private final TextView cardDataDividerHolder;
    private final TextView dateTimeDivider;
    /**
     * Loaded once per holder in the constructor and applied to the amount on every bind.
     */
    private Typeface typeface;

    public TransactionViewHolder(final View itemView) {
        super(itemView);
        paymentSystemIconHolder = itemView.findViewById(R.id.payment_system_icon_holder);
        cashIconHolder = itemView.findViewById(R.id.cash_icon_holder);
        errorIconHolder = itemView.findViewById(R.id.error_icon_holder);
        panHolder = itemView.findViewById(R.id.pan_holder);
        amountHolder = itemView.findViewById(R.id.amount_holder);
        transactionTypeHolder = itemView.findViewById(R.id.transaction_type_holder);
        transactionDateHolder = itemView.findViewById(R.id.transaction_date_holder);
        transactionTimeHolder = itemView.findViewById(R.id.transaction_time_holder);
        cardDataDividerHolder = itemView.findViewById(R.id.card_data_divider);
        dateTimeDivider = itemView.findViewById(R.id.date_time_divider);
        typeface = Typeface.createFromAsset(itemView.getResources().getAssets(), "fonts/FallingSky.ttf");
    }

    public void bind(Transaction transaction) {
        // Used twice: for the error icon here, and to pick the operation label text further down.
        boolean errorState = TransactionUtils.isErrorStatus(transaction);
        // Views are reset before the branches below because a recycled holder may still show icons
        // from an earlier transaction.
        errorIconHolder.setVisibility(View.INVISIBLE);
        // cashIconHolder is null when the inflated row layout has no view with that id, so every
        // use of it is guarded.
        if (cashIconHolder != null) {
            cashIconHolder.setVisibility(View.INVISIBLE);
        }
        if (errorState) {
            errorIconHolder.setVisibility(View.VISIBLE);
            errorIconHolder.setImageResource(R.drawable.error);
        }
        // E-commerce rows show no card number. Their icon goes into the cash slot when the layout
        // has one, and into the payment-system slot otherwise.
        if (transaction.getPiDataType() != null &&  transaction.getPiDataType() == PIDataType.ECOM) {
            if (cashIconHolder == null) {
                paymentSystemIconHolder.setVisibility(View.VISIBLE);
                paymentSystemIconHolder.setImageResource(R.drawable.payment_system_ecom);
            } else {
                paymentSystemIconHolder.setVisibility(View.INVISIBLE);
                cashIconHolder.setVisibility(View.VISIBLE);
                cashIconHolder.setImageResource(R.drawable.payment_system_ecom);
            }
            cardDataDividerHolder.setVisibility(View.INVISIBLE);
            panHolder.setVisibility(View.INVISIBLE);
        } else if (TransactionUtils.isCardTransaction(transaction.getTransactionType(), transaction.getPiDataType())) {
            String pan = "";
            String maskedPan = transaction.getMaskedPan();
            // Only a PAN of at least four characters yields visible digits. "411111******1234"
            // shows "1234"; a null or shorter PAN leaves the text empty and hides the divider.
            if (maskedPan != null && maskedPan.length() > 3) {
                pan = maskedPan.substring(maskedPan.length() - 4);
                panHolder.setVisibility(View.VISIBLE);
                cardDataDividerHolder.setVisibility(View.VISIBLE);
            } else {
                cardDataDividerHolder.setVisibility(View.INVISIBLE);
            }
            panHolder.setText(pan);
            int paymentSystemIconResId = PaymentSystemType
                    .getPaymentSystemImageResourceIdByName(transaction.getCardType(), true);
            // A resource id of 0 from the lookup is treated as "no icon for this card type", so
            // the icon view is hidden.
            if (paymentSystemIconResId != 0) {
                paymentSystemIconHolder.setImageResource(paymentSystemIconResId);
                paymentSystemIconHolder.setVisibility(View.VISIBLE);
            } else {
                paymentSystemIconHolder.setVisibility(View.INVISIBLE);
            }
        } else {
            // Non-card, non-e-commerce rows show the cash icon, using the same slot choice as the
            // e-commerce branch.
            if (cashIconHolder == null) {
                paymentSystemIconHolder.setVisibility(View.VISIBLE);
                paymentSystemIconHolder.setImageResource(R.drawable.ic_receive_cash);
            } else {
                paymentSystemIconHolder.setVisibility(View.INVISIBLE);
                cashIconHolder.setVisibility(View.VISIBLE);
                cashIconHolder.setImageResource(R.drawable.ic_receive_cash);
            }
            cardDataDividerHolder.setVisibility(View.INVISIBLE);
            panHolder.setVisibility(View.INVISIBLE);
        }

        String amount = AmountUtils.formatAmount(transaction.getAmount(), '.');
        // A null result from the formatter leaves the amount blank instead of showing the ruble
        // sign alone.
        if (amount != null) {
            amountHolder.setText(amount + CURRENCY_SIGN);
        } else {
            amountHolder.setText("");
        }
        amountHolder.setTypeface(typeface);
        String operationTypeAsString = OperationLocalizationUtils
                .processOperationType(transaction.getTransactionType(), errorState);
        // Only recolours the amount. The label text comes from the localization call above, which
        // also takes the error state into account.
        processOperationType(transaction.getTransactionType());
        transactionTypeHolder.setText(operationTypeAsString);

        // If setting either field throws, the divider between date and time is hidden. Any text
        // already set before the exception stays.
        try {
            transactionDateHolder.setText(transaction.getTransactionDate());
            transactionTimeHolder.setText(transaction.getTransactionTime());
            dateTimeDivider.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            dateTimeDivider.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Matching ignores case, so "payment" and "PAYMENT" both get paymentColor. REVERSAL gets
     * reversalColor, and every other value, including REFUND and PARTIAL_REFUND, falls to
     * refundColor.
     */
    private void processOperationType(String operationType) {
        switch (operationType.toUpperCase()) {
            case "CASH":
            case "PAYMENT":
                amountHolder.setTextColor(itemView.getResources().getColor(R.color.paymentColor));
                break;
            case "REVERSAL":
                amountHolder.setTextColor(itemView.getResources().getColor(R.color.reversalColor));
                break;
            case "REFUND":
            case "PARTIAL_REFUND":
            default:
                amountHolder.setTextColor(itemView.getResources().getColor(R.color.refundColor));
                break;
        }
    }
}

/*
 * Builds the bottom sheet in which the user picks how much of a past transaction to refund and
 * then starts the matching refund flow. The amount field is pre-filled with the refundable maximum
 * and shown in the empty colour, and a text watcher bounded by that maximum drives the refund
 * button. The dialog's buttons turn the buttons in actionViewContainer back on. On refund, the
 * transaction's money type picks the path: card opens CardTransactionFlowActivity, while ecom and
 * cash start a flow controller once the dialog has been dismissed.
 */
package ru.fenvavo.basempos.gui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.dialogs.textwatcher.DisplayRefunaButtonHandlerImpl;
import ru.fenvavo.basempos.gui.dialogs.textwatcher.TextWatcherRefund;
import ru.fenvavo.basempos.transaction.flow.CardTransactionFlowActivity;
import ru.fenvavo.basempos.transaction.flow.controller.cash.CashRefundFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomRefundFlowController;
import ru.fenvavo.basempos.util.AmountUtils;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.basempos.util.ViewUtils;
import ru.fenvavo.basempos.util.ViewsEnablingUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class RefundDialogs {

    /**
     * Adds a zero-width EditText to the given container and sets the dialog window so that the
     * soft keyboard stays hidden when the dialog opens.
     */
    private static void fillingContainerHiddenInput(Dialog dialog, LinearLayout container) {
        EditText hiddenEditText = new EditText(container.getContext());
        hiddenEditText.setVisibility(View.VISIBLE);
        hiddenEditText.setCursorVisible(false);
        container.addView(hiddenEditText);
        ViewGroup.LayoutParams params = hiddenEditText.getLayoutParams();
        params.width = 0;
        hiddenEditText.setLayoutParams(params);
        hiddenEditText.clearFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /**
     * The amount parameter is not read here. The starting value comes from the transaction. The
     * caller is responsible for showing the returned dialog.
     */
    public static Dialog createRefundDialog(final Activity c, long amount, final Transaction transaction, final TransactionMoneyType transactionMoneyType, final LinearLayout actionViewContainer) {
        final Dialog dialogPlus = new Dialog(c, R.style.MyDialog);
        dialogPlus.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPlus.setContentView(R.layout.custom_refund_dialog);
        dialogPlus.setCancelable(true);
        Window root = dialogPlus.getWindow();
        root.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = root.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        root.setAttributes(params);
        TextView closeButton = (TextView)dialogPlus.findViewById(R.id.closeDialogButton);
        Button refundButton = (Button)dialogPlus.findViewById(R.id.refundButton);
        TextView refundAmountCurrencySignHolder = (TextView)dialogPlus.findViewById(R.id.refundAmountCurrencySignHolder);
        Typeface typeFace = Typeface.createFromAsset(c.getAssets(), "fonts/FallingSky.ttf");
        refundAmountCurrencySignHolder.setTypeface(typeFace);
        final EditText refundAmountEt = (EditText)dialogPlus.findViewById(R.id.refundAmountEt);


        // Falls back to the full transaction amount when the transaction reports no refundable
        // remainder. For example, a null remainder with an amount of 5000 gives a maximum of 5000,
        // while a remainder of 2000 gives 2000.
        long maxAmount = (transaction.getAmountAvailableToBeRefunded() == null) ? transaction.getAmount() : transaction.getAmountAvailableToBeRefunded();

        // When partial refund is not allowed, the amount row is hidden, so the field keeps its
        // pre-filled maximum and only a full refund can be sent.
        if(!TransactionUtils.isOperationAccess(c, transaction.getPiDataType(), PIDataTypeAccess.PARTIAL_REFUND, OperationType.PARTIAL_REFUND)) {
            TextView description = (TextView) dialogPlus.findViewById(R.id.dialogContent);
            description.setText(R.string.partial_refund_messeges);
            dialogPlus.findViewById(R.id.refundAmountContainer).setVisibility(View.GONE);
        }

        // The watcher is attached before the text is set, so it already sees the pre-filled
        // maximum and can set the refund button's state from it.
        refundAmountEt.addTextChangedListener(new TextWatcherRefund(refundAmountEt, new DisplayRefunaButtonHandlerImpl(refundButton), maxAmount));
        refundAmountEt.setText(AmountUtils.formatAmount(maxAmount, '.'));
        refundAmountEt.clearFocus();
        LinearLayout container = (LinearLayout) dialogPlus.findViewById(R.id.dialogTitleContainer);
        fillingContainerHiddenInput(dialogPlus,container);
        refundAmountEt.setCursorVisible(false);
        refundAmountEt.setTextColor(c.getResources().getColor(R.color.amountEmptyColor));
        refundAmountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Makes the reset below happen only on the first focus. Later focus changes keep
            // whatever the user typed.
            private boolean cleared = false;
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.v("ShadowLibrary", v.hasFocus() + " kdjskg");
                if(hasFocus && !cleared) {
                    cleared = true;
                    // Replaces the pre-filled maximum with a zero amount and switches to the
                    // filled colour, so the user types a new amount from scratch.
                    refundAmountEt.setText("0.00");
                    refundAmountEt.setTextColor(c.getResources().getColor(R.color.amountFilledColor));
                }
            }
        });
        refundAmountEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action to the default handling.
                return false;
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                // Re-enabling the container's buttons tells the caller that the dialog is no
                // longer in use.
                ViewsEnablingUtils.buttonsEnabling(actionViewContainer, true);
            }
        });
        refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewsEnablingUtils.buttonsEnabling(actionViewContainer, true);
                // A transactionMoneyType not matched by any case leaves the dialog open with only
                // the buttons re-enabled. A null one throws at the switch.
                switch (transactionMoneyType) {
                    case CARD:
                        dialogPlus.dismiss();
                        Intent intent = new Intent(c, CardTransactionFlowActivity.class);
                        // The amount is read from the field at click time, after the focus reset
                        // if there was one.
                        intent.putExtra("Amount", ViewUtils.getAmountValueOfTextView(refundAmountEt));
                        intent.putExtra("TransactionType", TransactionTypeConv.REFUND);
                        intent.putExtra("Transaction", transaction);
                        c.startActivity(intent);
                        break;
                    case ECOM:
                        // The listener is set before dismiss so that the controller starts only
                        // once the dialog is gone. The amount is read inside the listener and is
                        // still the field's final value. The cast to BaseActivity requires c to be
                        // one.
                        dialogPlus.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                long amount = ViewUtils.getAmountValueOfTextView(refundAmountEt);
                                CashRefundFlowController controller = new EcomRefundFlowController((BaseActivity)c, ((BaseActivity)c).getCurrentApplication().getMposClientInterface(), amount);
                                controller.setTransaction(transaction);
                                controller.start();
                            }
                        });
                        dialogPlus.dismiss();
                        break;
                    case CASH:
                        dialogPlus.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                long amount = ViewUtils.getAmountValueOfTextView(refundAmountEt);
                                // Both the ecom and cash branches use the CashRefundFlowController
                                // type. Only the class constructed differs.
                                CashRefundFlowController controller = new CashRefundFlowController((BaseActivity)c, ((BaseActivity)c).getCurrentApplication().getMposClientInterface(), amount);
                                controller.setTransaction(transaction);
                                controller.start();
                            }
                        });
                        dialogPlus.dismiss();
                        break;
                }
            }
        });
        return dialogPlus;
    }

}

/*
 * Creates a "print check" button for a transaction. Clicking it cancels the current client
 * operation and asks the application's registered flow controller to print with the transaction's
 * printing type. The button is hidden when there is nothing left to print or the configuration
 * forbids the printer function.
 */
package ru.fenvavo.basempos.transaction.operations.printer;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public class TransactionFragmentFillingActionSection {

    public Button fillActionPrinterSection(final Transaction transaction, final Context context) {
        // The context must be a BaseActivity; the cast throws ClassCastException otherwise.
        final BaseActivity bsActivity = (BaseActivity) context;
        // The style is applied both through the themed context and as the default style, so the
        // button picks up its attributes either way.
        final Button makePrintingButton = new Button(new ContextThemeWrapper(context,
                R.style.Transaction_CheckButtonStyle), null, R.style.Transaction_CheckButtonStyle);
        RelativeLayout.LayoutParams lpMakePrintingButton =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpMakePrintingButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        makePrintingButton.setLayoutParams(lpMakePrintingButton);
        makePrintingButton.setText("Распечатать чек");
        makePrintingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click already runs on the UI thread, so runOnUiThread executes the block
                // immediately.
                bsActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any running client operation is cancelled first so that printing does
                        // not overlap it.
                        bsActivity.getCurrentApplication().getMposClientInterface().cancel();
                        bsActivity.getCurrentApplication().getTransactionFlowController()
                                .print(TransactionUtils.isPrintingAllowed(transaction), bsActivity, makePrintingButton);
                    }
                });
            }
        });

        // Because && binds tighter than ||, this reads as (amount > 0 with no refundable amount,
        // or refundable amount > 0) and printer allowed. For example, amount 500 with refundable
        // null passes; refundable 0 fails whatever the amount.
        boolean isPrintingAbility = (transaction.getAmount() > 0 && transaction.getAmountAvailableToBeRefunded()==null
                ||  (transaction.getAmountAvailableToBeRefunded()!=null)  &&  transaction.getAmountAvailableToBeRefunded() > 0)
                && bsActivity.getCurrentApplication().getMposClientInterface().getConfigurationManager()
                .isOperationAllowed(OperationType.FUNC_PRINTER);
        if (!isPrintingAbility) {
            // GONE takes the button out of the layout, but it is still returned with its click
            // listener attached.
            makePrintingButton.setVisibility(Button.GONE);
        }
        return makePrintingButton;
    }
}

/*
 * Runs a cash payment through the client facade's transaction manager and moves the user between
 * screens as the manager calls back. start() registers this controller with the application, opens
 * the cash payment screen if needed, and starts the payment with a callback handler that wraps
 * this controller and a fiscal printer controller. The manager then asks for the amount and goods
 * and reports user input needs, transaction data, details, completion and errors; each callback
 * either answers the manager or opens the next screen and finishes the current one. The inherited
 * activity field is shared by all callbacks, and several paths set it to null.
 */
package ru.fenvavo.basempos.transaction.flow.controller.cash;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.WebActivity;
import ru.fenvavo.basempos.printer.BuilderGoodsData;
import ru.fenvavo.basempos.printer.BuilderProductsAndPaymentData;
import ru.fenvavo.basempos.transaction.ConfirmActivity;
import ru.fenvavo.basempos.transaction.SignActivity;
import ru.fenvavo.basempos.transaction.SupportReconnectDialog;
import ru.fenvavo.basempos.transaction.flow.CashPaymentActivity;
import ru.fenvavo.basempos.transaction.flow.controller.BaseTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.transaction.handling.cash.CashPaymentCallbackHandlerImpl;
import ru.fenvavo.basempos.transaction.result.ResultActivity;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.basempos.workflow.data.WorkflowData;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class CashTransactionFlowController extends BaseTransactionFlowController {

    /**
     * Assigned only in startPayment(), so print() hands the printer controller null if it runs
     * before start().
     */
    private CashPaymentCallbackHandler cashPaymentCallbackHandler;
    /**
     * Built once in the constructor from the same facade, activity and amount; the callback
     * handler and print() share this one instance.
     */
    private TransactionFiscalPrinterController transactionFiscalPrinterController;

    public CashTransactionFlowController(BaseActivity activity,
                                         M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                         long transactionAmount, WorkflowData workflowData) {
        super(activity, m4BankMposClientInterface, transactionAmount, workflowData);
        this.transactionFiscalPrinterController = new TransactionFiscalPrinterController(m4BankMposClientInterface, activity, transactionAmount);
    }

    /**
     * Registration comes first so the application can reach this controller from whichever screen
     * takes over; the payment is started on both branches.
     */
    public void start() {
        activity.getCurrentApplication().setTransactionFlowController(this);
        // When the current screen is already the cash payment screen it is reused; otherwise that
        // screen is launched with the amount and a false Confirm flag, and the current one is
        // finished.
        if (!(activity instanceof CashPaymentActivity)) {
            Intent intent = new Intent(activity, CashPaymentActivity.class);
            intent.putExtra("Amount", transactionAmount);
            intent.putExtra("Confirm", false);
            activity.startActivity(intent);
            activity.finish();
        }
        startPayment();
    }

    /**
     * Answers the manager with the amount fixed at construction; nothing here changes it.
     */
    public void onTransactionAmountRequested() {
        m4BankMposClientInterface.getTransactionManager().setTransactionAmount(transactionAmount);
    }

    public void onTransactionDataRequested() {
        // For the VITRINA payment type the goods come from the shopping cart products; for any
        // other type the builder gets null and works from the amount alone. print() builds
        // FISCAL_TRANSACTION goods with the same expression, so the receipt matches what is sent
        // here.
        List<GoodsData> list = BuilderGoodsData.buildGoodsData((getPaymentType() == PaymentType.VITRINA), transactionAmount, (getPaymentType() == PaymentType.VITRINA) ? BuilderGoodsData.convertShoppingCartElementToGoodsData(activity.getCurrentApplication().getVitrina().getShoppingCart().getProductsData().values()) : null);
        m4BankMposClientInterface.getTransactionManager().setTransactionGooodsData(list);
    }

    /**
     * Synchronized with the other callbacks so that storing data and switching screens do not
     * interleave.
     */
    public synchronized void onTransactionDataReceived(TransactionData transactionData) {
        activity.getCurrentApplication().setTransactionData(transactionData);
        // A REVERSAL_OF_LAST stays on the current screen. Any other type opens the result screen,
        // which is always given PAYMENT as its transaction type.
        if (transactionData.getTransactionType() != TransactionTypeConv.REVERSAL_OF_LAST) {
            Intent intent = new Intent(activity, ResultActivity.class);
            // CASH is used in every intent this controller builds; screens opened from here
            // receive the same extra.
            intent.putExtra("MoneyInteractionType", CASH);
            intent.putExtra("TransactionType", TransactionTypeConv.PAYMENT);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public synchronized void onTransactionCompleted() {
        // Reads the data stored by onTransactionDataReceived, so that callback has to arrive
        // before this one.
        TransactionTypeConv transactionType = activity.getCurrentApplication().getTransactionData().getTransactionType();
        if (transactionType == TransactionTypeConv.PAYMENT) {
            // For a payment, the application's current activity is finished, not the field, and
            // the field is then cleared.
            activity.getCurrentActivity().finish();
            activity = null;
        } else if (activity.getCurrentApplication().getTransactionData()
                .getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST) {
            // Only screens that implement SupportReconnectDialog have a dialog to dismiss; the
            // dismissal is posted to the UI thread because Android views may only be touched
            // there.
            if (activity instanceof SupportReconnectDialog) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((SupportReconnectDialog) activity).dismissCurrentDialog();
                    }
                });

            }
        } else {
            // Any other type drops the reference without finishing the screen.
            activity = null;
        }
    }

    public synchronized void onUserInformationRequested(boolean signNeeded) {
        Intent intent;
        // The sign screen and the confirm screen get the same extras; only the target class
        // depends on signNeeded.
        if (signNeeded) {
            intent = new Intent(activity, SignActivity.class);
            intent.putExtra("MoneyInteractionType", CASH);
        } else {
            intent = new Intent(activity, ConfirmActivity.class);
            intent.putExtra("MoneyInteractionType", CASH);
        }
        intent.putExtra("TransactionType", TransactionTypeConv.PAYMENT);
        activity.startActivity(intent);
        activity.finish();
    }

    public void onError(String errorString, final ResultCode resultCode) {
        // A null message is replaced by the wrong_api_called resource, so the dialog text is never
        // null.
        final String error = errorString == null ? activity.getResources().
                getString(R.string.wrong_api_called) : errorString;
        // The dialog is built inside runOnUiThread because this callback can arrive off the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                        .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                        .setCancelable(false)
                        .setContentBackgroundResource(R.color.dialogBackgroundColor)
                        .create();

                TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
                TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
                TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
                Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);
                dialogTitle.setText("\u041e\u0448\u0438\u0431\u043a\u0430 \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438");
                // INVISIBLE hides the repeat button but keeps its layout space, leaving only the
                // finish button, which expires the session for UNKNOWN_SESSION.
                if (resultCode == ResultCode.UNKNOWN_SESSION) {
                    repeatButton.setVisibility(View.INVISIBLE);
                }
                String contentText = error;
                // "2000" means the user cancelled the operation
                switch (contentText) {
                    // Only the exact string "2000" is replaced; every other error text is shown as
                    // received.
                    case "2000":
                        contentText = "\u041e\u043f\u0435\u0440\u0430\u0446\u0438\u044f \u043e\u0442\u043c\u0435\u043d\u0435\u043d\u0430 \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u0435\u043c";
                        break;
                }
                dialogContent.setText(contentText);
                revertButton.setText("\u0417\u0410\u0412\u0415\u0420\u0428\u0418\u0422\u042c");
                revertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same ResultCode captured by onError picks the action: expire the
                        // session, or close the screen and clear the field.
                        if (resultCode == ResultCode.UNKNOWN_SESSION) {
                            SessionExpiringInitializator.expire();
                        } else {
                            activity.finish();
                            activity = null;
                        }

                    }
                });
                repeatButton.setText("\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c");
                repeatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The processing dialog is shown before the retry request, and the outcome
                        // comes back through the same callback handler.
                        activity.showProcessingDialog("\u041f\u043e\u0432\u0442\u043e\u0440 \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438",
                                "\u0412\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435 \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438...");
                        m4BankMposClientInterface.getTransactionManager().tryToRepeatExecuteLastRequestInTransaction();
                    }
                });
                ImageView helpButton = (ImageView) dialogPlus.findViewById(R.id.helpButton);
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.saveDialogPlus();
                        activity.showCallDialog();
                    }
                });
                activity.showDialogPlus(dialogPlus);
            }
        });
    }

    private void startPayment() {
        this.cashPaymentCallbackHandler = new CashPaymentCallbackHandlerImpl(this, transactionFiscalPrinterController);
        // A non-null workflowData selects the workflow variant of the cash payment; otherwise a
        // plain cash payment is started.
        if (workflowData != null) {
            m4BankMposClientInterface.getTransactionManager().makeWorkFlowCashPayment(cashPaymentCallbackHandler);
        } else {
            m4BankMposClientInterface.getTransactionManager().makeCashPayment(cashPaymentCallbackHandler);
        }
    }

    @Override
    public void print(PrintingType printingType, BaseActivity activity, View visibleView) {
        transactionFiscalPrinterController.setActivity(activity);
        transactionFiscalPrinterController.setDialogCancelable(true);
        switch (printingType) {
            case X_REPORT:
                transactionFiscalPrinterController.printReportX(cashPaymentCallbackHandler);
                break;
            case Z_REPORT:
                transactionFiscalPrinterController.printReportZ(cashPaymentCallbackHandler, true);
                break;
            case FISCAL_TRANSACTION:

                List<GoodsData> list = BuilderGoodsData.buildGoodsData((getPaymentType() == PaymentType.VITRINA), transactionAmount, (getPaymentType() == PaymentType.VITRINA) ? BuilderGoodsData.convertShoppingCartElementToGoodsData(activity.getCurrentApplication().getVitrina().getShoppingCart().getProductsData().values()) : null);
                // For VITRINA the total is the cart's discounted price, and the discount and its
                // type are passed; the type becomes a String by concatenation with "". For other
                // types the amount is widened to double, for example 15000 becomes 15000.0, and
                // both discount arguments are null.
                ProductsAndTransactionData productsAndTransactionData = BuilderProductsAndPaymentData
                        .buildProductsAndTransactionData(list, (getPaymentType() == PaymentType.VITRINA) ? activity.getCurrentApplication().getVitrina().getShoppingCart().getTotalDiscountPrice() : (double) transactionAmount,
                                (getPaymentType() == PaymentType.VITRINA) ? activity.getCurrentApplication().getVitrina().getShoppingCart().getDiscount() : null, (getPaymentType() == PaymentType.VITRINA) ? activity.getCurrentApplication().getVitrina().getShoppingCart().getDiscountType() + "" : null);
                transactionFiscalPrinterController.printFiscalCheck(cashPaymentCallbackHandler,
                        TransactionTypeConv.PAYMENT, TransactionMoneyInteractionType.CASH, productsAndTransactionData, visibleView);
                break;
        }
    }

    @Override
    public void printLastOperation() {
        transactionFiscalPrinterController.printLastOperation();
    }

    @Override
    public void onTransactionDetailsReceived(Transaction transaction) {
        // The details are stored and any open DialogPlus is dismissed before the next step. When
        // showCheck is set, the receipt HTML built by TransactionUtils opens in WebActivity and
        // the transaction is not completed here; otherwise it is completed at once through the
        // application's facade.
        activity.getCurrentApplication().setTransactionDetails(transaction);
        activity.dismissDialogPlus();
        if (showCheck) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("Html", TransactionUtils.getCheck(transaction));
            activity.startActivity(intent);
        } else {
            activity.getCurrentApplication().getMposClientInterface().getTransactionManager().completeTransaction();
        }
    }

    public void onTransactionGoodsDataRequested() {
        // Unlike onTransactionDataRequested, this answer always sends null goods data.
        m4BankMposClientInterface.getTransactionManager().setTransactionGooodsData(null);
    }
}

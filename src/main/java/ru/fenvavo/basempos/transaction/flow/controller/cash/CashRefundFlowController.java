/*
 * Runs a cash refund. start registers this controller with the application, shows a progress
 * dialog and asks the transaction manager for a cash refund, passing a callback handler bound to
 * this controller and a fiscal printer controller. The on… methods respond to stages of the
 * refund: supplying refund data, opening the signature or confirmation screen, showing an error
 * dialog, and storing results before the success dialog. The registerPaymentStep flag is shared
 * between these stages. It is true until user information is requested, and it decides whether the
 * error dialog can be cancelled and whether finishing it only dismisses the dialog or closes the
 * activity. print hands receipts and reports to the fiscal printer controller.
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
import ru.fenvavo.basempos.gui.dialogs.creation.SuccessfulRefundDialogCreator;
import ru.fenvavo.basempos.printer.BuilderGoodsData;
import ru.fenvavo.basempos.printer.BuilderProductsAndPaymentData;
import ru.fenvavo.basempos.transaction.ConfirmActivity;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.SignActivity;
import ru.fenvavo.basempos.transaction.flow.controller.BaseTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.transaction.handling.cash.CashRefundCallbackHandlerImpl;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.transactions.EasyCashRefundCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class CashRefundFlowController extends BaseTransactionFlowController {
    /**
     * Optional. When null, both refund data and the success dialog use a transaction built from
     * the application's stored TransactionData.
     */
    private Transaction transaction;
    private TransactionFiscalPrinterController transactionFiscalPrinterController;
    /**
     * Set in startRefund and passed to every print and report call; it stays null until start has
     * run.
     */
    private EasyCashRefundCallbackHandler easyCashRefundCallbackHandler;
    /**
     * True from construction until onUserInformationRequested, which is when the refund moves past
     * the payment registration step.
     */
    private boolean registerPaymentStep;

    public CashRefundFlowController(BaseActivity baseActivity,
                                    M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                    long transactionAmount) {
        // Passes null workflow data, so hasWorkflowData is false for this controller.
        super(baseActivity, m4BankMposClientInterface, transactionAmount, null);
        // Shares the facade and amount; its activity is replaced with the caller's on each print.
        this.transactionFiscalPrinterController =
                new TransactionFiscalPrinterController(m4BankMposClientInterface, baseActivity, transactionAmount);
        this.registerPaymentStep = true;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    private Transaction buildTransaction() {
        TransactionData transactionData = activity.getCurrentApplication().getTransactionData();
        return TransactionUtils.buildTransaction(transactionData);
    }

    /**
     * Prefers a transaction set through setTransaction; either way, it sends the full
     * transactionAmount along with it.
     */
    public void onRefundDataRequested() {
        Transaction transaction = this.transaction == null ? buildTransaction() : this.transaction;

        m4BankMposClientInterface.getTransactionManager().setRefundData(transaction,
                transactionAmount);
    }

    /**
     * Clearing the flag here makes any later error dialog non-cancelable and makes its finish
     * button close the activity. The method is synchronized on the controller, like the other
     * result callbacks.
     */
    public synchronized void onUserInformationRequested(boolean signatureRequired) {
        registerPaymentStep = false;

        Intent intent;

        if (signatureRequired) {
            intent = new Intent(activity, SignActivity.class);
            // CASH (2) tells the opened screen which money interaction type applies.
            intent.putExtra("MoneyInteractionType", CASH);
        } else {
            intent = new Intent(activity, ConfirmActivity.class);
            intent.putExtra("MoneyInteractionType", CASH);
        }
        intent.putExtra("TransactionType", TransactionTypeConv.REFUND);
        activity.startActivity(intent);
        // An OperationActivity is kept behind the new screen; any other activity is closed.
        if (!(activity instanceof OperationActivity)) {
            activity.finish();
        }
    }

    public void onError(String result, final ResultCode resultCode) {
        // A null result is shown as the wrong_api_called resource text.
        final String resultElement = result == null ? activity.getResources().getString(R.string.wrong_api_called) : result;

        // The dialog touches views, so it is built on the UI thread whatever thread reported the
        // error.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final boolean isExternal = activity.getCurrentApplication().getInstanceExternalApi().isCallExternalApi();
                final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                        .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                        .setCancelable(registerPaymentStep && !isExternal)
                        .setContentBackgroundResource(R.color.dialogBackgroundColor)
                        .create();
                final TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
                final TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
                final TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
                final Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);
                dialogTitle.setText("Ошибка выполнения операции");

                // An unknown session cannot be retried, so the repeat button is hidden, though it
                // still takes up its space.
                if (resultCode == ResultCode.UNKNOWN_SESSION) {
                    repeatButton.setVisibility(View.INVISIBLE);
                }

                String errorText = resultElement;
                // Only the result string "2000" is swapped for a fixed cancellation message; every
                // other result is shown as given.
                switch (resultElement) {
                    case "2000":
                        errorText = "Операция отменена пользователем";
                        break;
                    default:
                        break;
                }
                dialogContent.setText(errorText);

                revertButton.setText("ЗАВЕРШИТЬ");
                revertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For UNKNOWN_SESSION it only expires the session. Otherwise it cancels
                        // through the facade, then dismisses the dialog or finishes the activity
                        // using the same test as cancelability, and finally clears the
                        // controller's activity reference.
                        if (resultCode == ResultCode.UNKNOWN_SESSION) {
                            SessionExpiringInitializator.expire();
                        } else {
                            CashRefundFlowController.this.abortOperation();
                            if (registerPaymentStep && !isExternal) {
                                dialogPlus.dismiss();
                            } else {
                                activity.finish();
                            }
                            activity = null;
                        }
                    }
                });

                repeatButton.setText("Повторить");
                repeatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows a processing dialog and asks the manager to re-run the last
                        // request in the transaction, rather than restarting the refund.
                        activity.showProcessingDialog("Повтор операции", "Выполнение операции...");
                        m4BankMposClientInterface.getTransactionManager().tryToRepeatExecuteLastRequestInTransaction();
                    }
                });


                final ImageView helpButton = (ImageView) dialogPlus.findViewById(R.id.helpButton);
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the current dialog before opening the call dialog.
                        activity.saveDialogPlus();
                        activity.showCallDialog();
                    }
                });

                activity.showDialogPlus(dialogPlus);
            }
        });
    }

    public synchronized void onTransactionDataReceived(TransactionData transactionData) {
        // Must come before showSuccessDialog, because when no transaction was set, that dialog
        // builds one from this stored data.
        activity.getCurrentApplication().setTransactionData(transactionData);
        showSuccessDialog();
    }

    public synchronized void onTransactionCompleted() {

    }

    public void start() {
        // Registers first so the application can reach this controller once refund callbacks
        // begin.
        activity.getCurrentApplication().setTransactionFlowController(this);
        startRefund();
    }

    private void startRefund() {
        showProgressDialog();
        // The stored handler is the one later passed to printing; makeCashRefund gets a separate
        // instance built with the same arguments.
        easyCashRefundCallbackHandler = new CashRefundCallbackHandlerImpl(this, transactionFiscalPrinterController);
        m4BankMposClientInterface.getTransactionManager().makeCashRefund(
                new CashRefundCallbackHandlerImpl(this, transactionFiscalPrinterController)
        );
    }

    @Override
    public void print(PrintingType printingType, BaseActivity baseActivity, View view) {
        // Printing runs against the caller's activity, with a dialog that cannot be cancelled.
        transactionFiscalPrinterController.setActivity(baseActivity);
        transactionFiscalPrinterController.setDialogCancelable(false);

        switch (printingType) {
            case FISCAL_TRANSACTION:
                // For VITRINA, goods come from the shopping cart's product values. For any other
                // type, null is passed in place of cart goods alongside transactionAmount.
                List<GoodsData> goodsData = BuilderGoodsData.buildGoodsData(getPaymentType() == PaymentType.VITRINA, transactionAmount,
                        getPaymentType() == PaymentType.VITRINA ? BuilderGoodsData.convertShoppingCartElementToGoodsData(baseActivity.getCurrentApplication().getVitrina().getShoppingCart().getProductsData().values()) : null);
                // The total is the cart's discounted price for VITRINA, otherwise the amount as a
                // double. Discount and discount type, the latter turned into a string, are passed
                // only for VITRINA and are null otherwise.
                ProductsAndTransactionData productsAndTransactionData = BuilderProductsAndPaymentData.buildProductsAndTransactionData(
                        goodsData,
                        getPaymentType() == PaymentType.VITRINA ? baseActivity.getCurrentApplication().getVitrina().getShoppingCart().getTotalDiscountPrice() : (double) transactionAmount,
                        getPaymentType() == PaymentType.VITRINA ? baseActivity.getCurrentApplication().getVitrina().getShoppingCart().getDiscount() : null,
                        getPaymentType() == PaymentType.VITRINA ? baseActivity.getCurrentApplication().getVitrina().getShoppingCart().getDiscountType() + "" : null);
                transactionFiscalPrinterController.printFiscalCheck(easyCashRefundCallbackHandler, TransactionTypeConv.REFUND, TransactionMoneyInteractionType.CASH, productsAndTransactionData, view);
                break;
            // Printing types other than the three cases here are ignored.
            case X_REPORT:
                transactionFiscalPrinterController.printReportX(easyCashRefundCallbackHandler);
                break;
            case Z_REPORT:
                transactionFiscalPrinterController.printReportZ(easyCashRefundCallbackHandler, true);
                break;
        }
    }

    @Override
    public void printLastOperation() {
        transactionFiscalPrinterController.printLastOperation();
    }

    private void showProgressDialog() {
        activity.showProcessingDialog("Выполнение возврата", "Выполнение операции...");
    }

    private void showSuccessDialog() {
        // Reads the fiscal-printing flag from the transaction given to setTransaction, or from one
        // built from the application's stored TransactionData when none was given.
        Transaction refundTransaction = transaction == null ? buildTransaction() : transaction;
        new SuccessfulRefundDialogCreator(activity, TransactionMoneyInteractionType.CASH, refundTransaction.getFiscalPrinting())
                .onDismiss(null);
    }

    /**
     * Returns the current activity field. It may have been swapped by setActivity or set to null
     * by the error dialog's finish button.
     */
    public BaseActivity getBaseActivity() {
        return super.activity;
    }
}

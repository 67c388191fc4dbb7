/*
 * Runs an e-com refund on top of the cash refund controller, reusing its activity, client
 * interface and amount. start registers this controller as the application's current flow, shows a
 * processing dialog and asks the core transaction manager for an e-com refund through a callback
 * handler that is given this controller. Preview transaction data that arrives is stored on the
 * application. showResultActivity builds the successful-refund dialog creator and hands it the
 * step that reopens the transaction fragment.
 */
package ru.fenvavo.basempos.transaction.flow.controller.ecom;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.gui.dialogs.creation.SuccessfulRefundDialogCreator;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.flow.controller.cash.CashRefundFlowController;
import ru.fenvavo.basempos.transaction.handling.ecom.EcomRefundCallbackHandlerImpl;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Контроллер обработки сценария возврата e-com платежа
 */
public class EcomRefundFlowController extends CashRefundFlowController {

    private Transaction transaction;

    public EcomRefundFlowController(BaseActivity activity, M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                    long transactionAmount) {
        super(activity, m4BankMposClientInterface, transactionAmount);
    }

    /**
     * Точка входа
     */
    @Override
    public void start() {
        // The application holds this controller as the current flow before any refund request is
        // made.
        activity.getCurrentApplication().setTransactionFlowController(this);
        startRefund();
    }

    /**
     * Запуск процесса возврата
     */
    private void startRefund() {
        // The progress dialog goes up before the request, so it is already on screen while the
        // refund runs.
        showProgressDialog();
        // The handler receives this controller, so refund callbacks can reach it; the second
        // argument is passed as null.
        m4BankMposClientInterface.getTransactionManager().makeEcomRefund(new EcomRefundCallbackHandlerImpl(this, null));
    }

    /**
     * Отображение диалога с прогрессом
     */
    private void showProgressDialog() {
        activity.showProcessingDialog("Выполнение возврата",
                "Выполнение операции...");
    }

    /**
     * Получение данных по транзакции e-com
     *
     * @param transactionData данные транзакции
     */
    public synchronized void onPreviewTransactionDataReceived(final TransactionData transactionData) {
        // Synchronized, and each call replaces the transaction data the application already holds.
        activity.getCurrentApplication().setTransactionData(transactionData);
    }

    /**
     * Отображалка результата операции
     */
    public void showResultActivity() {

        Runnable doAction = new Runnable() {
            @Override
            public void run() {
                // Always true here, so the fragment is always asked to close on start.
                boolean closeOnstart = true;
                if (activity instanceof OperationActivity) {
                    ((OperationActivity) activity).onShowTransactionFragmentOnStart(closeOnstart, true);
                }
            }
        };

        // The creator is told this is an ECOM money interaction; the third argument is false.
        SuccessfulRefundDialogCreator successfulRefundDialogCreator = new SuccessfulRefundDialogCreator(activity, TransactionMoneyInteractionType.ECOM, false);
        // onDismiss is called directly with a null first argument and doAction. doAction only acts
        // on an OperationActivity and does nothing for any other activity type.
        successfulRefundDialogCreator.onDismiss(null, doAction);
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Returns the activity field inherited from the base controller.
        return activity;
    }

}

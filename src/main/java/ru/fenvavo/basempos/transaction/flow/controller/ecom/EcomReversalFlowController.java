/*
 * Runs the reversal (cancellation) of an e-com payment. start registers this controller with the
 * application and shows a processing dialog. It then cancels the core client and requests an easy
 * reversal through a handler that receives both the activity and this controller. When transaction
 * data arrives it is stored on the application and completion follows. Completion cancels the
 * client again and then either shows the success dialog or runs the finishing step at once.
 * onError shows a non-cancelable dialog whose buttons end the operation, repeat the last request
 * or open a call dialog.
 */
package ru.fenvavo.basempos.transaction.flow.controller.ecom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.gui.dialogs.creation.SuccessfulReversalDialogCreator;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.flow.controller.BaseTransactionFlowController;
import ru.fenvavo.basempos.transaction.handling.ecom.EcomEasyReversalCallbackHandlerImpl;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

/**
 * Контроллер обработки сценария отмены e-com платежа
 */
public class EcomReversalFlowController extends BaseTransactionFlowController {

    /**
     * Starts as true, so the success dialog is shown unless setShowRevrsalSuccessDialog(false) is
     * called before completion.
     */
    private boolean showRevrsalSuccessDialog = true;
    /**
     * Null until setTransaction is called; onSelectTransaction passes on whatever value is held at
     * that moment.
     */
    private Transaction transaction;


    /**
     * Конструктор контроллера отмены e-com транзакции
     *
     * @param activity                   текущий ативити
     * @param m4BankMposClientInterface  коннектор ядра
     * @param transactionAmount          сумма транзакции
     */
    public EcomReversalFlowController(BaseActivity activity, M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                      long transactionAmount) {
        // The base controller's fourth constructor argument is passed as null.
        super(activity, m4BankMposClientInterface, transactionAmount, null);
    }

    /**
     * Отображать ли диалог успеха при удачной отмене
     *
     * @param show нужно ли отображать диалог успеха, true or false
     */
    public void setShowRevrsalSuccessDialog(boolean show) {
        showRevrsalSuccessDialog = show;
    }

    /**
     * Получение выбранной транзакции
     *
     * @return текущая транзакция
     */
    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * Сохранение выбранной транзакции
     *
     * @param transaction транакция
     */
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Действие по выбранной транзакции
     */
    public void onSelectTransaction() {
        // Depends on an earlier setTransaction; without one, the transaction manager receives
        // null.
        m4BankMposClientInterface.getTransactionManager().selectTransaction(transaction);
    }

    /**
     * Обработка ошибки
     *
     * @param errorString сообщение об ошибке
     * @param resultCode  код ошибки
     */
    public void onError(String errorString, final ResultCode resultCode) {

        final String error;
        // A null message falls back to the wrong_api_called string resource, so the dialog never
        // shows an empty error.
        if (errorString == null) {
            error = activity.getResources().getString(R.string.wrong_api_called);
        } else {
            error = errorString;
        }
        // All dialog views are created and changed inside this runnable on the UI thread, so
        // onError may itself be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setCancelable(false) means the dialog can only be left through one of its
                // buttons.
                final DialogPlus dialogPlus = DialogPlus.newDialog(activity).setContentHolder(new ViewHolder
                        (R.layout.custom_error_dialog2)).setCancelable(false).
                        setContentBackgroundResource(R.color.dialogBackgroundColor).create();
                TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
                TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
                TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
                Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);
                dialogTitle.setText("Ошибка выполнения операции");
                // For UNKNOWN_SESSION the repeat button is hidden; INVISIBLE keeps the space it
                // takes in the layout.
                if (resultCode == ResultCode.UNKNOWN_SESSION) {
                    repeatButton.setVisibility(View.INVISIBLE);
                }
                dialogContent.setText(error);
                revertButton.setText("ЗАВЕРШИТЬ");
                revertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An unknown session expires the session instead of aborting. Any other
                        // code aborts the operation, finishes the screen and clears this
                        // controller's activity reference.
                        if (resultCode == ResultCode.UNKNOWN_SESSION) {
                            SessionExpiringInitializator.expire();
                        } else {
                            abortOperation();
                            activity.finish();
                            activity = null;
                        }
                    }
                });
                repeatButton.setText("Повторить");
                repeatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress dialog is shown before the retry, and the retry asks the
                        // transaction manager to re-run the last request in the transaction.
                        activity.showProcessingDialog("Повтор операции",
                                "Выполнение операции...");
                        m4BankMposClientInterface.getTransactionManager().
                                tryToRepeatExecuteLastRequestInTransaction();
                    }
                });
                ImageView helpButton = (ImageView) dialogPlus.findViewById(R.id.helpButton);
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current dialog is saved with saveDialogPlus before the call dialog
                        // replaces it.
                        activity.saveDialogPlus();
                        activity.showCallDialog();
                    }
                });

                activity.showDialogPlus(dialogPlus);
            }
        });
    }

    /**
     * Получение данных транзакции
     *
     * @param transactionData данные транзакции
     */
    public synchronized void onTransactionDataReceived(final TransactionData transactionData) {
        // The data is stored on the application first, so it is already in place when the
        // completion steps run.
        activity.getCurrentApplication().setTransactionData(transactionData);
        // Receiving data is what completes the reversal; no separate completion call is needed.
        onTransactionCompleted();
    }

    /**
     * Завершение отмены: диалог успеха (если включён) и переход к результату
     */
    public synchronized void onTransactionCompleted() {
        final Runnable dialogOkRunnable = new Runnable() {
            @Override
            public void run() {
                // Clears the application's transaction details before the screen changes.
                activity.getCurrentApplication().setTransactionDetails(null);
                boolean closeOnstart = true;
                // An OperationActivity switches to its transaction fragment; any other activity is
                // simply finished.
                if (activity instanceof OperationActivity) {
                    ((OperationActivity) activity).onShowTransactionFragmentOnStart(closeOnstart, true);
                } else {
                    activity.finish();
                }
            }
        };
        // The core client is cancelled before the success dialog or the finishing step runs.
        activity.getCurrentApplication().getMposClientInterface().cancel();

        if (showRevrsalSuccessDialog) {
            // The creator is given dialogOkRunnable as its finishing action and is then triggered
            // through onDismiss with a null argument.
            SuccessfulReversalDialogCreator successfulReversalDialogCreator = new SuccessfulReversalDialogCreator(activity, dialogOkRunnable);
            successfulReversalDialogCreator.onDismiss(null);
        } else {
            // With the dialog turned off, the finishing step runs straight away on the calling
            // thread and is not posted to the UI thread.
            dialogOkRunnable.run();
        }

    }

    /**
     * Начать транзакцию
     */
    public void start() {
        activity.getCurrentApplication().setTransactionFlowController(this);
        startReversal();
    }

    /**
     * Запуск процесса отмены
     */
    private void startReversal() {
        showProgressDialog();
        // Any current client activity is cancelled before the new reversal request is made.
        m4BankMposClientInterface.cancel();
        m4BankMposClientInterface.getTransactionManager().
                makeEasyReversal(new EcomEasyReversalCallbackHandlerImpl(activity, this));
    }

    /**
     * Отображение диалога прогресса
     */
    private void showProgressDialog() {
        activity.showProcessingDialog("Выполнение отмены",
                "Выполнение операции...");
    }

}

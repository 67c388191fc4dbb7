/*
 * Drives an e-com payment paid through a QR code. start registers the controller and starts either
 * a workflow e-com payment or a plain one. When the form URL arrives, showQrCode turns it into a
 * QR bitmap, keeps a Base64 PNG copy in qrCode for the email requests, and passes the bitmap to
 * the optional handler. The outcome arrives as an ECOM service message or from a status check.
 * onShowResult matches the transaction numbers, then shows a status dialog or opens
 * ResultActivity. The activity field is shared by every method, and getStatusTransaction can
 * replace it, so later dialogs and finish calls target the screen that asked last.
 */
package ru.fenvavo.basempos.transaction.flow.controller.ecom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.io.ByteArrayOutputStream;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.data.ServiceType;
import ru.fenvavo.basempos.eCom.NotificationResponse;
import ru.fenvavo.basempos.transaction.ConfirmActivity;
import ru.fenvavo.basempos.transaction.flow.EcomPaymentActivity;
import ru.fenvavo.basempos.transaction.flow.controller.cash.CashTransactionFlowController;
import ru.fenvavo.basempos.transaction.handling.ecom.EcomPaymentCallbackHandlerImpl;
import ru.fenvavo.basempos.transaction.result.ResultActivity;
import ru.fenvavo.basempos.util.BarCodeUtils;
import ru.fenvavo.basempos.util.KeyboardUtils;
import ru.fenvavo.basempos.workflow.data.WorkflowData;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.EmailStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationStatus;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

/**
 * Контроллер e-com операции
 */
public class EcomTransactionFlowController extends CashTransactionFlowController {

    /**
     * Set once from the constructor's activity and never reassigned. This lets onShowResult still
     * finish the original payment screen after getStatusTransaction has replaced activity.
     */
    private Activity ecomPaymentActivity;
    private EcomPaymentCallbackHandler ecomPaymentCallbackHandler;
    /**
     * Base64 PNG of the QR code. It stays null until showQrCode encodes successfully, and it is
     * sent with the SEND and SKIP email requests.
     */
    private String qrCode;
    /**
     * Optional; while it is null, the QR bitmap is produced but nobody is told about it.
     */
    private EcomTransactionControllerHandler handler;

    /**
     * Конструктор контроллера для e-com операций
     *
     * @param activity                  текущий ативити
     * @param m4BankMposClientInterface коннектор ядра
     * @param transactionAmount         сумма транзакции
     * @param workflowData              данные дополнительного меню
     */
    public EcomTransactionFlowController(BaseActivity activity, M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                         long transactionAmount, WorkflowData workflowData) {
        super(activity, m4BankMposClientInterface, transactionAmount, workflowData);
        ecomPaymentActivity = activity;
    }

    public void setHandler(EcomTransactionControllerHandler handler) {
        this.handler = handler;
    }

    /**
     * Точка входа
     */
    @Override
    public void start() {
        activity.getCurrentApplication().setTransactionFlowController(this);
        startPayment();
    }

    /**
     * Запрос статуса транзакции
     *
     * @param ecomPaymentActivity активити, из которой запрашивается статус
     */
    public void getStatusTransaction(BaseActivity ecomPaymentActivity) {
        // Replaces the shared activity, so the status result and its dialogs go to the caller's
        // screen from now on.
        activity = ecomPaymentActivity;
        ecomPaymentActivity.showProgressDialog();
        ecomPaymentActivity.getCurrentApplication().getMposClientInterface().
                getTransactionManager().getTransactionDetails(true);
    }

    /**
     * Отправка ecom данных (чек)
     */
    public void addEmail(String email) {
        // A null or empty address is sent as an empty string. The APPEND request always carries an
        // empty QR code and an empty phone.
        if (email == null || email.isEmpty()) {
            email = "";
        }
        m4BankMposClientInterface.getTransactionManager().sendEcomEmail("", "", email,
                EmailStatus.APPEND);
    }

    /**
     * Старт платежа
     */
    private void startPayment() {
        ecomPaymentCallbackHandler = new EcomPaymentCallbackHandlerImpl(this, null);
        // Non-null workflow data, kept by the base controller, selects the workflow variant of the
        // e-com payment.
        if (workflowData != null) {
            m4BankMposClientInterface.getTransactionManager().makeWorkFlowEcomPayment(ecomPaymentCallbackHandler);
        } else {
            m4BankMposClientInterface.getTransactionManager().makeEcomPayment(ecomPaymentCallbackHandler);
        }
    }

    @Override
    public void sendTransactionUserData(String signature, String phone, String email) {
        // The signature is ignored; the request carries the stored QR code together with the phone
        // and email, with status SEND.
        activity.getCurrentApplication().getMposClientInterface().getTransactionManager().
                sendEcomEmail(qrCode, phone, email, EmailStatus.SEND);
    }

    /**
     * Обработка запроса пользователя. Для e-com ничего не делает.
     *
     * @param isSignatureRequired нужна ли для транзакции подпись
     */
    @Override
    public synchronized void onUserInformationRequested(boolean isSignatureRequired) {
    }

    /**
     * Получение данных по транзакции e-com. Сохранение транзакции в кеш.
     *
     * @param transactionData данные транзакции
     */
    public synchronized void onPreviewTransactionDataReceived(final TransactionData transactionData) {
        // Synchronized, and it overwrites the application's transaction data with the preview
        // data.
        activity.getCurrentApplication().setTransactionData(transactionData);
    }

    /**
     * Обработка результата транзакции. Сохранение данных транзакции и закрытие активити оплаты
     *
     * @param transactionData данные транзакции {@link TransactionData}
     */
    @Override
    public synchronized void onTransactionDataReceived(final TransactionData transactionData) {
        // The data is stored whatever screen is active; only the closing step depends on the
        // screen type.
        activity.getCurrentApplication().setTransactionData(transactionData);
        // закрыть активити только для экрана оплаты или подтверждения
        if (activity instanceof EcomPaymentActivity || activity instanceof ConfirmActivity) {
            activity.finish();
        }
    }

    /**
     * Скрытие клавиатуры
     */
    public void hideKeyboard() {
        // Hides the soft keyboard for whichever activity is current.
        KeyboardUtils.hideSoftInput(activity);
    }

    /**
     * Обработчик - получение ссылки для генерации QR-кода
     *
     * @param ecomFormUrl ссылка для получения QR-кода
     */
    public void onFormUrlRequested(String ecomFormUrl) {
        // The URL goes straight to QR encoding; nothing is stored except what showQrCode keeps.
        showQrCode(ecomFormUrl);
    }

    /**
     * обработчик для результатов транзакции через внешний канал.
     * Поиск текущей транзакции в кеше -> если транзакция найдена и она успешна,
     * отправляем чек, запускаем активити результата
     *
     * @param serviceType тип сервиса
     * @param object      сообщение
     */
    @Override
    public void onReceiveServiceMessage(ServiceType serviceType, Object object) {
        // Only ECOM messages are handled; every other service type is ignored.
        switch (serviceType) {
            case ECOM:
                // A null object is logged as "empty" and passed on as null. onShowResult treats
                // null as the current transaction, so it takes the success path.
                NotificationResponse remoteNotificationMessage = (NotificationResponse) object;
                Log.v("Shadow", "EcomRemoteMessage body: " + (remoteNotificationMessage != null ? remoteNotificationMessage.
                        toString() : "empty"));

                // The keyboard is hidden before any result dialog or screen appears.
                hideKeyboard();
                onShowResult(remoteNotificationMessage);
                break;
            default:
                break;
        }
    }

    /**
     * Обработчик результата по уведомлениям
     */
    public void onUnknownErrorStatusTransation() {
        // Posts to the UI thread. Unknown status passes null for both dialog actions, and only the
        // in-progress variant passes true as the last argument.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showErrorDialogClose(activity.getString(R.string.status_main),
                        activity.getString(R.string.operation_status_unknown), true, null, null, activity,false);

            }
        });

    }

    /**
     * Обработчик результата по уведомлениям
     */
    public void onTransationInProgress() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showErrorDialogClose(activity.getString(R.string.status_main),
                        activity.getString(R.string.operation_status_process), true, null, null, activity,true);

            }
        });

    }

    /**
     * Обработчик результата по уведомлениям
     */
    public void onErrorStatusTransation() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Error and reverted statuses pass the end-transaction runnable for both dialog
                // actions, so either choice cancels the client and closes the screen.
                activity.showErrorDialogClose(activity.getString(R.string.status_main),
                        activity.getString(R.string.operation_status_complete_error), true,
                        createRunnableEndTransaction(), createRunnableEndTransaction(), activity,false);

            }
        });

    }

    /**
     * Обработчик результата по уведомлениям
     */
    public void onRevertedStatusTransation() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showErrorDialogClose(activity.getString(R.string.status_main),
                        activity.getString(R.string.operation_status_revert), true, createRunnableEndTransaction(),
                        createRunnableEndTransaction(), activity,false);
            }
        });

    }

    /**
     * Обработчик результата по уведомлениям
     */
    private Runnable createRunnableEndTransaction() {
        // Each call builds a new runnable that cancels the core client first and then finishes the
        // screen.
        return new Runnable() {
            @Override
            public void run() {
                activity.getCurrentApplication().getMposClientInterface().cancel();
                createRunnableCloseActivity().run();
            }
        };
    }

    /**
     * Обработчик результата по уведомлениям. Завершение текущей активити обработки платежа
     */
    private Runnable createRunnableCloseActivity() {
        return new Runnable() {
            @Override
            public void run() {
                // activity is read when the runnable runs, not when it is created, so the screen
                // that is current at that moment is the one finished.
                activity.finish();
            }
        };
    }

    /**
     * Обработчик результата по уведомлениям. Отображение результата операции
     *
     * @param remoteNotificationMessage уведомление {@link NotificationResponse}
     */
    public void onShowResult(NotificationResponse remoteNotificationMessage) {

        TransactionData currentTransactionData = new TransactionData();
        // When another screen is current, for example after getStatusTransaction, the original
        // payment screen is finished here so it does not stay behind the result.
        if (!(activity instanceof EcomPaymentActivity)) {
            if (ecomPaymentActivity != null) {
                ecomPaymentActivity.finish();
            }
        }

        currentTransactionData = activity.getCurrentApplication().getTransactionData();

        if (activity != null) {
            // Both numbers are compared as strings, and a missing one becomes "". For example,
            // notification "123" and stored 123 give "123" and "123", which match. If both numbers
            // are missing, "" equals "", which also counts as a match.
            String transactionNumberResponse = "";
            if(remoteNotificationMessage != null && remoteNotificationMessage.getTransactionNumber() != null){
                transactionNumberResponse = remoteNotificationMessage.getTransactionNumber();
            }

            String transactionNumberData = "";
            if(currentTransactionData != null && currentTransactionData.getTransactionNumber() != null){
                transactionNumberData = ""+currentTransactionData.getTransactionNumber();
            }

            // A notification for a different transaction is ignored: no dialog, no screen change.
            // A status check passes no notification: it concerns the current transaction.
            if(remoteNotificationMessage == null || transactionNumberResponse.equals(transactionNumberData)){
                // Any status other than COMPLETED shows a dialog: the UNKNOWN code gets the
                // unknown-status dialog and every other code gets the error dialog.
                if (remoteNotificationMessage != null && remoteNotificationMessage.getStatus() != OperationStatus.COMPLETED.getCode()) {
                    if (remoteNotificationMessage.getStatus() == OperationStatus.UNKNOWN.getCode()) {
                        onUnknownErrorStatusTransation();
                    } else {
                        onErrorStatusTransation();
                    }
                } else {
                    // A completed status, or no notification at all, first sends the email request
                    // with status SKIP and the stored QR code.
                    activity.getCurrentApplication().getMposClientInterface().
                            getTransactionManager().sendEcomEmail(qrCode, "", "",
                            EmailStatus.SKIP);
                    // The result screen is opened with the money interaction type and PAYMENT as
                    // extras, and the current screen is then finished.
                    Intent intent = new Intent(activity, ResultActivity.class);
                    intent.putExtra("MoneyInteractionType", 2);
                    intent.putExtra("TransactionType", TransactionTypeConv.PAYMENT);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Обработчик результата по уведомлениям. Отображать QR-код
     */
    protected void showQrCode(String ecomFormUrl) {
        Bitmap bitmap = null;
        // The QR size comes from dimension resources, in pixels.
        int width = activity.getResources().getDimensionPixelOffset(R.dimen.show_transaction_fragment_barcode_width);
        int height = activity.getResources().getDimensionPixelOffset(R.dimen.show_transaction_fragment_barcode_height);
        try {
            // If encoding throws WriterException, the bitmap stays null, compression is skipped
            // and qrCode keeps its previous value.
            bitmap = BarCodeUtils.encodeAsBitmap(ecomFormUrl,
                    BarcodeFormat.QR_CODE, width, height);
            ByteArrayOutputStream byteArrayOutputStream =
                    new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            qrCode = Base64.encodeToString(byteArray, Base64.DEFAULT);
        } catch (WriterException we) {
            Log.v("Shadow", "EcomFormUrlWriterException: " + ecomFormUrl);
        }

        // The handler is called even when encoding failed, and then it receives null.
        if (handler != null) {
            handler.onQrcodeHasReceived(bitmap);
        }
        Log.v("Shadow", "EcomFormUrl: " + ecomFormUrl);
    }

}

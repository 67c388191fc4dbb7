package ru.fenvavo.mpos.service.transactions;

import android.app.Activity;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.dto.CloseDayDto;
import ru.fenvavo.mpos.service.transactions.dto.GetCurrentTransactionsListDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionsListForOperationsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.SendEcomEmailDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.dto.XReportDto;
import ru.fenvavo.mpos.service.transactions.handling.EnterServiceMenuInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.GetCurrentTransactionsListInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationDuringTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentReconciliationsListOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetReconciliationDetailsOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionDetailsOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionListForRefundOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ResendReceiptOutputData;
import ru.fenvavo.mpos.service.transactions.internal.SendEcomEmailResponseHandler;

/**
 * Every operation returns void, and results come back only through the handler passed in the call.
 * completeTransaction, revertCurrentOperation, requestReversal, setHostAddress, setUserInformation
 * and tryToRepeatExecuteLastRequest take no handler at all, so nothing about their outcome returns
 * to the caller. closeDay, xReport and getTransactionListForRefund all report through
 * SessionInternalHandler<GetTransactionListForRefundOutputData>, so one handler type serves all
 * three requests. setHostAddress takes the port as a String, so this signature enforces no numeric
 * range. externalRevertLastOperation and revertCurrentOperation both depend on a RevertMode
 * supplied by the caller. enterServiceMenu is the only call here that takes the card reader
 * directly.
 */
public interface TransactionsModule {

    /**
     * передача данных для кнопок пин-пада
     *
     * @param pinPadButtonText - данные для кнопок
     */
    void addPinPadButtons(ButtonKeyboardDto pinPadButtonText);

    /**
     * передача слушателя нажатий на кнопку
     *
     * @param activity - активити, принимающая нажатия
     */
    void addPinpadClickListener(Activity activity);

    /**
     * закрытие смены
     *
     * @param closeDay          - объект для получения дополнительных данных для
     *                          формирования сессии закрытия смены
     * @param sessionityHandler - обработчик с результатом закрытия смены
     */
    void closeDay(CloseDayDto closeDay, SessionInternalHandler<GetTransactionListForRefundOutputData> sessionityHandler);

    /**
     * проведение транзакции
     *
     * @param transaction - объект, содержащий данные транзакции
     * @param handler     - слушатель коллбэков транзакции
     */
    <T extends TransactionInternalHandler> void performTransaction(TransactionDto transaction, T handler);

    /**
     * @param transactionListForRefund - объект для получения дополнительных данных для
     *                                 формирования запроса получения списка транзакций
     * @param transactionList          - обработчик с результатом получения списка транзакций
     */
    void getTransactionListForRefund(GetTransactionsListForOperationsDto transactionListForRefund, SessionInternalHandler<GetTransactionListForRefundOutputData> transactionList);

    /**
     * формирование Х-отчета
     *
     * @param xReport  - объект данных для Х-отчета
     * @param handler  - обработчик результата запроса Х-отчета
     */
    void xReport(XReportDto xReport, SessionInternalHandler<GetTransactionListForRefundOutputData> handler);

    /**
     * отмена последней операции
     *
     * @param transaction - объект, содержащий данные для отмены
     */
    <T extends TransactionInternalHandler> void externalRevertLastOperation(TransactionDto transaction, T handler, RevertMode mode);

    /**
     * получения деталей транзакции
     *
     * @param transactionDto - объект, содержащий данные для получения деталей транзакции
     * @param dtoHandler     - обработчик поступивших на транзакцию данных
     */
    void getTransactionDetails(GetTransactionDetailsDto transactionDto, SessionInternalHandler<GetTransactionDetailsOutputData> dtoHandler);

    /**
     * передача дополнительных данных для чека
     *
     * @param userInformation - объект данных для формирования чека
     */
    void setUserInformation(TransactionConfirmationDto userInformation);

    /**
     * завершение транзакции
     */
    void completeTransaction();

    /**
     * отмена операции во время ее выполнения
     */
    void revertCurrentOperation(RevertMode mode);

    /**
     * задание адреса сервера
     *
     * @param ip   адрес
     * @param port порт
     */
    void setHostAddress(String ip, String port);

    /**
     * задание идентификатора приложения
     *
     * @param applicationIdentifier идентификатор приложения
     */
    void setApplicationIdentifier(ApplicationIdConv applicationIdentifier);

    /**
     * получение списка сверок
     *
     * @param reconciliationsDto  объект, содержащий данные для получения списка сверок
     * @param reconciliationsList обработчик результата
     */
    void getCurrentReconciliationList(GetReconciliationsDto reconciliationsDto, SessionInternalHandler<GetCurrentReconciliationsListOutputData> reconciliationsList);

    /**
     * получение деталей сверки
     *
     * @param requestForDetails     объект, содержащий данные запроса деталей сверки
     * @param reconciliationDetails обработчик получения деталей о сверке
     */
    void getReconciliationDetails(GetReconciliationDetailsDto requestForDetails, SessionInternalHandler<GetReconciliationDetailsOutputData> reconciliationDetails);

    /**
     * выполнение сверки во время транзакции
     */
    void performReconciliationDuringTransaction(ReconciliationDuringTransactionInternalHandler handler);

    /**
     * запрос повтора отправки квитанции
     *
     * @param contactTypes - объект, содержащий данные для повтора отправки квитанции
     * @param operationsHandler - обработчик повторной отправки квитанции
     */
    void resendReceipt(ResendReceiptDto contactTypes, SessionInternalHandler<ResendReceiptOutputData> operationsHandler);

    /**
     * попытка повторного выполнения последнего запроса
     */
    void tryToRepeatExecuteLastRequest();

    /**
     * настройка соединения с сервером коммуникаций в зависимости от значения
     *
     * @param isOnline - признак онлайн-подключения
     */
    void sendOnline(boolean isOnline);

    /**
     * вход в сервисное меню
     */
    void enterServiceMenu(CardReaderConv cardReader, EnterServiceMenuInternalHandler handler);

    /**
     * Unlike the session-style requests, this list reports through its own
     * GetCurrentTransactionsListInternalHandler rather than a SessionInternalHandler.
     */
    void getCurrentTransactionsList(GetCurrentTransactionsListDto getCurrentTransactionsListDto, GetCurrentTransactionsListInternalHandler getCurrentTransactionsListHandler);

    /**
     * The outcome of sending the ecom email arrives only in SendEcomEmailResponseHandler, and
     * nothing is returned from the call itself.
     */
    void sendEcomEmail(SendEcomEmailDto sendEcomEmail, SendEcomEmailResponseHandler sendEcomEmailResponseHandler);

    /**
     * запрос реверсала
     */
    void requestReversal(RevertMode mode);
}

package ru.fenvavo.mpos.service.internal;

import android.app.Activity;

import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.dto.TransactionDateDto;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.handling.transactions.EnterServiceMenuFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.dto.EnterServiceMenuDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

/**
 * Most calls return void and answer through the handler they take. processOnlineTransaction,
 * completeTransaction, requestReversal, tryToRepeatExecuteLastRequest and the setters take no
 * handler of their own.
 */
public interface TransactionService {

    /**
     * Отправка первой части запроса на проведение очередной транзакции
     *
     * @param customTransactionDto        ДТО для проведения транзакции в режеме создания нового клиентаю
     * @param transactionFlowHandler Обработчик ответа на отправленный запрос
     */
    void performTransaction(TransactionDto customTransactionDto, TransactionFlowHandler transactionFlowHandler);

    /**
     * Метод для выполнения двух последних шагов из первой операции(только кардридер)
     * выполнения третьей версии транзакции
     *
     * @param processOnlineData - если true - online транзакция
     *                          если false - оффлайн транзакция
     */
    void processOnlineTransaction(boolean processOnlineData);

    /**
     * Метод запускает операцию создания оплаты услуг с помощью Alipay
     */
    void makeAlipayPayment(PaymentHandler paymentHandler);

    /**
     * Метод запускает операцию создания оплаты услуг наличными
     */
    void makeCashPayment(PaymentHandler paymentHandler);

    /**
     * Метод запускает операцию создания оплаты услуг с помощью карты
     */
    void makeCardPayment(PaymentHandler paymentHandler);

    /**
     * Метод запускает операцию создания оплаты услуг с помощью E-Commerce
     */
    void makeEcomPayment(PaymentHandler paymentHandler);
    

    /**
     * Метод для возврата денег на исходную карту
     *
     * @param revertCurrentOperationHandler Обработчик,через который будет генерироваться ответ
     */
    void revertCurrentOperation(RevertCurrentOperationHandler revertCurrentOperationHandler, RevertMode revertMode);

    /**
     * Метод для возврата денег на исходную карту
     *
     * @param transactionDto Дто с данными для возврата
     */
    void externalRevertCurrentOperation(TransactionDto transactionDto, TransactionFlowHandler transactionFlowHandler,
                                        RevertMode revertMode);

    /**
     * Дополнительно проводит получение отчета и закрытие дня
     *
     * @param getTransactionsListHandler Генератор событий
     */
    void closeDay(GetTransactionsListHandler getTransactionsListHandler);

    /**
     * Метод отправляет запрос для получения отчета
     *
     * @param getTransactionsListHandler Генератор событий
     */
    void xReport(GetTransactionsListHandler getTransactionsListHandler);

    /**
     * Метод для завершения операции при возврате
     */
    void completeTransaction();

    /**
     * Метод для завершения процесса отправки реверсала
     * @param revertMode Отправка реверсала при возврате или распечатки повторной копии
     */
    void requestReversal(RevertMode revertMode);

    /**
     * Метод запускает скан считывающего устройства по полученным данным
     *
     * @param getTransactionsListDto Данные для запроса скана
     * @param setCardShortPanHandler обработчик события скана
     */
    void setCardShortPan(GetTransactionsListDto getTransactionsListDto, SetCardShortPanHandler setCardShortPanHandler);

    /**
     * Получение списка транзакций
     *
     * @param transactionType (тип транзакций - возврат)
     * @param getTransactionsListHandler обработчик результатов запроса
     */
    void getTransactionList(TransactionTypeConv transactionType, String paymentSystem, TransactionMoneyType transactionMoneyType,
                            int page, int resultsOnPage, GetOperationType getOperationType, TransactionFilterData transactionFilterData,
                            GetTransactionsListHandler getTransactionsListHandler);

    /**
     * Полученение информации об операции
     *
     * @param getTransactionDetailsDto      DTO
     * @param getTransactionDetailsHandler  Обработчик результата операции
     */
    void getTransactionDetails(GetTransactionDetailsDto getTransactionDetailsDto, GetTransactionDetailsHandler getTransactionDetailsHandler);

    /**
     * The result of resending a receipt goes only to resendReceiptHandler.
     */
    void resendReceipt(ResendReceiptDto resendReceiptDto, ResendReceiptHandler resendReceiptHandler);

    <T extends Handler<ReconciliationOperationResult> & ReconciliationFlowHandler> void performReconciliationDuringTransaction(CardReaderConv cardReaderConv, T reconciliationHandler);

    /**
     * Получение списка сверок
     * @param page - номер листа с результатами
     * @param resultsOnPage - количество результатов на странице
     * @param dateFilterData - данные для фильтрации по дате регистрации
     * @param reconciliationsListHandler - обработчик результатов запроса
     */
    void getReconciliationsList(int page, int resultsOnPage, DateFilterData dateFilterData, GetReconciliationsListHandler reconciliationsListHandler);

    /**
     * Метод для получения деталей сверки
     * @param getReconciliationDetailsDto - дто с данными сверки
     * @param getReconciliationDetailsHandler - обработчик резульатов запроса
     */
    void getReconciliationsDetails(GetReconciliationDetailsDto getReconciliationDetailsDto, GetReconciliationDetailsHandler getReconciliationDetailsHandler);

    /**
     * метод устанавливает идентификатор приложения через Activity
     *
     * @param applicationIdConv идентификатор приложения в виде класса обертки
     */
    void setApplicationIdentifier(ApplicationIdConv applicationIdConv);

    /**
     * Устанавливает текущую дату на терминале
     *
     * @param dto - даты с временем
     * @param handler - обработчик результата
     */
    void setTransactionDate(TransactionDateDto dto, SetTransactionDateHandler handler);

    /**
     * Устанавливает перебитую в приложении информацию о пользователе
     *
     * @param dto Информация пользователя об инициале, позиции
     */
    void setUserInformation(TransactionConfirmationDto dto);

    /**
     * Входит в сервисное меню
     *
     * @param  dto дто введенных данных
     * @param handler обработчик результата
     */
    void enterServiceMenu(EnterServiceMenuDto dto, EnterServiceMenuFlowHandler handler);

    void tryToRepeatExecuteLastRequest();

    /**
     * Takes an Activity, so this is the one call here tied to a screen instance.
     */
    void addPinpadClickListener(Activity activity);

    void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto);

    /**
     * The workflow payment calls take the same PaymentHandler type as makeCardPayment,
     * makeCashPayment and makeEcomPayment.
     */
    void makeWorkFlowCardPayment(PaymentHandler paymentHandler);

    void makeWorkFlowCashPayment(PaymentHandler paymentHandler);

    void makeWorkFlowEcomPayment(PaymentHandler paymentHandler);

    /**
     * Takes two addresses, a primary and a secondary.
     */
    void setHostAddress(String primaryAdress, String secondaryAdress);
}

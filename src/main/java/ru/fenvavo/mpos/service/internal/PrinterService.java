package ru.fenvavo.mpos.service.internal;

import android.content.Context;

import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * isSavedPrinterName returns a String, not a boolean. printReportZ takes a ReceiptSet,
 * printReportX takes a SlipSet and printReportShift takes neither. printRepeatedCheck needs both
 * the last check's printer information and the last failed fiscal ReceiptSet. Every print call
 * returns void, and its result goes only through the PrintReceiptTransactionHandler passed in.
 * printReportCheck and printReportShift get no FiscalPrinterInputData.
 */
public interface PrinterService {

    /**
     * Метод вызывает методы библиотеки для обновления библиотеки
     *
     * @param printerType   Модель принтера для которого нужно обновить модуль
     * @param context       Контекст для обновления принтера
     * @param printerSeriesSelect Серия принтера (+ или -)
     */
    void updatePrinterModule(PrinterType printerType, Context context, boolean printerSeriesSelect);

    /**
     * Метод вызывает методы библиотеки для добавления устройства
     * @param handler   обработчик результата добавления принтера
     * @param printerSeries серии принтеров, которые нужно искать
     */
    void addPrinter(PrintReceiptTransactionHandler handler, PrinterSeries printerSeries);

    /**
     * Метод завершает печать подсдатного слипа
     *
     * @param printingCheckDto      ДТО с данными для печати
     * @param handler   обработчик завершения чека
     */
    void completeTransactionPrinting(PrintingCheckDto printingCheckDto, PrintReceiptTransactionHandler handler);

    /**
     * Метод печатает репоинт о движении средств за период (детальный)
     * @param printReceiptTransactionHandler обработчик для обработки результата
     * @param fiscalPrinterInputData установки для принтера
     */
    void printReconciliationFullReport(PrintReceiptTransactionHandler printReceiptTransactionHandler, FiscalPrinterInputData fiscalPrinterInputData);

    /**
     * Метод печатает репоинт о движении средств за период (краткий)
     * @param printReceiptTransactionHandler обработчик для обработки результата
     * @param fiscalPrinterInputData установки для принтера
     */
    void printReconciliationShortReport(PrintReceiptTransactionHandler printReceiptTransactionHandler, FiscalPrinterInputData fiscalPrinterInputData);

    /**
     * Метод для печати фискального чека в режиме первой-последней печати
     * @param printReceiptTransactionHandler обрабочик для обработки результата
     * @param fiscalPrinterInputData установки для принтера
     * @param receiptSet чек
     */
    void printFiscalCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler, FiscalPrinterInputData fiscalPrinterInputData, ReceiptSet receiptSet);

    /**
     * Метод вывода денег из кассы
     * @param printReceiptTransactionHandler обработчик для обработки результата
     * @param fiscalPrinterInputData установки для принтера
     */
    void printWithdrawingMoney(PrintReceiptTransactionHandler printReceiptTransactionHandler, FiscalPrinterInputData fiscalPrinterInputData);

    /**
     * Метод добавления денег в кассу
     * @param printReceiptTransactionHandler обработчик для обработки результата
     * @param fiscalPrinterInputData установки для принтера
     */
    void printDepositMoney(PrintReceiptTransactionHandler printReceiptTransactionHandler, FiscalPrinterInputData fiscalPrinterInputData);

    /**
     * Метод для печати подсдатного слипа
     * @param printReceiptTransactionHandler обработчик для обработки результата
     * @param fiscalPrinterInputData установки для принтера
     * @param slipSet слип, который нужно напечатать
     */
    void printSlipCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler,
                        FiscalPrinterInputData fiscalPrinterInputData,
                        SlipSet slipSet);

    /**
     * Метод печатает повторную копию последнего подсдаточного чека
     *
     * @param printReceiptTransactionHandler
     */
    void printReportCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler);

    /**
     * Метод формирует отчёт Z для печати
     * @param printReceiptTransactionHandler обработчик результата печати
     */
    void printReportZ(PrintReceiptTransactionHandler printReceiptTransactionHandler, ReceiptSet receiptSet);

    /**
     * Печатает повторность последнего фискального слипа
     * @param printReceiptTransactionHandler обработчик для получения результата
     * @param fiscalPrinterInputData установки для принтера
     * @param printerInformationCheck информация о последнем напечатанном чеке
     */
    void printRepeatedCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler,
                            FiscalPrinterInputData fiscalPrinterInputData,
                            PrinterInformationCheck printerInformationCheck,
                            ReceiptSet lastFailedFiscalCheck);

    /**
     * Сохранить модель пистока
     *
     * @param deviceName имя устройства
     */
    void setSelectedDevice(String deviceName);

    /**
     * Метод отправляет результат status() в виде строки
     * @return
     */
    String isSavedPrinterName();

    /**
     * Обнуление сохраненного принтера
     *
     */
    void clearSavedPrinterName();

    /**
     * Формирует отчет x
     *
     *
     * @param handler обработчик результата
     */
    void printReportX(PrintReceiptTransactionHandler handler, SlipSet slipSet);

    /**
     * Формирует отчет shift
     *
     *
     * @param handler обработчик результата
     */
    void printReportShift(PrintReceiptTransactionHandler handler);

}

package ru.fenvavo.mpos.service.hardware.printer;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * Contract for a fiscal printer backend. Print and report calls return nothing and answer through
 * the FiscalPrinterInternalHandler passed in. completeTransactionPrinting is the exception. It
 * takes the data first and the handler second, and it answers through a SessionInternalHandler
 * with PrintingCheckOutputData, because it notifies the server rather than the printer.
 */
public interface FiscalPrinterModule {

    /**
     * Подключение фискального принтера к системе
     *
     * @param handler  колбэк ответа
     * @param printer  серия принтера
     */
    void addPrinter(FiscalPrinterInternalHandler handler, PrinterSeries printer);

    /**
     * Проверка наличие названия подключаемого принтера в памяти приложения
     *
     * @return имя принтера
     */
    String isSavedPrinterName();


    /**
     * Установка названия выбранного принтера
     *
     */
    void setSelectedDevice(String printer);

    /**
     * Очистка названия сохранённого принтера
     */
    void clearSavedPrinterName();

    /**
     * Печать фискального чека
     *
     * @param handler    колбэк ответа
     * @param fiscalData Данные для напечатания
     * @param data       настройки чека
     */
    void printFiscalCheck(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData, ReceiptSet data);

    /**
     * Печать дубля фискального чека
     *
     * @param handler                     колбэк ответа
     * @param fiscalData                  Данные для напечатания
     * @param printerInformationCheck Данные для напечатания
     * @param data                        настройки чека
     */
    void printRepeatedCheck(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData,
                            PrinterInformationCheck printerInformationCheck, ReceiptSet data);

    /**
     * Печать нефискального чека
     *
     * @param handler    колбэк ответа
     * @param fiscalData Данные для напечатания
     * @param data       настройки слипа
     */
    void printSlipCheck(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData, SlipSet data);

    /**
     * Печать отчёта X
     *
     * @param handler колбэк ответа
     * @param data    настройки слипа
     */
    void printReportX(FiscalPrinterInternalHandler handler, SlipSet data);

    /**
     * Печать отчёта Z
     *
     * @param handler колбэк ответа
     * @param data    настройки чека
     */
    void printReportZ(FiscalPrinterInternalHandler handler, ReceiptSet data);

    /**
     * Печать отчёта о закрытии чека
     *
     * @param handler колбэк ответа
     */
    void printReportCheck(FiscalPrinterInternalHandler handler);

    /**
     * Печать отчёта о закрытии смены
     *
     * @param handler колбэк ответа
     */
    void printReportShift(FiscalPrinterInternalHandler handler);

    /**
     * Печать отчёта о внесении наличных
     *
     * @param handler    колбэк ответа
     * @param fiscalData суммы и другие данные
     */
    void printDepositMoney(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData);

    /**
     * Печать отчёта об изъятии наличных
     *
     * @param handler    колбэк ответа
     * @param fiscalData суммы и другие данные
     */
    void printWithdrawingMoney(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData);

    /**
     * Печать краткого отчёта сверки итогов
     *
     * @param handler    колбэк ответа
     * @param fiscalData суммы и другие данные
     */
    void printReconciliationShortReport(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData);

    /**
     * Печать полного отчёта сверки итогов
     *
     * @param handler    колбэк ответа
     * @param fiscalData суммы и другие данные
     */
    void printReconciliationFullReport(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData);


    /**
     * Оповещение сервера о печати чека
     *
     * @param data    данные о напечатанном чеке
     * @param handler колбэк ответа
     */
    void completeTransactionPrinting(PrintingCheckDto data, SessionInternalHandler<PrintingCheckOutputData> handler);

}

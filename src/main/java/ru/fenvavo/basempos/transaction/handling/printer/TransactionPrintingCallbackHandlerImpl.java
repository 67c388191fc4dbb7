package ru.fenvavo.basempos.transaction.handling.printer;

import java.util.List;

import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Класс, исполняющий интерфейс обработчика
 * печати
 *
 * @see PrintingCallbackHandler
 */
public class TransactionPrintingCallbackHandlerImpl implements PrintingCallbackHandler<Result> {

    /**
     * Receives the print results and the Z-report requests from this handler.
     */
    private TransactionFiscalPrinterController controller;

    public TransactionPrintingCallbackHandlerImpl(TransactionFiscalPrinterController controller) {
        this.controller = controller;
    }

    /**
     * Callback хендлер с получением состояния продолжения печати
     *
     * @param resultOfPrinting         - результат печати
     * @param printingType             - тип печати
     * @param printerInformationCheck  - параметры фискального принтера, на котором
     *                                   производилась печать
     * @see PrinterInformationCheck
     */
    @Override
    public void onCompletedPrintingContinues(Result resultOfPrinting, PrintingType printingType, PrinterInformationCheck printerInformationCheck) {
    }

    /**
     * Callback хендлер с запросом от библиотеки на печать Z-Отчета
     */
    @Override
    public void onRequestedReportZ() {
        // The handler passes itself with the request, so the controller gets a callback target for
        // the Z-report run.
        controller.requestedReportZ(this);
    }

    /**
     * Callback хендлер с колбэком от операции печати
     *
     * @param resultOfPrinting         - результат печати
     * @param printingType             - тип печати
     * @param printerInformationCheck  - параметры фискального принтера, на котором
     *                                   производилась печать
     */
    @Override
    public void onCompletedPrinting(Result resultOfPrinting, PrintingType printingType, PrinterInformationCheck printerInformationCheck) {
        // On success the controller also gets the printing type and the printer parameters. On
        // failure it gets only the description.
        if (resultOfPrinting.getResultType() == ResultType.SUCCESSFUL) {
            controller.onPrintingComplete(printingType, printerInformationCheck);
        } else {
            controller.onPrintingError(resultOfPrinting.getDescription());
        }

    }

    /**
     * Указывает на попытку инициализации фискального принтера
     */
    @Override
    public void onPrinterForRegistrationGettingCompleted() {

    }

    /**
     * Указывает на отсутствие связанного фискального
     * принтера
     */
    @Override
    public void onNoBoundedPrinterFound() {

    }

    /**
     * Указывает на запрос выбора фискального принтера из списка
     *
     * @param listBoundedPrinters - список связанных фискальных принтеров
     */
    @Override
    public void onPrinterToUseSelectionRequested(List<String> listBoundedPrinters) {
    }

    @Override
    public void notAuthorized() {
        //Do nothing
    }

    /**
     * Unlike the registration handler, a failed onCompleted is not forwarded here. Errors reach
     * the controller only through onCompletedPrinting.
     */
    @Override
    public void onCompleted(Result result) {
    }

    @Override
    public void onWrongApiCalled() {

    }

    @Override
    public void onRepeat(int operationType) {

    }

}

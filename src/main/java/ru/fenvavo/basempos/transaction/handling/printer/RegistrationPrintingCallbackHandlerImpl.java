package ru.fenvavo.basempos.transaction.handling.printer;

import java.util.List;

import ru.fenvavo.basempos.transaction.flow.controller.printer.RegistrationFiscalPrinterController;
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
public class RegistrationPrintingCallbackHandlerImpl implements PrintingCallbackHandler<Result> {

    /**
     * Receives every outcome this handler reports. The handler itself keeps no state.
     */
    private RegistrationFiscalPrinterController controller;

    public RegistrationPrintingCallbackHandlerImpl(RegistrationFiscalPrinterController controller) {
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

    }

    /**
     * @param resultOfPrinting         - результат печати
     * @param printingType             - тип печати
     * @param printerInformationCheck  - параметры фискального принтера, на котором
     *                                   производилась печать
     */
    @Override
    public void onCompletedPrinting(Result resultOfPrinting, PrintingType printingType, PrinterInformationCheck printerInformationCheck) {
        // Only SUCCESSFUL counts as success. Any other result type goes to the error path with the
        // result's description.
        if (resultOfPrinting.getResultType() == ResultType.SUCCESSFUL) {
            controller.onPrintingReportComplete();
        } else {
            controller.onPrintingReportError(resultOfPrinting.getDescription());
        }

    }

    /**
     * Указывает на попытку инициализации фискального принтера
     */
    @Override
    public void onPrinterForRegistrationGettingCompleted() {
        // Printer lookup has finished, so the controller's isActivatedPrinter() is called. Its
        // return value is not used here.
        controller.isActivatedPrinter();
    }

    /**
     * Указывает на отсутствие связанного фискального
     * принтера
     */
    @Override
    public void onNoBoundedPrinterFound() {
        controller.noBoundedPrinterFound();
    }

    /**
     * Указывает на запрос выбора фискального принтера из списка
     *
     * @param listBoundedPrinters - список связанных фискальных принтеров
     */
    @Override
    public void onPrinterToUseSelectionRequested(List listBoundedPrinters) {
        // The raw list is handed to the controller unchanged.
        controller.deviceToUseSelectionRequested(listBoundedPrinters);
    }

    /**
     * No reaction is given here when the library reports a missing authorization.
     */
    @Override
    public void notAuthorized() {
        //Do nothing
    }

    @Override
    public void onCompleted(Result result) {
        // Only a non-successful result reaches the controller. A successful onCompleted produces
        // no call at all.
        if (result.getResultType() != ResultType.SUCCESSFUL)
            controller.onPrintingReportError(result.getDescription());
    }

    @Override
    public void onWrongApiCalled() {

    }

    @Override
    public void onRepeat(int operationType) {

    }

}

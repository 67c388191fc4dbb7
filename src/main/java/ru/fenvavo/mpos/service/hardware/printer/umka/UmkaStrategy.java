/*
 * Drives an Aisino printer controller through a fiscal cycle state machine for the Umka cash box.
 * Print calls first point the controller's callback receiver at the caller's handler, so printer
 * results are routed back to it. Fiscal checks and Z reports are then passed to the current
 * FiscalState, which sends a network request and, from its response callbacks, replaces itself
 * through setNewState. The state starts as UnknownState, so the first cash box status request goes
 * out as soon as this strategy is built. completeTransactionPrinting bypasses the states and posts
 * the check straight to the server.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import ru.fenvavo.aisinoprinterlib.AisinoPrinterController;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverAisinoImpl;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate.FiscalState;
import ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate.StateHolder;
import ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate.UnknownState;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;

public class UmkaStrategy extends AisinoPrinterStrategy implements StateHolder {

    /**
     * Current cycle state. It is swapped asynchronously by the states themselves, so which state
     * handles a print call depends on which network responses have already arrived.
     */
    private FiscalState fiscalState;
    /**
     * One controller is shared by this strategy and every state it creates, so callback receivers
     * set here also apply to printing done later by a state.
     */
    private AisinoPrinterController controller;

    public UmkaStrategy(final Context pContext) {
        BluetoothAdapter.getDefaultAdapter();
        // The controller must exist before the state, because UnknownState keeps it and starts its
        // status request inside its own constructor.
        controller = new AisinoPrinterController(pContext);
        // Passing this as the holder lets the status response switch the strategy to an opened or
        // closed state without any further call from the caller.
        fiscalState = new UnknownState(controller, this);
    }

    @Override
    public void addPrinter(final FiscalPrinterInternalHandler pFiscalPrinterInternalHandler,
                           final PrinterSeries pPrinterSeries) {
        // Registers the handler before preferences are initialised, so any callback raised during
        // setup already reaches it.
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));
        // The series comes from the printer library's own enum, a different type from the
        // PrinterSeries this method receives.
        controller.initPreferences(true, ru.fenvavo.aisinoprinterlib.enums.PrinterSeries.AISINO_A90_PRINTER);
    }

    @Override
    public String isSavedPrinterName() {
        // Reads the name straight from the controller's stored preference; nothing is cached in
        // this class.
        return controller.getSavedPrinter();
    }

    @Override
    public void clearSavedPrinterName() {
        controller.clearSavedPrinter();
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto pPrintingCheckDto, SessionInternalHandler<PrintingCheckOutputData> pSessionHandler) {
        try {
            // The request wraps the DTO, the reply is read as PrintingCheckResponse, and the
            // callback receiver passes the outcome to pSessionHandler. A SerializationException is
            // caught here and never reaches the caller.
            RetrofitNetworkManager.getInstance().executePostRequest(new PrintingCheckRequest(pPrintingCheckDto),
                    PrintingCheckResponse.class, new PrintingCheckRequestNetworkCallbackReceiver(pSessionHandler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, FiscalPrinterInputData pFiscalPrinterInputData, ReceiptSet pFiscalConfiguration) {
        // The receiver must be set before delegating, because the state may print later from a
        // network callback and that output has to reach this handler.
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));
        // What happens depends on the state: UnknownState re-queries status, CycleClosedState
        // requests a cycle opening, and CycleOpenedState sends the receipt.
        fiscalState.printFiscalCheck(pFiscalPrinterInternalHandler, pFiscalPrinterInputData, pFiscalConfiguration);
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, FiscalPrinterInputData pFiscalPrinterInputData, PrinterInformationCheck pPrinterInformationCheck, ReceiptSet pFiscalConfiguration) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, FiscalPrinterInputData pFiscalPrinterInputData, SlipSet pNonFiscalConfiguration) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));


    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, SlipSet pNonFiscalConfiguration) {
        // With a null handler the previously registered receiver stays in place, so callbacks go
        // to whichever handler was set last.
        if (pFiscalPrinterInternalHandler != null) {
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));
        }
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, ReceiptSet pFiscalConfiguration) {
        if (pFiscalPrinterInternalHandler != null) {
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));
        }
        // Called even when the handler is null. In an opened cycle this closes the cycle, in a
        // closed one it requests an opening, and in the unknown state it asks for status.
        fiscalState.printReportZ(pFiscalPrinterInternalHandler, pFiscalConfiguration);
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler) {
        // Same null rule as the X report: a missing handler keeps the earlier receiver.
        if (pFiscalPrinterInternalHandler != null) {
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));
        }

    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler) {
        if (pFiscalPrinterInternalHandler != null) {
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));
        }
    }

    @Override
    public void printDepositMoney(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, FiscalPrinterInputData pFiscalPrinterInputData) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));
    }

    @Override
    public void printWithdrawingMoney(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, FiscalPrinterInputData pFiscalPrinterInputData) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));
    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, FiscalPrinterInputData pFiscalPrinterInputData) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));
    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, FiscalPrinterInputData pFiscalPrinterInputData) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(pFiscalPrinterInternalHandler));
    }

    @Override
    public void setSelectedDevice(String device) {
    }

    @Override
    public void setNewState(FiscalState pNewState) {
        // Called by states from their response callbacks. The next print call goes to the new
        // state.
        fiscalState = pNewState;
    }
}

/*
 * State for an open cycle. Fiscal checks are converted into receipt requests, and a Z-report
 * request closes the cycle. Responses with result 0 are printed through the shared controller. A
 * successful close replaces this state with CycleClosedState, while a receipt leaves the state
 * unchanged.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import ru.fenvavo.aisinoprinterlib.AisinoPrinterController;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.hardware.converter.UmkaReportResponseConverter;
import ru.fenvavo.mpos.service.hardware.converter.UmkaRequestConverter;
import ru.fenvavo.mpos.service.hardware.converter.UmkaTransactionResponseConverter;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.network.response.umka.Response;

public class CycleOpenedState extends FiscalState {

    public CycleOpenedState(AisinoPrinterController pController, StateHolder pStateHolder) {
        super(pController, pStateHolder);
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, FiscalPrinterInputData pFiscalPrinterInputData, ReceiptSet pFiscalConfiguration) {
        // The converter turns the printer input data into the network receipt request; the handler
        // and configuration are not read.
        UmkaRequestConverter converter = new UmkaRequestConverter();
        networkManager.printReceipt(converter.convert(pFiscalPrinterInputData), this);
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, ReceiptSet pFiscalConfiguration) {
        // The close result arrives asynchronously in onCycleClosed, not as a return value.
        networkManager.closeCycle(this);
    }

    @Override
    public void onCashBoxStatusReceived(Response pResponse) {
        //Nothing
    }

    @Override
    public void onCycleOpened(Response pResponse) {
        //Nothing
    }

    @Override
    public void onCycleClosed(Response pResponse) {
        // A failed close leaves this state in place, so a later Z report sends another close
        // request.
        if (pResponse.getDocument().getResult().equals(0)) {
            // Only a successful close (result 0) is printed. The closed state then opens the next
            // cycle.
            controller.print(TypePrint.Z_REPORT, new UmkaReportResponseConverter().convert(pResponse));
            stateHolder.setNewState(new CycleClosedState(controller, stateHolder));
        }
    }

    @Override
    public void onPrintReceipt(Response pResponse) {
        // After a receipt the cycle stays open. A non-zero result prints nothing and sends no
        // signal back.
        if (pResponse.getDocument().getResult().equals(0)) {
            controller.print(TypePrint.FISCAL_TRANSACTION, new UmkaTransactionResponseConverter().convert(pResponse));
        }
    }
}

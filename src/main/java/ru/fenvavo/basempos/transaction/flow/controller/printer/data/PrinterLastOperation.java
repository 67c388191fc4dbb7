/*
 * Remembers the arguments of the most recent print request so that start can send it to the fiscal
 * printer again later. Callers first fill the fields through one of the saveOperation overloads.
 * start then shows the controller's progress dialog and picks the transaction-manager call from
 * printingType. Each call reads only the fields its type needs, so the fields behave as one shared
 * snapshot that successive saves overwrite.
 */
package ru.fenvavo.basempos.transaction.flow.controller.printer.data;

import android.view.View;

import java.util.List;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.transaction.flow.controller.printer.FiscalPrinterController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.transactions.data.FiscalPrinterInputDto;
import ru.fenvavo.mpos.service.transactions.data.FiscalTransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class PrinterLastOperation {
    /**
     * Source of the transaction manager that start uses for every print call, so it must be set
     * before start runs.
     */
    private M4BankMposClientInterfaceFacade m4BankMposClientInterface;

    private PrintingCallbackHandler printingCallbackHandler;

    private TransactionFiscalPrinterController transactionFiscalPrinterController;

    /**
     * Transaction type and money interaction type are combined into the FiscalTransactionData
     * built for both the fiscal and the repeated check.
     */
    private TransactionTypeConv transactionType;

    private TransactionMoneyInteractionType transactionMoneyInteractionType;

    private PrintingType printingType;
    private List<GoodsData> goodsDataList;
    /**
     * Goes into the FiscalPrinterInputDto for FISCAL_TRANSACTION and REPEAT_TRANSACTION, and is
     * not used by the report path.
     */
    private ProductsAndTransactionData productsAndTransactionData;
    private View visibleView;
    /**
     * Read only by the REPEAT_TRANSACTION branch, where it is the extra argument to
     * printRepeatedTransactionCheck.
     */
    private PrinterInformationCheck printerInformationCheck;


    /**
     * Full capture, used when the later replay must rebuild a check: every field that start reads
     * for a check-printing type is replaced here.
     */
    public void saveOperation(
            M4BankMposClientInterfaceFacade newM4BankMposClientInterface,
            PrintingCallbackHandler newPrintCallback,
            TransactionTypeConv newTransactionType,
            TransactionMoneyInteractionType transactionMoneyInteractionType,
            PrintingType printingType,
            ProductsAndTransactionData productsAndTransactionData,
            View visibleView,
            PrinterInformationCheck printerInformationCheck) {

        this.m4BankMposClientInterface = newM4BankMposClientInterface;
        this.printingCallbackHandler = newPrintCallback;
        this.transactionType = newTransactionType;
        this.transactionMoneyInteractionType = transactionMoneyInteractionType;
        this.printingType = printingType;
        this.productsAndTransactionData = productsAndTransactionData;
        this.visibleView = visibleView;
        this.printerInformationCheck = printerInformationCheck;
    }


    /**
     * Short capture suited to reports: it replaces only the facade, callback and type. The
     * transaction fields keep whatever an earlier full save left, so a later check-type replay
     * would use them.
     */
    public void saveOperation(
            M4BankMposClientInterfaceFacade newM4BankMposClientInterface,
            PrintingCallbackHandler newPrintCallback,
            PrintingType printingType) {

        this.m4BankMposClientInterface = newM4BankMposClientInterface;
        this.printingCallbackHandler = newPrintCallback;
        this.printingType = printingType;
    }

    public void start(FiscalPrinterController fiscalPrinterController, BaseActivity baseActivity) {
        // With no saved type, start returns without a dialog or a print call, for example on an
        // instance where saveOperation was never called.
        if (printingType != null) {
            // The progress dialog opens before the print request is dispatched, so it is already
            // showing while the printer works.
            fiscalPrinterController.showProcessDialog(baseActivity, printingType);
            switch (printingType) {
                case FISCAL_TRANSACTION:
                    // Wraps the saved transaction data and a freshly built FiscalTransactionData
                    // into one input DTO for the fiscal check call.
                    m4BankMposClientInterface.getTransactionManager().printFiscalTransactionCheck(printingCallbackHandler,
                            new FiscalPrinterInputDto.Builder()
                                    .productsAndTransactionData(this.productsAndTransactionData)
                                    .fiscalTransactionData(new FiscalTransactionData.Builder()
                                            .transactionType(transactionType)
                                            .transactionMoneyInteractionType(transactionMoneyInteractionType)
                                            .build())
                                    .build());
                    break;

                // X and Z reports share one call, and the saved type is passed through so the
                // manager can tell them apart.
                case X_REPORT:
                case Z_REPORT:
                    m4BankMposClientInterface.getTransactionManager().printReport(printingCallbackHandler, printingType);
                    break;

                case REPEAT_TRANSACTION:
                    // Builds the same DTO as the fiscal branch and adds the saved printer check
                    // information.
                    m4BankMposClientInterface.getTransactionManager().printRepeatedTransactionCheck(printingCallbackHandler,
                            new FiscalPrinterInputDto.Builder()
                                    .fiscalTransactionData(new FiscalTransactionData.Builder()
                                            .transactionMoneyInteractionType(transactionMoneyInteractionType)
                                            .transactionType(transactionType)
                                            .build())
                                    .productsAndTransactionData(this.productsAndTransactionData)
                                    .build(),
                            this.printerInformationCheck);
                    break;
            }
        }
    }

    /**
     * Stored apart from saveOperation, so neither overload changes or clears it.
     */
    public void saveTransactionFiscalPrinterController(TransactionFiscalPrinterController transactionFiscalPrinterController) {
        this.transactionFiscalPrinterController = transactionFiscalPrinterController;
    }
}

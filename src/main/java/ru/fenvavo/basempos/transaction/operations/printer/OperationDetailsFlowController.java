/*
 * Drives printing from the operation details screen for an already completed transaction. A
 * constructor stores the transaction, builds the goods list when one is given, and creates a
 * fiscal printer controller for the amount that can still be refunded. start() registers this
 * object as the application's current transaction flow controller and creates the printing
 * callback handler; print() needs that handler, so start() must run first. print() builds the
 * check data and dispatches on the printing type to a fiscal check, a repeated check, an X report
 * or a Z report.
 */
package ru.fenvavo.basempos.transaction.operations.printer;

import android.view.View;

import java.util.List;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.printer.BuilderGoodsData;
import ru.fenvavo.basempos.printer.BuilderProductsAndPaymentData;
import ru.fenvavo.basempos.transaction.flow.controller.BaseTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.transaction.handling.printer.TransactionPrintingCallbackHandlerImpl;
import ru.fenvavo.basempos.util.converter.OperationConverter;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class OperationDetailsFlowController extends BaseTransactionFlowController {

    private TransactionFiscalPrinterController transactionFiscalPrinterController;
    private PrintingCallbackHandler printingCallbackHandler;
    /**
     * This stays null when the three-argument constructor is used.
     */
    private List<GoodsData> goodsDataList;
    /**
     * This holds the transaction being printed; buildGoodsData and getCorrectAmount read it.
     */
    private Transaction transactionDetails;

    public OperationDetailsFlowController(BaseActivity activity, M4BankMposClientInterfaceFacade mposClient,
                                          Transaction transactionDetails, List<GoodsData> goodsDataList) {
        // The base controller receives the full amount, while the printer controller receives the
        // amount from getCorrectAmount.
        super(activity, mposClient, transactionDetails.getAmount());
        this.transactionDetails = transactionDetails;
        // This must come after transactionDetails is assigned, because buildGoodsData calls
        // getCorrectAmount(transactionDetails).
        this.goodsDataList = buildGoodsData(transactionDetails.getHasOrder(), goodsDataList);
        transactionFiscalPrinterController = new TransactionFiscalPrinterController(mposClient, activity,
                getCorrectAmount(transactionDetails));
    }

    public OperationDetailsFlowController(BaseActivity activity, M4BankMposClientInterfaceFacade mposClient,
                                          Transaction transactionDetails) {
        super(activity, mposClient, transactionDetails.getAmount());
        this.transactionDetails = transactionDetails;
        transactionFiscalPrinterController = new TransactionFiscalPrinterController(mposClient, activity,
                getCorrectAmount(transactionDetails));
    }

    public void start(){
        // Registering here lets the print button, which reaches the controller through the
        // application, route its clicks to this instance.
        activity.getCurrentApplication().setTransactionFlowController(this);
        printingCallbackHandler = new TransactionPrintingCallbackHandlerImpl(transactionFiscalPrinterController);
    }

    @Override
    public void print(PrintingType printingType, BaseActivity bsActivity, View visibleView) {
        // The activity is refreshed on each call so printer dialogs attach to the screen that
        // asked to print.
        transactionFiscalPrinterController.setActivity(bsActivity);
        TransactionTypeConv typeConv = OperationConverter.convert(transactionDetails.getTransactionType());
        TransactionMoneyInteractionType type = OperationConverter.getTransactionMoneyInteractionType(
                transactionDetails.getTransactionType());

        // The check details are built on every call but are used only by REPEAT_TRANSACTION; pd is
        // always null.
        PrinterInformationCheck printerInformationCheck = new PrinterInformationCheck.Builder()
                .setCheckNumber(transactionDetails.getPrinterCheckNumber())
                .setDocNumber(transactionDetails.getPrinterDocNumber())
                .setInn(transactionDetails.getPrinterInn())
                .setPd(null)
                .setName(transactionDetails.getGoodsName())
                .setDateAndTime(transactionDetails.getPrinterDate())
                .build();

        // The goods are rebuilt from the stored list on each print, so the amount used is read
        // from transactionDetails at print time.
        List<GoodsData> goodsDataList = buildGoodsData(transactionDetails.getHasOrder(), this.goodsDataList);
        ProductsAndTransactionData data = BuilderProductsAndPaymentData.buildProductsAndTransactionData(goodsDataList,
                null, null, null);
        // Every printing type below runs with a cancelable dialog.
        transactionFiscalPrinterController.setDialogCancelable(true);
        switch (printingType) {
            case FISCAL_TRANSACTION:
                transactionFiscalPrinterController.printFiscalCheck(printingCallbackHandler, typeConv, type, data,
                        visibleView);
                break;
            case REPEAT_TRANSACTION:
                transactionFiscalPrinterController.printRepeatedCheck(printingCallbackHandler, typeConv, type, data,
                        visibleView, printerInformationCheck);
                break;
            case X_REPORT:
                transactionFiscalPrinterController.printReportX(printingCallbackHandler);
                break;
            case Z_REPORT:
                transactionFiscalPrinterController.printReportZ(printingCallbackHandler, true);
                break;
            // Any other printing type, such as UNKNOWN, prints nothing.
            default:

        }
    }

    @Override
    public void printLastOperation() {
        transactionFiscalPrinterController.printLastOperation();
    }

    private List<GoodsData> buildGoodsData(Boolean hasOrder, List<GoodsData> goodsDataListExt) {
        List<GoodsData> goodsDataList = BuilderGoodsData.buildGoodsData(hasOrder, getCorrectAmount(transactionDetails),
                goodsDataListExt);
        return goodsDataList;
    }

    /**
     * The amount still refundable is used whenever it is set. For example, amount 1000 with
     * refundable 400 gives 400; refundable null gives 1000; refundable 0 gives 0, not 1000.
     */
    private Long getCorrectAmount(Transaction transaction){
        Long amount;
        if(transaction.getAmountAvailableToBeRefunded() == null){
            amount = transaction.getAmount();
        } else {
            amount = transaction.getAmountAvailableToBeRefunded();
        }
        return amount;
    }

}

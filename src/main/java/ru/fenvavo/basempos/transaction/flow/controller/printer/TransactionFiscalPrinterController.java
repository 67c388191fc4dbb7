/*
 * Prints fiscal and repeated checks and X/Z reports during a transaction. printCheck copies every
 * request argument into fields and into a new PrinterLastOperation. The fields let
 * onPrintingComplete restart the check, and the saved operation lets the error dialog's repeat
 * button replay it. onPrintingComplete compares the reported type with the stored one. A mismatch,
 * such as a required Z report finishing while a fiscal check is pending, reprints the stored
 * check; a match marks the check printed and shows the result dialog. When Bluetooth is off, each
 * print path sends an enable request instead.
 */
package ru.fenvavo.basempos.transaction.flow.controller.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.transaction.flow.controller.printer.data.PrinterLastOperation;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.transactions.data.FiscalPrinterInputDto;
import ru.fenvavo.mpos.service.transactions.data.FiscalTransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class TransactionFiscalPrinterController extends FiscalPrinterController {

    private TransactionMoneyInteractionType transactionMoneyInteractionType;
    private TransactionTypeConv transactionType;
    private ProductsAndTransactionData productsAndTransactionData;
    private PrintingCallbackHandler printingCallbackHandler;
    /**
     * View hidden once a fiscal check prints; it may be null.
     */
    private View visibleView;
    /**
     * Extra check data kept for repeated checks so a restart can pass it again; it is null for
     * fiscal checks.
     */
    private PrinterInformationCheck repeatPrinterInformationCheck;
    /**
     * Used as the cancelable flag of the result dialogs. When false, back cannot dismiss them, and
     * for CANCEL or REFUND the finishing button also closes the activity.
     */
    private boolean cancelDialog = false;

    public TransactionFiscalPrinterController(M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                              BaseActivity activity, long amount) {
        super(activity, m4BankMposClientInterface, amount);
    }

    public void setDialogCancelable(boolean cancelDialog) {
        this.cancelDialog = cancelDialog;
    }

    //вывод чека при фискальной операции.
    public void printFiscalCheck(PrintingCallbackHandler printingCallbackHandler,
                                 TransactionTypeConv transactionType,
                                 TransactionMoneyInteractionType transactionMoneyInteractionType,
                                 ProductsAndTransactionData productsAndTransactionData,
                                 View visibleView) {

        // State is saved before the Bluetooth check, so the stored request stays available for a
        // restart or a replay from the error dialog even if printing never starts here.
        printCheck(printingCallbackHandler, transactionType, transactionMoneyInteractionType,
                productsAndTransactionData, visibleView, null, PrintingType.FISCAL_TRANSACTION);

        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            // printingType was just set to FISCAL_TRANSACTION by printCheck.
            showProcessDialog(activity, printingType);
            m4BankMposClientInterface.getTransactionManager().printFiscalTransactionCheck(
                    printingCallbackHandler,
                    new FiscalPrinterInputDto.Builder()
                            .fiscalTransactionData(new FiscalTransactionData.Builder()
                                    .transactionMoneyInteractionType(transactionMoneyInteractionType)
                                    .transactionType(transactionType)
                                    .build())
                            .productsAndTransactionData(productsAndTransactionData)
                            .build());
        } else {
            startBluetoothAdapter();
        }
    }

    /**
     * Same flow as printFiscalCheck, but the stored type is REPEAT_TRANSACTION and
     * printerInformationCheck is saved and passed to the printer.
     */
    public void printRepeatedCheck(PrintingCallbackHandler printingCallbackHandler,
                                   TransactionTypeConv transactionType,
                                   TransactionMoneyInteractionType transactionMoneyInteractionType,
                                   ProductsAndTransactionData productsAndTransactionData,
                                   View visibleView,
                                   PrinterInformationCheck printerInformationCheck) {

        printCheck(printingCallbackHandler, transactionType, transactionMoneyInteractionType,
                productsAndTransactionData, visibleView, printerInformationCheck,
                PrintingType.REPEAT_TRANSACTION);

        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            showProcessDialog(activity, printingType);
            m4BankMposClientInterface.getTransactionManager().printRepeatedTransactionCheck(
                    printingCallbackHandler,
                    new FiscalPrinterInputDto.Builder()
                            .fiscalTransactionData(new FiscalTransactionData.Builder()
                                    .transactionMoneyInteractionType(transactionMoneyInteractionType)
                                    .transactionType(transactionType)
                                    .build())
                            .productsAndTransactionData(productsAndTransactionData)
                            .build(), printerInformationCheck);
        } else {
            startBluetoothAdapter();
        }
    }

    /**
     * Each call overwrites every field and replaces printerLastOperation, so only the latest
     * request can be restarted or replayed.
     */
    public void printCheck(PrintingCallbackHandler printingCallbackHandler,
                           TransactionTypeConv transactionType,
                           TransactionMoneyInteractionType transactionMoneyInteractionType,
                           ProductsAndTransactionData productsAndTransactionData,
                           View visibleView,
                           PrinterInformationCheck printerInformationCheck,
                           PrintingType printingType) {

        this.productsAndTransactionData = productsAndTransactionData;
        this.printingCallbackHandler = printingCallbackHandler;
        this.transactionMoneyInteractionType = transactionMoneyInteractionType;
        this.printingType = printingType;
        this.transactionType = transactionType;
        this.visibleView = visibleView;
        this.repeatPrinterInformationCheck = printerInformationCheck;

        // A fresh instance each time, so an earlier snapshot is never reused.
        printerLastOperation = new PrinterLastOperation();
        printerLastOperation.saveOperation(
                m4BankMposClientInterface,
                printingCallbackHandler,
                transactionType,
                transactionMoneyInteractionType,
                printingType,
                productsAndTransactionData,
                visibleView,
                printerInformationCheck);

        // Saving the controller with the operation lets a replay return its results through this
        // controller.
        printerLastOperation.saveTransactionFiscalPrinterController(this);
    }

    /**
     * The progress dialog appears before the Bluetooth check, so it shows even when an enable
     * request is sent. The stored check fields are kept; only printingType changes, so completion
     * of X_REPORT matches and shows the result dialog.
     */
    public void printReportX(PrintingCallbackHandler printingCallbackHandler) {
        showProcessDialog(activity, PrintingType.X_REPORT);
        printingType = PrintingType.X_REPORT;
        printerLastOperation = new PrinterLastOperation();
        printerLastOperation.saveOperation(m4BankMposClientInterface,
                printingCallbackHandler,
                PrintingType.X_REPORT);
        printerLastOperation.saveTransactionFiscalPrinterController(this);
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            m4BankMposClientInterface.getTransactionManager().printReport(
                    printingCallbackHandler,
                    PrintingType.X_REPORT);
        } else {
            startBluetoothAdapter();
        }
    }

    /**
     * With savedState false, printingType keeps the pending check type. For example, if
     * FISCAL_TRANSACTION is stored and the Z report completes, onPrintingComplete sees Z_REPORT !=
     * FISCAL_TRANSACTION and prints the fiscal check. With true, the Z report becomes the stored
     * type and its completion shows the result dialog.
     */
    public void printReportZ(PrintingCallbackHandler printingCallbackHandler, boolean savedState) {
        showProcessDialog(activity, PrintingType.Z_REPORT);
        if (savedState) {
            printingType = PrintingType.Z_REPORT;
        }
        printerLastOperation = new PrinterLastOperation();
        printerLastOperation.saveOperation(m4BankMposClientInterface,
                printingCallbackHandler,
                PrintingType.Z_REPORT);
        printerLastOperation.saveTransactionFiscalPrinterController(this);

        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            m4BankMposClientInterface.getTransactionManager().printReport(
                    printingCallbackHandler,
                    PrintingType.Z_REPORT);
        } else {
            startBluetoothAdapter();
        }
    }

    /**
     * Asks the user to run a Z report before printing can continue; see showRequiredReportZ.
     */
    public void requestedReportZ(PrintingCallbackHandler printingCallbackHandler) {
        showRequiredReportZ(activity, printingCallbackHandler);
    }

    /**
     * Example: printingType FISCAL_TRANSACTION and a reported Z_REPORT take the first branch and
     * call printFiscalCheck with the stored fields. A reported FISCAL_TRANSACTION takes the second
     * branch.
     */
    public void onPrintingComplete(PrintingType printingType, PrinterInformationCheck printerInformationCheck) {
        if (this.printingType != printingType) {
            // In the mismatch branch only the two check types are restarted; any other stored type
            // does nothing.
            switch (this.printingType) {
                case FISCAL_TRANSACTION:
                    printFiscalCheck(printingCallbackHandler,
                            transactionType, transactionMoneyInteractionType,
                            productsAndTransactionData, visibleView);
                    break;
                case REPEAT_TRANSACTION:
                    printRepeatedCheck(printingCallbackHandler,
                            transactionType, transactionMoneyInteractionType,
                            productsAndTransactionData, visibleView,
                            repeatPrinterInformationCheck);
                    break;
            }
        } else {
            if (printingType == PrintingType.FISCAL_TRANSACTION) {
                // The view is optional, so a null one is skipped.
                if (visibleView != null) {
                    visibleView.setVisibility(View.GONE);
                }
                TransactionData transactionData =
                        activity.getCurrentApplication().getTransactionData();
                // The printed flag is set only for fiscal checks, and only when the application
                // holds transaction data.
                if (transactionData != null) {
                    transactionData.setFiscalCheckPrinted(true);
                }
            }
            showInformation(activity, printingType, transactionType, cancelDialog);
        }
    }

    public void onPrintingError(String error) {
        // Uses the stored type and transaction type; the repeat button in this dialog replays
        // printerLastOperation.
        showInformationError(activity, printingType, transactionType, error, cancelDialog);
    }

    /**
     * Non-cancelable prompt. Its execute button starts a Z report with savedState false, so the
     * pending check is printed after the report completes; the close button only dismisses the
     * prompt.
     */
    public void showRequiredReportZ(final BaseActivity activity, final PrintingCallbackHandler printingCallbackHandler) {
        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_printing_success_dialog))
                .setCancelable(false)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.dialogContent);
        TextView closeButton = (TextView) dialog.findViewById(R.id.closeDialogButton);
        Button reversalButton = (Button) dialog.findViewById(R.id.reversalButton);

        String title = activity.getString(R.string.transaction_printer_title);
        String content = activity.getString(R.string.required_report_z_description);

        dialogTitle.setText(title);
        dialogContent.setText(content);
        reversalButton.setText(R.string.execute_buttom);
        reversalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printReportZ(printingCallbackHandler, false);
            }
        });

        closeButton.setText(R.string.close_buttom);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        activity.showDialogPlus(dialog);
    }

    /**
     * Unlike the registration controller, this does not notify a Bluetooth handler. It uses
     * REQUEST_PRINTER_ENABLE_BT, so the activity can tell this request apart.
     */
    private void startBluetoothAdapter() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, ToolbarActivity.REQUEST_PRINTER_ENABLE_BT);
    }
}

/*
 * Shows the printer dialogs shared by fiscal-check and report printing. showProcessDialog posts a
 * progress dialog to the UI thread, with its title and text picked by PrintingType.
 * showInformation and showInformationError build DialogPlus result dialogs whose finishing button,
 * for CANCEL and REFUND, clears the stored transaction details and may close the activity.
 * Subclasses set the protected printingType and printerLastOperation fields. The error dialog's
 * repeat button and printLastOperation replay printerLastOperation, so a subclass must assign it
 * before either of them can run.
 */
package ru.fenvavo.basempos.transaction.flow.controller.printer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.flow.controller.BaseTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.data.PrinterLastOperation;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class FiscalPrinterController extends BaseTransactionFlowController {

    /**
     * Kind of output a subclass is printing. Subclasses write it before a print starts, pass it to
     * the dialog methods and branch on it in their callbacks.
     */
    protected PrintingType printingType;
    /**
     * The last print request, kept so it can be replayed; it stays null until a subclass saves an
     * operation.
     */
    protected PrinterLastOperation printerLastOperation;

    public FiscalPrinterController(BaseActivity activity, M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                   long transactionAmount) {
        super(activity, m4BankMposClientInterface, transactionAmount);
    }

    /**
     * runOnUiThread lets callers invoke this from any thread. A type not listed in the switch,
     * such as UNKNOWN, keeps the generic transaction title and shows a null description.
     */
    public void showProcessDialog(final BaseActivity activity, final PrintingType printingType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String title = activity.getString(R.string.transaction_printer_title);
                String description = null;
                switch (printingType) {
                    case FISCAL_TRANSACTION:
                        description = activity.getString(R.string.fiscal_printing_check_description);
                        break;
                    case REPEAT_TRANSACTION:
                        description = activity.getString(R.string.repeat_printing_check_description);
                        break;
                    // Both report types swap the title as well as the text, while the two check
                    // types keep the transaction title.
                    case X_REPORT:
                        title = activity.getString(R.string.report_printer_title);
                        description = activity.getString(R.string.report_x_check_description);
                        break;
                    case Z_REPORT:
                        title = activity.getString(R.string.report_printer_title);
                        description = activity.getString(R.string.report_z_check_description);
                        break;
                }
                activity.showProcessingDialog(title, description);
            }
        });
    }

    /**
     * Passing a null description makes the full overload fall back to the success text for the
     * printing type.
     */
    protected void showInformation(final BaseActivity activity,
                                          PrintingType printingType,
                                          final TransactionTypeConv transactionType,
                                          final boolean cancelDialog) {
        showInformation(activity, printingType, transactionType, null, cancelDialog);
    }

    /**
     * Content comes from the description when one is given; otherwise each printing type has its
     * own success text. For example, Z_REPORT with a null description shows report_z_check_success
     * under report_printer_title, and a description equal to the REPORT_ALREADY_CLOSED error code
     * is swapped for its localized text. When cancelDialog is false, the dialog can only be closed
     * by its button.
     */
    protected void showInformation(final BaseActivity activity,
                                          PrintingType printingType,
                                          final TransactionTypeConv transactionType,
                                                   String description,
                                          final boolean cancelDialog) {

        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_printing_success_dialog))
                .setCancelable(cancelDialog)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.dialogContent);
        TextView closeButton = (TextView) dialog.findViewById(R.id.closeDialogButton);
        Button reversalButton = (Button) dialog.findViewById(R.id.reversalButton);

        String title = activity.getString(R.string.transaction_printer_title);
        String content = description;
        // Calling equals on the error code lets content be null here; the swap runs before the
        // switch, so the replaced text counts as non-null and keeps its type default from being
        // applied.
        if (ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode().equals(content)) {
            content = activity.getString(R.string.report_already_closed_description);
        }
        // Printing types not listed keep the transaction title and the raw description, which may
        // be null.
        switch (printingType) {
            case FISCAL_TRANSACTION:
            case REPEAT_TRANSACTION:
                if (content == null) {
                    content = activity.getString(R.string.transaction_check_success);
                }
                title = activity.getString(R.string.transaction_printer_title);
                break;
            case X_REPORT:
                if (content == null) {
                    content = activity.getString(R.string.report_x_check_success);
                }
                title = activity.getString(R.string.report_printer_title);
                break;
            case Z_REPORT:
                if (content == null) {
                    content = activity.getString(R.string.report_z_check_success);
                }
                title = activity.getString(R.string.report_printer_title);
                break;
        }

        dialogTitle.setText(title);
        dialogContent.setText(content);
        // Only the single finishing button is offered, so every path out of a non-cancelable
        // dialog goes through the listener below.
        closeButton.setVisibility(View.GONE);
        reversalButton.setText(R.string.complete);
        reversalButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel and refund flows end here: the stored transaction details are
                        // cleared, and a dialog that could not be dismissed also closes the
                        // activity. Any other transaction type, including UNKNOWN from report
                        // printing, only dismisses the dialog.
                        switch (transactionType) {
                            case CANCEL:
                            case REFUND:
                                activity.getCurrentApplication().setTransactionDetails(null);
                                dialog.dismiss();
                                if (!cancelDialog) {
                                    activity.finish();
                                }
                                break;
                            default:
                                dialog.dismiss();
                                break;
                        }

                    }
                }
        );

        activity.showDialogPlus(dialog);
    }

    /**
     * Error counterpart of showInformation: the error text is shown as given, with no mapping or
     * default. Its finish button behaves like the success button, the repeat button replays
     * printerLastOperation, and the help button opens the call dialog.
     */
    protected void showInformationError(final BaseActivity activity,
                                               PrintingType printingType,
                                               final TransactionTypeConv transactionType,
                                               String errorDescription,
                                        final boolean isCancelDialog) {

        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                .setCancelable(isCancelDialog)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.dialogContent);
        TextView revertButton = (TextView) dialog.findViewById(R.id.revertButton);
        Button repeatButton = (Button) dialog.findViewById(R.id.repeatButton);

        String title = activity.getString(R.string.transaction_printer_title);
        String content = errorDescription;
        // Only the report types change the title; check types keep the transaction title.
        switch (printingType) {
            case FISCAL_TRANSACTION:
            case REPEAT_TRANSACTION:
                break;
            case X_REPORT:
            case Z_REPORT:
                title = activity.getString(R.string.report_printer_title);
                break;
        }

        dialogTitle.setText(title);
        dialogContent.setText(content);
        revertButton.setText("ЗАВЕРШИТЬ");
        // Same rule as the success dialog: CANCEL and REFUND clear the transaction details and,
        // when the dialog is not cancelable, finish the activity.
        revertButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (transactionType) {
                            case CANCEL:
                            case REFUND:
                                activity.getCurrentApplication().setTransactionDetails(null);
                                dialog.dismiss();
                                if (!isCancelDialog) {
                                    activity.finish();
                                }
                                break;
                            default:
                                dialog.dismiss();
                                break;
                        }
                    }
                }
        );
        repeatButton.setText("Повторить");
        // The dialog is dismissed before the replay, so the replayed print can open its own
        // progress dialog.
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Needs a saved printerLastOperation; it receives this controller so its results
                // come back through the same callbacks.
                printerLastOperation.start(FiscalPrinterController.this, activity);
            }
        });

        ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.saveDialogPlus();
                activity.showCallDialog();
            }
        });

        activity.showDialogPlus(dialog);
    }

    /**
     * Replays the most recently saved print request, which must already be stored in
     * printerLastOperation.
     */
    @Override
    public void printLastOperation() {
        printerLastOperation.start(this, activity);
    }
}

/*
 * Drives the result screen for a completed payment or refund and handles its close,
 * show-operation, show-receipt, fiscal-print and cancel (reversal) buttons. The layout comes from
 * the TransactionType argument; data comes from the application's current TransactionData. Setup
 * disables the buttons and re-enables them when finished. Each click disables them again until
 * cancel, onResume or onError turns them back on. The fragment is also the callback for the refund
 * detail lookup and the repeat button: it stores received details in the application and, on
 * failure, shows an error dialog whose repeat button issues the same lookup again.
 */
package ru.fenvavo.basempos.transaction.result;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.gui.CheckMarkView;
import ru.fenvavo.basempos.gui.dialogs.ReversalDialogs;
import ru.fenvavo.basempos.gui.dialogs.confirmation.PeversalConfirmResultDialogCreator;
import ru.fenvavo.basempos.transaction.builder.TransactionBuilder;
import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomReversalFlowController;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.basempos.util.ViewsEnablingUtils;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class ResultMainFragment extends Fragment implements GetTransactionDetailsCallbackHandler<Result>, View.OnClickListener {

    private Button showOperationButton;
    private Button showReceiptButton;
    private Button closeButton;
    private Button cancelButton;
    private Button printFiscalCheck;
    private CheckMarkView checkMarkView;

    private RelativeLayout rootLayout;
    private ResultActivity resultActivity;

    private TransactionTypeConv transactionType;
    private TransactionMoneyInteractionType moneyInteractionType;
    private TransactionData transactionData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only PAYMENT and REFUND have layouts; any other type throws, and a missing argument
        // makes the enum switch throw NullPointerException.
        transactionType = (TransactionTypeConv) getArguments().getSerializable("TransactionType");

        View view;
        switch (transactionType) {
            case PAYMENT:
                view = inflater.inflate(R.layout.fragment_result_main_payment, container, false);
                break;
            case REFUND:
                view = inflater.inflate(R.layout.fragment_result_main_refund, container, false);
                break;
            default:
                throw new RuntimeException();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: initVariables sets resultActivity, which initVisibility and the workflow
        // check below dereference, and initVisibility needs the buttons found by initViews.
        initViews();
        initVariables();
        initVisibility();

        // Resets the workflow controller once the result is shown, but only while the flow
        // controller still reports workflow data.
        if (resultActivity.getCurrentApplication().getTransactionFlowController().hasWorkflowData()) {
            ((BaseActivity)getActivity()).getCurrentApplication().getWorkflowController().reset();
        }

        // Buttons are enabled only here, after initViews left them disabled and visibility is
        // settled.
        checkMarkView.start();
        ViewsEnablingUtils.buttonsEnabling(rootLayout, true);
    }

    /**
     * Each result screen starts with no stored transaction details; onTransactionDetailsReceived
     * fills them in again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseActivity)getActivity()).getCurrentApplication().setTransactionDetails(null);
    }

    @Override
    public void onClick(View view) {
        // Disabling all buttons under the root layout first keeps a second tap from starting
        // another action while this one runs.
        ViewsEnablingUtils.buttonsEnabling(rootLayout, false);

        int id = view.getId();
        if (id == R.id.result_close_btn) {
            close();
        } else if (id == R.id.show_operation_button) {
            showOperation();
        } else if (id == R.id.show_receipt_button) {
            showReceipt();
        } else if (id == R.id.print_fiscal_receipt_button) {
            printFiscalCheck();
        } else if (id == R.id.cancel_operation_button) {
            cancel();
        }
    }

    /**
     * Views are looked up through the host activity, not the fragment's view, so these ids must be
     * unique within the activity's hierarchy.
     */
    private void initViews() {
        closeButton = (Button) getActivity().findViewById(R.id.result_close_btn);
        showOperationButton = (Button) getActivity().findViewById(R.id.show_operation_button);
        showReceiptButton = (Button) getActivity().findViewById(R.id.show_receipt_button);
        cancelButton = (Button) getActivity().findViewById(R.id.cancel_operation_button);
        printFiscalCheck = (Button) getActivity().findViewById(R.id.print_fiscal_receipt_button);

        checkMarkView = (CheckMarkView) getActivity().findViewById(R.id.check_mark_view);

        rootLayout = (RelativeLayout) getActivity().findViewById(R.id.root);

        // Only close and show-receipt get listeners here; show-operation, print and cancel are
        // wired in initVisibility depending on permissions and state.
        closeButton.setOnClickListener(this);
        showReceiptButton.setOnClickListener(this);

        ViewsEnablingUtils.buttonsEnabling(rootLayout, false);
    }

    private void initVariables() {
        resultActivity = (ResultActivity) getActivity();
        // The money interaction type comes from the application's TransactionData, not from the
        // MoneyInteractionType argument, so that data must already exist when the view is created.
        transactionData = ((ToolbarActivity) getActivity()).getCurrentApplication().getTransactionData();
        moneyInteractionType = transactionData.getMoneyInteractionType();
    }

    @Override
    public void onTransactionDetailsReceived(Transaction transactionDetails) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.getCurrentApplication().setTransactionDetails(transactionDetails);
        baseActivity.dismissDialogPlus();
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewsEnablingUtils.buttonsEnabling(rootLayout, true);
    }

    private void cancel() {
        // Re-enabled before the reversal dialogs appear, since the click had disabled them.
        ViewsEnablingUtils.buttonsEnabling(rootLayout, true);

        // CARD shows a reversal confirmation dialog. ECOM builds a reversal flow controller for
        // the transaction amount, gives it a Transaction built from the current data, and passes
        // it to ReversalDialogs. Other types get no listener from initVisibility, so they never
        // reach here.
        switch (moneyInteractionType) {
            case CARD:
                new PeversalConfirmResultDialogCreator(resultActivity).create();

                break;
            case ECOM:
                EcomReversalFlowController ecomReversalFlowController = new EcomReversalFlowController(
                    resultActivity,
                    resultActivity.getCurrentApplication().getMposClientInterface(),
                    transactionData.getTransactionAmount()
                );
                ecomReversalFlowController.setTransaction(TransactionBuilder.build(transactionData));

                new ReversalDialogs(resultActivity).create(ecomReversalFlowController);

                break;
        }
    }

    private void printFiscalCheck() {
        // The button itself is passed to the flow controller together with the activity.
        resultActivity.getCurrentApplication().getTransactionFlowController().print(PrintingType.FISCAL_TRANSACTION, resultActivity, printFiscalCheck);
    }

    /**
     * Unlike the refund path of showOperation, no progress dialog is shown here.
     */
    private void showReceipt() {
        ((BaseActivity) getActivity()).getCurrentApplication().getTransactionFlowController().getTransactionDetails();
    }

    /**
     * Only payments are explicitly completed with the transaction manager. Afterwards, stored
     * details are cleared and a progress dialog is shown while buttons stay disabled.
     */
    private void close() {
        resultActivity.getCurrentApplication().getTransactionFlowController().onCloseResults();

        if (transactionType == TransactionTypeConv.PAYMENT) {
            resultActivity.getCurrentApplication().getMposClientInterface().getTransactionManager().completeTransaction();
        }

        ((BaseActivity) getActivity()).getCurrentApplication().setTransactionDetails(null);
        ((BaseActivity) getActivity()).showProgressDialog();
    }

    private void showOperation() {
        resultActivity.getCurrentApplication().getTransactionFlowController().onCloseResults();

        // Payments fetch details through the flow controller after setShowCheck(false). Refunds
        // query the transaction manager directly with this fragment as callback, keyed by
        // operational day number, transaction number and mobile terminal id.
        if (transactionType == TransactionTypeConv.PAYMENT) {
            resultActivity.getCurrentApplication().getTransactionFlowController().setShowCheck(false);
            resultActivity.getCurrentApplication().getTransactionFlowController().getTransactionDetails();
        } else {
            // Re-reads TransactionData from the application rather than using the field set in
            // initVariables.
            TransactionData transactionData =  ((BaseActivity) getActivity()).getCurrentApplication().getTransactionData();
            resultActivity.showProgressDialog();
            resultActivity.getCurrentApplication().getMposClientInterface().getTransactionManager().getTransactionDetails(this,
                transactionData.getOperationalDayNumber().intValue(), transactionData.getTransactionNumber().intValue(),
                transactionData.getMobileTerminalId().intValue());
        }
    }

    private void initVisibility() {
        // Show-operation is hidden when the app was launched by an external application; otherwise
        // it gets its click listener.
        if (resultActivity.getCurrentApplication().getMposClientInterface().getExternalApplicationManager().isCallExternalApplication()
            && showOperationButton != null) {
            showOperationButton.setVisibility(View.GONE);
        } else {
            showOperationButton.setOnClickListener(this);
        }

        // Fiscal printing needs both FUNC_PRINTER permission and a non-null isSavedPrinterName
        // result; failing either hides the button.
        if (!resultActivity.getCurrentApplication().getMposClientInterface().getConfigurationManager().isOperationAllowed(OperationType.FUNC_PRINTER)) {
            printFiscalCheck.setVisibility(View.GONE);
        } else if (resultActivity.getCurrentApplication().getMposClientInterface().getTransactionManager().isSavedPrinterName() != null) {
            printFiscalCheck.setVisibility(View.VISIBLE);
            printFiscalCheck.setOnClickListener(this);
        } else {
            printFiscalCheck.setVisibility(View.GONE);
        }

        // Cancel is wired only when reversal access is granted for the PI data type, which depends
        // on the money interaction type and on whether a terminal receipt exists. It also requires
        // CARD or ECOM and no external-application call. For example, CARD with access granted but
        // called externally is hidden and returns early.
        if (cancelButton != null && TransactionUtils.isOperationAccess(
            getActivity(),
            new PIData(moneyInteractionType, transactionData.getTerminalReceipt() != null).getPiDataType(),
            PIDataTypeAccess.REVERSAL,
            OperationType.REVERSAL)) {
            if (moneyInteractionType == TransactionMoneyInteractionType.CARD ||
                moneyInteractionType == TransactionMoneyInteractionType.ECOM) {
                if (resultActivity.getCurrentApplication().getMposClientInterface().getExternalApplicationManager().isCallExternalApplication()) {
                    cancelButton.setVisibility(View.GONE);

                    return;
                }
                cancelButton.setOnClickListener(this);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompleted(Result result) {
        // A successful result does nothing here; any other result type shows the error dialog with
        // its description.
        if (result.getResultType() != ResultType.SUCCESSFUL) {
            onError(result.getDescription());
        }
    }

    @Override
    public void onRepeat(int repeatCount) {
        ((BaseActivity) getActivity()).setRepeatCount(repeatCount);
    }

    @Override
    public void onWrongApiCalled() {
        // Null makes onError fall back to the wrong_api_called string.
        onError(null);
    }

    /**
     * Status and authorization callbacks are intentionally ignored by this screen.
     */
    @Override
    public void onSuccessStatusTransaction(Transaction transaction) {
    }

    @Override
    public void onErrorStatusTransaction() {
    }

    @Override
    public void notAuthorized() {
    }

    /**
     * The error text is resolved on the calling thread, with null mapped to the wrong_api_called
     * resource. The non-cancelable dialog is then built and shown on the UI thread.
     */
    public void onError(final String errorCode) {
        final BaseActivity activity = (BaseActivity) getActivity();
        final String error = errorCode == null ? activity.getResources().getString(R.string.wrong_api_called) : errorCode;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                    .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                    .setCancelable(false)
                    .setContentBackgroundResource(R.color.dialogBackgroundColor)
                    .create();

                TextView dialogTitle = ((TextView) dialogPlus.findViewById(R.id.dialogTitle));
                TextView dialogContent = ((TextView) dialogPlus.findViewById(R.id.dialogContent));
                TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
                Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);

                dialogTitle.setText("Ошибка выполнения операции");

                String errorText = error;
                // Code "2000" is replaced with a cancelled-by-user message; every other value is
                // shown verbatim.
                switch (error) {
                    case "2000":
                        errorText = "Операция отменена пользователем";
                        break;
                }

                dialogContent.setText(errorText);

                revertButton.setText("ЗАВЕРШИТЬ");
                // The finish button only dismisses the dialog; no request is repeated.
                revertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.dismissDialogPlus();
                    }
                });

                repeatButton.setText("Повторить");
                repeatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeats the direct transaction-manager lookup whatever the transaction
                        // type, with this fragment as callback again, so another failure reopens
                        // this dialog.
                        TransactionData transactionData = ((BaseActivity) getActivity()).getCurrentApplication().getTransactionData();
                        activity.showProgressDialog();
                        activity.getCurrentApplication().getMposClientInterface().getTransactionManager().getTransactionDetails(ResultMainFragment.this,
                                transactionData.getOperationalDayNumber().intValue(), transactionData.getTransactionNumber().intValue(),
                                transactionData.getMobileTerminalId().intValue());
                    }
                });

                ImageView helpButton = (ImageView) dialogPlus.findViewById(R.id.helpButton);
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The error dialog is saved before the call dialog is shown.
                        activity.saveDialogPlus();
                        activity.showCallDialog();
                    }
                });

                activity.showDialogPlus(dialogPlus);

                // Buttons come back on once the error dialog is up, since the failed action's
                // click had disabled them.
                ViewsEnablingUtils.buttonsEnabling(rootLayout, true);
            }
        });
    }
}

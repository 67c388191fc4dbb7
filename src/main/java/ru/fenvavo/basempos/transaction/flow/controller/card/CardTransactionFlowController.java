/*
 * Drives one card payment, refund or reversal on an external card reader and turns each callback
 * from the client facade's transaction manager into a screen step, dialog or answer back to the
 * manager. start() picks a reader type, checks Bluetooth and calls startTransaction, which
 * registers a callback handler; the manager then calls back the on... methods here as the
 * operation goes on. Reader steps replace the fragment in the activity's container, and errors and
 * reconciliation open DialogPlus dialogs built on the UI thread. transactionType,
 * currentReaderType and printingCallbackHandler are shared by all these callbacks, and the
 * application object holds the transaction data and details that later screens read.
 */
package ru.fenvavo.basempos.transaction.flow.controller.card;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.WebActivity;
import ru.fenvavo.basempos.gui.DialogPlusExtended;
import ru.fenvavo.basempos.gui.dialogs.creation.AutoReversalProxyDialogCreator;
import ru.fenvavo.basempos.gui.dialogs.creation.ReversalProcessingDialogCreator;
import ru.fenvavo.basempos.gui.dialogs.creation.SuccessfulRefundDialogCreator;
import ru.fenvavo.basempos.gui.dialogs.creation.SuccessfulReversalDialogCreator;
import ru.fenvavo.basempos.gui.dialogs.transaction.RequiredRevertLastOperationDialog;
import ru.fenvavo.basempos.gui.dialogs.transaction.WrongTerminalDialog;
import ru.fenvavo.basempos.printer.BuilderGoodsData;
import ru.fenvavo.basempos.printer.BuilderProductsAndPaymentData;
import ru.fenvavo.basempos.transaction.ConfirmActivity;
import ru.fenvavo.basempos.transaction.SignActivity;
import ru.fenvavo.basempos.transaction.SupportReconnectDialog;
import ru.fenvavo.basempos.transaction.flow.CardTransactionFlowActivity;
import ru.fenvavo.basempos.transaction.flow.CardTransactionFlowFragment;
import ru.fenvavo.basempos.transaction.flow.CardTransactionFlowFragmentFactory;
import ru.fenvavo.basempos.transaction.flow.CardTransactionStep;
import ru.fenvavo.basempos.transaction.flow.controller.BaseTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.handling.LastReversalCardPaymentCallbackHandlerImpl;
import ru.fenvavo.basempos.transaction.handling.card.CardPaymentCallbackHandlerImpl;
import ru.fenvavo.basempos.transaction.handling.card.CardRefundCallbackHandlerImpl;
import ru.fenvavo.basempos.transaction.result.ResultActivity;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.basempos.workflow.data.WorkflowData;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCodeGroup;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class CardTransactionFlowController extends BaseTransactionFlowController {

    /**
     * Null until start() finds exactly one reader or a type is chosen in
     * onDeviceToUseSelectionRequested or selectDeviceType; fragments are built with whatever value
     * it holds at that time.
     */
    private CardReaderType currentReaderType;
    /**
     * Not final: onTransactionDataReceived switches it to CANCEL when a reversal result arrives,
     * and onError, onTransactionCompleted and print all branch on the value it holds then.
     */
    private TransactionTypeConv transactionType;
    /**
     * The transaction passed in at construction; refunds send it as refund data, and the refund
     * dialog reads its fiscal printing setting.
     */
    private final Transaction transaction;
    /**
     * Shares the facade, activity and amount given here; print() later points it at the activity
     * passed to it.
     */
    private TransactionFiscalPrinterController transactionFiscalPrinterController;
    /**
     * Set by startTransaction to the handler of the running operation and reused by print(); it
     * stays null until a transaction has started.
     */
    private PrintingCallbackHandler printingCallbackHandler;

    public CardTransactionFlowController(BaseActivity activity, M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                         long transactionAmount, TransactionTypeConv transactionType, Transaction transaction,
                                         WorkflowData workflowData) {
        super(activity, m4BankMposClientInterface, transactionAmount, workflowData);
        this.transactionType = transactionType;
        this.transaction = transaction;
        transactionFiscalPrinterController =
                new TransactionFiscalPrinterController(m4BankMposClientInterface, activity, transactionAmount);
    }

    public void start() {
        // Cancels any running operation and clears the last transaction information first, so a
        // repeat from the disconnect dialog starts from a clean state.
        m4BankMposClientInterface.cancel();
        m4BankMposClientInterface.getTransactionManager().clearLastTransactionInformation();
        // Registers this controller on the application; onError reads the transaction type back
        // through that registration.
        activity.getCurrentApplication().setTransactionFlowController(this);
        List<Reader> availableReaders = m4BankMposClientInterface.
                getCardReaderManager().getInformationAboutCardReaders();
        // With one reader its type is known now. With several, the type stays null and is set
        // later by a selection callback. With none, neither branch runs and start() does nothing.
        if (availableReaders.size() == 1) {
            currentReaderType = availableReaders.get(0).getCardReaderType();
        }
        if (currentReaderType != null || availableReaders.size() > 1) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // If Bluetooth is off, the system enable request is opened instead; onBluetoothEnabled
            // starts the same transaction without repeating this check.
            if (mBluetoothAdapter.isEnabled()) {
                startTransaction(transactionType);
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, ToolbarActivity.REQUEST_ENABLE_BT);
            }
        }
    }

    public void onBluetoothEnabled() {
        startTransaction(transactionType);
    }

    public void onTransactionAmountRequested() {
        m4BankMposClientInterface.getTransactionManager().setTransactionAmount(transactionAmount);
    }

    public void onTransactionDataRequested() {
        // A showcase (VITRINA) payment turns the shopping cart into goods lines; any other payment
        // type passes null for the cart and builds the goods from the amount alone.
        List<GoodsData> list = BuilderGoodsData.buildGoodsData(getPaymentType() == BaseTransactionFlowController.PaymentType.VITRINA, transactionAmount,
                getPaymentType() == BaseTransactionFlowController.PaymentType.VITRINA ?
                        BuilderGoodsData.convertShoppingCartElementToGoodsData(activity.getCurrentApplication().getVitrina().getShoppingCart().getProductsData().values()) :
                        null);
        m4BankMposClientInterface.getTransactionManager().setTransactionGooodsData(list);
    }

    public void onNoBoundedDevicesFound() {
        // Sets an empty dismiss listener on the current dialog before it is dismissed, so that
        // dismissal runs no follow-up action of its own.
        DialogPlusExtended dialogPlusExt = new DialogPlusExtended(activity.getCurrentDialogPlus());
        dialogPlusExt.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
            }
        });
        activity.dismissDialogPlus();

        CardTransactionFlowFragment fragment = CardTransactionFlowFragmentFactory.
                createFragment(CardTransactionStep.NO_PAIRED_DEVICE_FOUND,
                        new InstructionCreationData().cardReaderType(currentReaderType));
        fragment.setCardTransactionFlowController(this);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    public void onDeviceToConnectSelectionRequested(List<String> list) {
        // A single found device is connected at once without a list screen. An empty list goes to
        // the list screen like any count other than one.
        if (list.size() == 1) {
            selectDevice(list.get(0));
        } else {
            CardTransactionFlowFragment fragment = CardTransactionFlowFragmentFactory.
                    createFragment(CardTransactionStep.SHOW_CARD_READERS_LIST,
                            new InstructionCreationData().cardReaderType(currentReaderType).
                                    cardReadersList(list));
            fragment.setCardTransactionFlowController(this);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    public void onDeviceToUseSelectionRequested(List<Reader> deviceList) {
        // A single reader is used directly and its type recorded. Otherwise the user picks from a
        // list, and onDeviceTypeSelected brings the choice back.
        if (deviceList.size() == 1) {
            currentReaderType = deviceList.get(0).getCardReaderType();
            m4BankMposClientInterface.getTransactionManager().setCardReaderToUse(deviceList.get(0));
        } else {
            CardTransactionFlowFragment fragment = CardTransactionFlowFragmentFactory.
                    createFragment(CardTransactionStep.SHOW_CARD_READER_TYPES_LIST,
                            new InstructionCreationData().
                                    cardReaderTypesList(deviceList));
            fragment.setCardTransactionFlowController(this);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            // Unlike the other steps, this commit is allowed after the activity has saved its
            // state, so it is not refused if this callback comes late.
            transaction.commitAllowingStateLoss();
        }
    }

    public void onCardReaderForTransactionGettingCompleted() {
        CardTransactionFlowFragment fragment = CardTransactionFlowFragmentFactory.
                createFragment(CardTransactionStep.USE_CARD,
                        new InstructionCreationData().
                                cardReaderType(currentReaderType).
                                transactionType(transactionType));
        // The casts that follow need the activity to be a CardTransactionFlowActivity. The back
        // button is hidden while the card is used, and the activity animates in the card step.
        fragment.setCardTransactionFlowController(this);
        ((CardTransactionFlowActivity) activity).setVisibleBackButton(false);
        ((CardTransactionFlowActivity) activity).animateCardReaderConnected(fragment);
    }

    /**
     * The card is read. A reader that waits for the application to confirm gets the operation sent
     * online here.
     */
    public void onReceiveCardData(boolean confirmNeeded) {
        if (confirmNeeded) {
            m4BankMposClientInterface.getTransactionManager().processOnlineTransaction(false);
        }
    }

    /**
     * The host reader asks for its host: null keeps the reader's own host and port.
     */
    public void onRequiredHostAddress() {
        m4BankMposClientInterface.getTransactionManager().setHostAddress(null, null);
    }

    public void onDeviceSelected(String selectedDevice) {
        selectDevice(selectedDevice);
    }

    public void onDeviceTypeSelected(Reader selectedDeviceReader) {
        selectDeviceType(selectedDeviceReader);
    }

    synchronized public void onTransactionDataReceived(TransactionData transactionData) {
        // Storing first matters: ResultActivity, or the refund dialog, opens next and reads the
        // data from the application.
        activity.getCurrentApplication().setTransactionData(transactionData);
        // Stores the data on the application before any screen change, so the screen that opens
        // next can read it. A reversal comes back as REVERSAL_OF_LAST from a host reader and as
        // CANCEL from any other.
        if (transactionData.getTransactionType() != TransactionTypeConv.REVERSAL_OF_LAST
                && transactionData.getTransactionType() != TransactionTypeConv.CANCEL) {
            if (transactionType == TransactionTypeConv.REFUND) {
                new SuccessfulRefundDialogCreator(activity, TransactionMoneyInteractionType.CARD,
                        transaction.getFiscalPrinting()).onDismiss(null);
            } else {
                Intent intent = new Intent(activity, ResultActivity.class);
                // The type goes to the result screen under the "TransactionType" key, the same key
                // onUserInformationRequested uses.
                intent.putExtra("TransactionType", transactionType);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // A reversal result switches this controller to CANCEL. onError reads this
            // back through the application's controller as isCancel, and onTransactionCompleted
            // then takes its reversal branch because the type is neither PAYMENT nor REFUND.
            transactionType = TransactionTypeConv.CANCEL;
        }
    }

    synchronized public void onTransactionCompleted() {
        // Runs only after the successful reversal dialog: it drops the stored transaction details
        // and finishes the activity.
        Runnable doAction = new Runnable() {
            @Override
            public void run() {
                activity.getCurrentApplication().setTransactionDetails(null);
                activity.finish();
            }
        };
        // A refund does nothing here, because its success dialog was already shown in
        // onTransactionDataReceived.
        if (transactionType != TransactionTypeConv.REFUND) {
            if (transactionType == TransactionTypeConv.PAYMENT) {
                activity.getCurrentActivity().finish();
                activity = null;
            } else if (activity.getCurrentApplication().getTransactionData().getTransactionType() ==
                    TransactionTypeConv.REVERSAL_OF_LAST || activity.getCurrentApplication().getTransactionData()
                    .getTransactionType() == TransactionTypeConv.CANCEL) {
                // An activity that can show the reconnect dialog, when not called from an external
                // application, only has its current dialog dismissed. Otherwise the successful
                // reversal dialog is shown, and doAction finishes the screen.
                if (activity instanceof SupportReconnectDialog && !activity.getCurrentApplication().
                        getMposClientInterface().getExternalApplicationManager().isCallExternalApplication()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((SupportReconnectDialog) activity).dismissCurrentDialog();
                        }
                    });
                } else {
                    new SuccessfulReversalDialogCreator(activity, doAction).onDismiss(null);
                }
            } else {
                // Any other type (neither reversal result) only drops the activity reference.
                activity = null;
            }
        }
    }

    synchronized public void onUserInformationRequested(boolean signNeeded) {
        Intent intent;
        // A signature screen or a confirmation screen opens depending on the reader's request, and
        // the current activity closes.
        if (signNeeded) {
            intent = new Intent(activity, SignActivity.class);
        } else {
            intent = new Intent(activity, ConfirmActivity.class);
        }
        intent.putExtra("TransactionType", transactionType);
        activity.startActivity(intent);
        activity.finish();
    }

    public void onError(final String error, final ResultCode resultCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                        .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                        .setCancelable(false)
                        .setContentBackgroundResource(R.color.dialogBackgroundColor)
                        .create();
                TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
                TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
                TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
                Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);

                // The error text is shown as given, except the code "2000", which gets a fixed
                // message. reversalFunction becomes true only for UNKNOWN_TERMINAL, and then the
                // repeat button gets the cancel confirmation text.
                dialogTitle.setText("Ошибка инициализации");
                String errorString = error;
                Boolean reversalFunction = false;
                String repeatButtonText = "Повторить";
                // Errors in the SERVER result group always make the repeat button re-send the last
                // request, whatever the transaction type.
                boolean isRepeat = resultCode.getGroup() == ResultCodeGroup.SERVER;
                // The switch needs error to be non-null.
                switch (error) {
                    case "2000":
                        errorString = "Операция отменена пользователем";
                        reversalFunction = false;
                        break;
                    default:
                        if (resultCode == ResultCode.UNKNOWN_TERMINAL) {
                            reversalFunction = true;
                            repeatButtonText = activity.getString(R.string.confirm_cash_cancel_text);
                        }
                        break;
                }

                // Read through the controller registered on the application, which
                // onTransactionDataReceived may have switched to CANCEL after a reversal result.
                Boolean isCancel = (activity.getCurrentApplication().
                        getTransactionFlowController().
                        getTransactionType() == TransactionTypeConv.CANCEL);
                Boolean isPayment = (transactionType == TransactionTypeConv.PAYMENT && !(isCancel));
                Boolean isRefund = (transactionType == TransactionTypeConv.REFUND);

                dialogContent.setText(errorString);

                revertButton.setText("ЗАВЕРШИТЬ");
                revertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An unknown session expires the session instead of aborting, and the
                        // dialog and activity stay. Any other code aborts the operation and closes
                        // the screen.
                        if (resultCode == ResultCode.UNKNOWN_SESSION) {
                            SessionExpiringInitializator.expire();
                        } else {
                            abortOperation();
                            activity.finish();
                            activity = null;
                        }
                    }
                });


                repeatButton.setText(repeatButtonText);
                // reversalFunction is reassigned in the switch, so the listener cannot capture it
                // directly. These copies give the listener fixed values.
                Boolean cancelFlag = isCancel;
                Boolean paymentFlag = isPayment;
                Boolean reversalFlag = reversalFunction;
                boolean repeatFlag = isRepeat;
                repeatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPlus.dismiss();
                        // Example: PAYMENT with no reversal and no UNKNOWN_TERMINAL gives true, so
                        // the last request is repeated. CANCEL with an error outside the SERVER
                        // group gives false, so revertLastOperation runs. A refund always repeats.
                        if (!cancelFlag && paymentFlag && !reversalFlag || isRefund || repeatFlag) {
                            activity.showProcessingDialog("Повтор операции", "Выполнение операции...");
                            m4BankMposClientInterface.getTransactionManager().tryToRepeatExecuteLastRequestInTransaction();
                        } else {
                            revertLastOperation();
                        }
                    }
                });

                ImageView helpButton = (ImageView) dialogPlus.findViewById(R.id.helpButton);
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the error dialog before the support call dialog opens.
                        activity.saveDialogPlus();
                        activity.showCallDialog();
                    }
                });

                boolean disableButton = true;
                // disableButton stays true for every case except a plain payment without the
                // UNKNOWN_TERMINAL reversal path.
                if (!(isCancel) && (isPayment) && (!(reversalFunction))) {
                    disableButton = false;
                }

                // The repeat button hides for an unknown session, or when disableButton is set and
                // the user lacks reversal access for host card operations. Example: a refund by a
                // user without that access loses the repeat button even though its click would
                // repeat.
                if (resultCode == ResultCode.UNKNOWN_SESSION ||
                        (disableButton &&
                                !TransactionUtils.isOperationAccess(activity, PIDataType.HOST_CARD_STANDART, PIDataTypeAccess.REVERSAL, OperationType.REVERSAL))) {
                    repeatButton.setVisibility(View.INVISIBLE);
                }

                activity.showDialogPlus(dialogPlus);
            }
        });
    }

    public void onErrorWithPossibilityToRetry(final String error, final ResultCode resultCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                        .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                        .setCancelable(false)
                        .setContentBackgroundResource(R.color.dialogBackgroundColor)
                        .create();
                TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
                TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
                TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
                Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);

                // Unlike onError there is no reversal path here: the repeat button only re-sends
                // the last request behind a processing dialog with empty text, and ending the flow
                // aborts the operation.
                dialogTitle.setText("Ошибка связи с процессинговым центром");
                dialogContent.setText(error);

                revertButton.setText("ЗАВЕРШИТЬ");
                revertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        abortOperation();
                        activity.finish();
                        activity = null;
                    }
                });
                repeatButton.setText("Повторить");
                repeatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showProcessingDialog(null, "");
                        m4BankMposClientInterface.getTransactionManager().tryToRepeatExecuteLastRequestInTransaction();
                    }
                });
                activity.showDialogPlus(dialogPlus);
            }
        });
    }

    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean isDisconnected, final String errorDescription) {
        // Only a real disconnect opens a dialog; with isDisconnected false this method does
        // nothing.
        if (isDisconnected) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                            .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                            .setCancelable(false)
                            .setContentBackgroundResource(R.color.dialogBackgroundColor)
                            .create();
                    TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
                    TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
                    TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
                    Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);

                    // The title and text depend on the description: "disconnected" and "unable to
                    // connect" each set their own, and any other description keeps the layout's
                    // defaults.
                    if ("disconnected".equals(errorDescription)) {
                        dialogTitle.setText("Соединение с картридером потеряно");
                    } else if ("unable to connect".equals(errorDescription)) {
                        dialogTitle.setText("Ошибка инициализации");
                        dialogContent.setText("Отключите устройство и подключите заново. Нажмите кнопку \"Повторить\". Если ошибка повторится, свяжитесь со службой поддержки.");
                    }

                    revertButton.setText("ЗАВЕРШИТЬ");
                    revertButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ending the flow cancels through the application's client facade
                            // before the screen closes.
                            activity.getCurrentApplication().getMposClientInterface().cancel();
                            activity.finish();
                            activity = null;
                        }
                    });
                    repeatButton.setText("Повторить");
                    repeatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPlus.dismiss();
                            // The repeat button runs the whole start sequence again, including the
                            // cancel, the reader lookup and the Bluetooth check.
                            start();
                        }
                    });

                    ImageView helpButton = (ImageView) dialogPlus.findViewById(R.id.helpButton);
                    helpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.saveDialogPlus();
                            activity.showCallDialog();
                        }
                    });
                    activity.showDialogPlus(dialogPlus);
                }
            });
        }
    }

    public void onConnectingProcessStarted(String deviceId) {
        // Shows the same connecting step that selectDevice shows after a manual choice.
        CardTransactionFlowFragment fragment = CardTransactionFlowFragmentFactory.
                createFragment(CardTransactionStep.TRY_TO_CONNECT, new InstructionCreationData().cardReaderType(currentReaderType));
        fragment.setCardTransactionFlowController(this);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    private void startTransaction(TransactionTypeConv transactionType) {
        // Each case builds a callback handler bound to this controller and the printer controller,
        // and keeps it as printingCallbackHandler so print() can use it later. Types not listed,
        // such as CANCEL, start nothing.
        switch (transactionType) {
            case PAYMENT:
                final CardPaymentCallbackHandler<ru.fenvavo.mpos.service.result.Result> cardPaymentCallbackHandler =
                        new CardPaymentCallbackHandlerImpl(this, transactionFiscalPrinterController);
                printingCallbackHandler = cardPaymentCallbackHandler;
                // When workflow data is present, the payment runs through the workflow variant of
                // the card payment.
                if (workflowData != null) {
                    m4BankMposClientInterface.getTransactionManager().makeWorkFlowCardPayment(cardPaymentCallbackHandler);
                } else {
                    m4BankMposClientInterface.getTransactionManager().makeCardPayment(cardPaymentCallbackHandler);
                }
                break;
            case REFUND:
                final EasyCardRefundCallbackHandler<ru.fenvavo.mpos.service.result.Result> cardRefundCallbackHandler =
                        new CardRefundCallbackHandlerImpl(this, transactionFiscalPrinterController);
                printingCallbackHandler = cardRefundCallbackHandler;
                m4BankMposClientInterface.getTransactionManager().makeCardRefund(cardRefundCallbackHandler);
                break;
            case REVERSAL_OF_LAST:
                LastReversalCardPaymentCallbackHandler<ru.fenvavo.mpos.service.result.Result> lastReversalCardPaymentCallbackHandler =
                        new LastReversalCardPaymentCallbackHandlerImpl(this, transactionFiscalPrinterController,
                                activity);
                printingCallbackHandler = lastReversalCardPaymentCallbackHandler;
                m4BankMposClientInterface.getTransactionManager().revertCurrentOperation(lastReversalCardPaymentCallbackHandler);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTransactionDetailsReceived(Transaction transactionDetails) {
        activity.getCurrentApplication().setTransactionDetails(transactionDetails);
        activity.dismissDialogPlus();
        // With showCheck set, the receipt HTML opens in a web screen and completion is left for
        // later. Otherwise the transaction is completed here at once.
        if (showCheck) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("Html", TransactionUtils.getCheck(transactionDetails));
            activity.startActivity(intent);
        } else {
            activity.getCurrentApplication().getMposClientInterface().
                    getTransactionManager().completeTransaction();
        }
    }

    public void revertLastOperation() {
        // Saves the current dialog, then the auto reversal dialog runs a full revert of the
        // current operation and shows a processing dialog while it works.
        activity.saveDialogPlus();
        ReversalProcessingDialogCreator reversalProcessingDialogCreator =
                new AutoReversalProxyDialogCreator(activity, new Runnable() {
                    @Override
                    public void run() {
                        activity.getCurrentApplication().getMposClientInterface().
                                getTransactionManager().revertCurrentOperation(RevertMode.FULL);
                    }
                });
        reversalProcessingDialogCreator.setShowProcessDialog(true);
        reversalProcessingDialogCreator.onDismiss(null);
    }

    /**
     * Asks whether to revert the last operation first or to continue (the dialog's continue clears
     * the last transaction information and runs the whole start sequence again). Cancelling the
     * dialog closes the screen.
     */
    public void showRequiredRevertLastOpreationDialog() {
        // Built on the UI thread, like the other dialogs here, because it creates views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RequiredRevertLastOperationDialog(activity).showDialog(CardTransactionFlowController.this,
                        transactionFiscalPrinterController, new OnCancelListener() {
                            @Override
                            public void onCancel(DialogPlus dialog) {
                                activity.finish();
                            }
                        });
            }
        });
    }

    public void clearLastTransactionInformation() {
        m4BankMposClientInterface.getTransactionManager().clearLastTransactionInformation();
    }

    public void onWrongTerminal() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The wrong terminal dialog is created on the UI thread as well.
                new WrongTerminalDialog().create(activity);
            }
        });
    }

    public void onTransactionGoodsDataRequested() {
        // Unlike onTransactionDataRequested, this answers the goods request with no goods at all.
        m4BankMposClientInterface.getTransactionManager().setTransactionGooodsData(null);
    }

    @Override
    public void print(PrintingType printingType, BaseActivity activity, View visibleView) {
        // Inside this method, activity is the parameter and not the controller's field, so the
        // shopping cart is also read from the given activity.
        transactionFiscalPrinterController.setActivity(activity);
        // Only a payment's printing dialog can be cancelled; refunds and reversals keep it open
        // until printing ends.
        if (transactionType == TransactionTypeConv.PAYMENT) {
            transactionFiscalPrinterController.setDialogCancelable(true);
        } else {
            transactionFiscalPrinterController.setDialogCancelable(false);
        }
        List<GoodsData> list;
        ProductsAndTransactionData productsAndTransactionData;
        switch (printingType) {
            case X_REPORT:
                // Needs printingCallbackHandler from startTransaction, so printing before a
                // transaction has started passes null.
                transactionFiscalPrinterController.printReportX(printingCallbackHandler);
                break;
            case Z_REPORT:
                transactionFiscalPrinterController.printReportZ(printingCallbackHandler, true);
                break;
            case FISCAL_TRANSACTION:
                // Example: a non-showcase payment of amount 1500 builds goods from 1500 alone and
                // prints with a total of 1500.0 and null discount fields. A showcase payment uses
                // the cart's discounted total, its discount, and its discount type turned into a
                // string.
                list = BuilderGoodsData.buildGoodsData(getPaymentType() == PaymentType.VITRINA, transactionAmount,
                        getPaymentType() == PaymentType.VITRINA ?
                                BuilderGoodsData.convertShoppingCartElementToGoodsData(activity.getCurrentApplication().getVitrina().getShoppingCart().getProductsData().values()) :
                                null);
                productsAndTransactionData =
                        BuilderProductsAndPaymentData.buildProductsAndTransactionData(list,
                                getPaymentType() == PaymentType.VITRINA ? activity.getCurrentApplication().getVitrina().getShoppingCart().getTotalDiscountPrice() : (double) transactionAmount,
                                getPaymentType() == PaymentType.VITRINA ? activity.getCurrentApplication().getVitrina().getShoppingCart().getDiscount() : null,
                                getPaymentType() == PaymentType.VITRINA ? activity.getCurrentApplication().getVitrina().getShoppingCart().getDiscountType() + "" : null);
                transactionFiscalPrinterController.printFiscalCheck(printingCallbackHandler, transactionType, TransactionMoneyInteractionType.CARD,
                        productsAndTransactionData, visibleView);
                break;
            default:
                break;
        }
    }

    @Override
    public void printLastOperation() {
        transactionFiscalPrinterController.printLastOperation();
    }

    private void selectDevice(String mac) {
        // Selects the reader by its address, then shows the connecting step with the reader type
        // known so far.
        m4BankMposClientInterface.getTransactionManager().selectCardReader(mac);
        CardTransactionFlowFragment fragment = CardTransactionFlowFragmentFactory.
                createFragment(CardTransactionStep.TRY_TO_CONNECT,
                        new InstructionCreationData().cardReaderType(currentReaderType));
        fragment.setCardTransactionFlowController(this);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    private void selectDeviceType(Reader reader) {
        // Records the chosen type before handing the reader to the manager, so later fragments
        // show that reader type.
        currentReaderType = reader.getCardReaderType();
        m4BankMposClientInterface.getTransactionManager().setCardReaderToUse(reader);
    }

    public void onReconnectNeededToProcess() {
        try {
            // Waits 300 ms on the calling thread before asking. If interrupted, it only logs and
            // goes on, and the thread's interrupt flag stays cleared.
            TimeUnit.MILLISECONDS.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Activities that cannot show the reconnect dialog get no prompt at all.
        if (activity instanceof SupportReconnectDialog) {
            ((SupportReconnectDialog) activity).showReconnectionRequestDialog();
        }
    }

    public void onRefundDataRequested() {
        // Sends the original transaction with the refund amount given at construction.
        m4BankMposClientInterface.getTransactionManager().setRefundData(transaction, transactionAmount);
    }

    public void onReconciliationRequiredToProcess() {
        // A first request shows no error text and does not revert a step before reconciling.
        makeReconciliationRequestDialog(null, false);
    }

    public void onReconciliationCompleted(Result result) {
        // On success, a cancellable bottom dialog lets the user resume the paused transaction and
        // return to the card step. On failure, the request dialog opens again with the result's
        // description.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            DialogPlus dialog = DialogPlus.newDialog(activity)
                    .setContentHolder(new ViewHolder(R.layout.custom_dialog))
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .setContentBackgroundResource(R.color.dialogBackgroundColor)
                    .create();
            Button repeatButton = (Button) dialog.findViewById(R.id.repeatButton);
            TextView dialogTitleView = (TextView) dialog.findViewById(R.id.dialogTitle);
            TextView dialogContentView = (TextView) dialog.findViewById(R.id.dialogContent);

            dialogTitleView.setText("Сверка итогов выполнена");

            repeatButton.setText("Продолжить");
            repeatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    m4BankMposClientInterface.getTransactionManager()
                            .continueTransactionAfterReconciliation();
                    CardTransactionFlowFragment fragment = CardTransactionFlowFragmentFactory.
                            createFragment(CardTransactionStep.USE_CARD,
                                    new InstructionCreationData().cardReaderType(currentReaderType).
                                            transactionType(transactionType));
                    fragment.setCardTransactionFlowController(CardTransactionFlowController.this);
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment_container, fragment);
                    transaction.commit();
                }
            });
            activity.showDialogPlus(dialog);
        } else {
            // After a failed reconciliation, the next attempt reverts the manager's last step
            // first.
            makeReconciliationRequestDialog(result.getDescription(), true);
        }
    }

    private void makeReconciliationRequestDialog(final String error, final boolean revertLastStep) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                        .setContentHolder(new ViewHolder(R.layout.custom_dialog2))
                        .setCancelable(false)
                        .setContentBackgroundResource(R.color.dialogBackgroundColor)
                        .create();
                TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
                TextView cancelButton = (TextView) dialogPlus.findViewById(R.id.cancelButton);
                TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
                Button doButton = (Button) dialogPlus.findViewById(R.id.doButton);

                dialogTitle.setText("Необходимо выполнить сверку");

                // Without an error, the dialog keeps the layout's default content text.
                if (error != null) {
                    dialogContent.setText(error);
                }

                cancelButton.setText("ЗАВЕРШИТЬ");
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.getCurrentApplication().getMposClientInterface().cancel();
                        activity.finish();
                        activity = null;
                    }
                });
                doButton.setText("Выполнить сверку");
                doButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPlus.dismiss();
                        // The last step is reverted before the new reconciliation starts, and only
                        // when the previous attempt failed.
                        if (revertLastStep) {
                            m4BankMposClientInterface.revertLastStep();
                        }
                        m4BankMposClientInterface.getTransactionManager().makeReconciliationDuringTransaction();
                        final CardTransactionFlowFragment fragment = CardTransactionFlowFragmentFactory.
                                createFragment(CardTransactionStep.ADDITIONAL_OPERATION_IN_PROGRESS,
                                        new InstructionCreationData().cardReaderType(currentReaderType).
                                                transactionType(transactionType));
                        fragment.setCardTransactionFlowController(CardTransactionFlowController.this);
                        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                        // The in-progress step replaces the fragment in the first child of the
                        // activity's content view rather than in fragment_container, so that child
                        // needs an id.
                        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
                        transaction.replace(root.getChildAt(0).getId(), fragment);
                        transaction.commit();
                    }
                });
                activity.showDialogPlus(dialogPlus);
            }
        });
    }

    public void onTransactionExecutionStatusChanged(final TransactionExecutionStatus transactionExecutionStatus) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog stays up during confirming, registering, sending status and waiting
                // for confirmation. Every other status dismisses it.
                switch (transactionExecutionStatus) {
                    case CONFIRMING:
                    case REGISTERING_OPERATION:
                    case SENDING_STATUS:
                    case WAITING_FOR_CONFIRM:
                        break;
                    default:
                        activity.dismissDialogPlus();
                        break;
                }
            }
        });
    }
}

/*
 * Runs the reconciliation, reconciliation-without-closing-day and service-menu operations through
 * the mPOS library facade. start registers this controller with the application, checks the known
 * card readers and Bluetooth, and then startTransaction hands the transaction manager a callback
 * handler built with this controller. From there the library drives the flow through the public
 * on* methods. They swap fragments in R.id.fragment_container for reader choice, connecting and
 * progress, show DialogPlus error dialogs with finish, retry and help buttons, or finish the
 * activity. transactionType must be set before start, because startTransaction and nearly every
 * callback branch on it. currentReaderType is passed into each fragment's instruction data.
 */
package ru.fenvavo.basempos.transaction.flow.controller;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.gui.dialogs.DialogReconciliation;
import ru.fenvavo.basempos.reconciliation.ShowReconcilationFragment;
import ru.fenvavo.basempos.settings.SettingsActivity;
import ru.fenvavo.basempos.transaction.flow.AdditionalOperationFlowFragment;
import ru.fenvavo.basempos.transaction.flow.AdditionalOperationFlowFragmentFactory;
import ru.fenvavo.basempos.transaction.flow.CardTransactionFlowActivity;
import ru.fenvavo.basempos.transaction.flow.CardTransactionStep;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.handling.EnterServiceMenuCallbackHandlerImpl;
import ru.fenvavo.basempos.transaction.handling.ReconciliationCallbackHandlerImpl;
import ru.fenvavo.basempos.util.anim.enums.BluetoothDeviceType;
import ru.fenvavo.basempos.util.callbacs.BackPressedCallbackHandler;
import ru.fenvavo.basempos.util.callbacs.BluetoothCallbackHandler;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;

import timber.log.Timber;

/**
 * Controls flow of performing additional operations apart from main flow of card reader activation and card
 * processing.
 */
public class AdditionalOperationFlowController extends BaseTransactionFlowController {


    /**
     * Set in start or onDeviceToUseSelectionRequested only when exactly one reader is reported, or
     * by selectDeviceType. It stays null when several readers exist and none has been chosen yet,
     * so fragments can receive a null type.
     */
    private CardReaderType currentReaderType;

    /**
     * Must be set through setTransactionType before start or onBluetoothEnabled, because a switch
     * on a null enum throws NullPointerException. Every value other than the three handled in
     * startTransaction starts nothing.
     */
    TransactionTypeConv transactionType;
    /**
     * Optional: every use checks it for null first.
     */
    private BackPressedCallbackHandler backPressedCallbackHandler;
    /**
     * Not null-checked: it must be set before the library calls onNoBoundedDevicesFound.
     */
    private BluetoothCallbackHandler bluetoothCallbackHandler;

    public AdditionalOperationFlowController(BaseActivity activity,
                                             M4BankMposClientInterfaceFacade m4BankMposClientInterface) {
        super(activity, m4BankMposClientInterface, 0L);
    }

    @Override
    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Registers this controller with the application before any library call, then decides whether
     * a transaction can be started at all.
     */
    public void start() {
        activity.getCurrentApplication().setTransactionFlowController(this);
        List<Reader> availableReaders = m4BankMposClientInterface.getCardReaderManager().
                getInformationAboutCardReaders();
        // Exactly one reader fixes the reader type. With zero readers and no type left from an
        // earlier run, the check below fails and start returns without starting anything or
        // changing the screen.
        if (availableReaders.size() == 1) {
            currentReaderType = availableReaders.get(0).getCardReaderType();
        }
        // Example: 3 readers means the type stays null (unless set earlier), but the flow
        // continues and the library later asks which one to use. 1 reader means the type is set
        // and the flow continues.
        if (currentReaderType != null || availableReaders.size() > 1) {
            // Assumes the device has a Bluetooth adapter, since getDefaultAdapter returns null
            // when it has none.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter.isEnabled()) {
                startTransaction(transactionType);
            } else {
                // With Bluetooth off the transaction is not started here. onBluetoothEnabled
                // starts it later, using the same transactionType.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, ToolbarActivity.REQUEST_ENABLE_BT);
            }
        }
    }

    @Override
    public void abortOperation() {
        m4BankMposClientInterface.cancel();
    }

    /**
     * Starts the transaction directly and skips the reader-count check that start performs.
     */
    public void onBluetoothEnabled() {
        startTransaction(transactionType);

    }

    /**
     * Reports the missing reader to the Bluetooth handler first, then shows the
     * NO_PAIRED_DEVICE_FOUND instructions for the current reader type.
     */
    public void onNoBoundedDevicesFound() {
        bluetoothCallbackHandler.onBluetoothDevice(BluetoothDeviceType.READER);
        AdditionalOperationFlowFragment fragment = AdditionalOperationFlowFragmentFactory
                .createFragment(CardTransactionStep.NO_PAIRED_DEVICE_FOUND,
                        new InstructionCreationData()
                                .cardReaderType(currentReaderType));
        // Every fragment built by this controller gets a reference back to it before it is shown.
        fragment.setAdditionalOperationFlowController(this);
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // Plain commit throws IllegalStateException if the activity has already saved its state.
        // Only showCheck uses the state-loss variant.
        transaction.commit();
    }

    /**
     * A single name is connected straight away with no list shown. Two or more names show a list,
     * and the choice comes back through onDeviceSelected.
     */
    public void onDeviceToConnectSelectionRequested(List<String> availableCardReaders) {
        if (availableCardReaders.size() == 1) {
            selectDevice(availableCardReaders.get(0));
        } else {
            AdditionalOperationFlowFragment fragment = AdditionalOperationFlowFragmentFactory
                    .createFragment(CardTransactionStep.SHOW_CARD_READERS_LIST,
                            new InstructionCreationData().cardReaderType(currentReaderType)
                                    .cardReadersList(availableCardReaders));
            fragment.setAdditionalOperationFlowController(this);
            FragmentTransaction transaction = activity.getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    /**
     * One reader type is applied immediately and no fragment is shown. Several types show a list,
     * and the choice comes back through onDeviceTypesSelected and selectDeviceType.
     */
    public void onDeviceToUseSelectionRequested(List<Reader> deviceList) {
        if (deviceList.size() == 1) {
            currentReaderType = deviceList.get(0).getCardReaderType();
            m4BankMposClientInterface.getTransactionManager().setCardReaderToUse(deviceList.get(0));

        } else {
            AdditionalOperationFlowFragment fragment = AdditionalOperationFlowFragmentFactory.createFragment(
                    CardTransactionStep.SHOW_CARD_READER_TYPES_LIST,
                    new InstructionCreationData().cardReaderTypesList(deviceList));
            fragment.setAdditionalOperationFlowController(this);
            FragmentTransaction transaction = activity.getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    /**
     * RECONCILIATION_NOT_CLOSE_DAY gets no progress screen at all. For other types the back button
     * is hidden while the operation runs, and showCheck makes it visible again.
     */
    public void onCardReaderForTransactionGettingCompleted() {
        if (transactionType != TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY) {
            if (backPressedCallbackHandler != null) {
                backPressedCallbackHandler.visibleBackButton(false);
            }
            AdditionalOperationFlowFragment fragment = AdditionalOperationFlowFragmentFactory
                    .createFragment(CardTransactionStep.ADDITIONAL_OPERATION_IN_PROGRESS,
                            new InstructionCreationData().cardReaderType(currentReaderType)
                                    .transactionType(transactionType));
            fragment.setAdditionalOperationFlowController(this);
            // The progress fragment is animated in only by these two activity classes. With any
            // other activity it is built and never shown.
            if (activity instanceof SettingsActivity) {
                ((SettingsActivity) activity).animateCardReaderConnected(fragment);
            } else if (activity instanceof CardTransactionFlowActivity) {
                ((CardTransactionFlowActivity) activity).animateCardReaderConnected(fragment);
            }
        }
    }

    /**
     * Shows the terminal receipt that onTransactionDataReceived stored in the application, so that
     * callback must come before onCompleted for a no-close-day reconciliation.
     */
    private void showCheck() {
        if (backPressedCallbackHandler != null) {
            backPressedCallbackHandler.visibleBackButton(true);
        }
        Bundle args = new Bundle();
        // Only the terminal receipt is carried, wrapped in a fresh ReconciliationOperation under
        // the key "reconciliationOperation".
        args.putSerializable("reconciliationOperation", new ReconciliationOperation()
                .setTerminalReceipt(activity.getCurrentApplication().getTransactionData().getTerminalReceipt()));
        Fragment showTransactionFragment = new ShowReconcilationFragment();
        showTransactionFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, showTransactionFragment);
        // Runs from onCompleted through runOnUiThread, possibly after the activity saved its
        // state. The state-loss commit avoids the IllegalStateException that commit would throw
        // then.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void onDeviceSelected(String selectedDevice) {
        selectDevice(selectedDevice);
    }

    public void onDeviceTypesSelected(Reader selectedDeviceReader) {

        selectDeviceType(selectedDeviceReader);
    }


    /**
     * Stores the data in the application for every type. Only RECONCILIATION_NOT_CLOSE_DAY keeps
     * the activity open, so that onCompleted can still show the receipt in it.
     */
    public synchronized void onTransactionDataReceived(TransactionData transactionData) {
        activity.getCurrentApplication().setTransactionData(transactionData);
        if (transactionType != TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY) {
            activity.finish();
        }
    }


    /**
     * RECONCILIATION shows the close dialog with the result, RECONCILIATION_NOT_CLOSE_DAY shows
     * the receipt, and any other type, such as the service menu, just finishes the activity.
     */
    public synchronized void onCompleted(Result result) {
        if (transactionType == TransactionTypeConv.RECONCILIATION) {
            activity.runOnUiThread(() -> new DialogReconciliation(activity).showOnCloseDialog(result));
        } else if (transactionType == TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY) {
            activity.runOnUiThread(() -> showCheck());
        } else {
            activity.finish();
        }
    }

    public void onTransactionExecutionStatusChanged(final TransactionExecutionStatus transactionExecutionStatus) {
        activity.runOnUiThread(new Runnable() {
            @SuppressLint("TimberArgCount")
            @Override
            public void run() {
                // The second string is passed as a format argument that the message never
                // references. The SuppressLint annotation silences the lint check for that
                // mismatch.
                Timber.d(transactionExecutionStatus.toString(), "onTransactionExecutionStatusChanged");
                switch (transactionExecutionStatus) {
                    // There is no break here, so REGISTERING_OPERATION falls through to CONFIRMING
                    // and both statuses show the processing dialog. Every other status dismisses
                    // the current dialog.
                    case REGISTERING_OPERATION:
                        Timber.d("REGISTERING_OPERATION", "onTransactionExecutionStatusChanged");
                    case CONFIRMING:
                        Timber.d("CONFIRMING", "onTransactionExecutionStatusChanged");
                        activity.showProcessingDialog(null, null);
                        break;
                    default:
                        Timber.d("default", "onTransactionExecutionStatusChanged");
                        activity.dismissDialogPlus();
                }
            }
        });
    }

    /**
     * signNeeded is ignored: any request for user information ends the activity.
     */
    public synchronized void onUserInformationRequested(boolean signNeeded) {
        activity.finish();
    }

    /**
     * Only the two reconciliation types get an error dialog. For any other type the activity is
     * finished without a message.
     */
    public void onError(final String error, final ResultCode resultCode) {
        if (transactionType == TransactionTypeConv.RECONCILIATION || transactionType == TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                            .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                            .setCancelable(false)
                            .setContentBackgroundResource(R.color.dialogBackgroundColor)
                            .create();
                    ((TextView) dialogPlus.findViewById(R.id.dialogTitle)).setText("Ошибка инициализации");
                    ((TextView) dialogPlus.findViewById(R.id.dialogContent)).setText("2000".equals(error) ? "Операция отменена пользователем" : error);
                    // No retry here: the only way on is to finish, or to sign in again for an
                    // unknown session.
                    dialogPlus.findViewById(R.id.repeatButton).setVisibility(View.INVISIBLE);
                    TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
                    revertButton.setText("ЗАВЕРШИТЬ");
                    // The dialog is dismissed first. An unknown session then expires the session
                    // and leaves the activity open. Any other code finishes the activity and drops
                    // the controller's reference to it.
                    revertButton.setOnClickListener(view -> {
                        dialogPlus.dismiss();
                        if (resultCode == ResultCode.UNKNOWN_SESSION) {
                            SessionExpiringInitializator.expire();
                        } else {
                            activity.finish();
                            activity = null;
                        }
                    });
                    // Calls saveDialogPlus before opening the call dialog over the error dialog.
                    dialogPlus.findViewById(R.id.helpButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.saveDialogPlus();
                            activity.showCallDialog();
                        }
                    });
                    activity.showDialogPlus(dialogPlus);
                }
            });
        } else {
            activity.finish();
        }
    }
    /**
     * Like onError, but a repeat button reruns start. Unlike onError, error must not be null,
     * because the switch on a String below throws NullPointerException for null.
     */
    public void onErrorWithPossibilityToRetry(String error, final ResultCode resultCode) {
        if (transactionType == TransactionTypeConv.RECONCILIATION || transactionType == TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                            .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                            .setCancelable(false)
                            .setContentBackgroundResource(R.color.dialogBackgroundColor)
                            .create();

                    final TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
                    final TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
                    final TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
                    final Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);

                    dialogTitle.setText("Ошибка инициализации");
                    // An unknown session hides retry, so only the finish button remains, and it
                    // expires the session.
                    if (resultCode == ResultCode.UNKNOWN_SESSION) {
                        repeatButton.setVisibility(View.INVISIBLE);
                    }
                    String errorString = error;
                    // Example: error "2000" shows the user-cancelled message, while error
                    // "timeout" is shown unchanged.
                    switch (error) {
                        case ("2000"):
                            errorString = "Операция отменена пользователем";
                            break;
                    }
                    dialogContent.setText(errorString);
                    revertButton.setText("ЗАВЕРШИТЬ");
                    // Unlike onError, this listener does not dismiss the dialog before expiring
                    // the session or finishing.
                    revertButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (resultCode == ResultCode.UNKNOWN_SESSION) {
                                SessionExpiringInitializator.expire();
                            } else {
                                activity.finish();
                                activity = null;
                            }
                        }
                    });
                    repeatButton.setText("Повторить");
                    // Retry reruns the whole start check: readers are re-read, Bluetooth is
                    // checked again, and any currentReaderType set earlier is kept.
                    repeatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPlus.dismiss();
                            start();
                        }
                    });
                    final ImageView helpButton = (ImageView) dialogPlus.findViewById(R.id.helpButton);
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
        } else {
            activity.finish();
        }
    }

    /**
     * For RECONCILIATION, the dialog appears only while an operation is in progress, and a
     * disconnect otherwise has no effect at all. Every other type, including
     * RECONCILIATION_NOT_CLOSE_DAY, finishes the activity.
     */
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean inProgress, String error) {
        if (transactionType == TransactionTypeConv.RECONCILIATION) {
            if (inProgress) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                                .setCancelable(false)
                                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                                .create();

                        final TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
                        final TextView dialogContent = (TextView) dialogPlus.findViewById(R.id.dialogContent);
                        final TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
                        final Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);

                        // "disconnected" sets only the title and keeps the layout's content.
                        // "unable to connect" sets the title and reconnection instructions. Any
                        // other string leaves both title and content as in the layout.
                        if ("disconnected".equals(error)) {
                            dialogTitle.setText("Соединение с картридером потеряно");
                        } else if ("unable to connect".equals(error)) {
                            dialogTitle.setText("Ошибка инициализации");
                            dialogContent.setText("Отключите устройство и подключите заново. " +
                                    "Нажмите кнопку \"Повторить\". " +
                                    "Если ошибка повторится, свяжитесь со службой поддержки.");
                        }
                        revertButton.setText("ЗАВЕРШИТЬ");
                        revertButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancels the library operation before finishing, so the reader
                                // work does not continue without a screen.
                                activity.getCurrentApplication().getMposClientInterface().cancel();
                                activity.finish();
                                activity = null;
                            }
                        });
                        repeatButton.setText("Повторить");
                        repeatButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With Bluetooth still on, the last operation is retried on a
                                // reconnected reader and the connecting screen is shown. With
                                // Bluetooth off, the operation is cancelled and start runs again,
                                // which asks the user to enable Bluetooth.
                                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                    activity.getCurrentApplication().getMposClientInterface().tryToReconnectAndRepeatLast();
                                    dialogPlus.dismiss();
                                    AdditionalOperationFlowFragment fragment =
                                            AdditionalOperationFlowFragmentFactory.createFragment(CardTransactionStep.TRY_TO_CONNECT,
                                                    new InstructionCreationData().cardReaderType(currentReaderType));
                                    // The outer instance is named explicitly because this code
                                    // sits inside an anonymous listener.
                                    fragment.setAdditionalOperationFlowController(AdditionalOperationFlowController.this);
                                    FragmentTransaction transaction = activity.getSupportFragmentManager()
                                            .beginTransaction();
                                    transaction.replace(R.id.fragment_container, fragment);
                                    transaction.commit();
                                } else {
                                    activity.getCurrentApplication().getMposClientInterface().cancel();
                                    dialogPlus.dismiss();
                                    start();
                                }
                            }
                        });
                        final ImageView helpButton = (ImageView) dialogPlus.findViewById(R.id.helpButton);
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
        } else {
            activity.finish();
        }
    }

    /**
     * deviceName is not used. The connecting screen shows only the current reader type, the same
     * screen that selectDevice shows.
     */
    public void onConnectingProcessStarted(String deviceName) {
        AdditionalOperationFlowFragment fragment = AdditionalOperationFlowFragmentFactory
                .createFragment(CardTransactionStep.TRY_TO_CONNECT,
                        new InstructionCreationData().cardReaderType(currentReaderType));
        fragment.setAdditionalOperationFlowController(this);
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Both reconciliation variants share one handler class, and each call builds a new handler
     * with this controller so its results come back to the on* methods.
     */
    private void startTransaction(TransactionTypeConv transactionType) {
        switch (transactionType) {
            case RECONCILIATION_NOT_CLOSE_DAY:
                m4BankMposClientInterface.getTransactionManager().makeReconciliationNotCloseDay(new ReconciliationCallbackHandlerImpl(this));
                break;
            case RECONCILIATION:
                m4BankMposClientInterface.getTransactionManager().makeReconciliation(new ReconciliationCallbackHandlerImpl(this));
                break;
            case ENTER_SERVICE_MENU:
                m4BankMposClientInterface.getTransactionManager().enterServiceMenu(new EnterServiceMenuCallbackHandlerImpl(this));
                break;
        }
    }

    /**
     * Hands the chosen reader name to the transaction manager, then shows the connecting screen
     * while the connection is made.
     */
    private void selectDevice(String selectedDevice) {
        m4BankMposClientInterface.getTransactionManager().selectCardReader(selectedDevice);
        AdditionalOperationFlowFragment fragment = AdditionalOperationFlowFragmentFactory.createFragment(
                CardTransactionStep.TRY_TO_CONNECT,
                new InstructionCreationData().cardReaderType(currentReaderType));
        fragment.setAdditionalOperationFlowController(this);
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    /**
     * The type is stored before the reader is handed over, so fragments built by later callbacks
     * show it. No fragment is shown here.
     */
    private void selectDeviceType(Reader selectedDeviceReader) {
        currentReaderType = selectedDeviceReader.getCardReaderType();
        m4BankMposClientInterface.getTransactionManager().setCardReaderToUse(selectedDeviceReader);
    }

    public void setBackPressedCallbackHandler(BackPressedCallbackHandler backPressedCallbackHandler) {
        this.backPressedCallbackHandler = backPressedCallbackHandler;
    }

    public void setBluetoothCallbackHandler(BluetoothCallbackHandler bluetoothCallbackHandler) {
        this.bluetoothCallbackHandler = bluetoothCallbackHandler;
    }


    /**
     * Can return null after a dialog's finish button has cleared the reference.
     */
    public BaseActivity getBaseActivity() {
        return activity;
    }
}

/*
 * Turns the app's card reader commands into D200Controller requests and turns the controller's
 * callbacks back into the CardReader handlers. connect lists the bonded devices that look like a
 * D200, and selectedReader connects to the chosen one. The connection is reported only after the
 * information request that onConnected sends is answered. Payment, refund, reconciliation, service
 * menu, reversal and terminal id request are all sent as one kind of controller transaction,
 * carrying an amount, an operation type and an RRN. The type of the last operation started is kept
 * so that the single completion callback can send a terminal id answer to the stored merchant id
 * handler and any other result to the response handler.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceBluetooth;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.readers.host.d200.D200CardTransTypeConverter;
import ru.fenvavo.util.d200lib.D200Controller;
import ru.fenvavo.util.d200lib.ExternalD200CallbackReceiver;
import ru.fenvavo.util.d200lib.dto.DeviceInformationData;
import ru.fenvavo.util.d200lib.dto.TransactionInputData;
import ru.fenvavo.util.d200lib.dto.TransactionResultData;
import ru.fenvavo.util.d200lib.enums.OperationType;

/**
 * Host reader D200: the terminal runs the whole operation with the bank over its own link and
 * returns the completed transaction. It is reached over Bluetooth among the bonded devices; the
 * connection counts as made once the terminal answers the information request.
 */
public class CardReaderD200 extends CardReader implements ExternalD200CallbackReceiver {

    /**
     * The name is upper-cased before the check, so a bonded device named "d200-01" matches, while
     * a device with another name or with no name is skipped.
     */
    private static final String DEVICE_NAME_PREFIX = "D200";

    /**
     * Created with this reader as its callback receiver and initialised in the constructor; every
     * connection, information and transaction result comes back through the callback methods
     * below.
     */
    private final D200Controller d200Controller;
    /**
     * Null until connect() runs. It maps the strings shown to the user back to bonded
     * BluetoothDevice objects, and selectedReader does nothing while it is null.
     */
    private DeviceSelectionServiceBluetooth deviceSelectionService;
    /**
     * Set by tidRequest and read only when a REQUEST_TERMINAL_ID_GROUP result arrives.
     */
    private GetMerchantIdGroupHandler merchantIdGroupHandler;
    /**
     * The type of the operation started most recently. onTransactionCompleted uses it to pick the
     * handler, so each result is routed by whichever operation was started last.
     */
    private OperationType currentOperationType;

    /**
     * Private, so instances come from getNewInstance. hostReader and isSupportReversal are fields
     * inherited from CardReader.
     */
    private CardReaderD200(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        this.hostReader = true;
        this.isSupportReversal = true;
        d200Controller = new D200Controller(this);
        d200Controller.init();
    }

    /**
     * Each call creates and initialises its own D200Controller.
     */
    public static CardReaderD200 getNewInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        return new CardReaderD200(context, cardReaderConnectionHandler);
    }

    @Override
    public void connect() {
        // The base connect runs first. Only bonded devices are looked at, so a terminal that was
        // never paired does not appear in the list.
        super.connect();
        List<BluetoothDevice> devices = new ArrayList<>();
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            if (device.getName() != null && device.getName().toUpperCase().startsWith(DEVICE_NAME_PREFIX)) {
                devices.add(device);
            }
        }
        // The list can be empty when no bonded name matches; it is still passed to
        // viewDeviceOfList.
        deviceSelectionService = new DeviceSelectionServiceBluetooth(devices, new BluetoothDeviceStringConverter());
        viewDeviceOfList(deviceSelectionService.getSelectionList());
    }

    @Override
    public void selectedReader(String selectDevice) {
        // A selection made before connect() has built the service is ignored, and
        // super.selectedReader is then not called either.
        if (deviceSelectionService != null) {
            super.selectedReader(selectDevice);
            // This only starts the link. Success comes back through onConnected and then
            // onDeviceInformationReceived, and failure through onConnectionError.
            d200Controller.connect(deviceSelectionService.getObject(selectDevice));
        }
    }

    @Override
    public void disconnect() {
        // super.disconnect is not called here; the disconnect is reported when the controller
        // calls onDisconnected.
        d200Controller.disconnect();
    }

    @Override
    public void readCard(TransactionComponents transactionComponents,
                         CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                         CardReaderProgressHandler cardReaderProgressHandler,
                         CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {
        super.readCard(transactionComponents, cardReaderResponseExternalHandler, cardReaderProgressHandler,
                cardDataStatusTransactionHandler, pinCodeResponseHandler);
        // Only REFUND maps to a refund; every other transaction type is sent as a payment.
        OperationType operationType = transactionComponents.getTransactionType() == TransactionType.REFUND
                ? OperationType.REFUND : OperationType.PAYMENT;
        // The amount string must parse as a long: "15000" gives 15000, while an empty or
        // non-numeric amount throws NumberFormatException before anything is sent. The RRN is sent
        // for payments as well as refunds.
        makeTransaction(Long.parseLong(transactionComponents.getAmount()), operationType, transactionComponents.getRrn());
    }

    @Override
    public void reconciliation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.reconciliation(cardReaderResponseExternalHandler);
        // Reconciliation has no amount or RRN, so zero and null are sent.
        makeTransaction(0, OperationType.RECONCILIATION, null);
    }

    @Override
    public void enterServiceMenu(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.enterServiceMenu(cardReaderResponseExternalHandler);
        makeTransaction(0, OperationType.ENTER_SERVICE_MENU, null);
    }

    @Override
    public void revertLastOperation() {
        // Reuses the response handler field inherited from the base class; if that field is null,
        // onTransactionCompleted later drops the result.
        revertLastOperation(cardReaderResponseExternalHandler);
    }

    @Override
    public void revertLastOperation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.revertLastOperation(cardReaderResponseExternalHandler);
        makeTransaction(0, OperationType.REVERSE_LAST_PAYMENT, null);
    }

    @Override
    public void tidRequest(GetMerchantIdGroupHandler getMerchantIdGroupHandler) {
        super.tidRequest(getMerchantIdGroupHandler);
        // The handler is stored before the request goes out, so the completion callback can find
        // it.
        this.merchantIdGroupHandler = getMerchantIdGroupHandler;
        // The terminal id request goes out as an ordinary transaction, so its answer arrives in
        // onTransactionCompleted.
        makeTransaction(0, OperationType.REQUEST_TERMINAL_ID_GROUP, null);
    }

    private void makeTransaction(long amount, OperationType operationType, String rrn) {
        // Recorded before the controller is called, so the type is already in place when a
        // completion for this request arrives.
        currentOperationType = operationType;
        d200Controller.makeTransaction(new TransactionInputData(amount, operationType, rrn));
    }

    /**
     * Does not report the connection itself; onDeviceInformationReceived reports the reader as
     * connected.
     */
    @Override
    public void onConnected() {
        // The terminal is ready once it answers the information request.
        d200Controller.getInformation();
    }

    /**
     * An interrupted connection attempt is reported the same way as a disconnect.
     */
    @Override
    public void onConnectionProcessInterrupted() {
        onReaderDisconnected();
    }

    /**
     * The error text is not passed on; the connection handler only learns that an error happened.
     */
    @Override
    public void onConnectionError(String error) {
        onReaderError();
    }

    @Override
    public void onDisconnected() {
        onReaderDisconnected();
    }

    /**
     * Reports the connection only while statusConnect is false; the device information itself is
     * not used.
     */
    @Override
    public void onDeviceInformationReceived(DeviceInformationData deviceInformationData) {
        if (!statusConnect) {
            onReaderConnected();
        }
    }

    /**
     * A result is treated as a terminal id answer only when the last operation started was
     * REQUEST_TERMINAL_ID_GROUP.
     */
    @Override
    public void onTransactionCompleted(TransactionResultData result) {
        if (currentOperationType == OperationType.REQUEST_TERMINAL_ID_GROUP) {
            // With no stored handler the answer is dropped; it does not fall through to the
            // response handler.
            if (merchantIdGroupHandler == null) {
                return;
            }
            // Success needs result code 0 and a non-empty terminal number. For example, code 0
            // with "12345678" gives the one-element list ["12345678"] and the code string "0".
            // Code 0 with an empty number, or any non-zero code, goes to onErrorResultTerminalId.
            if (result.getResultCode() == 0 && result.getTerminalNumber() != null && !result.getTerminalNumber().isEmpty()) {
                merchantIdGroupHandler.onCompleteResultTerminalId(new TerminalIdResultDataConv(
                        Collections.singletonList(result.getTerminalNumber()), String.valueOf(result.getResultCode())));
            } else {
                merchantIdGroupHandler.onErrorResultTerminalId();
            }
            return;
        }
        // Every other operation type reports through the inherited response handler; with no
        // handler set, the result is dropped.
        if (cardReaderResponseExternalHandler == null) {
            return;
        }
        // Fields are copied one to one. Only the card entry type is converted, and a null entry
        // type stays null instead of going through D200CardTransTypeConverter.
        cardReaderResponseExternalHandler.onTransactionWithHostCompleted(new TransactionCompletionData.Builder()
                .resultCode(result.getResultCode())
                .authorizationCode(result.getAuthorizationCode())
                .rrn(result.getRrn())
                .transactionNumber(result.getTransactionNumber())
                .maskedCardNumber(result.getMaskedCardNumber())
                .cardExpiryDate(result.getCardExpiryDate())
                .errorMessage(result.getErrorMessage())
                .operationDateTime(result.getOperationDateTime())
                .terminalNumber(result.getTerminalNumber())
                .paymentSystemName(result.getPaymentSystemName())
                .cardNumberHash(result.getCardNumberHash())
                .requestId(result.getRequestId())
                .pinEntered(result.isPinEntered())
                .cardEntryType(result.getCardEntryType() != null ? D200CardTransTypeConverter.convert(result.getCardEntryType()) : null)
                .receipt(result.getReceipt())
                .build());
    }
}

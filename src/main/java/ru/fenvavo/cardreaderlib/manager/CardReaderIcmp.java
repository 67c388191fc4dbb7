/*
 * Turns the app's card reader commands into IcmpController calls and turns the controller's
 * callbacks back into the CardReader handlers. The controller is initialised in getNewInstance,
 * with the new reader as its receiver. connect asks the controller for paired terminals, which
 * come back through onDeviceList, and selectedReader passes on the user's choice by its display
 * string. Payments, refunds, reconciliations, the service menu, reversal and last-transaction
 * requests are each sent with makeTransaction as a TransactionInputData. The terminal id request
 * uses the controller's separate merchant id call. Completed, declined and failed transactions all
 * end in reportTransaction, which builds a TransactionCompletionData for the response handler.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import java.util.List;

import m4bank.ru.icmplibrary.ExternalIcmpCallbackReceiver;
import m4bank.ru.icmplibrary.IcmpController;
import m4bank.ru.icmplibrary.dto.InformationResultData;
import m4bank.ru.icmplibrary.dto.MerchantIdResultData;
import m4bank.ru.icmplibrary.dto.TransactionInputData;
import m4bank.ru.icmplibrary.dto.TransactionResultData;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.HostReaderError;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.readers.host.icmp.IcmpCardTransTypeConverter;

/**
 * Host reader ICMP (UPOS): the terminal, reached through the PCL service over Bluetooth, runs the
 * whole operation with the bank and returns the completed transaction.
 */
public class CardReaderIcmp extends CardReader implements ExternalIcmpCallbackReceiver {

    /**
     * Built together with the object, but init is only called on it later, in getNewInstance, with
     * the context and this reader as receiver.
     */
    private final IcmpController icmpController = new IcmpController();
    /**
     * Set by tidRequest; the merchant id callbacks do nothing while it is null.
     */
    private GetMerchantIdGroupHandler merchantIdGroupHandler;

    /**
     * Private, so every instance comes from getNewInstance, which initialises the controller after
     * construction.
     */
    private CardReaderIcmp(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        this.hostReader = true;
        this.isSupportReversal = true;
    }

    public static CardReaderIcmp getNewInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        CardReaderIcmp cardReaderIcmp = new CardReaderIcmp(context, cardReaderConnectionHandler);
        // Runs once per instance, after the constructor has returned, with the new reader passed
        // as the callback receiver.
        cardReaderIcmp.icmpController.init(context, cardReaderIcmp);
        return cardReaderIcmp;
    }

    @Override
    public void connect() {
        super.connect();
        // The paired terminals arrive in onDeviceList.
        icmpController.connect();
    }

    @Override
    public void selectedReader(String selectDevice) {
        // The display string is passed on unchanged; matching it to a terminal is left to the
        // controller.
        super.selectedReader(selectDevice);
        icmpController.selectDeviceFromList(selectDevice);
    }

    @Override
    public void disconnect() {
        // super.disconnect is not called; the state change is reported when the controller calls
        // onDisconnected.
        icmpController.disconnect();
    }

    @Override
    public void readCard(TransactionComponents transactionComponents,
                         CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                         CardReaderProgressHandler cardReaderProgressHandler,
                         CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {
        super.readCard(transactionComponents, cardReaderResponseExternalHandler, cardReaderProgressHandler,
                cardDataStatusTransactionHandler, pinCodeResponseHandler);
        // Only REFUND counts as a refund; every other transaction type is sent as a payment.
        boolean refund = transactionComponents.getTransactionType() == TransactionType.REFUND;
        // The RRN is sent only with a refund and is null for a payment. The amount must parse as a
        // long, otherwise NumberFormatException is thrown before the controller is reached.
        // Currency and merchant id are passed through as given.
        icmpController.makeTransaction(new TransactionInputData(
                refund ? IcmpOperationType.REFUND : IcmpOperationType.PAYMENT,
                Long.parseLong(transactionComponents.getAmount()),
                transactionComponents.getCurrency(),
                transactionComponents.getMerchantId(),
                refund ? transactionComponents.getRrn() : null));
    }

    @Override
    public void reconciliation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.reconciliation(cardReaderResponseExternalHandler);
        makeOperation(IcmpOperationType.RECONCILIATION);
    }

    @Override
    public void reconciliationNotCloseDay(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.reconciliationNotCloseDay(cardReaderResponseExternalHandler);
        // Sends RECONCILIATION_NOT_CLOSE_DAY instead of RECONCILIATION; like every service
        // operation, it goes through makeOperation with no amount.
        makeOperation(IcmpOperationType.RECONCILIATION_NOT_CLOSE_DAY);
    }

    @Override
    public void enterServiceMenu(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.enterServiceMenu(cardReaderResponseExternalHandler);
        makeOperation(IcmpOperationType.ENTER_SERVICE_MENU);
    }

    @Override
    public void revertLastOperation() {
        // Reuses the response handler field inherited from the base class; if that field is null,
        // reportTransaction drops the result.
        revertLastOperation(cardReaderResponseExternalHandler);
    }

    @Override
    public void revertLastOperation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.revertLastOperation(cardReaderResponseExternalHandler);
        makeOperation(IcmpOperationType.REVERSAL_LAST);
    }

    @Override
    public void getLastTransactionInformation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                                              StatusTransactionHandler statusTransactionHandler) {
        // The statusTransactionHandler goes only to the base method; the last transaction comes
        // back through the transaction callbacks and reportTransaction.
        super.getLastTransactionInformation(cardReaderResponseExternalHandler, statusTransactionHandler);
        makeOperation(IcmpOperationType.REQUEST_LAST_TRANSACTION_INFORMATION);
    }

    @Override
    public void tidRequest(GetMerchantIdGroupHandler getMerchantIdGroupHandler) {
        super.tidRequest(getMerchantIdGroupHandler);
        this.merchantIdGroupHandler = getMerchantIdGroupHandler;
        // Uses the controller's separate merchant id call instead of a transaction, so the answer
        // comes through onMerchantIdGroupCompleted or onMerchantIdGroupError.
        icmpController.getMerchantIdGroup();
    }

    private void makeOperation(IcmpOperationType operationType) {
        // Service operations carry amount 0 and null currency, merchant id and RRN.
        icmpController.makeTransaction(new TransactionInputData(operationType, 0, null, null, null));
    }

    @Override
    public void onConnected() {
        // Reports the connection only while statusConnect is false; unlike the D200 reader, no
        // information request is made first.
        if (!statusConnect) {
            onReaderConnected();
        }
    }

    @Override
    public void onDisconnected() {
        onReaderDisconnected();
    }

    @Override
    public void onDeviceList(List<String> devices) {
        // The terminal names are shown unchanged; the one the user picks comes back through
        // selectedReader.
        viewDeviceOfList(devices);
    }

    @Override
    public void onDeviceInformationReceived(InformationResultData informationResultData) {
        // The service asks a host reader for no reader information, so no request is pending here.
    }

    @Override
    public void onTransactionCompleted(TransactionResultData transactionResultData) {
        // Completed, declined and failed transactions take the same path, so they can only be told
        // apart by the codes and texts inside the result.
        reportTransaction(transactionResultData);
    }

    @Override
    public void onTransactionDecline(TransactionResultData transactionResultData) {
        reportTransaction(transactionResultData);
    }

    @Override
    public void onTransactionError(TransactionResultData transactionResultData) {
        reportTransaction(transactionResultData);
    }

    @Override
    public void onMerchantIdGroupCompleted(MerchantIdResultData merchantIdResultData) {
        if (merchantIdGroupHandler != null) {
            // Terminal ids and result code are passed on as the controller gives them, with no
            // check on either.
            merchantIdGroupHandler.onCompleteResultTerminalId(new TerminalIdResultDataConv(
                    merchantIdResultData.getTerminalIds(), merchantIdResultData.getResultCode()));
        }
    }

    @Override
    public void onMerchantIdGroupError() {
        if (merchantIdGroupHandler != null) {
            merchantIdGroupHandler.onErrorResultTerminalId();
        }
    }

    /**
     * A missing or non-numeric result code is reported as code 99.
     */
    private void reportTransaction(TransactionResultData result) {
        // With no response handler nothing is reported, not even the fallback code.
        if (cardReaderResponseExternalHandler == null) {
            return;
        }
        // A null result still produces a completion with only result code 99 set, so the caller
        // still learns of the failure.
        if (result == null) {
            cardReaderResponseExternalHandler.onTransactionWithHostCompleted(new TransactionCompletionData.Builder()
                    .resultCode(HostReaderError.CODE_99.getCode()).build());
            return;
        }
        int resultCode;
        // For example, "00" parses to 0 and "05" to 5, while "A1", an empty string or a null code
        // throws NumberFormatException and becomes code 99.
        try {
            resultCode = Integer.parseInt(result.getResultCode());
        } catch (NumberFormatException e) {
            resultCode = HostReaderError.CODE_99.getCode();
        }
        // The host result code is passed on next to the parsed numeric code. The card entry type
        // goes through IcmpCardTransTypeConverter, and every other field is copied as received.
        cardReaderResponseExternalHandler.onTransactionWithHostCompleted(new TransactionCompletionData.Builder()
                .resultCode(resultCode)
                .hostResultCode(result.getHostResultCode())
                .authorizationCode(result.getAuthorizationCode())
                .rrn(result.getRrn())
                .transactionNumber(result.getTransactionNumber())
                .maskedCardNumber(result.getMaskedCardNumber())
                .cardExpiryDate(result.getCardExpiryDate())
                .cardHolderName(result.getCardHolderName())
                .errorMessage(result.getErrorMessage())
                .operationDateTime(result.getOperationDateTime())
                .terminalNumber(result.getTerminalNumber())
                .paymentSystemName(result.getPaymentSystemName())
                .pinEntered(result.isPinEntered())
                .sign(result.isSign())
                .cardEntryType(IcmpCardTransTypeConverter.convert(result.getCardEntryType()))
                .receipt(result.getReceipt())
                .build());
    }
}

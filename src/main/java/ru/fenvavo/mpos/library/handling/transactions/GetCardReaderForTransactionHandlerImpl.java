/*
 * Routes the outcome of a card-reader lookup to the next step of a transaction. handle acts only
 * while its operation id is still registered. On success it chooses among registered readers,
 * connected device ids, or an already resolved reader, records the choice in ProcessDataHolder,
 * CurrentReaderHolder and LastTransactionHolder, and then skips to the next command, asks the
 * callback to choose, cancels, or starts a flow chosen by transaction type through
 * ServiceDispatcher. Any other result goes to the disconnecting handler. The handler is invoked
 * repeatedly as the selection advances, and the later branches read reader choices stored by the
 * earlier ones.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import java.util.Iterator;
import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.internal.CardReaderDisconnectingHandler;
import ru.fenvavo.mpos.library.internal.CardReaderDisconnectingHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.dto.EnterServiceMenuDto;

/**
 * Decides one step of reader selection per result received; it is called again after skipCommand
 * or a user choice advances the command chain.
 */
public class GetCardReaderForTransactionHandlerImpl implements GetCardReaderForTransactionHandler {

    /**
     * Id taken when the handler is built; results that arrive after this id has left
     * OperationIdHolder are ignored.
     */
    private final OperationId operationId;

    private final GetCardReaderForTransactionCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    private final CardReaderDisconnectingHandler cardReaderDisconnectingHandler;

    public GetCardReaderForTransactionHandlerImpl(
            GetCardReaderForTransactionCallbackHandler callbackHandler,
            ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder,
            M4BankMposClientInterface m4BankMposClientInterface) {
        // getAnyId picks some id from the shared list at construction; handle later checks hasId
        // against that same list.
        this.operationId = OperationIdHolder.getInstance().getOperationIdList().getAnyId();
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        // Built from the dispatcher's dynamic data holder and used for every result whose type is
        // not SUCCESSFUL.
        cardReaderDisconnectingHandler = new CardReaderDisconnectingHandlerImpl(serviceDispatcher.getDynamicDataHolder());
    }

    @Override
    public void handle(GetCardReaderForTransactionResult result) {
        // When the id is gone the result is dropped with no callback and no cancel or skip, so the
        // command chain is not advanced.
        if (OperationIdHolder.getInstance().hasId(operationId)) {

            if (result.getResultType() == ResultType.SUCCESSFUL) {

                // Branches are tried in order: registered readers, then connected device ids, then
                // no reader at all, then a resolved reader.
                if (!result.getRegisteredCardReaders().isEmpty()) {

                    // First registered reader whose type code equals the type saved for the last
                    // transaction, or null when none matches.
                    Reader lastReader = searchLastUsedReaderType(result.getRegisteredCardReaders(), LastTransactionHolder.getInstance().getTypeReader());

                    // Same search against the type held in CurrentReaderHolder; both results are
                    // used only when more than one reader is registered.
                    Reader currentReader = searchLastUsedReaderType(result.getRegisteredCardReaders(), CurrentReaderHolder.getInstance().getCardReaderType());

                    // With exactly one registered reader no choice is offered: it becomes the
                    // reader to use, its type code is remembered as current, and skipCommand moves
                    // on.
                    if (result.getRegisteredCardReaders().size() == 1) {
                        processDataHolder.setCardReaderToUse(result.getRegisteredCardReaders().get(0));

                        CurrentReaderHolder.getInstance().setCardReaderType((result.getRegisteredCardReaders().get(0)).getCardReaderType().getCode());

                        m4BankMposClientInterface.skipCommand();

                    } else if ((processDataHolder.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST) &&
                            (lastReader != null)) {

                        // The full list is stored even though the callback is offered only the
                        // last-used reader, e.g. three registered readers with one matching type
                        // give a one-item list.
                        processDataHolder.setRegisteredCardReaders(result.getRegisteredCardReaders());
                        callbackHandler.onDeviceToUseSelectionRequested(Lists.newArrayList(lastReader));

                    } else if (currentReader != null) {
                        // Outside reversal of last, a reader matching the current type is offered
                        // alone.
                        processDataHolder.setRegisteredCardReaders(result.getRegisteredCardReaders());
                        callbackHandler.onDeviceToUseSelectionRequested(Lists.newArrayList(currentReader));

                    } else {
                        // No saved or current type matched, so every registered reader is offered
                        // and the flow waits for the choice.
                        processDataHolder.setRegisteredCardReaders(result.getRegisteredCardReaders());
                        callbackHandler.onDeviceToUseSelectionRequested(result.getRegisteredCardReaders());
                    }

                } else if (!result.getConnectedDevices().isEmpty()) {

                    // Connected devices are plain id strings here, matched against the serial
                    // number saved with the last transaction.
                    String lastSerialNumberReader = LastTransactionHolder.getInstance().getSerialNumberReader();
                    String lastReader = searchLastUsedReaderSerialNumber(result.getConnectedDevices(), lastSerialNumberReader);

                    // Reversal of last whose saved reader is connected: that device is selected
                    // directly, stored as the selected reader before selectCardReader is called,
                    // then the chain advances.
                    if ((processDataHolder.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST) &&
                            (lastReader != null)) {
                        callbackHandler.onConnectingProcessStarted(lastReader);
                        processDataHolder.setSelectedCardReader(lastReader);
                        serviceDispatcher.selectCardReader(new SelectCardReaderDto(lastReader, processDataHolder.getDeviceToUse()));
                        m4BankMposClientInterface.skipCommand();

                    } else if (processDataHolder.getTransactionType() == (TransactionTypeConv.REVERSAL_OF_LAST) &&
                            (lastReader == null) && (lastSerialNumberReader != null) && (lastSerialNumberReader.length() > 0)) {

                        // Reversal of last where a non-empty serial was saved but is not among the
                        // connected ids, e.g. saved A and connected B and C. The saved reader,
                        // transaction and reversal data are cleared, onWrongTerminal is raised,
                        // and the command is cancelled. The cast requires the callback to be a
                        // LastReversalCardPaymentCallbackHandler. A null or empty saved serial
                        // falls through to the checks below.
                        LastTransactionHolder.getInstance().setInformationReader(null, null);
                        LastTransactionHolder.getInstance().setLastTransaction(null);
                        LastTransactionHolder.getInstance().setLastReversalData(null);

                        ((LastReversalCardPaymentCallbackHandler) callbackHandler).onWrongTerminal();
                        m4BankMposClientInterface.cancel();

                    } else if (result.getConnectedDevices().size() == 1) {
                        // A single connected device is selected without asking, with the same
                        // steps as the reversal case.
                        callbackHandler.onConnectingProcessStarted(result.getConnectedDevices().get(0));
                        processDataHolder.setSelectedCardReader(result.getConnectedDevices().get(0));
                        serviceDispatcher.selectCardReader(new SelectCardReaderDto(result.getConnectedDevices().get(0), processDataHolder.getDeviceToUse()));
                        m4BankMposClientInterface.skipCommand();

                    } else if (CurrentReaderHolder.getInstance().getReaderId() != null) {
                        // The reader id from CurrentReaderHolder is selected without checking that
                        // it is in the connected list.
                        callbackHandler.onConnectingProcessStarted(CurrentReaderHolder.getInstance().getReaderId());
                        processDataHolder.setSelectedCardReader(CurrentReaderHolder.getInstance().getReaderId());
                        serviceDispatcher.selectCardReader(new SelectCardReaderDto(CurrentReaderHolder.getInstance().getReaderId(), processDataHolder.getDeviceToUse()));
                        m4BankMposClientInterface.skipCommand();

                    } else {
                        // No command is skipped here; the flow waits for the user to pick a
                        // device.
                        callbackHandler.onDeviceToConnectSelectionRequested(result.getConnectedDevices());
                    }

                } else if (result.getCardReader() == null) {
                    // No registered readers, no connected devices and no resolved reader end the
                    // command with a cancel.
                    callbackHandler.onNoBoundedDevicesFound();
                    m4BankMposClientInterface.cancel();

                } else {
                    // The resolved reader becomes the device to use; loading last-transaction data
                    // needs the reader to use and the selected reader from earlier passes, and
                    // getCardReaderToUse must be non-null here.
                    processDataHolder.setDeviceToUse(result.getCardReader());
                    LastTransactionHolder.getInstance().loadLastTransactionDataBase(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(), processDataHolder.getSelectedCardReader());

                    // The loaded record decides whether a new payment must first reverse an
                    // unfinished one.
                    SavedLastTransactionData savedLastTransactionData = LastTransactionHolder.getInstance().getLastTransaction();

                    // A payment is blocked while the last transaction is IN_PROCESS and accepts
                    // reversal: onRequiredReversal is raised on a callback cast to
                    // CardPaymentCallbackHandler, and no transaction starts.
                    if (processDataHolder.getTransactionType() == TransactionTypeConv.PAYMENT &&
                            savedLastTransactionData != null &&
                            savedLastTransactionData.getStatus() == Status.IN_PROCESS && savedLastTransactionData.getAcceptReversal()) {
                        ((CardPaymentCallbackHandler) callbackHandler).onRequiredReversal("", null);

                    } else if ((processDataHolder.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST) ||
                            (processDataHolder.getTransactionType() == TransactionTypeConv.CANCEL && processDataHolder.isExternalLastReversal())) {
                        // Reached for reversal of last, or for cancel with the external flag; only
                        // the external case runs a FULL revert here, with reader info copied in
                        // first so the collected data carries it.
                        if (processDataHolder.isExternalLastReversal()) {
                            appendInformationReaderInTransactionData(result);
                            serviceDispatcher.externalRevertLastOperation(new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                                    new CardTransactionFlowHandlerImpl((CardTransactionFlowCallbackHandler) callbackHandler, processDataHolder, m4BankMposClientInterface), RevertMode.FULL);
                        } else {
                            // A non-external reversal leaves the reader step and moves to the
                            // next queued command.
                            m4BankMposClientInterface.tryToExecuteNext();
                        }

                    } else if (processDataHolder.getTransactionType() == TransactionTypeConv.ENTER_SERVICE_MENU) {
                        // The service menu records the reader as last used, reports completion,
                        // and enters the menu on the device to use, with no transaction data
                        // collected.
                        LastTransactionHolder.getInstance().setInformationReader(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(), processDataHolder.getSelectedCardReader());
                        callbackHandler.onCardReaderForTransactionGettingCompleted();
                        EnterServiceMenuDto enterServiceMenuDto = new EnterServiceMenuDto();
                        enterServiceMenuDto.setCardReader(processDataHolder.getDeviceToUse());
                        serviceDispatcher.enterServiceMenu(enterServiceMenuDto,
                                new EnterServiceMenuFlowHandlerImpl((EnterServiceMenuCallbackHandler) callbackHandler));

                    } else {
                        // Reader serial, KSN and firmware are put into processDataHolder before
                        // collectDataForTransaction receives that holder below.
                        appendInformationReaderInTransactionData(result);
                        callbackHandler.onCardReaderForTransactionGettingCompleted();

                        // Both reconciliation kinds share one flow handler, and the reader is
                        // saved as last used before the run.
                        if ((processDataHolder.getTransactionType() == TransactionTypeConv.RECONCILIATION) ||
                                (processDataHolder.getTransactionType() == TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY)) {

                            LastTransactionHolder.getInstance().setInformationReader(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(), processDataHolder.getSelectedCardReader());
                            serviceDispatcher.performTransaction(new TransactionDataCollector().
                                            collectDataForTransaction(processDataHolder),
                                    new ReconciliationFlowHandlerImpl((ReconciliationCallbackHandler) callbackHandler, processDataHolder, m4BankMposClientInterface));

                        } else if (processDataHolder.getTransactionType() == TransactionTypeConv.UPDATE_FIRMWARE) {
                            // Firmware update also saves the reader as last used and runs as a
                            // transaction with its own flow handler.
                            LastTransactionHolder.getInstance().setInformationReader(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(), processDataHolder.getSelectedCardReader());
                            serviceDispatcher.performTransaction(new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                                    new UpdateFirmwareFlowHandlerImpl((UpdateFirmwareCallbackHandler) callbackHandler, processDataHolder, m4BankMposClientInterface));
                        } else if (processDataHolder.getTransactionType() == TransactionTypeConv.TID_REQUEST) {
                            // TID request follows the same pattern with the TID flow handler.
                            LastTransactionHolder.getInstance().setInformationReader(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(), processDataHolder.getSelectedCardReader());
                            serviceDispatcher.performTransaction(new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                                    new TIDFlowHandlerImpl((TIDCallbackHandler) callbackHandler, processDataHolder, m4BankMposClientInterface));
                        } else {
                            // For card transactions the reader is saved as last used only when the
                            // resolved reader is a host reader.
                            if (result.getCardReader().isHostReader()) {
                                LastTransactionHolder.getInstance().setInformationReader(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(), processDataHolder.getSelectedCardReader());
                            }
                            serviceDispatcher.performTransaction(new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                                    new CardTransactionFlowHandlerImpl((CardTransactionFlowCallbackHandler) callbackHandler, processDataHolder, m4BankMposClientInterface));
                        }
                    }
                }
            } else {
                // Every non-successful result, whatever its kind, is handed over with the client
                // interface and callback, which can then react.
                cardReaderDisconnectingHandler.handle(result, m4BankMposClientInterface, callbackHandler);
            }
        }
    }

    /**
     * When readerInfo is null the previously stored serial, KSN and firmware values stay
     * unchanged.
     */
    private void appendInformationReaderInTransactionData(GetCardReaderForTransactionResult result) {
        if (result.getReaderInfo() != null) {
            processDataHolder.setCardReaderSerialNumber(result.getReaderInfo().getSerialNumber());
            processDataHolder.setCardReaderKeySerialNumber(result.getReaderInfo().getKsn());
            processDataHolder.setCardReaderFirmwareInformation(result.getReaderInfo().getReaderVersion());
        }
    }

    /**
     * Linear scan that returns the first id equal to the saved serial, or null when none matches;
     * a null saved serial never matches because equals(null) is false.
     */
    private String searchLastUsedReaderSerialNumber(List<String> readersId, String savedSerialNumber) {
        Iterator<String> iterator = readersId.iterator();
        while (iterator.hasNext()) {
            String readerId = iterator.next();
            if (readerId.equals(savedSerialNumber)) {
                return readerId;
            }
        }
        return null;
    }

    /**
     * Returns the first reader whose type code equals the saved type, or null; list order decides
     * between readers of the same type.
     */
    private Reader searchLastUsedReaderType(List<Reader> devicesToUse, String savedReaderType) {
        Iterator<Reader> iterator = devicesToUse.iterator();
        while (iterator.hasNext()) {
            Reader reader = iterator.next();
            if (reader.getCardReaderType().getCode().equals(savedReaderType)) {
                return reader;
            }
        }
        return null;
    }

}

/*
 * Takes the result of looking up a card reader for a transaction and decides the next step of the
 * command queue. handle acts only while the operation id taken at construction is still registered
 * in OperationIdHolder. A successful result is routed by checking, in order, for registered
 * readers, then connected devices, then whether a card reader is set. A failed result goes to the
 * disconnect handler built in the constructor. The strategies record the choice in
 * ProcessDataHolder and CurrentReaderHolder, then either move the queue with skipCommand,
 * executeNext, revertStep or cancel, or leave the choice to the callback.
 */
package ru.fenvavo.mpos.library.handling;

import java.util.Iterator;
import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.command.impl.SelectCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SetDeviceToUseCommand;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.CardReaderDisconnectingHandler;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.SelectCardReaderHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Reader choice of a reader configuration flow (terminal keys). The selection step runs with this
 * handler, so it is a SelectCardReaderHandler too.
 */
public class GetCardReaderHandlerImpl implements GetCardReaderForTransactionHandler,
        SelectCardReaderHandler<GetCardReaderForTransactionResult> {

    /**
     * Captured once when the handler is built, so a result that arrives after this id has left the
     * holder is ignored by handle.
     */
    private final OperationId operationId = OperationIdHolder.getInstance().getOperationIdList().getAnyId();
    private final GetCardReaderForTransactionCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;
    private final CardReaderDisconnectingHandler cardReaderDisconnectingHandler;

    public GetCardReaderHandlerImpl(GetCardReaderForTransactionCallbackHandler callbackHandler,
                                    ServiceDispatcher serviceDispatcher,
                                    ProcessDataHolder processDataHolder,
                                    M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        // Failure routing matches only the exact descriptions "disconnected" and "unable to
        // connect". Any other description produces no callback and leaves the queue where it is.
        // sendDisconnectStatusError is a no-op in this handler.
        this.cardReaderDisconnectingHandler = new CardReaderDisconnectingHandler() {
            @Override
            public void handle(GetCardReaderForTransactionResult result, M4BankMposClientInterface m4BankMposClientInterface,
                               GetCardReaderForTransactionCallbackHandler callbackHandler) {
                if ("disconnected".equals(result.getDescription())) {
                    GetCardReaderHandlerImpl.this.onCardReaderDisconnected(m4BankMposClientInterface, callbackHandler);
                } else if ("unable to connect".equals(result.getDescription())) {
                    GetCardReaderHandlerImpl.this.onCardReaderUnableToConnect(m4BankMposClientInterface, callbackHandler);
                }
            }

            @Override
            public void sendDisconnectStatusError(TransactionTypeConv transactionType) {
            }
        };
    }

    /**
     * Reconnect is offered only when the last executed queue command was a reader selection or
     * set-device command. In that case the step is reverted so that command can run again.
     * Otherwise the callback receives false and the queue is not moved.
     */
    private void onCardReaderDisconnected(M4BankMposClientInterface m4BankMposClientInterface, GetCardReaderForTransactionCallbackHandler callbackHandler) {
        boolean reconnectAvailable = false;
        CommandQueue commandQueue = m4BankMposClientInterface.getCommandQueue();
        // Reconnecting is only possible when the disconnect happened during reader selection
        if ((commandQueue.getLastExecutedCommand().getCommand() instanceof SelectCardReaderCommand) ||
                (commandQueue.getLastExecutedCommand().getCommand() instanceof SetDeviceToUseCommand)) {
            m4BankMposClientInterface.revertStep();
            reconnectAvailable = true;
        }
        callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(reconnectAvailable, "disconnected");
    }

    /**
     * Unlike a disconnect, a failed connection always reverts the step and always reports
     * reconnect as possible, whatever command ran last.
     */
    private void onCardReaderUnableToConnect(M4BankMposClientInterface m4BankMposClientInterface, GetCardReaderForTransactionCallbackHandler callbackHandler) {
        m4BankMposClientInterface.revertStep();
        callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(true, "unable to connect");
    }

    /**
     * With exactly one registered reader, that reader is used directly, its type code becomes the
     * current type, and the selection command is skipped. With several readers, only the one
     * matching the saved type is offered if there is a match; otherwise all are offered. For
     * example, registered types A and B with saved type B offer a one-element list holding the B
     * reader.
     */
    protected void notEmptyRegisteredListStrategy(GetCardReaderForTransactionResult result) {
        // The search runs before the size check, so it also runs when there is a single reader. A
        // null saved type simply finds no match.
        Reader currentReader = searchLastUsedReaderType(result.getRegisteredCardReaders(), CurrentReaderHolder.getInstance().getCardReaderType());
        if (result.getRegisteredCardReaders().size() == 1) {
            processDataHolder.setCardReaderToUse(result.getRegisteredCardReaders().get(0));
            CurrentReaderHolder.getInstance().setCardReaderType(result.getRegisteredCardReaders().get(0).getCardReaderType().getCode());
            m4BankMposClientInterface.skipCommand();
        } else if (currentReader != null) {
            // The full registered list is stored even when the callback is offered only the
            // matching reader.
            processDataHolder.setRegisteredCardReaders(result.getRegisteredCardReaders());
            callbackHandler.onDeviceToUseSelectionRequested(Lists.newArrayList(new Reader[]{currentReader}));
        } else {
            processDataHolder.setRegisteredCardReaders(result.getRegisteredCardReaders());
            callbackHandler.onDeviceToUseSelectionRequested(result.getRegisteredCardReaders());
        }
    }

    /**
     * A single connected device is connected at once and the command is skipped. Otherwise, if
     * CurrentReaderHolder has a reader id, that id is connected without being looked up in the
     * connected list. Only when there is no saved id does the callback pick from the connected
     * devices.
     */
    protected void notEmptyConnectedListStrategy(GetCardReaderForTransactionResult result) {
        if (result.getConnectedDevices().size() == 1) {
            callbackHandler.onConnectingProcessStarted(result.getConnectedDevices().get(0));
            processDataHolder.setSelectedCardReader(result.getConnectedDevices().get(0));
            // The selection request pairs the chosen device with whatever deviceToUse is already
            // held in ProcessDataHolder.
            serviceDispatcher.selectCardReader(new SelectCardReaderDto(result.getConnectedDevices().get(0), processDataHolder.getDeviceToUse()));
            m4BankMposClientInterface.skipCommand();
        } else if (CurrentReaderHolder.getInstance().getReaderId() != null) {
            callbackHandler.onConnectingProcessStarted(CurrentReaderHolder.getInstance().getReaderId());
            processDataHolder.setSelectedCardReader(CurrentReaderHolder.getInstance().getReaderId());
            serviceDispatcher.selectCardReader(new SelectCardReaderDto(CurrentReaderHolder.getInstance().getReaderId(), processDataHolder.getDeviceToUse()));
            m4BankMposClientInterface.skipCommand();
        } else {
            callbackHandler.onDeviceToConnectSelectionRequested(result.getConnectedDevices());
        }
    }

    /**
     * Reached only when both lists are empty and no reader was returned; the callback is told
     * first, then the whole flow is cancelled.
     */
    protected void noBoundedStrategy(GetCardReaderForTransactionResult result) {
        callbackHandler.onNoBoundedDevicesFound();
        m4BankMposClientInterface.cancel();
    }

    /**
     * Final state: the returned reader becomes deviceToUse and its info is copied before the
     * callback runs. Because executeNext comes last, the callback sees the completed data before
     * the next command starts.
     */
    protected void completedStrategy(GetCardReaderForTransactionResult result) {
        processDataHolder.setDeviceToUse(result.getCardReader());
        appendInformationReaderInTransactionData(result);
        callbackHandler.onCardReaderForTransactionGettingCompleted();
        m4BankMposClientInterface.executeNext();
    }

    @Override
    public void handle(GetCardReaderForTransactionResult result) {
        if (OperationIdHolder.getInstance().hasId(operationId)) {
            if (result.getResultType() == ResultType.SUCCESSFUL) {
                // Branch order matters: registered readers win over connected devices when both
                // are present, and the single card reader is checked only when both lists are
                // empty.
                if (!result.getRegisteredCardReaders().isEmpty()) {
                    notEmptyRegisteredListStrategy(result);
                } else if (!result.getConnectedDevices().isEmpty()) {
                    notEmptyConnectedListStrategy(result);
                } else if (result.getCardReader() == null) {
                    noBoundedStrategy(result);
                } else {
                    completedStrategy(result);
                }
            } else {
                cardReaderDisconnectingHandler.handle(result, m4BankMposClientInterface, callbackHandler);
            }
        }
    }

    /**
     * Copies the serial number, KSN and firmware version. When reader info is null, this method
     * writes nothing to the holder.
     */
    private void appendInformationReaderInTransactionData(GetCardReaderForTransactionResult result) {
        if (result.getReaderInfo() != null) {
            processDataHolder.setCardReaderSerialNumber(result.getReaderInfo().getSerialNumber());
            processDataHolder.setCardReaderKeySerialNumber(result.getReaderInfo().getKsn());
            processDataHolder.setCardReaderFirmwareInformation(result.getReaderInfo().getReaderVersion());
        }
    }

    /**
     * Linear scan that returns the first reader whose type code equals the saved type, or null
     * when there is no match, including for an empty list.
     */
    private Reader searchLastUsedReaderType(List<Reader> list, String savedReaderType) {
        Iterator<Reader> iterator = list.iterator();
        while (iterator.hasNext()) {
            Reader item = iterator.next();
            if (item.getCardReaderType().getCode().equals(savedReaderType)) {
                return item;
            }
        }
        return null;
    }
}

/*
 * Runs a fixed two-step firmware update on a card reader: upload the MASTER_CONFIG file, then
 * reboot only if that upload happened. update builds the queue and starts its head. Each command
 * reports back through one of the three iteration callbacks. A success starts the next command
 * until the queue drains, and then the caller's handler gets onSuccess. The reboot flag is the
 * state the two steps share: WriteConfigurationCommand sets it after an upload and RebootCommand
 * reads it.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

import java.util.LinkedList;
import java.util.Queue;

import ru.fenvavo.mpos.service.hardware.configuration.command.ConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.RebootCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class CardReaderBaseFirmwareManager
        implements ConfigurationResponseHandler, RebootHandler {

    private Queue<ConfigurationCommand> commandQueue;
    private CardReaderConv cardReader;
    private CardReaderConfigurationInternalHandler handler;
    private volatile boolean isRestart;

    public void update(CardReaderConv cardReader, CardReaderConfigurationInternalHandler handler) {
        // Reset on every run so a reboot follows only an upload made in this run.
        isRestart = false;
        commandQueue = prepareConfigurationCommands(this);
        this.cardReader = cardReader;
        this.handler = handler;
        if (!commandQueue.isEmpty()) {
            commandQueue.remove().execute(cardReader, this);
        } else {
            handler.onSuccess();
        }
    }

    /**
     * This manager is passed in as the RebootHandler for both commands, which is how the write
     * step's flag reaches the reboot step.
     */
    private Queue<ConfigurationCommand> prepareConfigurationCommands(RebootHandler rebootHandler) {
        Queue<ConfigurationCommand> commandQueue = new LinkedList<>();
        commandQueue.add(new WriteConfigurationCommand(rebootHandler));
        commandQueue.add(new RebootCommand(rebootHandler));
        return commandQueue;
    }

    @Override
    public void onSuccessIteration() {
        // Commands run one at a time; each starts only after the previous one has called back
        // here.
        if (!commandQueue.isEmpty()) {
            commandQueue.remove().execute(cardReader, this);
        } else {
            handler.onSuccess();
        }
    }

    @Override
    public void onExceptionIteration(ErrorHandler errorHandler) {
        // An exception ends the run the same way an error does.
        commandQueue.clear();
        handler.onError(errorHandler);
    }

    @Override
    public void onErrorIteration(ErrorHandler errorHandler) {
        // Clearing the queue drops the reboot step, so a failed write ends the run without
        // rebooting.
        commandQueue.clear();
        handler.onError(errorHandler);
    }

    @Override
    public boolean isRequiredReboot() {
        return isRestart;
    }

    @Override
    public void setRequiredReboot(boolean requiredReboot) {
        this.isRestart = requiredReboot;
    }
}

/*
 * Configures a card reader through a chain of asynchronous commands: optional contactless
 * enabling, application IDs, CA public keys, TMK, TPK, the configuration file stage and a closing
 * reboot. configure resets the reboot flag, builds the queue from ConfigurationData and runs its
 * head. Each command calls back here, and a success starts the next one. An exception callback
 * also moves on and reports onSuccessException only if no command remains. An error clears the
 * queue and reports onError. WriteConfigurationCommand sets the shared reboot flag after an upload
 * and RebootCommand reads it.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

import java.util.LinkedList;
import java.util.Queue;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.hardware.configuration.command.ConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.EnableContactlessCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.RebootCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteApplicationIdsCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WritePublicKeysCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteTmkCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteTpkCommand;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TmkHolder;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.PublicKeyConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class CardReaderConfigurationManager implements ConfigurationResponseHandler, RebootHandler {

    private Queue<ConfigurationCommand> commandQueue;
    private CardReaderConv cardReader;
    private CardReaderConfigurationInternalHandler handler;

    /**
     * Written by WriteConfigurationCommand and read by RebootCommand when each callback runs.
     */
    private volatile boolean isReboot;

    public void configure(CardReaderConv cardReader, ConfigurationData configurationData,
                          CardReaderConfigurationInternalHandler handler) {
        // Cleared before the queue is built so that a reboot from a previous run does not carry
        // over.
        isReboot = false;
        commandQueue = prepareConfigurationCommands(configurationData);
        this.cardReader = cardReader;
        this.handler = handler;
        if (!commandQueue.isEmpty()) {
            commandQueue.remove().execute(cardReader, this);
        } else {
            handler.onSuccess();
        }
    }

    private Queue<ConfigurationCommand> prepareConfigurationCommands(ConfigurationData configurationData) {
        Queue<ConfigurationCommand> commandQueue = new LinkedList<>();
        // Contactless enabling is queued first, ahead of every write.
        if (configurationData.isContactlessEnabled()) {
            commandQueue.add(new EnableContactlessCommand());
        }

        // Queued when the data exists and at least one list has entries. For example, an empty
        // contact list with one contactless AID still queues the write.
        if (configurationData.getApplicationIdsData() != null && (!configurationData.getApplicationIdsData()
                .getAidList().isEmpty()
                || !configurationData.getApplicationIdsData().getContactlessAidList().isEmpty())) {
            commandQueue.add(new WriteApplicationIdsCommand(configurationData.getApplicationIdsData()));
        }

        if (!configurationData.getPublicKeysData().getPublicKeyList().isEmpty()) {
            // The converted keys are stored in the PublicKeyHolder singleton before the
            // comparison. The write is queued only when isEqualsList reports false, and that
            // command saves the holder's keys after the reader accepts them.
            PublicKeyHolder.getInstance().setPublicKeyList(
                    ListConverter.wrap(new PublicKeyConverter()).convertAll(configurationData
                            .getPublicKeysData().getPublicKeyList()));
            if (!PublicKeyHolder.isEqualsList()) {
                commandQueue.add(new WritePublicKeysCommand(configurationData.getPublicKeysData()));
            }
        }

        if (configurationData.getTmkData() != null && configurationData.getTmkData().getKey() != null
                && configurationData.getTmkData().getKcv() != null) {
            // Queued before the TPK, which comes enciphered under this master key. The data is
            // stored in the holder before the comparison, as with the public keys. A match skips
            // WriteTmkCommand.
            TmkHolder.getInstance().setTmkData(configurationData.getTmkData());
            if (!TmkHolder.isEqualsTmkData()) {
                commandQueue.add(new WriteTmkCommand(configurationData.getTmkData()));
            }
        }

        // Only the key is checked here; the check value is passed to the reader as it is. No
        // holder comparison is made, so every run that has a key queues this write.
        if (configurationData.getTpkData() != null && configurationData.getTpkData().getKey() != null) {
            commandQueue.add(new WriteTpkCommand(configurationData.getTpkData()));
        }

        // The file stage and the reboot close every queue built here. The reboot therefore sees
        // whatever flag the file uploads left.
        if (configurationData != null)
            commandQueue.add(new WriteConfigurationCommand(configurationData, this));
        commandQueue.add(new RebootCommand(this));
        return commandQueue;
    }

    @Override
    public void onSuccessIteration() {
        if (!commandQueue.isEmpty()) {
            commandQueue.remove().execute(cardReader, this);
        } else {
            handler.onSuccess();
        }
    }

    @Override
    public void onExceptionIteration(ErrorHandler errorHandler) {
        // Unlike an error, an exception skips to the next command. Once a later command succeeds,
        // the run ends with plain onSuccess.
        if (!commandQueue.isEmpty()) {
            commandQueue.remove().execute(cardReader, this);
        } else {
            handler.onSuccessException(errorHandler);
        }
    }

    @Override
    public void onErrorIteration(ErrorHandler errorHandler) {
        // Clearing the queue stops every remaining step, the reboot included.
        commandQueue.clear();
        handler.onError(errorHandler);
    }

    @Override
    public boolean isRequiredReboot() {
        return isReboot;
    }

    @Override
    public void setRequiredReboot(boolean requiredReboot) {
        this.isReboot = requiredReboot;
    }

}

/*
 * Reboots the reader as the last configuration step, but only when the shared RebootHandler flag
 * is set. The flag is read when execute runs, not when the command is built. This lets a
 * WriteConfigurationCommand earlier in the same queue set it first.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.RebootHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class RebootCommand implements ConfigurationCommand {

    /**
     * Both managers pass themselves here, which is the same object the file stage uses to set the
     * flag.
     */
    private RebootHandler rebootHandler;

    public RebootCommand(RebootHandler rebootHandler) {
        this.rebootHandler = rebootHandler;
    }

    @Override
    public void execute(final CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        // Example: if every configuration file matched its stored hash, nothing was uploaded. The
        // flag then stays false from the reset in configure or update, and the chain finishes
        // without a reboot.
        if (rebootHandler.isRequiredReboot()) {
            cardReader.rebootTerminal(new StatusTransactionHandler() {
                @Override
                public void success() {
                    handler.onSuccessIteration();
                }

                @Override
                public void error(ErrorEnumInterface errorEnumInterface) {
                    handler.onErrorIteration(
                            AllError.convertByErrorHandler(
                                    new AllReaderErrorConverter().backward((AllReaderError) errorEnumInterface)
                            ));
                }

                @Override
                public void unsupportedMethod() {
                    // A reader that cannot reboot on command is treated as rebooted, so the chain
                    // still completes.
                    handler.onSuccessIteration();
                }
            });
        } else {
            // Reports success immediately, so the manager's completion runs on this same call
            // stack.
            handler.onSuccessIteration();
        }
    }
}

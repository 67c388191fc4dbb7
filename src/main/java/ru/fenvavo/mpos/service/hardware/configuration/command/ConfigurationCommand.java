package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * One step of the reader configuration. It reports its end through the handler, which then runs
 * the next step.
 */
public interface ConfigurationCommand {

    void execute(CardReaderConv cardReader, ConfigurationResponseHandler handler);
}

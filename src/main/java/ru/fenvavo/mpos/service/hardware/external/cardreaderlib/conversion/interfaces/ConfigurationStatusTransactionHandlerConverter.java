/*
 * Wraps an app-side configuration status handler as the library's
 * ConfigurationStatusTransactionHandler. Success, unsupported-method and exception callbacks pass
 * through, with the exception message unchanged. Errors are narrowed to AllReaderError and mapped
 * back to the app-side enum.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;

public class ConfigurationStatusTransactionHandlerConverter implements Converter<ConfigurationStatusTransactionHandlerConv, ConfigurationStatusTransactionHandler> {

    @Override
    public ConfigurationStatusTransactionHandler convert(ConfigurationStatusTransactionHandlerConv in) {
        return new ConfigurationStatusTransactionHandler() {

            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                // The cast requires the library to report configuration errors as AllReaderError;
                // any other ErrorEnumInterface implementation throws ClassCastException here.
                // CardDataStatusTransactionHandlerConverter differs: it wraps the interface
                // instead of casting it.
                in.error(new AllReaderErrorConverter().backward((AllReaderError) errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }

            @Override
            public void success() {
                in.success();
            }

            @Override
            public void exception(String message) {
                in.exception(message);
            }
        };
    }
}

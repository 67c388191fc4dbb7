/*
 * Turns an app-side wait listener into the library's WaitReaderHandler through a method reference,
 * so the handler's single method calls onOperationContinue on the listener.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.WaitReaderHandlerConv;

public class WaitReaderHandlerConverter implements Converter<WaitReaderHandlerConv, WaitReaderHandler> {
    @Override
    public WaitReaderHandler convert(WaitReaderHandlerConv in) {
        // A bound method reference evaluates its receiver at once, so a null listener throws
        // NullPointerException here instead of at the first callback.
        return in::onOperationContinue;
    }
}

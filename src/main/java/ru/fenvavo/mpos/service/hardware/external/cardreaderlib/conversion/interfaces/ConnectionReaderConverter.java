/*
 * Adapts an app-side connection listener into the library's ConnectionReader, relaying connect,
 * disconnect, connection-error and device-list events.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import java.util.List;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConnectionReaderConv;

public class ConnectionReaderConverter implements Converter<ConnectionReaderConv, ConnectionReader> {
    @Override
    public ConnectionReader convert(ConnectionReaderConv in) {
        return new ConnectionReader() {
            @Override
            public void onConnected(CardReader cardReader) {
                // The library CardReader is not converted. Each of the three connection callbacks
                // hands null to the listener, so the listener must not depend on its reader
                // argument.
                in.onConnected(null);
            }

            @Override
            public void onDisconnected(CardReader cardReader) {
                in.onDisconnected(null);
            }

            @Override
            public void onConnectedError(CardReader cardReader) {
                in.onConnectedError(null);
            }

            @Override
            public void onDeviceList(List<String> list) {
                // Device names arrive as a list of strings and are handed over as the same list
                // object, without conversion.
                in.onDeviceList(list);
            }
        };
    }
}

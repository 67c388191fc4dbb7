/* Stand-in for the maker's ISO 8583 module (not served): hands on to the served ISO 8583 library
 * j8583 (net.sf.j8583:j8583); the factory creates this module's IsoMessage. */
package ru.fenvavo.modulelibraryiso;

public class MessageFactory<T extends IsoMessage> extends com.solab.iso8583.MessageFactory<T> {

    @Override
    @SuppressWarnings("unchecked")
    protected T createIsoMessage(String header) {
        return (T) new IsoMessage(header);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T createIsoMessageWithBinaryHeader(byte[] binaryHeader) {
        return (T) new IsoMessage(binaryHeader);
    }
}

/* Stand-in for the maker's ISO 8583 module (not served): hands on to the served ISO 8583 library
 * j8583 (net.sf.j8583:j8583), whose message this is. */
package ru.fenvavo.modulelibraryiso;

public class IsoMessage extends com.solab.iso8583.IsoMessage {

    public IsoMessage() {
    }

    public IsoMessage(String header) {
        super(header);
    }

    public IsoMessage(byte[] binaryHeader) {
        super(binaryHeader);
    }
}

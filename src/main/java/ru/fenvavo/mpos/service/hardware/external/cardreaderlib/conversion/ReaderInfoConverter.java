/*
 * Copies reader details (KSN, reader version, serial number) between ReaderInfoConv and the
 * library's ReaderInfo in both directions, returning null for null input.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.mpos.service.commons.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class ReaderInfoConverter implements ConverterDuo<ReaderInfoConv, ReaderInfo> {
    @Override
    public ReaderInfo forward(ReaderInfoConv in) {
        ReaderInfo out = null;
        if (in != null) {
            out = new ReaderInfo();
            // Values are stored through createKsn, createReaderVersion and createSerialNumber
            // rather than setters, and read back with plain getters.
            out.createKsn(in.getKsn());
            out.createReaderVersion(in.getReaderVersion());
            out.createSerialNumber(in.getSerialNumber());
        }
        return out;
    }

    @Override
    public ReaderInfoConv backward(ReaderInfo in) {
        ReaderInfoConv out = null;
        if (in != null) {
            out = new ReaderInfoConv();
            // backward fills the service-side object with the same three create calls.
            out.createKsn(in.getKsn());
            out.createReaderVersion(in.getReaderVersion());
            out.createSerialNumber(in.getSerialNumber());
        }
        return out;
    }
}

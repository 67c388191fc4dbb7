/*
 * Builds WangPos ApplicationIdentifierWangPos objects from library AIDs. Only contactless AIDs
 * produce an object; the contact path yields null list entries.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;
import m4bank.ru.wangposlib.dto.TerminalActionCodeData;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;

public class InitAidListWangPos extends InitAidList<ApplicationIdentifierWangPos> {
    /**
     * Конструктор создания класса инициализации списка Aid
     *
     * @param aids    aids
     * @param typeAid typeAid
     */
    public InitAidListWangPos(List<ApplicationId> aids,
                              AppIdType typeAid) {
        super(aids, typeAid);
    }

    @Override
    protected ApplicationIdentifierWangPos createContact(String rid, String pix, String tav, String lav, String pidx, String asf, String floorLimit) {
        // A contact-type conversion therefore returns a list made only of nulls.
        return null;
    }

    @Override
    protected ApplicationIdentifierWangPos createContactLess(String rid, String pix, String tav, String lav, String pidx, String asf, String floorLimit, String cvmLimit, String txnLimit, String tc, String tlv) {
        // The full AID (rid + pix) fills both identifier slots, and terminal action codes are
        // fixed. The limits come from the base class as 8-digit hex strings and are parsed back
        // with radix 16. For example, "000003e8" becomes 1000, and the refund limit "77359400"
        // becomes 2000000000, which still fits in an int.
        return new ApplicationIdentifierWangPos(
                rid + pix,
                rid + pix,
                asf,
                pidx,
                new TerminalActionCodeData.Builder()
                        .setTerminalActionCodeDefaultl("FC50BCA000")
                        .setTerminalActionCodeOnline("FC50BCF800")
                        .setTerminalActionCodeDenial("0000000000")
                        .build(),
                0L,
                0L,
                0,
                0,
                0L,
                Integer.parseInt(floorLimit, 16),
                Integer.parseInt(txnLimit, 16),
                Integer.parseInt(cvmLimit, 16),
                0
        );
    }
}

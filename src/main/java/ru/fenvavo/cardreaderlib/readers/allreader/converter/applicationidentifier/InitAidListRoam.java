/*
 * Maps library AIDs to Roam ApplicationIdentifier objects using the base class's hex-converted,
 * 8-digit padded limits.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;

public class InitAidListRoam extends InitAidList<ApplicationIdentifier> {
    /**
     * Конструктор создания класса инициализации списка Aid
     *
     * @param aids    aids
     * @param typeAid typeAid
     */
    public InitAidListRoam(List<ApplicationId> aids,
                           AppIdType typeAid) {
        super(aids, typeAid);
    }

    @Override
    protected ApplicationIdentifier createContact(String rid, String pix, String tav, String lav, String pidx, String asf, String floorLimit) {
        // The six-argument constructor drops floorLimit, so contact AIDs reach the reader without
        // the computed floor limit.
        return new ApplicationIdentifier(rid, pix, tav, lav, pidx, asf);
    }

    @Override
    protected ApplicationIdentifier createContactLess(String rid, String pix, String tav, String lav, String pidx, String asf, String floorLimit, String cvmLimit, String txnLimit, String tc, String tlv) {
        // All values are passed through, including terminal capabilities and the TLV already
        // completed by DefaultTlvAppender.
        return new ApplicationIdentifier(rid, pix, tav, lav, pidx, asf, floorLimit, cvmLimit, txnLimit, tc, tlv);
    }
}

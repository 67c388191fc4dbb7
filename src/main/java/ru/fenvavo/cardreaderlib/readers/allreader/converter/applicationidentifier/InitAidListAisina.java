/*
 * Builds Aisino ApplicationId objects from library AIDs through the shared InitAidList flow.
 * Unlike the other readers, transformLimit is overridden, so limits stay decimal strings and are
 * only zero-padded. The lav and, for contactless, the tc and tlv values are not passed on.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.AppIdType;

public class InitAidListAisina extends InitAidList<ApplicationId> {
    /**
     * Конструктор создания класса инициализации списка Aid
     *
     * @param aids    aids
     * @param typeAid typeAid
     */
    public InitAidListAisina(List<ru.fenvavo.cardreaderlib.data.ApplicationId> aids,
                             AppIdType typeAid) {
        super(aids, typeAid);
    }

    @Override
    protected ApplicationId createContact(String rid, String pix, String tav, String lav, String pidx, String asf, final String floorLimit) {

        // Arguments are positional; the null slots are constructor fields this conversion leaves
        // unset.
        return new ApplicationId(
                rid,
                pix,
                tav,
                pidx,
                asf,
                null,
                new ArrayList<ContactlessLimit>() {{
                    // Double-brace initialisation creates an anonymous ArrayList subclass that
                    // captures floorLimit, which is why the parameter is final. Contact AIDs carry
                    // only a floor limit, with transaction and CVM limits null.
                    add(new ContactlessLimit(null, null, floorLimit));
                }},
                null,
                null,
                null,
                ru.fenvavo.aisino_common.data.AppIdType.CONTACT,
                null);
    }

    @Override
    protected ApplicationId createContactLess(String rid, String pix, String tav, String lav, String pidx, String asf,
                                              final String floorLimit, final String cvmLimit, final String txnLimit, String tc, String tlv) {
        return new ApplicationId(
                rid,
                pix,
                tav,
                pidx,
                asf,
                null,
                new ArrayList<ContactlessLimit>() {{
                    // The ContactlessLimit argument order is transaction limit, CVM limit, then
                    // floor limit.
                    add(new ContactlessLimit(txnLimit, cvmLimit, floorLimit));
                }},
                null,
                null,
                null,
                ru.fenvavo.aisino_common.data.AppIdType.CONTACTLESS,
                null);

    }

    /**
     * The limit is returned as-is instead of hex. For example, "1000" pads to "00001000" rather
     * than "000003e8". A refund limit of "2000000000" stays ten digits, because addZero never
     * truncates.
     */
    @Override
    protected String transformLimit(String limit) {
        return limit;
    }
}

/* Stand-in for the maker's Aisino reader library (not served): the card data of the transaction as EMV tags. */
package ru.fenvavo.aisino_common.command.results;

import java.util.Map;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class GetTlvCommandResultData {

    private final Map<BaseEmvTag, String> tlv;

    public GetTlvCommandResultData(Map<BaseEmvTag, String> tlv) {
        this.tlv = tlv;
    }

    public Map<BaseEmvTag, String> getTlv() {
        return tlv;
    }
}

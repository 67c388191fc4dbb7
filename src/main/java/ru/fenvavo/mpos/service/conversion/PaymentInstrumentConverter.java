/*
 * Builds a map from PI data type to structure data out of a list of instrument transactions. Each
 * key is resolved from the element's name and type. Each value carries only the access list
 * converted from the element's operations; the other three constructor arguments are null. Null or
 * empty input gives an empty EnumMap.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PaymentInstumentStructureData;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataTransaction;

public class PaymentInstrumentConverter {

    public Map<PIDataType, PaymentInstumentStructureData> convert(List<PIDataTransaction> list) {
        Map<PIDataType, PaymentInstumentStructureData> result = null;
        if (list == null) {
            result = createEmptyMap();
        } else if (list.isEmpty()) {
            result = createEmptyMap();
        } else {
            // An EnumMap iterates in enum order, not input order. If two elements resolve to the
            // same PIDataType, the later one replaces the earlier.
            result = new EnumMap<>(PIDataType.class);
            for (PIDataTransaction p : list) {
                result.put(
                        PIDataType.getPIDataType(p.getNm(), p.getType()),
                        new PaymentInstumentStructureData(null, null, null, new PaymentInstrumentAccessConverter().convert(p.getOperations()))
                );
            }
        }
        return result;
    }

    private EnumMap<PIDataType, PaymentInstumentStructureData> createFullMap() {
        EnumMap<PIDataType, PaymentInstumentStructureData> result = new EnumMap<>(PIDataType.class);
        for (PIDataType o : PIDataType.values()) {
            result.put(o, null);
        }
        return result;
    }

    private EnumMap<PIDataType, PaymentInstumentStructureData> createDefaultMap() {
        EnumMap<PIDataType, PaymentInstumentStructureData> result = new EnumMap<>(PIDataType.class);
        result.put(PIDataType.CASH, null);
        result.put(PIDataType.CARD_STANDART, null);
        result.put(PIDataType.HOST_CARD_STANDART, null);
        return result;
    }

    private EnumMap<PIDataType, PaymentInstumentStructureData> createEmptyMap() {
        EnumMap<PIDataType, PaymentInstumentStructureData> result = new EnumMap<>(PIDataType.class);
        return result;
    }
}

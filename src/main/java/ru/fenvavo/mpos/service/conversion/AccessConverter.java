package ru.fenvavo.mpos.service.conversion;

import java.util.EnumMap;
import java.util.Map;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

/**
 * Turns the server's access list, keyed by operation code, into one keyed by operation. Codes
 * this application does not know are dropped; a missing list gives an empty map.
 */
public class AccessConverter implements Converter<Map<String, Boolean>, Map<OperationType, Boolean>> {

    @Override
    public Map<OperationType, Boolean> convert(Map<String, Boolean> in) {
        EnumMap<OperationType, Boolean> access = new EnumMap<>(OperationType.class);
        if (in != null) {
            for (Map.Entry<String, Boolean> entry : in.entrySet()) {
                OperationType operationType = OperationType.getByCode(entry.getKey());
                if (operationType != OperationType.UNKNOWN) {
                    access.put(operationType, entry.getValue() != null && entry.getValue());
                }
            }
        }
        return access;
    }
}

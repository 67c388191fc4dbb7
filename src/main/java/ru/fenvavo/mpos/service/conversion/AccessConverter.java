package ru.fenvavo.mpos.service.conversion;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

/**
 * Turns the operation codes the server allows into an access map that lists every operation: the
 * listed ones allowed, all others denied. A null list denies everything.
 */
public class AccessConverter implements Converter<List<String>, Map<OperationType, Boolean>> {

    @Override
    public Map<OperationType, Boolean> convert(List<String> in) {
        EnumMap<OperationType, Boolean> access = new EnumMap<>(OperationType.class);
        for (OperationType operationType : OperationType.values()) {
            if (operationType != OperationType.UNKNOWN) {
                access.put(operationType, false);
            }
        }
        if (in != null) {
            for (String code : in) {
                OperationType operationType = OperationType.getByCode(code);
                if (operationType != OperationType.UNKNOWN) {
                    access.put(operationType, true);
                }
            }
        }
        return access;
    }
}

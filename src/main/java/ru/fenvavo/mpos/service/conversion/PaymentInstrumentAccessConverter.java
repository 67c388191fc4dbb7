/*
 * Turns a list of access codes into PI data access values. A null list yields every PI data access
 * constant, and an empty list yields an empty list. Otherwise each code is looked up in order
 * through getByCode, and duplicates are kept.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;

public class PaymentInstrumentAccessConverter {

    public List<PIDataTypeAccess> convert(List<String> accessList) {
        List<PIDataTypeAccess> result = null;
        if (accessList == null) {
            result = createDefaultMap();
        } else if (accessList.isEmpty()) {
            result = createEmptyMap();
        } else {
            result = new ArrayList<>();
            for (String access : accessList) {
                result.add(PIDataTypeAccess.getByCode(access));
            }
        }
        return result;
    }

    /**
     * Adds the constants one at a time, so the list follows the enum's declaration order.
     */
    private List<PIDataTypeAccess> createFullMap() {
        List<PIDataTypeAccess> result = new ArrayList<>();
        for (PIDataTypeAccess o : PIDataTypeAccess.values()) {
            Collections.addAll(result, o);
        }
        return result;
    }

    private List<PIDataTypeAccess> createDefaultMap() {
        return createFullMap();
    }

    private List<PIDataTypeAccess> createEmptyMap() {
        return new ArrayList<>();
    }

}

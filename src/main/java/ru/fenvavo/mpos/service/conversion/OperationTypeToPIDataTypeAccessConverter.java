/*
 * Maps an operation type onto the PI data access kind of the same name, for payment, reversal,
 * refund and partial refund. A null type and any other constant both give UNKNOWN, so the result
 * is never null.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;

public class OperationTypeToPIDataTypeAccessConverter {

    public PIDataTypeAccess convert(OperationType operationType) {
        PIDataTypeAccess access = PIDataTypeAccess.UNKNOWN;
        if (operationType == null) {
            access = PIDataTypeAccess.UNKNOWN;
        } else {
            switch (operationType) {
                case PAYMENT:
                    access = PIDataTypeAccess.PAYMENT;
                    break;
                case REVERSAL:
                    access = PIDataTypeAccess.REVERSAL;
                    break;
                case REFUND:
                    access = PIDataTypeAccess.REFUND;
                    break;
                case PARTIAL_REFUND:
                    access = PIDataTypeAccess.PARTIAL_REFUND;
                    break;
                // Operation types outside the four listed, including any added to the enum later,
                // land here and map to UNKNOWN instead of failing.
                default:
                    access = PIDataTypeAccess.UNKNOWN;
            }
        }
        return access;
    }
}

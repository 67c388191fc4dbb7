/*
 * Turns a list of reconciliation elements into external-application reconciliation records, one
 * output per input, in the same order. Plain fields are copied straight across. The host response
 * code, terminal ID and terminal receipt come from the element's nested PI reconciliation data,
 * through small helpers that yield null when that data is absent.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppReconciliation;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationElement;

public class ExternalApplicationReconciliationConverter implements Converter<List<ReconciliationElement>, List<ExtAppReconciliation>> {

    @Override
    public List<ExtAppReconciliation> convert(List<ReconciliationElement> in) {
        List<ExtAppReconciliation> extAppReconciliationList = null;
        // A null input gives an empty list rather than null, so callers can iterate the result
        // without a check.
        if (in == null) {
            extAppReconciliationList = new ArrayList<>();
        } else {
            extAppReconciliationList = new ArrayList<>();
            // Each element must be non-null, because its getters are called on it without a check.
            for (ReconciliationElement reconciliationElement : in) {
                ExtAppReconciliation extAppReconciliation = new ExtAppReconciliation(reconciliationElement.getOperationDay(), reconciliationElement.getTransactionNumber(), reconciliationElement.getServerDateTime(), reconciliationElement.getGmt(), reconciliationElement.getStatus(), reconciliationElement.getStatusDescription(), reconciliationElement.getDeviceID(),
                        getHostResponseCode(reconciliationElement), getTerminalID(reconciliationElement), getTerminalReceipt(reconciliationElement));
                extAppReconciliationList.add(extAppReconciliation);
            }
        }
        return extAppReconciliationList;
    }

    /**
     * Null when the element carries no PI reconciliation data; the two helpers below use the same
     * guard.
     */
    private String getHostResponseCode(ReconciliationElement reconciliationElement) {
        return !isNullable(reconciliationElement) ? reconciliationElement.getPIDataReconciliation().getHostResponseCode() : null;
    }

    private Integer getTerminalID(ReconciliationElement reconciliationElement) {
        return !isNullable(reconciliationElement) ? reconciliationElement.getPIDataReconciliation().getTerminalID() : null;
    }

    private String getTerminalReceipt(ReconciliationElement reconciliationElement) {
        return !isNullable(reconciliationElement) ? reconciliationElement.getPIDataReconciliation().getTerminalReceipt() : null;
    }

    /**
     * True when the nested PI data is missing, meaning the card-side fields have nothing to read
     * from.
     */
    private boolean isNullable(ReconciliationElement reconciliationElement) {
        return reconciliationElement.getPIDataReconciliation() == null;
    }
}

/*
 * Decides whether one reconciliation operation matches a filter value; each implementation sets
 * its own rule.
 */
package ru.fenvavo.basempos.reconciliation;

import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public interface ReconciliationFilter {

    boolean complies(ReconciliationOperation operation, String filterValue);

}

/*
 * Keeps an ordered, mutable list of OperationId objects. Callers add to it, query it and prune it
 * either one id at a time or by a shared remove flag.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OperationIdList {

    private List<OperationId> operationIdList = new ArrayList<>();

    /**
     * Returns the earliest added id that is still present, or null when the list is empty.
     */
    public OperationId getAnyId() {
        return operationIdList == null || operationIdList.isEmpty() ? null : operationIdList.get(0);
    }

    /**
     * Uses Iterator.remove so entries can be deleted while the list is walked. A null argument
     * removes nothing, and ids whose flag is null never match.
     */
    public void remove(final String removeFlag) {
        if (removeFlag != null) {
            for (final Iterator<OperationId> iterator = operationIdList.iterator(); iterator.hasNext(); ) {
                final OperationId id = iterator.next();
                if (id.getRemoveFlag() != null && removeFlag.equals(id.getRemoveFlag())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * OperationId does not override equals, so contains and remove(OperationId) match only the
     * same instance, not another object with an equal id string.
     */
    public boolean hasId(final OperationId id) {
        return operationIdList.contains(id);
    }

    public void remove(final OperationId id) {
        operationIdList.remove(id);
    }

    public void add(final OperationId id) {
        operationIdList.add(id);
    }

    public void clear() {
        operationIdList.clear();
    }

}

/*
 * Keeps one process-wide OperationIdList of operation identifiers behind a lazily created
 * singleton. Each wrapper method holds the instance lock while it delegates to the list, so
 * checks, additions and removals from different threads do not interleave.
 */
package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationIdList;

/**
 * Класс для управления списком идентификаторов операций.
 */
public class OperationIdHolder {
    private static OperationIdHolder instance = null;
    private OperationIdList operationIdList = new OperationIdList();

    private OperationIdHolder() {
    }

    public static synchronized OperationIdHolder getInstance() {
        if (instance == null) {
            instance = new OperationIdHolder();
        }
        return instance;
    }

    /**
     * Returns the live list itself, so changes the caller makes through it are not guarded by this
     * holder's lock.
     */
    public synchronized OperationIdList getOperationIdList() {
        return operationIdList;
    }

    public synchronized boolean hasId(OperationId operationId) {
        return operationIdList.hasId(operationId);
    }

    public synchronized void addOperationId(OperationId operationId) {
        operationIdList.add(operationId);
    }

    public synchronized void removeOperationId(OperationId operationId) {
        operationIdList.remove(operationId);
    }

    public synchronized void removeOperationId(String operationId) {
        operationIdList.remove(operationId);
    }

    public synchronized void clear() {
        operationIdList.clear();
    }

}

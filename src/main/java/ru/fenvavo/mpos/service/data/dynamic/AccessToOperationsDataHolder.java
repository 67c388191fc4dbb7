/*
 * Records, for each access type, which operation types are allowed. Two empty maps, for OPERATION
 * and TEST_CONNECTION, exist from construction. Setters replace the map of one access type, and
 * lookups scan every map. clearData empties the inner maps but keeps their keys, so afterwards
 * every query answers false or an empty list.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.data.dynamic.objects.AccessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

/**
 * Класс хранения списка доступных операций.
 */
public class AccessToOperationsDataHolder {
    /**
     * Коллекция хранится по типу
     * {@link ru.fenvavo.mpos.service.data.dynamic.objects.AccessType},
     * и затем перечисляется по типу {@link ru.fenvavo.mpos.service.data.dynamic.objects.OperationType}
     */
    private Map<AccessType, Map<OperationType, Boolean>> accessMap;

    public AccessToOperationsDataHolder() {
        init();
    }

    private void init(){
        accessMap = new HashMap<>();
        accessMap.put(AccessType.OPERATION, new HashMap<>());
        accessMap.put(AccessType.TEST_CONNECTION, new HashMap<>());
    }

    public synchronized void setAccessToOperationsData(Map<OperationType, Boolean> accessToOperationsData) {
        setAccessToOperationsData(accessToOperationsData, AccessType.OPERATION);
    }

    /**
     * An EnumMap argument is stored as is, so later changes by the caller show up here and
     * clearData empties the caller's map. Any other map is copied, and the EnumMap copy
     * constructor throws IllegalArgumentException for an empty non-EnumMap input.
     */
    public synchronized void setAccessToOperationsData(Map<OperationType, Boolean> accessToOperationsData, AccessType accessType){
        if (accessToOperationsData instanceof EnumMap) {
            accessMap.put(accessType, accessToOperationsData);
        } else {
            accessMap.put(accessType, new EnumMap<>(accessToOperationsData));
        }
    }

    /**
     * The first inner map that contains the key, in HashMap iteration order, decides the answer;
     * an operation absent from every map is not allowed.
     */
    public synchronized boolean isOperationAllowed(OperationType operationType) {
        for(Map.Entry<AccessType, Map<OperationType, Boolean>> entry : accessMap.entrySet()){
            if(entry.getValue().containsKey(operationType)){
                return entry.getValue().get(operationType);
            }
        }
        return false;
    }

    /**
     * An operation marked true under both access types appears in the list twice.
     */
    public synchronized List<OperationType> getAllowedOperationsList() {
        List<OperationType> result = new ArrayList<>();
        for(Map.Entry<AccessType, Map<OperationType, Boolean>> entryMap : accessMap.entrySet()){
            for(Map.Entry<OperationType, Boolean> entry : entryMap.getValue().entrySet()){
                if(entry.getValue()){
                    result.add(entry.getKey());
                }
            }
        }
        return result;
    }

    synchronized void clearData() {
        for(Map.Entry<AccessType, Map<OperationType, Boolean>> entryMap : accessMap.entrySet()){
            entryMap.getValue().clear();
        }
    }
}

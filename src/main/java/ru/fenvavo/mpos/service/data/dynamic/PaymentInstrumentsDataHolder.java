/*
 * Maps payment-instrument data types to their structure data and answers whether a type is present
 * and which operations it allows. The map starts empty, but setPaymentInstumentStructureData
 * replaces it with the caller's own map, which may be null. The add method and
 * hasPaymentInstruments tolerate null, while the lookups and clearData need a non-null map.
 * Lookups scan every entry and compare keys with == rather than equals.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.PaymentInstumentStructureData;

public class PaymentInstrumentsDataHolder {

    private Map<PIDataType, PaymentInstumentStructureData> instrumentsMap;

    public PaymentInstrumentsDataHolder() {
        init();
    }

    private void init() {
        instrumentsMap = new HashMap<PIDataType, PaymentInstumentStructureData>();
    }

    /**
     * Stores the reference, not a copy, so later changes by the caller and clearData here act on
     * the same map.
     */
    public synchronized void setPaymentInstumentStructureData(Map<PIDataType, PaymentInstumentStructureData> instrumentsMap) {
        this.instrumentsMap = instrumentsMap;
    }

    public synchronized void addPaymentInstumentStructureData(PIDataType type, PaymentInstumentStructureData data){
        if(instrumentsMap!=null){
            instrumentsMap.put(type, data);
        }
    }

    public synchronized PaymentInstumentStructureData getPaymentInstumentStructureData(PIDataType type){
        for(Map.Entry<PIDataType, PaymentInstumentStructureData> entry : instrumentsMap.entrySet()){
            if(entry.getKey() == type){
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Returns true whenever the type is a key, whatever its value.
     */
    public synchronized boolean getAccessPaymentInstrument(PIDataType type){
        for(Map.Entry<PIDataType, PaymentInstumentStructureData> entry : instrumentsMap.entrySet()){
            if(entry.getKey() == type){
                return true;
            }
        }
        return false;
    }

    /**
     * An entry whose operations are null is skipped, so a type without an operations collection
     * yields false.
     */
    public synchronized boolean isPaymentInstrumentAccess(PIDataType type, PIDataTypeAccess operation ){
        for(Map.Entry<PIDataType, PaymentInstumentStructureData> entry : instrumentsMap.entrySet()){
            if((entry.getKey() == type)&&(entry.getValue().getOperations()!=null)){
                return entry.getValue().getOperations().contains(operation);
            }
        }
        return false;
    }

    public synchronized boolean hasPaymentInstruments(){
        return instrumentsMap != null && !instrumentsMap.isEmpty();
    }



    synchronized void clearData() {
        instrumentsMap.clear();
    }
}

/*
 * Implements the external-application contract by forwarding each call unchanged to the
 * ServiceDispatcher given at construction. It keeps no data of its own, so every value returned
 * and the effect of clearing depend only on that dispatcher's state. Unlike the other managers in
 * this package, its methods take no lock on the client interface.
 */
package ru.fenvavo.mpos.library;

import java.util.List;

import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;

public class ExternalApplicationManagerImpl implements ExternalApplicationManager {

    /**
     * Sole dependency; it is assigned only in the constructor, so all reads and writes here go to
     * one dispatcher for the life of the object.
     */
    private ServiceDispatcher serviceDispatcher;

    public ExternalApplicationManagerImpl(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void clearInternalData() {
        // What gets reset is decided by the dispatcher; this class holds nothing to clear itself.
        serviceDispatcher.clearExternalApplicationInternalData();
    }

    @Override
    public boolean isCallExternalApplication() {
        return serviceDispatcher.isCallExternalApplication();
    }

    @Override
    public void saveTransactionData(String type, String data, String contentAuthority, String exchangeType) {
        // The four strings are passed through as given, with no checks here.
        serviceDispatcher.saveTransactionData(type, data, contentAuthority, exchangeType);
    }

    @Override
    public Long getAmount() {
        return serviceDispatcher.getAmount();
    }

    @Override
    public ExtAppCardReaderContainer getCardReaderData() {
        return serviceDispatcher.getExternalApiCardReaderData();
    }

    @Override
    public List<GoodsData> getListOfGoodsData() {
        return serviceDispatcher.getListOfGoodsData();
    }

    @Override
    public TransactionNumber getNumberOfOperation() {
        return serviceDispatcher.getNumberOfOperation();
    }

    @Override
    public TypeOperationExtended getOperationType() {
        return serviceDispatcher.getOperationType();
    }

    @Override
    public String getJsonApplicationData() {
        return serviceDispatcher.getJsonApplicationData();
    }

    @Override
    public String getEmail() {
        return serviceDispatcher.getEMail();
    }

    @Override
    public Long getRGid() {
        return serviceDispatcher.getRGid();
    }

    @Override
    public LimitTransactionList getLimitTransactionList() {
        return serviceDispatcher.getLimitTransactionList();
    }
}

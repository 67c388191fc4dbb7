/*
 * Declares access to transaction data saved from an external application call: a flag for whether
 * such a call is in progress, a method that stores incoming data, getters that read parts of it
 * back, and a reset.
 */
package ru.fenvavo.mpos.library;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;

public interface ExternalApplicationManager {

    boolean isCallExternalApplication();

    void saveTransactionData(String type, String data, String contentAuthority, String exchangeType);

    Long getAmount();

    ExtAppCardReaderContainer getCardReaderData();

    List<GoodsData> getListOfGoodsData();

    TransactionNumber getNumberOfOperation();

    TypeOperationExtended getOperationType();

    String getJsonApplicationData();

    String getEmail();

    Long getRGid();

    LimitTransactionList getLimitTransactionList();

    void clearInternalData();
}

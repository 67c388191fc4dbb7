/*
 * Holds the parameters of one transaction-list request in a single immutable object: a short card
 * PAN, a transaction type, a limit and an offset, a filter and an operation type, each read back
 * through a plain getter.
 */
package ru.fenvavo.mpos.service.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class  GetTransactionsListDto extends DataTransferObject {

    private final String cardShortPan;
    private final TransactionTypeConv transactionType;
    private final int limit;
    private final int offset;
    private final TransactionFilterData filterData;
    private final GetOperationType getOperationType;

    /**
     * The arguments put getOperationType before filterData, which differs from the field order; no
     * value is checked, so nulls and a negative limit or offset are stored exactly as passed.
     */
    public GetTransactionsListDto(String cardShortPan, TransactionTypeConv transactionType, int limit, int offset,
                                  GetOperationType getOperationType, TransactionFilterData filterData) {
        this.cardShortPan = cardShortPan;
        this.transactionType = transactionType;
        this.limit = limit;
        this.offset = offset;
        this.filterData = filterData;
        this.getOperationType = getOperationType;
    }

    public String getCardShortPan() {
        return cardShortPan;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public TransactionFilterData getFilterData() {
        return filterData;
    }

    public GetOperationType getGetOperationType() {
        return getOperationType;
    }
}

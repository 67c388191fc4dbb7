/*
 * Carries the parameters of a transaction list query: who asks (login, session), what to match
 * (card PAN, phone time, money type, operation type and filter data), and the limit and offset
 * ints. All values go through one constructor into final fields without any checks, so nulls and
 * negative numbers are stored exactly as given. The class has only getters, so each different
 * query needs a new object.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class GetTransactionsListForOperationsDto extends DataTransferObject {
    private final String login;
    private final String session;
    private final String cardPan;
    private final String transactionPhoneTime;
    private final TransactionMoneyType transactionMoneyType;
    private final int limit;
    private final int offset;
    private final TransactionFilterData filterData;
    private final GetOperationType getOperationType;

    /**
     * Argument order differs from field order, since getOperationType comes before filterData
     * here. The first four parameters are all Strings, so swapping login, session, cardPan or
     * transactionPhoneTime still compiles and silently stores the wrong values.
     */
    public GetTransactionsListForOperationsDto(String login, String session, String cardPan,
                                               String transactionPhoneTime, TransactionMoneyType transactionMoneyType,
                                               int limit, int offset, GetOperationType getOperationType,
                                               TransactionFilterData filterData) {
        this.login = login;
        this.session = session;
        this.cardPan = cardPan;
        this.transactionPhoneTime = transactionPhoneTime;
        this.transactionMoneyType = transactionMoneyType;
        this.limit = limit;
        this.offset = offset;
        this.filterData = filterData;
        this.getOperationType = getOperationType;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getCardPan() {
        return cardPan;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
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

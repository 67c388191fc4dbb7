/*
 * Immutable request for one page of the current day's operations, filtered by request type, with
 * the session and the phone's request time; every value is fixed by the constructor.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * A page of the operations of the current day that a request of the given type (e.g. REVERSAL) may apply to.
 */
public class GetCurrentTransactionsListDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final String requestType;
    private final String transactionPhoneTime;
    /**
     * These are primitive ints, so unlike the strings they cannot be null. There is no range check
     * here, so zero or negative values pass through unchanged.
     */
    private final int limit;
    private final int offset;

    public GetCurrentTransactionsListDto(String login, String session, String requestType, String transactionPhoneTime, int limit, int offset) {
        this.login = login;
        this.session = session;
        this.requestType = requestType;
        this.transactionPhoneTime = transactionPhoneTime;
        this.limit = limit;
        this.offset = offset;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }
}

/*
 * Immutable request for one page of reconciliations with the session and the phone's request time.
 * limit and offset are ints passed on without checks, and filterData carries the date bounds.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;

/**
 * A page of the reconciliations, optionally between two dates.
 */
public class GetReconciliationsDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final String transactionPhoneTime;
    private final int limit;
    private final int offset;
    /**
     * The constructor stores whatever it is given, null included, so code that reads this must
     * handle a missing filter.
     */
    private final DateFilterData filterData;

    public GetReconciliationsDto(String login, String session, String transactionPhoneTime, int limit, int offset, DateFilterData filterData) {
        this.login = login;
        this.session = session;
        this.transactionPhoneTime = transactionPhoneTime;
        this.limit = limit;
        this.offset = offset;
        this.filterData = filterData;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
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

    public DateFilterData getFilterData() {
        return filterData;
    }
}

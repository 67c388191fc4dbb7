package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Paging of a list another application asks for; a missing value counts as 0.
 */
public class LimitTransactionList {

    private final int limit;
    private final int offset;

    public LimitTransactionList(Integer limit, Integer offset) {
        this.limit = limit != null ? limit : 0;
        this.offset = offset != null ? offset : 0;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }
}

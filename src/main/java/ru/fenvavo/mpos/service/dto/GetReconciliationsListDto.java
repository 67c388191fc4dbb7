/*
 * Immutable request for one page of reconciliations: limit and offset pick the slice, and the date
 * filter narrows it.
 */
package ru.fenvavo.mpos.service.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;

/**
 * A page of the reconciliations as the application asks for it.
 */
public class GetReconciliationsListDto extends DataTransferObject {

    /**
     * A primitive int, so it is never null; nothing here checks for zero or negative values.
     */
    private final int limit;
    private final int offset;
    /**
     * Stored as given and may be null, since the constructor does no check.
     */
    private final DateFilterData filterData;

    public GetReconciliationsListDto(int limit, int offset, DateFilterData filterData) {
        this.limit = limit;
        this.offset = offset;
        this.filterData = filterData;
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

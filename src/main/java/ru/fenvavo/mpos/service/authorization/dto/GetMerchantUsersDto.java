/*
 * Carries a merchant id with a limit and offset for paging through that merchant's operators.
 * Values are set through the nested Builder and copied into final fields when build() runs, so the
 * built object cannot change afterwards.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * A page of the operators of a merchant.
 */
public class GetMerchantUsersDto extends DataTransferObject {

    private final long merchantId;
    private final int limit;
    private final int offset;

    private GetMerchantUsersDto(Builder builder) {
        merchantId = builder.merchantId;
        limit = builder.limit;
        offset = builder.offset;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Each setter returns the builder so calls can be chained. Any field not set keeps Java's
     * default, so new Builder().merchantId(7).build() yields limit 0 and offset 0.
     */
    public static class Builder {
        private long merchantId;
        private int limit;
        private int offset;

        public Builder merchantId(long merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public GetMerchantUsersDto build() {
            return new GetMerchantUsersDto(this);
        }
    }
}

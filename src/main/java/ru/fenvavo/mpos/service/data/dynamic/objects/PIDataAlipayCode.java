/*
 * Immutable Alipay code part of a request, created through the nested Builder, whose build copies
 * code and type into final fields. The class has no getters. Its two fields carry @Expose and
 * @SerializedName for Gson serialization under Code and Type.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Alipay code of a request's payment instrument.
 */
public class PIDataAlipayCode {

    @Expose
    @SerializedName("Code")
    private final String code;

    @Expose
    @SerializedName("Type")
    private final String type;

    /**
     * Builder fields that were never set stay null in the built object.
     */
    private PIDataAlipayCode(Builder builder) {
        this.code = builder.code;
        this.type = builder.type;
    }

    public static class Builder {

        private String code;
        private String type;

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public PIDataAlipayCode build() {
            return new PIDataAlipayCode(this);
        }
    }
}

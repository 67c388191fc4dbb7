/*
 * Query filter for an operation list, assembled through the nested Builder: setters on Builder
 * collect values, build() passes the builder to the constructor, and the constructor copies each
 * value across. The date bounds are not kept as plain fields. They are wrapped in a DateFilterData
 * built from the builder's dateMin and dateMax, and the outer getDateMin and getDateMax read back
 * through it. The outer class has no setters, so a filter's fields stay as built.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.ArrayList;

public class TransactionFilterData {
    private String rrn;
    private Long amountMin;
    private Long amountMax;
    private DateFilterData dateFilterData;
    /**
     * Holds the same list object the builder received, so later changes the caller makes to that
     * list are seen through getOperationTypes.
     */
    private ArrayList<String> operationTypes;
    private String scanerCode;
    private GetOperationsUserType userType;

    /**
     * Public, so it can be called with a Builder directly as well as via build(). It reads the
     * builder's private getters, which the outer class may use because Builder is nested in it.
     * Nothing is validated: any value may be null, and amountMin is not checked against amountMax.
     */
    public TransactionFilterData(final Builder builder) {
        this.rrn = builder.getRrn();
        this.amountMin = builder.getAmountMin();
        this.amountMax = builder.getAmountMax();
        this.dateFilterData = new DateFilterData.Builder()
                .setDateMin(builder.getDateMin())
                .setDateMax(builder.getDateMax())
                .build();
        this.operationTypes = builder.getOperationTypes();
        this.scanerCode = builder.getScanerCode();
        this.userType = builder.getUserType();
    }

    public GetOperationsUserType getUserType() {
        return userType;
    }

    public ArrayList<String> getOperationTypes() {
        return operationTypes;
    }

    public String getRrn() {
        return rrn;
    }

    public Long getAmountMin() {
        return amountMin;
    }

    public Long getAmountMax() {
        return amountMax;
    }

    public String getDateMin() {
        return dateFilterData.getDateMin();
    }

    public String getDateMax() {
        return dateFilterData.getDateMax();
    }

    public String getScanerCode() {
        return scanerCode;
    }

    /**
     * Each setter returns this so calls can chain. A field never set stays null in the built
     * filter. One Builder may build several filters, and all of them share its operationTypes
     * list.
     */
    public static class Builder {
        private String rrn;
        private Long amountMin;
        private Long amountMax;
        private String dateMin;
        private String dateMax;
        private ArrayList<String> operationTypes;
        private String scanerCode;
        private GetOperationsUserType userType;

        public Builder setUserType(GetOperationsUserType userType) {
            this.userType = userType;
            return this;
        }

        public Builder setOperationTypes(ArrayList<String> operationTypes) {
            this.operationTypes = operationTypes;
            return this;
        }

        public Builder setRrn(final String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder setAmountMin(final Long amountMin) {
            this.amountMin = amountMin;
            return this;
        }

        public Builder setAmountMax(final Long amountMax) {
            this.amountMax = amountMax;
            return this;
        }

        public Builder setDateMin(final String dateMin) {
            this.dateMin = dateMin;
            return this;
        }

        public Builder setDateMax(final String dateMax) {
            this.dateMax = dateMax;
            return this;
        }

        public Builder setScanerCode(String scanerCode) {
            this.scanerCode = scanerCode;
            return this;
        }

        public GetOperationsUserType getUserType() {
            return userType;
        }

        private ArrayList<String> getOperationTypes() {
            return operationTypes;
        }

        private String getRrn() {
            return rrn;
        }

        private Long getAmountMin() {
            return amountMin;
        }

        private Long getAmountMax() {
            return amountMax;
        }

        private String getDateMin() {
            return dateMin;
        }

        private String getDateMax() {
            return dateMax;
        }

        public String getScanerCode() {
            return scanerCode;
        }

        public TransactionFilterData build() {
            return new TransactionFilterData(this);
        }
    }
}

/*
 * Immutable date range built through the nested Builder. Set either bound, then call build, and
 * the new object copies both bounds from the builder.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Date range of a list request; either bound may be absent.
 */
public class DateFilterData {

    /**
     * A bound that was never set stays null. Dates are raw strings with no parsing, and nothing
     * checks that min comes before max.
     */
    private final String dateMin;
    private final String dateMax;

    private DateFilterData(Builder builder) {
        this.dateMin = builder.dateMin;
        this.dateMax = builder.dateMax;
    }

    public String getDateMin() {
        return dateMin;
    }

    public String getDateMax() {
        return dateMax;
    }

    public static class Builder {

        private String dateMin;
        private String dateMax;

        public Builder setDateMin(String dateMin) {
            this.dateMin = dateMin;
            return this;
        }

        public Builder setDateMax(String dateMax) {
            this.dateMax = dateMax;
            return this;
        }

        public DateFilterData build() {
            return new DateFilterData(this);
        }
    }
}

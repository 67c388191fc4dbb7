/* Stand-in for the maker's Aisino reader library (not served): what the reader needs to read a card: the transaction and its amount. */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class ReadCardData extends TransactionData {

    private final long amount;

    private ReadCardData(Builder builder) {
        super(builder);
        this.amount = builder.amount;
    }

    public long getAmount() {
        return amount;
    }

    public static class Builder extends TransactionData.Builder<Builder> {
        private long amount;

        public Builder(EmvParamDataExternal emvParamData, TransactionType transactionType) {
            super(emvParamData, transactionType);
        }

        public Builder setAmount(long amount) {
            this.amount = amount;
            return this;
        }

        public ReadCardData build() {
            return new ReadCardData(this);
        }
    }
}

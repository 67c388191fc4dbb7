/*
 * Immutable description of how a fiscal transaction is paid: its operation type, a card method and
 * a cash flag. Instances come only from Builder.build(), because the constructor is private.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class FiscalTransactionData {

    private final FiscalPrinterOperationType fiscalPrinterOperationType;
    private final CardTransTypeConv cardMethod;
    /**
     * This is a primitive, so it is false unless cash(true) is called; the two reference fields
     * stay null unless they are set.
     */
    private final boolean cash;

    private FiscalTransactionData(Builder builder) {
        this.fiscalPrinterOperationType = builder.fiscalPrinterOperationType;
        this.cardMethod = builder.cardMethod;
        this.cash = builder.cash;
    }

    /**
     * Returns the operation type field, even though the getter's name differs from the field's
     * name.
     */
    public FiscalPrinterOperationType getTransactionType() {
        return fiscalPrinterOperationType;
    }

    public boolean isCash() {
        return cash;
    }

    public CardTransTypeConv getCardMethod() {
        return cardMethod;
    }

    public static class Builder {

        private FiscalPrinterOperationType fiscalPrinterOperationType;
        private CardTransTypeConv cardMethod;
        private boolean cash;

        public Builder fiscalPrinterOperationType(FiscalPrinterOperationType fiscalPrinterOperationType) {
            this.fiscalPrinterOperationType = fiscalPrinterOperationType;
            return this;
        }

        public Builder cardMethod(CardTransTypeConv cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder cash(boolean cash) {
            this.cash = cash;
            return this;
        }

        public FiscalTransactionData build() {
            return new FiscalTransactionData(this);
        }
    }
}

/*
 * Holds what a fiscal receipt needs about a transaction: the library transaction type, the card
 * method, and whether money moved as cash or otherwise. It is built only through the nested
 * Builder and is read by FiscalTransactionDataConverter.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class FiscalTransactionData {

    private final TransactionTypeConv transactionType;
    private final CardTransTypeConv cardMethod;
    private final TransactionMoneyInteractionType transactionMoneyInteractionType;

    /**
     * Private, so build() is the only way to create one; builder values left unset stay null.
     */
    private FiscalTransactionData(Builder builder) {
        this.transactionType = builder.transactionType;
        this.cardMethod = builder.cardMethod;
        this.transactionMoneyInteractionType = builder.transactionMoneyInteractionType;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public TransactionMoneyInteractionType getTransactionMoneyInteractionType() {
        return transactionMoneyInteractionType;
    }

    public CardTransTypeConv getCardMethod() {
        return cardMethod;
    }

    /**
     * Chainable setters with no checks. A null transaction type later converts to a null printer
     * operation type, and a null interaction type counts as non-cash.
     */
    public static class Builder {

        private TransactionTypeConv transactionType;
        private CardTransTypeConv cardMethod;
        private TransactionMoneyInteractionType transactionMoneyInteractionType;

        public Builder transactionType(TransactionTypeConv transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder cardMethod(CardTransTypeConv cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder transactionMoneyInteractionType(TransactionMoneyInteractionType transactionMoneyInteractionType) {
            this.transactionMoneyInteractionType = transactionMoneyInteractionType;
            return this;
        }

        /**
         * Takes a snapshot of the builder's current values, so later builder changes don't affect
         * it.
         */
        public FiscalTransactionData build() {
            return new FiscalTransactionData(this);
        }
    }
}

/*
 * Holds four qualifier strings: a base one and one each for refund, cashback and cash operations.
 * All four are fixed by the constructor and returned unchanged; being Serializable, they are
 * written out with the object.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * Terminal transaction qualifiers (tag 9F66) of an application, per kind of operation.
 */
public class TransactionQualifiers implements Serializable {

    private final String terminalTransactionQualifier;
    private final String terminalTransactionQualifierRefund;
    private final String terminalTransactionQualifierCashback;
    private final String terminalTransactionQualifierCash;

    /**
     * Argument order matters: all four parameters are Strings, so swapping two still compiles but
     * files a qualifier under the wrong operation.
     */
    public TransactionQualifiers(String terminalTransactionQualifier, String terminalTransactionQualifierRefund,
                                 String terminalTransactionQualifierCashback, String terminalTransactionQualifierCash) {
        this.terminalTransactionQualifier = terminalTransactionQualifier;
        this.terminalTransactionQualifierRefund = terminalTransactionQualifierRefund;
        this.terminalTransactionQualifierCashback = terminalTransactionQualifierCashback;
        this.terminalTransactionQualifierCash = terminalTransactionQualifierCash;
    }

    /**
     * The base qualifier, the one not tied to refund, cashback or cash.
     */
    public String getTerminalTransactionQualifier() {
        return terminalTransactionQualifier;
    }

    public String getTerminalTransactionQualifierRefund() {
        return terminalTransactionQualifierRefund;
    }

    public String getTerminalTransactionQualifierCashback() {
        return terminalTransactionQualifierCashback;
    }

    public String getTerminalTransactionQualifierCash() {
        return terminalTransactionQualifierCash;
    }
}

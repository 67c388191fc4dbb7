/*
 * Holds three settings, each with a default: a country code that starts as the text "643", a
 * transaction type that starts as PAYMENT and a reader contact type that starts as CONTACT. The
 * getters and setters read and write the fields directly and check nothing, so any setter can
 * replace a default with null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ReaderTypeContactConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ApplicationIdComponentsConv {
    /**
     * Kept as a String rather than a number, so setCountryCode stores whatever text it gets
     * without parsing it or checking its length.
     */
    private String countryCode = "643";
    private TransactionTypeConv transactionType = TransactionTypeConv.PAYMENT;
    private ReaderTypeContactConv readerTypeContact = ReaderTypeContactConv.CONTACT;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    public ReaderTypeContactConv getReaderTypeContact() {
        return readerTypeContact;
    }

    public void setReaderTypeContact(ReaderTypeContactConv readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }
}

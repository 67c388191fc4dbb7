package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * Settings the AID lists are written with: the operation, the currency code limits are chosen by,
 * and the reader interface.
 */
public class ApplicationIdComponents {

    private String countryCode;
    private TransactionType transactionType;
    private ReaderTypeContact readerTypeContact;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public ReaderTypeContact getReaderTypeContact() {
        return readerTypeContact;
    }

    public void setReaderTypeContact(ReaderTypeContact readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }
}

/*
 * Carries the inputs needed to build an instruction: a reader type, a list of reader names, a list
 * of Reader objects, a list of printer names and a transaction type. Each setter-style method
 * assigns one field and returns the same object, so the calls can be chained in any order. Any
 * field that is never set stays null.
 */
package ru.fenvavo.basempos.transaction.flow.instruction;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class InstructionCreationData {
    private CardReaderType cardReaderType;
    private List<String> cardReadersList;
    private List<Reader> cardReaderTypesList;
    private List<String> printerList;
    private TransactionTypeConv transactionType;

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    /**
     * Fluent setter that returns this, so further setters can follow in the same expression.
     */
    public InstructionCreationData cardReaderType(CardReaderType cardReaderType) {
        this.cardReaderType = cardReaderType;
        return this;
    }

    public List<String> getCardReadersList() {
        return cardReadersList;
    }

    public InstructionCreationData cardReadersList(List<String> cardReadersList) {
        this.cardReadersList = cardReadersList;
        return this;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public InstructionCreationData transactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public List<Reader> getCardReaderTypesList() {
        return cardReaderTypesList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getCardReaderTypesList.
     */
    public InstructionCreationData cardReaderTypesList(List<Reader> readerList) {
        this.cardReaderTypesList = readerList;
        return this;
    }

    public List<String> getPrinterList() {
        return printerList;
    }

    /**
     * Despite its name, this method fills printerList, which getPrinterList returns.
     */
    public InstructionCreationData cardPrinterList(List<String> printerList) {
        this.printerList = printerList;
        return this;
    }
}

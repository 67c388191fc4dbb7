/* Stand-in for the built-in printer library of the V1 terminal (vendor library, not served). */
package ru.fenvavo.sunmiv1printerlibrary.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.fenvavo.sunmiv1printerlibrary.enums.CurrencyCode;
import ru.fenvavo.sunmiv1printerlibrary.enums.PrinterOperationType;
import ru.fenvavo.sunmiv1printerlibrary.enums.TransactionStatusEnum;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypeVerification;

/** What to print: the goods of the check and the merchant, card and transaction details. */
public class FiscalPrinterInputData {

    private PrinterOperationType printerOperationType;
    private List<GoodsData> goodsData = new ArrayList<>();
    private boolean cash;
    private InformationCheckData informationCheckData;
    private String nameMerchant;
    private String adressMerchant;
    private String numberOperation;
    private String numberTerminal;
    private String codeAutorization;
    private String typeCard;
    private String numberCard;
    private String nameClient;
    private TransactionStatusEnum transactionStatusEnum;
    private TypeVerification typeVerification;
    private CurrencyCode currencyCode;
    private Date lastDateAndTime;

    public PrinterOperationType getPrinterOperationType() {
        return printerOperationType;
    }

    public void setPrinterOperationType(PrinterOperationType printerOperationType) {
        this.printerOperationType = printerOperationType;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(List<GoodsData> goodsData) {
        this.goodsData = goodsData == null ? new ArrayList<GoodsData>() : goodsData;
    }

    public boolean isCash() {
        return cash;
    }

    public void setCash(boolean cash) {
        this.cash = cash;
    }

    public InformationCheckData getInformationCheckData() {
        return informationCheckData;
    }

    public void setInformationCheckData(InformationCheckData informationCheckData) {
        this.informationCheckData = informationCheckData;
    }

    public String getNameMerchant() {
        return nameMerchant;
    }

    public void setNameMerchant(String nameMerchant) {
        this.nameMerchant = nameMerchant;
    }

    public String getAdressMerchant() {
        return adressMerchant;
    }

    public void setAdressMerchant(String adressMerchant) {
        this.adressMerchant = adressMerchant;
    }

    public String getNumberOperation() {
        return numberOperation;
    }

    public void setNumberOperation(String numberOperation) {
        this.numberOperation = numberOperation;
    }

    public String getNumberTerminal() {
        return numberTerminal;
    }

    public void setNumberTerminal(String numberTerminal) {
        this.numberTerminal = numberTerminal;
    }

    public String getCodeAutorization() {
        return codeAutorization;
    }

    public void setCodeAutorization(String codeAutorization) {
        this.codeAutorization = codeAutorization;
    }

    public String getTypeCard() {
        return typeCard;
    }

    public void setTypeCard(String typeCard) {
        this.typeCard = typeCard;
    }

    public String getNumberCard() {
        return numberCard;
    }

    public void setNumberCard(String numberCard) {
        this.numberCard = numberCard;
    }

    public String getNameClient() {
        return nameClient;
    }

    public void setNameClient(String nameClient) {
        this.nameClient = nameClient;
    }

    public TransactionStatusEnum getTransactionStatusEnum() {
        return transactionStatusEnum;
    }

    public void setTransactionStatusEnum(TransactionStatusEnum transactionStatusEnum) {
        this.transactionStatusEnum = transactionStatusEnum;
    }

    public TypeVerification getTypeVerification() {
        return typeVerification;
    }

    public void setTypeVerification(TypeVerification typeVerification) {
        this.typeVerification = typeVerification;
    }

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(CurrencyCode currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Date getLastDateAndTime() {
        return lastDateAndTime == null ? new Date() : lastDateAndTime;
    }

    public void setLastDateAndTime(Date lastDateAndTime) {
        this.lastDateAndTime = lastDateAndTime;
    }
}

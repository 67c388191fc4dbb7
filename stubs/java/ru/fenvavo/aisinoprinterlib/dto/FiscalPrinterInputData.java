/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.InteractionType;
import ru.fenvavo.aisinoprinterlib.enums.PrinterOperationType;
import ru.fenvavo.aisinoprinterlib.enums.TransactionStatusEnum;
import ru.fenvavo.aisinoprinterlib.enums.TypeVerification;

/** What to print: goods, merchant and fiscal registration details, card and transaction details, reconciliation operations. */
public class FiscalPrinterInputData {

    private PrinterOperationType printerOperationType;
    private List<GoodsData> goodsData = new ArrayList<>();
    private boolean cash;
    private InformationCheckData informationCheckData;
    private String nameMerchant;
    private String addressMerchant;
    private String firmId;
    private String firmInn;
    private String firmPhone;
    private String rrn;
    private String terminalCapabilities;
    private String terminalVerificationResults;
    private String transactionStatusInformation;
    private String hostResultCode;
    private String applicationId;
    private String applicationLabel;
    private String nameCashier;
    private String taxRate;
    private String registerNumberKKT;
    private String formOfTaxation;
    private String numberShift;
    private String settlementAndCheckNumberForShift;
    private String factoryNumberKKT;
    private String numberOperation;
    private Date lastDateAndTime;
    private String numberTerminal;
    private String codeAuthorization;
    private String typeCard;
    private String numberCard;
    private String nameClient;
    private TransactionStatusEnum transactionStatusEnum;
    private TypeVerification typeVerification;
    private CurrencyCode currencyCode;
    private ProductsAndTransactionData productsAndTransactionData;
    private ReconciliationData reconciliationData;
    private InteractionType interactionType;
    private String identificationNumber;

    public PrinterOperationType getPrinterOperationType() {
        return printerOperationType;
    }

    public void setPrinterOperationType(PrinterOperationType printerOperationType) {
        this.printerOperationType = printerOperationType;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData == null ? new ArrayList<GoodsData>() : goodsData;
    }

    public void setGoodsData(List<GoodsData> goodsData) {
        this.goodsData = goodsData;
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

    public String getAddressMerchant() {
        return addressMerchant;
    }

    public void setAddressMerchant(String addressMerchant) {
        this.addressMerchant = addressMerchant;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public String getFirmInn() {
        return firmInn;
    }

    public void setFirmInn(String firmInn) {
        this.firmInn = firmInn;
    }

    public void setFirmPhone(String firmPhone) {
        this.firmPhone = firmPhone;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public void setTerminalVerificationResults(String terminalVerificationResults) {
        this.terminalVerificationResults = terminalVerificationResults;
    }

    public void setTransactionStatusInformation(String transactionStatusInformation) {
        this.transactionStatusInformation = transactionStatusInformation;
    }

    public void setHostResultCode(String hostResultCode) {
        this.hostResultCode = hostResultCode;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public String getNameCashier() {
        return nameCashier;
    }

    public void setNameCashier(String nameCashier) {
        this.nameCashier = nameCashier;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getRegisterNumberKKT() {
        return registerNumberKKT;
    }

    public void setRegisterNumberKKT(String registerNumberKKT) {
        this.registerNumberKKT = registerNumberKKT;
    }

    public void setFormOfTaxation(String formOfTaxation) {
        this.formOfTaxation = formOfTaxation;
    }

    public String getNumberShift() {
        return numberShift;
    }

    public void setNumberShift(String numberShift) {
        this.numberShift = numberShift;
    }

    public void setSettlementAndCheckNumberForShift(String settlementAndCheckNumberForShift) {
        this.settlementAndCheckNumberForShift = settlementAndCheckNumberForShift;
    }

    public void setFactoryNumberKKT(String factoryNumberKKT) {
        this.factoryNumberKKT = factoryNumberKKT;
    }

    public String getNumberOperation() {
        return numberOperation;
    }

    public void setNumberOperation(String numberOperation) {
        this.numberOperation = numberOperation;
    }

    public Date getLastDateAndTime() {
        return lastDateAndTime == null ? new Date() : lastDateAndTime;
    }

    public void setLastDateAndTime(Date lastDateAndTime) {
        this.lastDateAndTime = lastDateAndTime;
    }

    public String getNumberTerminal() {
        return numberTerminal;
    }

    public void setNumberTerminal(String numberTerminal) {
        this.numberTerminal = numberTerminal;
    }

    public String getCodeAuthorization() {
        return codeAuthorization;
    }

    public void setCodeAuthorization(String codeAuthorization) {
        this.codeAuthorization = codeAuthorization;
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

    public void setCurrencyCode(CurrencyCode currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setProductsAndTransactionData(ProductsAndTransactionData productsAndTransactionData) {
        this.productsAndTransactionData = productsAndTransactionData;
    }

    public ReconciliationData getReconciliationData() {
        return reconciliationData;
    }

    public void setReconciliationData(ReconciliationData reconciliationData) {
        this.reconciliationData = reconciliationData;
    }

    public void setInteractionType(InteractionType interactionType) {
        this.interactionType = interactionType;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }
}

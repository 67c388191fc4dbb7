/*
 * Receipt print set that adds flags for fiscal data such as zNumber, taxAmount, hash, kkmNumber,
 * kkmRegNumber, samNumber, taxType and webServiceLink. It also adds flags for the per-item detail
 * lines: department name, name, quantity, amount, tax amount and tax percent. accept sends the set
 * to the visitor's Z report builder for the operation "Z REPORT" and to the transaction builder
 * for any other value.
 */
package ru.fenvavo.mpos.service.hardware.fiscalcore;

import ru.fenvavo.wangposprinterlibrary.dto.BaseConfiguration;

public class ReceiptSet extends BaseSet{
    protected boolean zNumber;
    protected boolean taxAmount;
    protected boolean hash;
    protected boolean kkmNumber;
    protected boolean kkmRegNumber;
    protected boolean samNumber;
    protected boolean taxType;
    protected boolean webServiceLink;

    /**
     * Flags for the per-item detail lines, separate from the receipt-level flags above.
     */
    protected boolean detailDepartmentName;
    protected boolean detailName;
    protected boolean detailQty;
    protected boolean detailAmount;
    protected boolean detailTaxAmount;
    protected boolean detailTaxPercent;

    /**
     * Leaves every receipt flag false and operation null, so operation must be set before accept.
     */
    public ReceiptSet() {
    }

    /**
     * Copies the shared fields through the BaseSet constructor first, then copies the receipt-only
     * flags from the database model of the same name.
     */
    public ReceiptSet(ru.fenvavo.mpos.service.model.setdb.ReceiptSet receiptSetFromDb) {
        super(receiptSetFromDb);
        this.zNumber = receiptSetFromDb.iszNumber();
        this.taxAmount = receiptSetFromDb.isTaxAmount();
        this.hash = receiptSetFromDb.isHash();
        this.kkmNumber = receiptSetFromDb.isKkmNumber();
        this.kkmRegNumber = receiptSetFromDb.isKkmRegNumber();
        this.samNumber = receiptSetFromDb.isSamNumber();
        this.taxType = receiptSetFromDb.isTaxType();
        this.webServiceLink = receiptSetFromDb.isWebServiceLink();
        this.detailDepartmentName = receiptSetFromDb.isDetailDepartmentName();
        this.detailName = receiptSetFromDb.isDetailName();
        this.detailQty = receiptSetFromDb.isDetailQty();
        this.detailAmount = receiptSetFromDb.isDetailAmount();
        this.detailTaxAmount = receiptSetFromDb.isDetailTaxAmount();
        this.detailTaxPercent = receiptSetFromDb.isDetailTaxPercent();
    }

    @Override
    public BaseConfiguration accept(SetVisitor setVisitor) {
        // A null operation throws NullPointerException here, because a Java switch on a String
        // calls hashCode. Matching is exact and case-sensitive, so "z report" falls to default.
        switch (operation) {
            case "Z REPORT":
                return setVisitor.createZReportConfiguration(this);
            case "TRANSACTION":
                return setVisitor.createTransactionConfiguration(this);
            // Any other value, including a case variant or an empty string, is treated as a
            // transaction, so "TRANSACTION" and default give the same result.
            default:
                return setVisitor.createTransactionConfiguration(this);
        }
    }

    /**
     * Named iszNumber and setzNumber, matching the getter of the same name on the database model.
     */
    public boolean iszNumber() {
        return zNumber;
    }

    public boolean isTaxAmount() {
        return taxAmount;
    }

    public boolean isHash() {
        return hash;
    }

    public boolean isKkmNumber() {
        return kkmNumber;
    }

    public boolean isKkmRegNumber() {
        return kkmRegNumber;
    }

    public boolean isSamNumber() {
        return samNumber;
    }

    public boolean isTaxType() {
        return taxType;
    }

    public boolean isWebServiceLink() {
        return webServiceLink;
    }

    public boolean isDetailDepartmentName() {
        return detailDepartmentName;
    }

    /**
     * Together with the other detail getters, this is read by the visitor when it builds the
     * per-item lines.
     */
    public boolean isDetailName() {
        return detailName;
    }

    public boolean isDetailQty() {
        return detailQty;
    }

    public boolean isDetailAmount() {
        return detailAmount;
    }

    public boolean isDetailTaxAmount() {
        return detailTaxAmount;
    }

    public boolean isDetailTaxPercent() {
        return detailTaxPercent;
    }

    public void setzNumber(boolean zNumber) {
        this.zNumber = zNumber;
    }

    public void setTaxAmount(boolean taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setHash(boolean hash) {
        this.hash = hash;
    }

    public void setKkmNumber(boolean kkmNumber) {
        this.kkmNumber = kkmNumber;
    }

    public void setKkmRegNumber(boolean kkmRegNumber) {
        this.kkmRegNumber = kkmRegNumber;
    }

    public void setSamNumber(boolean samNumber) {
        this.samNumber = samNumber;
    }

    public void setTaxType(boolean taxType) {
        this.taxType = taxType;
    }

    public void setWebServiceLink(boolean webServiceLink) {
        this.webServiceLink = webServiceLink;
    }

    public void setDetailDepartmentName(boolean detailDepartmentName) {
        this.detailDepartmentName = detailDepartmentName;
    }

    public void setDetailName(boolean detailName) {
        this.detailName = detailName;
    }

    public void setDetailQty(boolean detailQty) {
        this.detailQty = detailQty;
    }

    public void setDetailAmount(boolean detailAmount) {
        this.detailAmount = detailAmount;
    }

    public void setDetailTaxAmount(boolean detailTaxAmount) {
        this.detailTaxAmount = detailTaxAmount;
    }

    public void setDetailTaxPercent(boolean detailTaxPercent) {
        this.detailTaxPercent = detailTaxPercent;
    }
}

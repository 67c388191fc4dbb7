/*
 * Mutable holder for one receipt line, filled either by the all-fields constructor or by the
 * no-argument constructor and setters, with each getter returning the field as set. Fields use
 * boxed Long where a value may be absent and primitive long elsewhere, so a null id, tax amount or
 * tax percent stays null, while an unset quantity or amount reads as 0.
 */
package ru.fenvavo.mpos.service.model.operdb;

/**
 * Entity for one line of a receipt, stored in table "receiptdetail".
 */
public class ReceiptDetail {

    /**
     * Boxed, so it can hold null, which a primitive could not; an object built with the
     * no-argument constructor starts with null here.
     */
    private Long receiptDetailId;
    /**
     * Links the line to its receipt; being primitive, it reads as 0 rather than null when never
     * set.
     */
    private long receiptId;
    private String receiptDetailDepartName;
    private String receiptDetailName;
    private long receiptDetailQty;
    private long receiptDetailAmount;
    /**
     * Both tax fields are boxed and may stay null, unlike quantity and amount, which default to 0.
     */
    private Long receiptDetailTaxAmount;
    private Long receiptDetailTaxPercent;

    public ReceiptDetail() {
    }

    /**
     * Arguments follow the field order; quantity and amount are adjacent longs, so swapping them
     * compiles without error and stores each in the other's field.
     */
    public ReceiptDetail(Long receiptDetailId, long receiptId, String receiptDetailDepartName, String receiptDetailName, long receiptDetailQty, long receiptDetailAmount, Long receiptDetailTaxAmount, Long receiptDetailTaxPercent) {
        this.receiptDetailId = receiptDetailId;
        this.receiptId = receiptId;
        this.receiptDetailDepartName = receiptDetailDepartName;
        this.receiptDetailName = receiptDetailName;
        this.receiptDetailQty = receiptDetailQty;
        this.receiptDetailAmount = receiptDetailAmount;
        this.receiptDetailTaxAmount = receiptDetailTaxAmount;
        this.receiptDetailTaxPercent = receiptDetailTaxPercent;
    }

    public Long getReceiptDetailId() {
        return receiptDetailId;
    }

    public void setReceiptDetailId(Long receiptDetailId) {
        this.receiptDetailId = receiptDetailId;
    }

    public long getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(long receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptDetailDepartName() {
        return receiptDetailDepartName;
    }

    public void setReceiptDetailDepartName(String receiptDetailDepartName) {
        this.receiptDetailDepartName = receiptDetailDepartName;
    }

    public String getReceiptDetailName() {
        return receiptDetailName;
    }

    public void setReceiptDetailName(String receiptDetailName) {
        this.receiptDetailName = receiptDetailName;
    }

    public long getReceiptDetailQty() {
        return receiptDetailQty;
    }

    public void setReceiptDetailQty(long receiptDetailQty) {
        this.receiptDetailQty = receiptDetailQty;
    }

    public long getReceiptDetailAmount() {
        return receiptDetailAmount;
    }

    public void setReceiptDetailAmount(long receiptDetailAmount) {
        this.receiptDetailAmount = receiptDetailAmount;
    }

    public Long getReceiptDetailTaxAmount() {
        return receiptDetailTaxAmount;
    }

    public void setReceiptDetailTaxAmount(Long receiptDetailTaxAmount) {
        this.receiptDetailTaxAmount = receiptDetailTaxAmount;
    }

    public Long getReceiptDetailTaxPercent() {
        return receiptDetailTaxPercent;
    }

    public void setReceiptDetailTaxPercent(Long receiptDetailTaxPercent) {
        this.receiptDetailTaxPercent = receiptDetailTaxPercent;
    }
}

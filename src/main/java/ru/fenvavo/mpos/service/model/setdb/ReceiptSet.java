/*
 * Extends the shared print settings with flags specific to the receipt: the z number, tax amount,
 * hash, kkm and sam numbers, tax type, web service link and the per-line detail fields. Every
 * added setter goes through the inherited parse, so any nonzero long turns a flag on. toString
 * dumps the inherited fields and these flags together.
 */
package ru.fenvavo.mpos.service.model.setdb;

/**
 * Adds only boolean flags; the identifiers and the common flags come from BaseSet.
 */
public class ReceiptSet extends BaseSet {

    /**
     * Each field here is a show-or-hide flag, not the value itself, and it is written only through
     * parse.
     */
    protected boolean zNumber;
    protected boolean taxAmount;
    protected boolean hash;
    protected boolean kkmNumber;
    protected boolean kkmRegNumber;
    protected boolean samNumber;
    protected boolean taxType;
    protected boolean webServiceLink;
    /**
     * The detail flags cover the per-line columns, as opposed to the whole-receipt fields above.
     */
    protected boolean detailDepartmentName;
    protected boolean detailName;
    protected boolean detailQty;
    protected boolean detailAmount;
    protected boolean detailTaxAmount;
    protected boolean detailTaxPercent;

    @Override
    public String toString() {
        // Prints one "label: value" pair per line, interleaving the inherited and receipt flags in
        // a fixed display order rather than in declaration order. operation prints as "null" if it
        // was never set. Unlike Department.toString, the output ends with a newline.
        return new StringBuilder()
                .append("set id: ").append(setId).append("\n")
                .append("firm id: ").append(firmId).append("\n")
                .append("operation: ").append(operation).append("\n")
                .append("z number: ").append(zNumber).append("\n")
                .append("fiscal number: ").append(fiscalNumber).append("\n")
                .append("operator name: ").append(operatorName).append("\n")
                .append("time: ").append(time).append("\n")
                .append("currency name: ").append(currencyName).append("\n")
                .append("number: ").append(number).append("\n")
                .append("firm name: ").append(firmName).append("\n")
                .append("firm fiscal number: ").append(firmFiscalNumber).append("\n")
                .append("amount: ").append(amount).append("\n")
                .append("tax amount: ").append(taxAmount).append("\n")
                .append("hash: ").append(hash).append("\n")
                .append("address: ").append(address).append("\n")
                .append("phone number: ").append(phoneNumber).append("\n")
                .append("kkm number: ").append(kkmNumber).append("\n")
                .append("kkm reg number: ").append(kkmRegNumber).append("\n")
                .append("sam number: ").append(samNumber).append("\n")
                .append("tax type: ").append(taxType).append("\n")
                .append("web service link: ").append(webServiceLink).append("\n")
                .append("header 1: ").append(header1).append("\n")
                .append("header 2: ").append(header2).append("\n")
                .append("header 3: ").append(header3).append("\n")
                .append("footer 1: ").append(footer1).append("\n")
                .append("footer 2: ").append(footer2).append("\n")
                .append("footer 3: ").append(footer3).append("\n")
                .append("detail departemnt name: ").append(detailDepartmentName).append("\n")
                .append("detail name: ").append(detailName).append("\n")
                .append("detail qty: ").append(detailQty).append("\n")
                .append("detail amount: ").append(detailAmount).append("\n")
                .append("detail tax amount").append(detailTaxAmount).append("\n")
                .append("detail tax percent: ").append(detailTaxPercent).append("\n")
                .toString();
    }

    /**
     * Uses the inherited parse, so setDetailTaxPercent(0) hides the field and
     * setDetailTaxPercent(5) shows it.
     */
    public void setDetailTaxPercent(long input) {
        detailTaxPercent = parse(input);
    }

    public void setDetailTaxAmount(long input) {
        detailTaxAmount = parse(input);
    }

    public void setDetailAmount(long input) {
        detailAmount = parse(input);
    }

    public void setDetailQty(long input) {
        detailQty = parse(input);
    }

    public void setDetailName(long input) {
        detailName = parse(input);
    }

    public void setDetailDepartmentName(long input) {
        detailDepartmentName = parse(input);
    }

    public void setWebServiceLink(long input) {
        webServiceLink = parse(input);
    }

    public void setTaxType(long input) {
        taxType = parse(input);
    }

    public void setSamNumber(long input) {
        samNumber = parse(input);
    }

    /**
     * The lowercase "z" after "set" and "is" is part of the public accessor names, so callers must
     * use setzNumber and iszNumber.
     */
    public void setzNumber(long input) {
        zNumber = parse(input);
    }

    public void setTaxAmount(long input) {
        taxAmount = parse(input);
    }

    public void setHash(long input) {
        hash = parse(input);
    }

    public void setKkmNumber(long input) {
        kkmNumber = parse(input);
    }

    public void setKkmRegNumber(long input) {
        kkmRegNumber = parse(input);
    }

    /**
     * Defaults to false until setzNumber is called with a nonzero value, as with every flag here.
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

}

/*
 * Wraps one cash-box document; setDocument replaces any earlier one.
 */
package ru.fenvavo.mpos.service.network.request.umka;

/**
 * Body of fiscalcheck.json.
 */
public class PrintReceiptRequest {

    private Document document;

    public void setDocument(Document document) {
        this.document = document;
    }
}

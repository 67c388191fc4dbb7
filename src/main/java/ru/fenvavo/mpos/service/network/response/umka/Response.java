/*
 * Mutable holder for a parsed cashbox reply: status block, document block, protocol number and
 * version string. Setters fill it and getters read it back. toString renders each part for logging
 * by delegating to the nested blocks.
 */
package ru.fenvavo.mpos.service.network.response.umka;

import ru.fenvavo.mpos.service.network.response.umka.blocks.CashboxStatus;
import ru.fenvavo.mpos.service.network.response.umka.blocks.Document;

public class Response {

    private CashboxStatus cashboxStatus;
    private Document document;
    private Integer protocol;
    private String version;

    /**
     * An absent block prints as "null" instead of throwing. The document starts on a new line
     * because its text may span several lines.
     */
    public String toString() {
        String cashBoxString = null;
        String documentString = null;

        if (cashboxStatus != null) {
            cashBoxString = cashboxStatus.toString();
        }
        if (document != null) {
            documentString = document.toString();
        }

        return
                "cashboxStatus: " + cashBoxString +
                        ", document: \n" + documentString +
                        ", protocol: " + protocol +
                        ", version: " + version;
    }

    public void setCashboxStatus(CashboxStatus cashboxStatus) {
        this.cashboxStatus = cashboxStatus;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public CashboxStatus getCashboxStatus() {
        return cashboxStatus;
    }

    public Document getDocument() {
        return document;
    }

    public Integer getProtocol() {
        return protocol;
    }

    public String getVersion() {
        return version;
    }
}

/*
 * Cash-box status reply holding only the fiscal storage state, which toString shows.
 */
package ru.fenvavo.mpos.service.network.response.umka.blocks;

public class CashboxStatus {

    private FsStatus fsStatus;

    public FsStatus getFsStatus() {
        return fsStatus;
    }

    public String toString() {
        return "fsStatus: " + fsStatus;
    }
}

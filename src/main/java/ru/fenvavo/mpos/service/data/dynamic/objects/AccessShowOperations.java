/*
 * Holds two flags, refund access and reversal access, built either from a two-character key or
 * from nullable Booleans, and exposes them read-only.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;

public class AccessShowOperations implements Serializable {

    private boolean isAccessRefund;
    private boolean isAccessReversal;

    public AccessShowOperations() {
        this.isAccessRefund = false;
        this.isAccessReversal = false;
    }

    /**
     * Reads the key as two digits, the first for refund and the second for reversal, so "10" gives
     * refund true and reversal false. Any other non-null string leaves both false, and a null key
     * throws NullPointerException, as switching on a null String does.
     */
    public AccessShowOperations(String key) {
        switch (key) {
            case "00":
                this.isAccessRefund = false;
                this.isAccessReversal = false;
                break;
            case "01":
                this.isAccessRefund = false;
                this.isAccessReversal = true;
                break;
            case "10":
                this.isAccessRefund = true;
                this.isAccessReversal = false;
                break;
            case "11":
                this.isAccessRefund = true;
                this.isAccessReversal = true;
                break;
            default:
                this.isAccessRefund = false;
                this.isAccessReversal = false;
                break;
        }
    }

    /**
     * A null argument counts as false.
     */
    public AccessShowOperations(Boolean isAccessRefund, Boolean isAccessReversal) {
        this.isAccessRefund = isAccessRefund != null ? isAccessRefund : false;
        this.isAccessReversal = isAccessReversal != null ? isAccessReversal : false;
    }

    public boolean isAccessRefund() {
        return isAccessRefund;
    }

    public boolean isAccessReversal() {
        return isAccessReversal;
    }
}

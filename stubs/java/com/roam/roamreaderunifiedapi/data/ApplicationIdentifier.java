/* Stand-in for the ROAM reader SDK (not served): an application identifier as written to the
 * reader (RID, PIX, versions, priority, selection flags, contactless limits) or offered by the card
 * for selection (AID, priority, label). */
package com.roam.roamreaderunifiedapi.data;

public class ApplicationIdentifier {

    private final String rid;
    private final String pix;
    private final String aid;
    private final String terminalApplicationVersion;
    private final String lowestSupportedICCApplicationVersion;
    private final String priorityIndex;
    private final String applicationSelectionFlags;
    private final String applicationLabel;
    private final String floorLimit;
    private final String cvmLimit;
    private final String txnLimit;
    private final String termCaps;
    private final String tlvData;

    public ApplicationIdentifier(String rid, String pix, String terminalApplicationVersion, String lowestSupportedICCApplicationVersion,
                                 String priorityIndex, String applicationSelectionFlags) {
        this(rid, pix, terminalApplicationVersion, lowestSupportedICCApplicationVersion, priorityIndex, applicationSelectionFlags,
                null, null, null, null, null);
    }

    public ApplicationIdentifier(String rid, String pix, String terminalApplicationVersion, String lowestSupportedICCApplicationVersion,
                                 String priorityIndex, String applicationSelectionFlags, String floorLimit, String cvmLimit,
                                 String txnLimit, String termCaps, String tlvData) {
        this.rid = rid;
        this.pix = pix;
        this.aid = (rid != null ? rid : "") + (pix != null ? pix : "");
        this.terminalApplicationVersion = terminalApplicationVersion;
        this.lowestSupportedICCApplicationVersion = lowestSupportedICCApplicationVersion;
        this.priorityIndex = priorityIndex;
        this.applicationSelectionFlags = applicationSelectionFlags;
        this.applicationLabel = null;
        this.floorLimit = floorLimit;
        this.cvmLimit = cvmLimit;
        this.txnLimit = txnLimit;
        this.termCaps = termCaps;
        this.tlvData = tlvData;
    }

    public ApplicationIdentifier(String aid, String priorityIndex, String applicationLabel) {
        this.aid = aid;
        this.rid = aid != null && aid.length() >= 10 ? aid.substring(0, 10) : aid;
        this.pix = aid != null && aid.length() >= 10 ? aid.substring(10) : null;
        this.priorityIndex = priorityIndex;
        this.applicationLabel = applicationLabel;
        this.terminalApplicationVersion = null;
        this.lowestSupportedICCApplicationVersion = null;
        this.applicationSelectionFlags = null;
        this.floorLimit = null;
        this.cvmLimit = null;
        this.txnLimit = null;
        this.termCaps = null;
        this.tlvData = null;
    }

    public String getAID() {
        return aid;
    }

    public String getRID() {
        return rid;
    }

    public String getPIX() {
        return pix;
    }

    public String getTerminalApplicationVersion() {
        return terminalApplicationVersion;
    }

    public String getLowestSupportedICCApplicationVersion() {
        return lowestSupportedICCApplicationVersion;
    }

    public String getPriorityIndex() {
        return priorityIndex;
    }

    public String getApplicationSelectionFlags() {
        return applicationSelectionFlags;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getFloorLimit() {
        return floorLimit;
    }

    public String getCVMLimit() {
        return cvmLimit;
    }

    public String getTxnLimit() {
        return txnLimit;
    }

    public String getTermCaps() {
        return termCaps;
    }

    public String getTLVData() {
        return tlvData;
    }

    public boolean isContactless() {
        return floorLimit != null || cvmLimit != null || txnLimit != null;
    }
}

/*
 * Value object for a payment application entry, built from a registered provider id (RID) plus a
 * proprietary extension (PIX), or from a ready AID. The contact constructor sets six common
 * fields. The contactless constructor adds limits, terminal capabilities and TLV data and sets the
 * contactless flag. The label constructor holds only an AID, a priority and a display label.
 * getFormattedString concatenates the fields into one hex string with byte-length prefixes. equals
 * and hashCode look only at the six common fields.
 */
package com.example.dmitry.roamlib.external;

public class ApplicationIdentifier{

    private String aid;
    private String rid;
    private String pix;
    private String terminalApplicationVersion;
    private String lowestSupportedIccApplicationVersion;
    private String priorityIndex;
    private String applicationSelectionFlags;
    private String cvmLimit;
    private String floorLimit;
    private String tlvData;
    private String termCaps;
    private String txnLimit;
    private String applicationLabel;
    /**
     * Only the eleven-argument constructor sets this to true, and that switches on the extra
     * contactless section in getFormattedString.
     */
    private boolean contactless = false;

    /**
     * Contact form: delegates with null for the five contactless-only fields.
     */
    public ApplicationIdentifier(String RID, String PIX, String TerminalApplicationVersion,
                                 String LowestSupportedICCApplicationVersion, String PriorityIndex,  String ApplicationSelectionFlags) {
        this(false, RID, PIX, TerminalApplicationVersion, LowestSupportedICCApplicationVersion, PriorityIndex, ApplicationSelectionFlags,
                null, null, null, null, null);
    }

    /**
     * Contactless form: TLVData must be non-null, because getFormattedString calls length() on it.
     */
    public ApplicationIdentifier(String RID, String PIX, String TerminalApplicationVersion,
                                 String LowestSupportedICCApplicationVersion, String PriorityIndex, String ApplicationSelectionFlags,
                                 String FloorLimit, String CVMLimit, String TxnLimit, String TermCaps, String TLVData) {
        this(true, RID, PIX, TerminalApplicationVersion, LowestSupportedICCApplicationVersion, PriorityIndex, ApplicationSelectionFlags,
                FloorLimit, CVMLimit, TxnLimit, TermCaps, TLVData);
    }

    /**
     * Shared by the two public RID/PIX constructors. It leaves aid and applicationLabel null, so
     * getAID falls back to rid + pix.
     */
    private ApplicationIdentifier(boolean contactlessAID,
                                  String RID, String PIX, String TerminalApplicationVersion, String LowestSupportedICCApplicationVersion,
                                  String PriorityIndex, String ApplicationSelectionFlags,
                                  String FloorLimit, String CVMLimit, String TxnLimit, String TermCaps, String TLVData) {
        this.contactless = contactlessAID;
        this.rid = RID;
        this.pix = PIX;
        this.terminalApplicationVersion = TerminalApplicationVersion;
        this.lowestSupportedIccApplicationVersion = LowestSupportedICCApplicationVersion;
        this.priorityIndex = PriorityIndex;
        this.applicationSelectionFlags = ApplicationSelectionFlags;
        this.floorLimit = FloorLimit;
        this.cvmLimit = CVMLimit;
        this.txnLimit = TxnLimit;
        this.termCaps = TermCaps;
        this.tlvData = TLVData;
    }

    /**
     * Label form: rid, pix, versions and flags stay null and contactless stays false. Two such
     * objects are therefore compared by equals and hashCode only on priorityIndex, whatever their
     * AID or label.
     */
    public ApplicationIdentifier(String AID, String PriorityIndex, String applicationLabel) {
        this.aid = AID;
        this.priorityIndex = PriorityIndex;
        this.applicationLabel = applicationLabel;
    }

    /**
     * Get Application ID in ASCII-HEX format.
     */
    public String getAID() {
        // Prefers the stored AID. Otherwise it joins the two parts, e.g. rid "A000000003" and pix
        // "1010" give "A0000000031010".
        return aid != null ? aid : rid + pix;
    }

    /**
     * Get Registered Application Provider Identifier in ASCII-HEX format.
     */
    public String getRID() {
        return rid;
    }

    /**
     * Get Proprietary Application Identifier Extension in ASCII-HEX format.
     */
    public String getPIX() {
        return pix;
    }

    /**
     * Get Terminal Application Version in ASCII-HEX format.
     */
    public String getTerminalApplicationVersion() {
        return terminalApplicationVersion;
    }

    /**
     * Get Lowest Supported ICC Application Version in ASCII-HEX format.
     */
    public String getLowestSupportedICCApplicationVersion() {
        return lowestSupportedIccApplicationVersion;
    }

    /**
     * Get Priority Index in ASCII-HEX format.
     */
    public String getPriorityIndex() {
        return priorityIndex;
    }

    /**
     * Get Application Selection Flags.
     */
    public String getApplicationSelectionFlags() {
        return applicationSelectionFlags;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getCVMLimit() {
        return cvmLimit;
    }

    public String getFloorLimit() {
        return floorLimit;
    }

    public String getTLVData() {
        return tlvData;
    }

    public String getTermCaps() {
        return termCaps;
    }

    public String getTxnLimit() {
        return txnLimit;
    }

    public boolean isContactless() {
        return contactless;
    }

    public String getFormattedString() {
        StringBuilder sb = new StringBuilder();
        String rid_pix = getRID() + getPIX();
        // Prefix is the byte count of RID+PIX as two hex digits: the 14 hex characters of
        // "A0000000031010" give 7, written "07".
        sb.append(String.format("%02X", rid_pix.length() / 2));
        sb.append(rid_pix);
        sb.append(getTerminalApplicationVersion());
        sb.append(getLowestSupportedICCApplicationVersion());
        sb.append(getPriorityIndex());
        sb.append(getApplicationSelectionFlags());
        // The contactless section adds floor, CVM and transaction limits and terminal capabilities
        // in that order, then the TLV data behind a four-hex-digit byte length. For example, 10
        // hex characters of TLV are prefixed "0005".
        if (contactless == true) {
            sb.append(getFloorLimit());
            sb.append(getCVMLimit());
            sb.append(getTxnLimit());
            sb.append(getTermCaps());
            String tlv = getTLVData();
            sb.append(String.format("%04X", tlv.length() / 2));
            sb.append(tlv);
        }
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects hash alike. AID,
        // label, limits, TLV and the contactless flag never affect the result.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((rid == null) ? 0 : rid.hashCode());
        result = prime * result + ((pix == null) ? 0 : pix.hashCode());
        result = prime * result + ((terminalApplicationVersion == null) ? 0 : terminalApplicationVersion.hashCode());
        result = prime * result + ((lowestSupportedIccApplicationVersion == null) ? 0 : lowestSupportedIccApplicationVersion.hashCode());
        result = prime * result + ((priorityIndex == null) ? 0 : priorityIndex.hashCode());
        result = prime * result + ((applicationSelectionFlags == null) ? 0 : applicationSelectionFlags.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;

        if (obj != null) {
            if (obj == this) {
                isEqual = true;
            } else if (obj instanceof ApplicationIdentifier) {
                ApplicationIdentifier other = (ApplicationIdentifier) obj;
                // A field matches when both sides are the same reference, both null, or equal by
                // String.equals. The other side's values are read through its getters.
                isEqual = (rid == other.getRID() || (rid != null && rid.equals(other.getRID())))
                        && (pix == other.getPIX() || (pix != null && pix.equals(other.getPIX())))
                        && (terminalApplicationVersion == other.getTerminalApplicationVersion() || (terminalApplicationVersion != null && terminalApplicationVersion.equals(other.getTerminalApplicationVersion())))
                        && (lowestSupportedIccApplicationVersion == other.getLowestSupportedICCApplicationVersion() || (lowestSupportedIccApplicationVersion != null && lowestSupportedIccApplicationVersion.equals(other.getLowestSupportedICCApplicationVersion())))
                        && (priorityIndex == other.getPriorityIndex() || (priorityIndex != null && priorityIndex.equals(other.getPriorityIndex())))
                        && (applicationSelectionFlags == other.getApplicationSelectionFlags() || (applicationSelectionFlags != null && applicationSelectionFlags.equals(other.getApplicationSelectionFlags())));
            }
        }

        return isEqual;
    }

    @Override
    public String toString() {
        // Uses getAID, so the RID+PIX fallback applies. The label prints as "null" for objects
        // built without one.
        return getAID() + "," + getApplicationLabel() + "," + getPriorityIndex();
    }
}

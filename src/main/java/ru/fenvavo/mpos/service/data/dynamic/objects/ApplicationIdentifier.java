/*
 * Serializable data holder for per-application terminal settings, filled by Gson from the JSON
 * keys given in the @SerializedName annotations and read through getters only. With no setters or
 * explicit constructors, its values come from Gson or from Java deserialization. The contactless
 * limit getter is the one getter that changes state.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ApplicationIdentifier implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 9094722989633375463L;

    @Expose
    @SerializedName("@RID")
    private String registeredAppProviderId;// "Application provider identifier",
    @Expose
    @SerializedName("@PIX")
    private String proprietaryAppIdExtension;//Application identifier",
    @Expose
    @SerializedName("@TAV")
    private String terminalAppVersion;//Application Version Number (Terminal)",
    @Expose
    @SerializedName("@LAV")
    private String lowestSupportedICCAppVersion;//Application Version Number (ICC) - Lowest supported",
    @Expose
    @SerializedName("@PIDX")
    private String priorityIndex;//Application Priority Indicator",
    @Expose
    @SerializedName("@ASF")
    private String applicationSelectionFlags;//Application Selection Flags
    @Expose
    @SerializedName("@TP")
    private ApplicationIdentifierType type = ApplicationIdentifierType.UNKNOWN;
    @Expose
    @SerializedName("@TC")
    private String terminalCapabilities; //Terminal Capabilities",
    @Expose
    @SerializedName("@TCR")
    private String terminalCapabilitiesForRefund; //Additional Terminal Capabilities - Refund",
    @Expose
    @SerializedName("@T9F1D")
    private String terminalRiskManagementData;//Terminal Risk Management Data",
    @Expose
    @SerializedName("@TLV")
    private String tlv;//TLV with tags if the capk has to be added",
    @Expose
    @SerializedName("LIMIT")
    private List<ContactlessLimit> contactlessLimits;
    @Expose
    @SerializedName("TACO")
    private String tacOnline;//":"Terminal Action Code - Online Only",
    @Expose
    @SerializedName("TACDF")
    private String tacDefault;//":"Terminal Action Code - Default",
    @Expose
    @SerializedName("TACDN")
    private String tacDenial;//":"Terminal Action Code - Denial"
    private String title;
    private String fullApplicationId;

    public String getRegisteredAppProviderId() {
        return registeredAppProviderId;
    }

    public String getProprietaryAppIdExtension() {
        return proprietaryAppIdExtension;
    }

    public String getTerminalAppVersion() {
        return terminalAppVersion;
    }

    public String getLowestSupportedICCAppVersion() {
        return lowestSupportedICCAppVersion;
    }

    public String getPriorityIndex() {
        return priorityIndex;
    }

    public String getApplicationSelectionFlags() {
        return applicationSelectionFlags;
    }

    public ApplicationIdentifierType getType() {
        return type;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getTerminalCapabilitiesForRefund() {
        return terminalCapabilitiesForRefund;
    }

    public String getTerminalRiskManagementData() {
        return terminalRiskManagementData;
    }

    public String getTlv() {
        return tlv;
    }

    /**
     * Strips null elements from the stored list in place before returning it, so [a, null, b]
     * becomes [a, b] and stays that way for later callers. A null list is returned as null.
     */
    public List<ContactlessLimit> getContactlessLimits() {
        if (contactlessLimits != null) {
            contactlessLimits.removeAll(Collections.singleton(null));
        }
        return contactlessLimits;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTitle() {
        return title;
    }

    public String getFullApplicationId() {
        return fullApplicationId;
    }
}

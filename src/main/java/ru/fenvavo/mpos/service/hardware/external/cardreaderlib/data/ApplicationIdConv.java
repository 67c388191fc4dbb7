/*
 * Carries the settings of one payment application for a card reader. It comes in one of two forms:
 * the full form has provider, version, priority, flags, capability, risk, TLV and
 * contactless-limit data, and the short form has only a title and a full application id. Each
 * constructor fills only its own set of fields and leaves the other set null, so a caller must
 * know which form it holds before reading a field. Every other member is a getter or setter that
 * reads or writes one field directly, with no checks.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AppIdTypeConv;

public class ApplicationIdConv {
    /**
     * Only getSerialVersionUID reads this constant; no other member of the class uses it.
     */
    private static final long serialVersionUID = 9094722989633375463L;

    /**
     * Only the two-argument constructor and setTitle/setFullApplicationId assign these two fields,
     * so an object built with the long constructor has both null until a setter runs.
     */
    private String title;
    private String fullApplicationId;
    /**
     * This field and all the fields below it are assigned only by the long constructor or their
     * setters, so an object built from a title and full id has null in each of them.
     */
    private String registeredAppProviderId;
    private String proprietaryAppIdExtension;
    private String terminalAppVersion;
    private String lowestSupportedICCAppVersion;
    /**
     * The priority index and the selection flags are stored as text exactly as supplied; nothing
     * here parses them or checks their range.
     */
    private String priorityIndex;
    private String appSelectionFlags;
    private AppIdTypeConv type;
    /**
     * There are two capability values, one for ordinary operations and one for refunds. Nothing
     * here chooses between them, so the caller must read the one that matches the operation.
     */
    private String terminalCapabilities;
    private String terminalCapabilitiesForRefund;
    private String terminalRiskManagementData;
    private String tlv;
    /**
     * Null is allowed here: the short-form constructor never sets this list.
     */
    private List<ContactlessLimitConv> contactlessLimits;

    /**
     * Assigns each argument to the field of the same name, in order. Nothing is validated, so a
     * null argument is stored as null, and title and fullApplicationId stay null.
     */
    public ApplicationIdConv(
            String registeredAppProviderId,
            String proprietaryAppIdExtension,
            String terminalAppVersion,
            String lowestSupportedICCAppVersion,
            String priorityIndex,
            String appSelectionFlags,
            AppIdTypeConv type,
            String terminalCapabilities,
            String terminalCapabilitiesForRefund,
            String terminalRiskManagementData,
            String tlv,
            List<ContactlessLimitConv> contactlessLimits) {
        this.registeredAppProviderId = registeredAppProviderId;
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
        this.terminalAppVersion = terminalAppVersion;
        this.lowestSupportedICCAppVersion = lowestSupportedICCAppVersion;
        this.priorityIndex = priorityIndex;
        this.appSelectionFlags = appSelectionFlags;
        this.type = type;
        this.terminalCapabilities = terminalCapabilities;
        this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
        this.terminalRiskManagementData = terminalRiskManagementData;
        this.tlv = tlv;
        // The list is kept by reference, not copied, so changes the caller later makes to it show
        // up through getContactlessLimits.
        this.contactlessLimits = contactlessLimits;
    }

    /**
     * The short form: every field except these two stays null, including type and
     * contactlessLimits.
     */
    public ApplicationIdConv(String title, String fullApplicationId) {
        this.title = title;
        this.fullApplicationId = fullApplicationId;
    }

    /**
     * Static, so it can be read without an instance; it returns the constant declared above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getRegisteredAppProviderId() {
        return registeredAppProviderId;
    }

    public void setRegisteredAppProviderId(String registeredAppProviderId) {
        this.registeredAppProviderId = registeredAppProviderId;
    }

    public String getProprietaryAppIdExtension() {
        return proprietaryAppIdExtension;
    }

    public void setProprietaryAppIdExtension(String proprietaryAppIdExtension) {
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
    }

    public String getTerminalAppVersion() {
        return terminalAppVersion;
    }

    public void setTerminalAppVersion(String terminalAppVersion) {
        this.terminalAppVersion = terminalAppVersion;
    }

    public String getLowestSupportedICCAppVersion() {
        return lowestSupportedICCAppVersion;
    }

    public void setLowestSupportedICCAppVersion(String lowestSupportedICCAppVersion) {
        this.lowestSupportedICCAppVersion = lowestSupportedICCAppVersion;
    }

    public String getPriorityIndex() {
        return priorityIndex;
    }

    public void setPriorityIndex(String priorityIndex) {
        this.priorityIndex = priorityIndex;
    }

    public String getAppSelectionFlags() {
        return appSelectionFlags;
    }

    public void setAppSelectionFlags(String appSelectionFlags) {
        this.appSelectionFlags = appSelectionFlags;
    }

    public AppIdTypeConv getType() {
        return type;
    }

    public void setType(AppIdTypeConv type) {
        this.type = type;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalCapabilitiesForRefund() {
        return terminalCapabilitiesForRefund;
    }

    public void setTerminalCapabilitiesForRefund(String terminalCapabilitiesForRefund) {
        this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
    }

    public String getTerminalRiskManagementData() {
        return terminalRiskManagementData;
    }

    public void setTerminalRiskManagementData(String terminalRiskManagementData) {
        this.terminalRiskManagementData = terminalRiskManagementData;
    }

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public List<ContactlessLimitConv> getContactlessLimits() {
        // Returns the stored list instance itself, so adding to or removing from the result
        // changes this object's data.
        return contactlessLimits;
    }

    public void setContactlessLimits(List<ContactlessLimitConv> contactlessLimits) {
        // Replaces the reference without copying; passing null makes getContactlessLimits return
        // null.
        this.contactlessLimits = contactlessLimits;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullApplicationId() {
        return fullApplicationId;
    }

    public void setFullApplicationId(String fullApplicationId) {
        this.fullApplicationId = fullApplicationId;
    }
}

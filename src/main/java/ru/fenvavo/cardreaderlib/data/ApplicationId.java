/*
 * A serializable value object describing one card application entry, with plain getters and
 * setters and no checks or conversions. It is built in one of two shapes. The longer constructors
 * fill the terminal settings and leave title and fullApplicationId null; the shorter of them also
 * leaves tacsComponents and transactionQualifiers null. The two-argument constructor fills only
 * title and fullApplicationId and leaves everything else null, so callers must expect nulls from
 * whichever shape they receive.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.AppIdType;

public class ApplicationId implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the class stays compatible; changing
     * it makes earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 9094722989633375463L;

    /**
     * title and fullApplicationId belong to the two-argument constructor, and the remaining fields
     * to the longer ones; a field from the other group is null unless its setter is called.
     */
    private String title;
    private String fullApplicationId;
    private String registeredAppProviderId;
    private String proprietaryAppIdExtension;
    private String terminalAppVersion;
    private String lowestSupportedICCAppVersion;
    /**
     * Kept as the string passed in, like the other settings; nothing in this class parses it.
     */
    private String priorityIndex;
    private String appSelectionFlags;
    private AppIdType type;
    private String terminalCapabilities;
    private String terminalCapabilitiesForRefund;
    private String terminalRiskManagementData;
    private String tlv;
    /**
     * Stored by reference, so later changes the caller makes to the list show up here.
     */
    private List<ContactlessLimit> contactlessLimits;
    private TacsComponents tacsComponents;
    private TransactionQualifiers transactionQualifiers;

    /**
     * Stores all fourteen arguments as given, with no null or format checks.
     */
    public ApplicationId(String registeredAppProviderId, String proprietaryAppIdExtension, String terminalAppVersion,
                         String lowestSupportedICCAppVersion, String priorityIndex,
                         String appSelectionFlags, AppIdType type, String terminalCapabilities,
                         String terminalCapabilitiesForRefund, String terminalRiskManagementData,
                         String tlv, List<ContactlessLimit> contactlessLimits,
                         TacsComponents tacsComponents, TransactionQualifiers transactionQualifiers) {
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
        this.contactlessLimits = contactlessLimits;
        this.tacsComponents = tacsComponents;
        this.transactionQualifiers = transactionQualifiers;
    }

    public ApplicationId(String registeredAppProviderId, String proprietaryAppIdExtension, String terminalAppVersion,
                         String lowestSupportedICCAppVersion, String priorityIndex,
                         String appSelectionFlags, AppIdType type, String terminalCapabilities,
                         String terminalCapabilitiesForRefund, String terminalRiskManagementData,
                         String tlv, List<ContactlessLimit> contactlessLimits) {
        // Delegates with null for tacsComponents and transactionQualifiers, so their getters
        // return null until the setters are used.
        this(registeredAppProviderId, proprietaryAppIdExtension, terminalAppVersion,
                lowestSupportedICCAppVersion, priorityIndex, appSelectionFlags, type, terminalCapabilities,
                terminalCapabilitiesForRefund, terminalRiskManagementData, tlv, contactlessLimits, null, null);
    }

    /**
     * All terminal settings, the type and contactlessLimits stay null in this shape.
     */
    public ApplicationId(String title, String fullApplicationId) {
        this.title = title;
        this.fullApplicationId = fullApplicationId;
    }

    /**
     * Exposes the serialization constant through a static getter; calling it has no effect on
     * serialization itself.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getRegisteredAppProviderId() {
        return this.registeredAppProviderId;
    }

    public void setRegisteredAppProviderId(String registeredAppProviderId) {
        this.registeredAppProviderId = registeredAppProviderId;
    }

    public String getProprietaryAppIdExtension() {
        return this.proprietaryAppIdExtension;
    }

    public void setProprietaryAppIdExtension(String proprietaryAppIdExtension) {
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
    }

    public String getTerminalAppVersion() {
        return this.terminalAppVersion;
    }

    public void setTerminalAppVersion(String terminalAppVersion) {
        this.terminalAppVersion = terminalAppVersion;
    }

    public String getLowestSupportedICCAppVersion() {
        return this.lowestSupportedICCAppVersion;
    }

    public void setLowestSupportedICCAppVersion(String lowestSupportedICCAppVersion) {
        this.lowestSupportedICCAppVersion = lowestSupportedICCAppVersion;
    }

    public String getPriorityIndex() {
        return this.priorityIndex;
    }

    public void setPriorityIndex(String priorityIndex) {
        this.priorityIndex = priorityIndex;
    }

    public String getAppSelectionFlags() {
        return this.appSelectionFlags;
    }

    public void setAppSelectionFlags(String appSelectionFlags) {
        this.appSelectionFlags = appSelectionFlags;
    }

    public AppIdType getType() {
        return this.type;
    }

    public void setType(AppIdType type) {
        this.type = type;
    }

    public String getTerminalCapabilities() {
        return this.terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalCapabilitiesForRefund() {
        return this.terminalCapabilitiesForRefund;
    }

    public void setTerminalCapabilitiesForRefund(String terminalCapabilitiesForRefund) {
        this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
    }

    public String getTerminalRiskManagementData() {
        return this.terminalRiskManagementData;
    }

    public void setTerminalRiskManagementData(String terminalRiskManagementData) {
        this.terminalRiskManagementData = terminalRiskManagementData;
    }

    public String getTlv() {
        return this.tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object; it may be null.
     */
    public List<ContactlessLimit> getContactlessLimits() {
        return this.contactlessLimits;
    }

    public void setContactlessLimits(List<ContactlessLimit> contactlessLimits) {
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

    /**
     * Null unless set by the fourteen-argument constructor or by the setter; the same holds for
     * transactionQualifiers.
     */
    public TacsComponents getTacsComponents() {
        return tacsComponents;
    }

    public void setTacsComponents(TacsComponents tacsComponents) {
        this.tacsComponents = tacsComponents;
    }

    public TransactionQualifiers getTransactionQualifiers() {
        return transactionQualifiers;
    }

    public void setTransactionQualifiers(TransactionQualifiers transactionQualifiers) {
        this.transactionQualifiers = transactionQualifiers;
    }
}

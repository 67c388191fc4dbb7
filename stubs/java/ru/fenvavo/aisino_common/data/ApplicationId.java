/* Stand-in for the maker's Aisino reader library (not served): an application loaded into the reader or offered by the card. */
package ru.fenvavo.aisino_common.data;

import java.util.List;

public class ApplicationId {

    private final String registeredAppProviderId;
    private final String proprietaryAppIdExtension;
    private final String terminalAppVersion;
    private final String priorityIndex;
    private final String selectionFlags;
    private final String label;
    private final List<ContactlessLimit> contactlessLimits;
    private final String terminalCapabilities;
    private final String tlvData;
    private final String terminalRiskManagementData;
    private final AppIdType type;
    private final String terminalActionCodes;

    public ApplicationId(String registeredAppProviderId, String proprietaryAppIdExtension, String terminalAppVersion,
                         String priorityIndex, String selectionFlags, String label, List<ContactlessLimit> contactlessLimits,
                         String terminalCapabilities, String tlvData, String terminalRiskManagementData, AppIdType type,
                         String terminalActionCodes) {
        this.registeredAppProviderId = registeredAppProviderId;
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
        this.terminalAppVersion = terminalAppVersion;
        this.priorityIndex = priorityIndex;
        this.selectionFlags = selectionFlags;
        this.label = label;
        this.contactlessLimits = contactlessLimits;
        this.terminalCapabilities = terminalCapabilities;
        this.tlvData = tlvData;
        this.terminalRiskManagementData = terminalRiskManagementData;
        this.type = type;
        this.terminalActionCodes = terminalActionCodes;
    }

    public String getRegisteredAppProviderId() {
        return registeredAppProviderId;
    }

    public String getProprietaryAppIdExtension() {
        return proprietaryAppIdExtension;
    }

    public String getLabel() {
        return label;
    }

    public List<ContactlessLimit> getContactlessLimits() {
        return contactlessLimits;
    }

    public AppIdType getType() {
        return type;
    }

    public String getAid() {
        return registeredAppProviderId + (proprietaryAppIdExtension != null ? proprietaryAppIdExtension : "");
    }
}

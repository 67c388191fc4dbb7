/*
 * Converts an ApplicationIdentifier into the card-reader library's ApplicationIdConv. Most fields
 * are copied as they are, and the type is mapped through ApplicationIdentifierTypeConverter. The
 * purchase and refund terminal capabilities fall back to a fixed string when they are null or
 * empty. The optional ContactlessLimitConv given to the constructor has two roles: it becomes the
 * only limit when the identifier has none, and it fills empty fields inside each limit that is
 * converted.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifier;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessLimit;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;

public class ApplicationIdentifierConverter implements Converter<ApplicationIdentifier, ApplicationIdConv> {
    /**
     * Default contactless limit shared by every convert call on this instance; it stays null when
     * the no-argument constructor is used, and then no limit fallback happens.
     */
    private ContactlessLimitConv contactlessLimit;

    public ApplicationIdentifierConverter(ContactlessLimitConv contactlessLimit) {
        this.contactlessLimit = contactlessLimit;
    }

    public ApplicationIdentifierConverter() {
        this.contactlessLimit = null;
    }

    @Override
    public ApplicationIdConv convert(ApplicationIdentifier applicationIdentifier) {
        // Used for both capability arguments below whenever the identifier's own value is null or
        // empty; for example, a refund capability of "" is replaced by this value, while any
        // non-empty value passes through unchanged.
        String defaultTerminaCapabilities = "E068C8";
        return new ApplicationIdConv(
                applicationIdentifier.getRegisteredAppProviderId(),
                applicationIdentifier.getProprietaryAppIdExtension(),
                applicationIdentifier.getTerminalAppVersion(),
                applicationIdentifier.getLowestSupportedICCAppVersion(),
                applicationIdentifier.getPriorityIndex(),
                applicationIdentifier.getApplicationSelectionFlags(),
                new ApplicationIdentifierTypeConverter().convert(applicationIdentifier.getType()),
                applicationIdentifier.getTerminalCapabilities() != null
                        && !applicationIdentifier.getTerminalCapabilities().isEmpty() ?
                        applicationIdentifier.getTerminalCapabilities() : defaultTerminaCapabilities,
                applicationIdentifier.getTerminalCapabilitiesForRefund() != null
                        && !applicationIdentifier.getTerminalCapabilitiesForRefund().isEmpty() ?
                        applicationIdentifier.getTerminalCapabilitiesForRefund() : defaultTerminaCapabilities,
                applicationIdentifier.getTerminalRiskManagementData(),
                applicationIdentifier.getTlv(),
                getArrayLimits(applicationIdentifier.getContactlessLimits(),contactlessLimit)
        );
    }


    /**
     * Has three outcomes. With no input limits and a default, the result is a one-element list
     * holding the default instance itself, not a copy. With no input limits and no default, the
     * result is null, so the library object gets a null list rather than an empty one. Otherwise,
     * each input limit is converted by ContactlessLimitConverter, which fills its empty amount
     * fields from the default.
     */
    private List<ContactlessLimitConv> getArrayLimits(List<ContactlessLimit> inputLimits, ContactlessLimitConv defaultLimit){
        List<ContactlessLimitConv> outputLimits = null;
        if ((inputLimits == null || inputLimits.isEmpty()) && defaultLimit != null ){
            outputLimits = new ArrayList<>(1);
            outputLimits.add(defaultLimit);
        } else if ((inputLimits == null || inputLimits.isEmpty()) && defaultLimit == null){
            outputLimits = null;
        } else {
            outputLimits = ListConverter.wrap(new ContactlessLimitConverter(defaultLimit)).convertAll(inputLimits);
        }
        return outputLimits;
    }

}

/*
 * Turns a service-side ApplicationIdConv into the library's ApplicationId through its positional
 * constructor. Plain values are copied, the type is mapped by AppIdTypeConverter, and the
 * contactless limits are converted with ContactlessLimitConverter through ListConverter.wrap and
 * convertAll.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AppIdTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;

public class ApplicationIdConverter implements Converter<ApplicationIdConv, ApplicationId> {
    @Override
    public ApplicationId convert(ApplicationIdConv in) {
        // Null input returns null.
        ApplicationId out = null;
        if (in != null) {
            // Arguments are positional, so their order must match the ApplicationId constructor
            // exactly. Swapping two values of the same type would still compile but put data in
            // the wrong field.
            out = new ApplicationId(
                    in.getRegisteredAppProviderId(),
                    in.getProprietaryAppIdExtension(),
                    in.getTerminalAppVersion(),
                    in.getLowestSupportedICCAppVersion(),
                    in.getPriorityIndex(),
                    in.getAppSelectionFlags(),
                    new AppIdTypeConverter().convert(in.getType()),
                    in.getTerminalCapabilities(),
                    in.getTerminalCapabilitiesForRefund(),
                    in.getTerminalRiskManagementData(),
                    in.getTlv(),
                    ListConverter.wrap(new ContactlessLimitConverter()).convertAll(in.getContactlessLimits()));
        }
        return out;
    }
}

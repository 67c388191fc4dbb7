/*
 * Maps between the library's ApplicationId and ApplicationIdConv in both directions, carrying only
 * the title and the full application id.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;

public class ApplicationIdentifierPartialConverter implements Converter<ApplicationId, ApplicationIdConv> {
    @Override
    public ApplicationIdConv convert(ApplicationId in) {
        ApplicationIdConv applicationIdConv = null;
        if (in != null) {
            // Only these two values cross over, so no other ApplicationId field is carried into
            // the result.
            applicationIdConv = new ApplicationIdConv(in.getTitle(), in.getFullApplicationId());
        }
        return applicationIdConv;
    }

    /**
     * Rebuilds an ApplicationId from the same two values. It is not marked as an override and also
     * returns null for null.
     */
    public ApplicationId backward(ApplicationIdConv in) {
        ApplicationId applicationId = null;
        if (in != null) {
            applicationId = new ApplicationId(in.getTitle(), in.getFullApplicationId());
        }
        return applicationId;
    }
}

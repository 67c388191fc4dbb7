/*
 * Converts application identifiers between the library and external types using only AID, priority
 * index and application label. This is a different field set from ApplicationIdentifierConverter,
 * which converts the same two types through RID, PIX and version fields.
 */
package com.example.dmitry.roamlib.external.conversion;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.data.ApplicationIdentifier;

public class SelectApplicationIdentifierConverter implements Converter<ApplicationIdentifier, com.example.dmitry.roamlib.external.ApplicationIdentifier> {
    @Override
    public com.example.dmitry.roamlib.external.ApplicationIdentifier forward(ApplicationIdentifier applicationIdentifier) {
        // No other field of the source is read here; both directions pass the three values in the
        // same order, and null gives null.
        return applicationIdentifier == null ? null : new com.example.dmitry.roamlib.external.ApplicationIdentifier(  applicationIdentifier.getAID(),
                                                                                                                      applicationIdentifier.getPriorityIndex(),
                                                                                                                      applicationIdentifier.getApplicationLabel());
    }
    
    @Override
    public ApplicationIdentifier backward(com.example.dmitry.roamlib.external.ApplicationIdentifier applicationIdentifier) {
        return applicationIdentifier == null ? null : new ApplicationIdentifier(applicationIdentifier.getAID(), applicationIdentifier.getPriorityIndex(), applicationIdentifier.getApplicationLabel());
    }
}

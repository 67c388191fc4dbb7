/*
 * Maps application identifier records between the reader library's ApplicationIdentifier and the
 * external one, field by field through constructors. Forward always builds the external object
 * from the same six values. Backward picks one of two library constructors, depending on whether
 * the external object reports itself as contactless. Null in either direction gives null.
 */
package com.example.dmitry.roamlib.external.conversion;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.data.ApplicationIdentifier;

/**
 * Pairs with SelectApplicationIdentifierConverter, which converts the same two types through AID,
 * priority index and label instead of RID, PIX and the version fields.
 */
public class ApplicationIdentifierConverter implements Converter<ApplicationIdentifier, com.example.dmitry.roamlib.external.ApplicationIdentifier> {
    /**
     * Reads RID, PIX, terminal application version, lowest supported ICC application version,
     * priority index and selection flags, in that order, and passes them to the six-argument
     * external constructor. No other getter of the source is read, so any floor, CVM or
     * transaction limit, terminal capabilities or TLV data the source may hold are not handed to
     * the new object.
     */
    @Override
    public com.example.dmitry.roamlib.external.ApplicationIdentifier forward(ApplicationIdentifier applicationIdentifier) {
        return applicationIdentifier == null ? null : new com.example.dmitry.roamlib.external.ApplicationIdentifier(  applicationIdentifier.getRID(),
                                                                                                                      applicationIdentifier.getPIX(),
                                                                                                                      applicationIdentifier.getTerminalApplicationVersion(),
                                                                                                                      applicationIdentifier.getLowestSupportedICCApplicationVersion(),
                                                                                                                      applicationIdentifier.getPriorityIndex(),
                                                                                                                      applicationIdentifier.getApplicationSelectionFlags());
    }
    
    /**
     * The contactless branch passes the same six values followed by floor limit, CVM limit,
     * transaction limit, terminal capabilities and TLV data to the eleven-argument library
     * constructor, while the other branch uses only the six. Argument order must match each
     * constructor's parameter order, because swapping two arguments of the same type would still
     * compile and silently mix the fields.
     */
    @Override
    public ApplicationIdentifier backward(com.example.dmitry.roamlib.external.ApplicationIdentifier applicationIdentifier) {
        // Example: an external identifier whose isContactless() returns false takes the second
        // branch, so its limits, capabilities and TLV data are never read.
        return applicationIdentifier == null ? null : applicationIdentifier.isContactless() ? new ApplicationIdentifier(  applicationIdentifier.getRID(),
                                                                                                                          applicationIdentifier.getPIX(),
                                                                                                                          applicationIdentifier.getTerminalApplicationVersion(),
                                                                                                                          applicationIdentifier.getLowestSupportedICCApplicationVersion(),
                                                                                                                          applicationIdentifier.getPriorityIndex(),
                                                                                                                          applicationIdentifier.getApplicationSelectionFlags(),
                                                                                                                          applicationIdentifier.getFloorLimit(),
                                                                                                                          applicationIdentifier.getCVMLimit(),
                                                                                                                          applicationIdentifier.getTxnLimit(),
                                                                                                                          applicationIdentifier.getTermCaps(),
                                                                                                                          applicationIdentifier.getTLVData())
                                                                                            : new ApplicationIdentifier(applicationIdentifier.getRID(),
                                                                                                                        applicationIdentifier.getPIX(),
                                                                                                                        applicationIdentifier.getTerminalApplicationVersion(),
                                                                                                                        applicationIdentifier.getLowestSupportedICCApplicationVersion(),
                                                                                                                        applicationIdentifier.getPriorityIndex(),
                                                                                                                        applicationIdentifier.getApplicationSelectionFlags());
    }
}

/*
 * Immutable holder built once from two AID lists and one components object. Each argument is kept
 * as the reference given, so a caller that later changes a list changes what the getters return.
 * Nothing is checked, and null passes straight through.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;

/**
 * Contact and contactless AIDs to write to the reader, with their common components.
 */
public class ApplicationIdsData {

    private final List<ApplicationIdConv> aidList;
    private final List<ApplicationIdConv> contactlessAidList;
    private final ApplicationIdComponentsConv applicationIdComponents;

    /**
     * Contact AIDs come first and contactless second. Both have the same type, so swapping them
     * compiles without warning.
     */
    public ApplicationIdsData(List<ApplicationIdConv> aidList, List<ApplicationIdConv> contactlessAidList,
                              ApplicationIdComponentsConv applicationIdComponents) {
        this.aidList = aidList;
        this.contactlessAidList = contactlessAidList;
        this.applicationIdComponents = applicationIdComponents;
    }

    public List<ApplicationIdConv> getAidList() {
        return aidList;
    }

    public List<ApplicationIdConv> getContactlessAidList() {
        return contactlessAidList;
    }

    public ApplicationIdComponentsConv getApplicationIdComponents() {
        return applicationIdComponents;
    }
}

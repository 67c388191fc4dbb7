/*
 * Adapts a list of Roam application identifiers to MultiSelectionService, using the Roam converter
 * to present each entry as a library ApplicationId.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.readers.allreader.converter.MultiSelectionService;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.RoamApplicationIdentifierStringConverter;

public class AidSelectionServiceRoam extends MultiSelectionService<ApplicationIdentifier> {

    public AidSelectionServiceRoam(List<ApplicationIdentifier> aidList, RoamApplicationIdentifierStringConverter converter) {
        // Only the list and the converter are passed on; unlike the Aisino service, this one
        // carries no shared index or flag.
        super(aidList, converter);
    }
}

/*
 * Turns a Roam ApplicationIdentifier into the library's ApplicationId by copying the application
 * label and the AID string as they are.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;
import com.google.common.base.Converter;

import ru.fenvavo.cardreaderlib.data.ApplicationId;

public class RoamApplicationIdentifierStringConverter extends Converter<ApplicationIdentifier, ApplicationId> {

    @Override
    protected ApplicationId doForward(ApplicationIdentifier aid) {
        // Nothing is reformatted here, unlike the Aisino converter, which builds the AID from two
        // separate parts.
        return new ApplicationId(aid.getApplicationLabel(), aid.getAID());
    }

    @Override
    protected ApplicationIdentifier doBackward(ApplicationId s) {
        return null;
    }
}

/*
 * Turns the library's AID writing settings into AidsComponentData. The reader contact type goes
 * through a new ConverterReaderTypeContactRoam and the transaction type through a new
 * ConverterTransTypeRoam. A null input gives null, and no object is built.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.application.identifier;

import com.example.dmitry.roamlib.data.external.AidsComponentData;

import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type.ConverterReaderTypeContactRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeRoam;

/**
 * Converts the AID writing settings into the Roam reader's AidsComponentData; null gives null.
 */
public class ConverterApplicationIdComponentsRoam {

    public AidsComponentData createApplicationComponents(ApplicationIdComponents applicationIdComponents) {
        AidsComponentData aidsComponentData = null;
        if (applicationIdComponents != null) {
            aidsComponentData = new AidsComponentData();
            aidsComponentData.setTypeReaderContactRoam(new ConverterReaderTypeContactRoam().createReaderTypeContact(applicationIdComponents.getReaderTypeContact()));
            aidsComponentData.setTypeTransRoam(new ConverterTransTypeRoam().createTransType(applicationIdComponents.getTransactionType()));
            // The country code is passed on unchanged, with no format check here.
            aidsComponentData.setCountryCode(applicationIdComponents.getCountryCode());
        }
        return aidsComponentData;
    }
}

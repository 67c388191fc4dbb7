/*
 * Builds Roam PIN magnetic-card data by letting the Roam parser converter fill a fresh
 * PinCodeMagneticData and then adding a fixed key locator and the card's last four digits.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.magnetic;

import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;

import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsRoam;

public class ConverterPinCodeMagneticComponentsRoam extends ConverterParserComponentsRoam<PinCodeMagneticData>{

    /**
     * This fixed locator is written into every result.
     */
    private String keyLocator = "00010001";

    public ConverterPinCodeMagneticComponentsRoam(){
        // The parent then fills this particular instance, so the returned object is the same one
        // on every call.
        super(new PinCodeMagneticData());
    }

    @Override
    public PinCodeMagneticData createParserComponents(ParserComponents parserComponents) {

        PinCodeMagneticData pinCodeMagneticData = super.createParserComponents(parserComponents);

        pinCodeMagneticData.setKeyLocator(keyLocator);

        // The parent returns null for null input, so parserComponents, and its card data, must be
        // non-null for this line and the one above it.
        pinCodeMagneticData.setLast4Pan(parserComponents.getCardData().getLast4DigitsCardNumber());

        return pinCodeMagneticData;
    }
}

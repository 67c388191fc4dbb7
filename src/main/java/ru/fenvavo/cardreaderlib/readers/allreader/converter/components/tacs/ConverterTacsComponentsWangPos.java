/*
 * Converts the shared TacsComponents into the WangPos TerminalActionCodeData by copying the three
 * action codes into its builder unchanged; a null input gives null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs;

import m4bank.ru.wangposlib.dto.TerminalActionCodeData;

import ru.fenvavo.cardreaderlib.data.TacsComponents;

public class ConverterTacsComponentsWangPos extends ConverterTacsComponents<TerminalActionCodeData> {
    @Override
    public TerminalActionCodeData createTacsComponents(TacsComponents tacs) {
        TerminalActionCodeData input = null;
        if (tacs != null) {
            TerminalActionCodeData.Builder tacsData = new TerminalActionCodeData.Builder();
            // Values pass through as they are, with no fallback for empty codes, so a null code
            // reaches the builder as null.
            tacsData.setTerminalActionCodeDefaultl(tacs.getTacDefault());
            tacsData.setTerminalActionCodeDenial(tacs.getTacDenial());
            tacsData.setTerminalActionCodeOnline(tacs.getTacOnline());
            input = tacsData.build();
        }
        return input;

    }
}

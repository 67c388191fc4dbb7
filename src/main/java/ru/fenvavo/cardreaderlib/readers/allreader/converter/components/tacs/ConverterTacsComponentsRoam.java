/*
 * Builds the Roam library's TacsData from the shared TacsComponents. The default, denial and
 * online terminal action codes are each passed to EmptyUtil.isValueEmpty together with a fallback
 * constant. A null input yields null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs;

import com.example.dmitry.roamlib.data.external.TacsData;

import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

/**
 * Класс конвертации кодов действий TAC
 */
public class ConverterTacsComponentsRoam extends ConverterTacsComponents<TacsData> {

    /**
     * Fallback passed for the default and online codes; the denial code uses its own constant
     * below.
     */
    private final static String TACS_IS_EMPTY = "FC50808800";
    private final static String TACS_IS_DENIAL_EMPTY = "0000000000";

    /**
     * @param tacs коды действий TAC
     * @return TacsData
     */
    @Override
    public TacsData createTacsComponents(TacsComponents tacs) {
        TacsData input = null;
        if (tacs != null) {
            input = new TacsData();
            input.setTacDefault(EmptyUtil.isValueEmpty(tacs.getTacDefault(), TACS_IS_EMPTY));
            input.setTacDenial(EmptyUtil.isValueEmpty(tacs.getTacDenial(), TACS_IS_DENIAL_EMPTY));
            input.setTacOnline(EmptyUtil.isValueEmpty(tacs.getTacOnline(), TACS_IS_EMPTY));
        }
        return input;

    }
}

/*
 * While the test case is included, swaps the terminal capabilities for one fixed test PAN, then
 * puts the original value back into the card data map. The transaction-data method must run first,
 * because it records the original value that the map method restores.
 */
package ru.fenvavo.cardreaderlib.readers.roam.testcases.conversion;

import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.Map;

public class TestCaseVisa23Instruction<T extends ParserData, U extends Parameter> extends TestCaseInstruction{

    private String oldTerminalCapabilities = null;
    private String newTerminalCapabilities = "E0B0C8";
    private String pan = "4761730000000010FFFF";

    /**
     * Records oldTerminalCapabilities even when the test case is not included or the PAN differs,
     * overwriting any earlier value.
     */
    public ParserData mutationTerminalCapabilitiesInTransactionData(T parserData, String oldTerminalCapabilities, String pan){
        this.oldTerminalCapabilities = oldTerminalCapabilities;
        if(isIncluded){
            if(parserData != null){
                if(this.pan.equals(pan)){
                    parserData.setTerminalCapabilities(newTerminalCapabilities);
                }
            }
        }
        return parserData;
    }

    public Map<U, Object> mutationTerminalCapabilitiesInMap(Map<U, Object> cardDataRoam, String pan){
        if(isIncluded){
            if(cardDataRoam != null){
                if(oldTerminalCapabilities != null){
                    // Only a six-character original is restored. On a PAN mismatch or a null map,
                    // the map is returned unchanged.
                    if(oldTerminalCapabilities.length() == 6){
                        if(this.pan.equals(pan)){
                            cardDataRoam.put((U)Parameter.TerminalCapabilities, oldTerminalCapabilities);
                        }
                    }
                }

            }
        }
        return cardDataRoam;
    }
}

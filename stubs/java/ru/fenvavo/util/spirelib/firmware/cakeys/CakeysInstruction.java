/* Stand-in for the maker's Spire reader library (not served): the CA key configuration file. */
package ru.fenvavo.util.spirelib.firmware.cakeys;

import ru.fenvavo.util.spirelib.firmware.Instruction;

public class CakeysInstruction extends Instruction {

    @Override
    protected String getFileType() {
        return "CAKEYS";
    }
}

/* Stand-in for the maker's Spire reader library (not served): the ICC application configuration file. */
package ru.fenvavo.util.spirelib.firmware.icc;

import ru.fenvavo.util.spirelib.firmware.Instruction;

public class IccApplicationInstruction extends Instruction {

    @Override
    protected String getFileType() {
        return "ICCAPP";
    }
}

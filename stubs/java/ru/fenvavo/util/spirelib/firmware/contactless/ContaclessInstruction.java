/* Stand-in for the maker's Spire reader library (not served): the contactless configuration file. */
package ru.fenvavo.util.spirelib.firmware.contactless;

import ru.fenvavo.util.spirelib.firmware.Instruction;

public class ContaclessInstruction extends Instruction {

    @Override
    protected String getFileType() {
        return "CONTACTLESS";
    }
}

/*
 * Holds the optional Visa 23 test-case instruction, which stays null until the setter creates one
 * with the given inclusion flag.
 */
package ru.fenvavo.cardreaderlib.readers.roam.testcases;

import ru.fenvavo.cardreaderlib.readers.roam.testcases.conversion.TestCaseVisa23Instruction;

public class TestCases {

    private TestCaseVisa23Instruction testCaseVisa23Instruction = null;

    public TestCaseVisa23Instruction getTestCaseVisa23Instruction(){
        return testCaseVisa23Instruction;
    }

    /**
     * Each call builds a new instance, discarding any terminal capabilities the previous one
     * recorded.
     */
    public void setTestCaseVisa23Instruction(boolean isTestCaseVisa23Completed){
        this.testCaseVisa23Instruction = new TestCaseVisa23Instruction();
        this.testCaseVisa23Instruction.setIncluded(isTestCaseVisa23Completed);
    }
}

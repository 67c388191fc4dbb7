/*
 * Serves as the base for test-case instructions: an inclusion flag, off by default, whose setter
 * returns this for chaining.
 */
package ru.fenvavo.cardreaderlib.readers.roam.testcases.conversion;

public class TestCaseInstruction {
    protected boolean isIncluded = false;

    public boolean isIncluded(){
        return isIncluded;
    }

    public TestCaseInstruction setIncluded(boolean isIncluded){
        this.isIncluded = isIncluded;
        return this;
    }
}

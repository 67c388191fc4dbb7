/*
 * Numbers the printing iteration steps and converts between each step and its integer code.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

public enum PrintingStep {
    UNKNOWN(0),
    ITERATION_STEP_1(1),
    ITERATION_STEP_2(2),
    ITERATION_STEP_NORMAL(3);

    private int codeType;

    PrintingStep(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }

    /**
     * Scans the values in declaration order and returns the first match. For example, getByCode(2)
     * gives ITERATION_STEP_2, while getByCode(7) falls back to UNKNOWN, the same result as
     * getByCode(0).
     */
    public static PrintingStep getByCode(int code) {
        for (PrintingStep printingStep : PrintingStep.values()) {
            if (printingStep.getCodeType() == code) {
                return printingStep;
            }
        }
        return UNKNOWN;
    }
}

/*
 * Applies one deletion to a two-decimal amount according to the part being edited, which is
 * partAmount. A fraction digit is zeroed from right to left, and when it is already zero the
 * deletion moves left, finally into the integer digits.
 */
package ru.fenvavo.basempos.gui.dialogs.textwatcher;

public class AmountBuildDelete extends AmountBuild {

    public AmountBuildDelete(String amount, PartAmount partAmount) {
        super(amount, partAmount);
    }

    @Override
    public void generate() {
        // UNKNOWN has no case, so the amount and part stay as given.
        switch (partAmount) {
            case FIRST:
                partAmountFirstGenerateStrategy();
                break;
            case SECOND_COMPLETED:
                partAmountSecondCompleteGenerateStrategy();
                break;
            case SECOND_TWO:
                partAmountSecondTwoGenerateStrategy();
                break;
            case SECOND:
                partAmountSecondGenerateStrategy();
                break;
        }
    }

    private void partAmountFirstGenerateStrategy() {

        // A single non-zero integer digit becomes zero ("5.20" to "0.20"), and a longer integer
        // part loses its last digit ("12.34" to "1.34").
        if (firstComponent.length() == 1) {
            if (firstComponent.equals("0")) {
                // On a zero integer part, a non-zero fraction is cleared from its end instead;
                // "0.00" is left unchanged.
                if (!secondComponent.equals("00"))
                    partAmountSecondCompleteGenerateStrategy();
            } else {
                amount = "0." + secondComponent;
            }
        } else if (firstComponent.length() > 1) {
            amount = firstComponent.substring(0,firstComponent.length() - 1) + "." + secondComponent;
        }

    }

    /**
     * Nothing is deleted in the fraction here; the state switches to FIRST and an integer digit is
     * deleted.
     */
    private void partAmountSecondGenerateStrategy() {
        partAmount = PartAmount.FIRST;
        partAmountFirstGenerateStrategy();
    }

    /**
     * Zeroes the first fraction digit ("3.45" to "3.05") and leaves SECOND; if that digit is
     * already '0' the deletion falls through to the integer part.
     */
    private void partAmountSecondTwoGenerateStrategy() {
        int cursorPositionInSecond = 0;
        if (secondComponent.charAt(cursorPositionInSecond) == '0') {
            partAmountSecondGenerateStrategy();
        } else {
            amount = firstComponent + ".0" + secondComponent.charAt(1);
            partAmount = PartAmount.SECOND;
        }
    }

    /**
     * Zeroes the second fraction digit ("3.45" to "3.40") and steps back to SECOND_TWO; a '0'
     * there passes the deletion on to the first fraction digit.
     */
    private void partAmountSecondCompleteGenerateStrategy() {
        int cursorPositionInSecond = 1;
        if (secondComponent.charAt(cursorPositionInSecond) == '0') {
            partAmountSecondTwoGenerateStrategy();
        } else {
            amount = firstComponent + "." + secondComponent.charAt(0) + "0";
            partAmount = PartAmount.SECOND_TWO;
        }
    }

}

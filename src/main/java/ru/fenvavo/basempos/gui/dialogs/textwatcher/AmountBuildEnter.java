/*
 * Writes one typed character into the text as it was before the keystroke. Integer digits are
 * appended, and the two fraction digits are filled left to right while partAmount advances.
 */
package ru.fenvavo.basempos.gui.dialogs.textwatcher;

public class AmountBuildEnter extends AmountBuild {

    private char symbol;

    public AmountBuildEnter(String amount, PartAmount partAmount, char symbol) {
        super(amount, partAmount);
        this.symbol = symbol;
    }


    @Override
    public void generate() {
        // A lone leading zero is dropped, so '7' on "0.00" gives "7.00" and on "12.50" gives
        // "127.50".
        if (partAmount == PartAmount.FIRST) {
            if (firstComponent.length() == 1 && firstComponent.charAt(0) == '0')
                firstComponent = "";
            amount = firstComponent + symbol + "." + secondComponent;
        } else if (partAmount == PartAmount.SECOND) {
            partAmount = PartAmount.SECOND_TWO;
            amount = firstComponent + "." + symbol + secondComponent.charAt(1);
        } else if (partAmount == PartAmount.SECOND_TWO){
            partAmount = PartAmount.SECOND_COMPLETED;
            amount = firstComponent + "." + secondComponent.charAt(0) + symbol;
        }
    }
}

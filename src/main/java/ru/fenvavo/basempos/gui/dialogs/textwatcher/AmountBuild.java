/*
 * Base for rebuilding an amount string after one keystroke; the constructor splits the text at its
 * dot, then a subclass's generate rewrites amount and partAmount for the caller to read back.
 */
package ru.fenvavo.basempos.gui.dialogs.textwatcher;

public abstract class AmountBuild {

    protected String amount;
    protected String firstComponent;
    protected String secondComponent;

    protected PartAmount partAmount;

    public AmountBuild(String amount, PartAmount partAmount) {
        this.amount = amount;
        this.partAmount = partAmount;
        // Splitting runs in the constructor so both components exist before generate; "12.34"
        // gives "12" and "34", while text of three characters or fewer leaves both null.
        cuttingAmount();
    }

    public String getAmount() { return amount; }

    public PartAmount getPartAmount() { return partAmount; }

    private void cuttingAmount() {
        if (amount.length() > 3) {
            firstComponent = amount.substring(0, amount.indexOf("."));
            secondComponent = amount.substring(amount.indexOf(".") + 1, amount.length());
        }
    }

    public abstract void generate();

}

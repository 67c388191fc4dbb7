/*
 * Base for screen instructions that holds a main panel, an information panel and an optional
 * Behavior. The subclasses' static factories fill these through plain setters, and each stays null
 * until it is set.
 */
package ru.fenvavo.basempos.transaction.flow.instruction.base;

public abstract class Instruction{

    private MainPanel mainPanel;
    private InformationPanel informationPanel;

    private Behavior behavior;

    public MainPanel getMainPanel() {
        return mainPanel;
    }

    public void setMainPanel(MainPanel mainPanel) {
        this.mainPanel = mainPanel;
    }

    public InformationPanel getInformationPanel() {
        return informationPanel;
    }

    public void setInformationPanel(InformationPanel informationPanel) {
        this.informationPanel = informationPanel;
    }

    public Behavior getBehavior() {
        return behavior;
    }

    public void setBehavior(Behavior behavior) {
        this.behavior = behavior;
    }
}

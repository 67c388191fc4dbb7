package ru.fenvavo.basempos.transaction.flow.instruction.base;

/**
 * Texts of the information part of a screen: title, header and content, and an optional clickable
 * action text.
 */
public class InformationPanel {
    private final String title;
    private final String header;
    private final String content;
    private ClickOnTextAction clickOnTextAction;

    public InformationPanel(String title, String header, String content) {
        this.title = title;
        this.header = header;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public ClickOnTextAction getClickOnTextAction() {
        return clickOnTextAction;
    }

    public void setClickOnTextAction(ClickOnTextAction clickOnTextAction) {
        this.clickOnTextAction = clickOnTextAction;
    }
}

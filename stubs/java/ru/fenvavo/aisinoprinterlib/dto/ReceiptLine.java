/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.dto;

public class ReceiptLine {

    private final String content;

    private ReceiptLine(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public static class Builder {

        private String content;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public ReceiptLine build() {
            return new ReceiptLine(content);
        }
    }
}

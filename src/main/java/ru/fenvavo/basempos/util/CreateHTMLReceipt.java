/*
 * Builds an HTML page for a reconciliation result. The constructor stores a head with a centered
 * monospace style. create either appends each receipt line as its own pre block and closes the
 * page, or, when there is no receipt text, replaces the page with the status description centered
 * in a body.
 */
package ru.fenvavo.basempos.util;

import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public class CreateHTMLReceipt {

    private String page;

    public CreateHTMLReceipt() {
        this.page = "<html>" +
                "<head>" +
                "    <style>" +
                "        pre {" +
                "            display: block;" +
                "            font-family: monospace;" +
                "            white-space: pre;" +
                "            font-size: 14px;" +
                "            text-align: center;" +
                "            line-height: normal;" +
                "        }" +
                "    </style>" +
                "</head>";
    }

    public String create(ReconciliationOperation reconciliationOperation) {
        if (reconciliationOperation != null &&
                reconciliationOperation.getTerminalReceipt() != null &&
                !reconciliationOperation.getTerminalReceipt().equals("")) {

            // Splitting on newlines puts each receipt line in its own pre block, so the line's
            // spacing is kept.
            String[] lines = reconciliationOperation.getTerminalReceipt().split("\n");

            for (String line : lines) {
                page += "<pre>" + line + "</pre>";
            }
            page += "</html>";
        } else if (reconciliationOperation != null &&
                reconciliationOperation.getDescriptionStatus() != null &&
                !reconciliationOperation.getDescriptionStatus().equals("")) {

            page = "<html><body><center>" +
                    reconciliationOperation.getDescriptionStatus() +
                    "</center></body></html>";
        }

        // If the operation is null, or both texts are null or empty, the page is returned as it
        // stands.
        return page;
    }
}

/*
 * Holds an amount string returned by the getAmount override; all other fields come from
 * AbstractTransactionResponse.
 */
package ru.fenvavo.mpos.service.transactions.network;

public class ReversalResponse extends AbstractTransactionResponse {
    private String amount;

    @Override
    public String getAmount() {
        return amount;
    }
}

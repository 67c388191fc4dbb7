/*
 * Reply to a refund confirmation that adds nothing to its base.
 */
package ru.fenvavo.mpos.service.transactions.network;

public class RefundConfirmResponse extends AbstractConfirmResponse {
}

/*
 * Reply to a payment confirmation that adds nothing to its base.
 */
package ru.fenvavo.mpos.service.transactions.network;

public class PaymentConfirmResponse extends AbstractConfirmResponse {
}

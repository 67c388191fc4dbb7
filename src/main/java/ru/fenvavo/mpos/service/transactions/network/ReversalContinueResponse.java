/*
 * Response to a reversal continue call; it adds nothing to AbstractConfirmResponse.
 */
package ru.fenvavo.mpos.service.transactions.network;

public class ReversalContinueResponse extends AbstractConfirmResponse {
}

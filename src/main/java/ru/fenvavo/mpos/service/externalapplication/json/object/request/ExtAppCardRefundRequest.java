/*
 * Card refund request that adds nothing to the cash refund request it extends.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

public class ExtAppCardRefundRequest extends ExtAppCashRefundRequest {
}

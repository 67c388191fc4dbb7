/*
 * Reply to a receipt resend that carries only the session-reply fields.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class ResendReceiptResponse extends BaseSessionResponse {
}

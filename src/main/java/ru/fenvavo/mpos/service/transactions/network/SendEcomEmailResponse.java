package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Adds nothing to BaseSessionResponse; Gson creates it from the reply.
 */
public class SendEcomEmailResponse extends BaseSessionResponse {
}

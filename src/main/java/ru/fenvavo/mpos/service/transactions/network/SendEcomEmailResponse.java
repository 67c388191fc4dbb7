package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Adds nothing to BaseSessionResponse and, being abstract, cannot be instantiated directly.
 */
public abstract class SendEcomEmailResponse extends BaseSessionResponse {
}

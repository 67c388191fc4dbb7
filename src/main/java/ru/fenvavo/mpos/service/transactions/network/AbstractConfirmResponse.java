package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Reply to the confirmation of an operation.
 */
public abstract class AbstractConfirmResponse extends BaseSessionResponse {
}

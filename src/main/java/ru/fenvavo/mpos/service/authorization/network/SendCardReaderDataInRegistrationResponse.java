/*
 * Reply to the reader registration, with only the base response fields.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class SendCardReaderDataInRegistrationResponse extends BaseResponse {
}

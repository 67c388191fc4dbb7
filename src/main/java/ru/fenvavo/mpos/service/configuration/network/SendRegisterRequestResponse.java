package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class SendRegisterRequestResponse extends BaseResponse {
}

package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.configuration.dto.RegisterRequestDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * A prospective merchant's application for acquiring, sent with the form's keys at the top level.
 */
@JsonPath("/json/RegisterRequest")
public class SendRegisterRequestRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private RegisterRequestDto registerRequestDto;

    public SendRegisterRequestRequest(RegisterRequestDto registerRequestDto) {
        this.registerRequestDto = registerRequestDto;
    }
}

/*
 * Builds the reader registration request from a CardReaderInformationDto. It splits the DTO into
 * the operator's login and session and the reader's code, serial numbers, PIN and firmware.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * During registration: the code of the card reader and the PIN the operator chose for it.
 */
@JsonPath("/json/RegisterCardReader")
public class SendCardReaderDataInRegistrationRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    /**
     * Both collectors take positional arguments. Here the password and token slots and the third
     * and seventh reader slots are null, and a changed argument order would put values in the
     * wrong slots.
     */
    public SendCardReaderDataInRegistrationRequest(CardReaderInformationDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(data.getCode(), data.getKeySerialNumber(), null,
                data.getSerialNumber(), data.getPin(), data.getFirmwareInformation(), null);
    }
}

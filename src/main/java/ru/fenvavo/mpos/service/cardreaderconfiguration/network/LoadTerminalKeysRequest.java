/*
 * Builds the body of the request sent to the UpdateKeys JSON path. The constructor copies login
 * and session, reader serial number and type, and the requested key type out of one DTO into three
 * exposed fields, which are serialized as the request content.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.ReaderData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.TerminalKeyData;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Получение ключей для считывателя<br>
 */
@JsonPath("/json/UpdateKeys")
public class LoadTerminalKeysRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @SerializedName("Reader")
    private ReaderData readerdata;

    /**
     * Serialized under the name "Key". Only its first value, the key type code, is set; the other
     * two are left null.
     */
    @Expose
    @SerializedName("Key")
    private TerminalKeyData key;

    public LoadTerminalKeysRequest(LoadTerminalKeysRequestDto loadTerminalKeysRequestDto) {
        // Only login and session are passed. The second and fourth collector arguments are null
        // for this request.
        authorizationRequestDataCollector =
                new AuthorizationRequestDataCollector(loadTerminalKeysRequestDto.getLogin(), null,
                        loadTerminalKeysRequestDto.getSession(), null);

        readerdata =
                new ReaderData(loadTerminalKeysRequestDto.getReaderSerialNumber(),
                        loadTerminalKeysRequestDto.getReaderType());

        // A null terminal key type in the DTO throws NullPointerException here, before the request
        // exists.
        key = new TerminalKeyData(loadTerminalKeysRequestDto.getTerminalKeyType().getCode(), null, null);
    }
}

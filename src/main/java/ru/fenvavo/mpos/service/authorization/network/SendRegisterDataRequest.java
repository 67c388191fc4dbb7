/*
 * Builds the body of a registration request from login data and card-reader details, grouped into
 * three collectors marked for serialization. One collector always asks for the OS and application
 * version. The other two are filled by whichever constructor is used, either from separate strings
 * or from a RegisterDto.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("/json/Register")
public class SendRegisterDataRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private VersionRequestDataCollector versionRequestDataCollector = new VersionRequestDataCollector(VersionDataType.OS, VersionDataType.APPLICATION_VERSION);

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    public SendRegisterDataRequest(String login, String password,
                                   String readerNumberOrSeries, String readerKey,
                                   String readerMasterKey, String readerSerialNumber,
                                   String pin, String cardReaderFirmwareVersion){
        super();

        // Only login and password are supplied, and the two remaining authorization slots stay
        // null in this request.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, password, null, null);
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(readerNumberOrSeries,
                readerKey,
                readerMasterKey,
                readerSerialNumber,
                pin, cardReaderFirmwareVersion, null
        );
    }

    public SendRegisterDataRequest(RegisterDto data) {
        super();

        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), data.getPassword(), null, null);
        // The DTO's code fills the slot the other constructor calls readerNumberOrSeries, and its
        // key serial number fills the readerKey slot. No master key is sent, so the two
        // constructors do not build the same body for the same reader.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(data.getCode(),
                data.getKeySerialNumber(),
                null,
                data.getSerialNumber(),
                data.getPin(), data.getCardReaderFirmwareInformation(), null
        );
    }
}

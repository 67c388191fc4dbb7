/*
 * Builds the request body for the /json/Parser path from a ParserDto. It carries the login and
 * session, the raw card read (track data, track length, TLV, key serial number, card method) and
 * the card reader details. The constructor copies these into three collector objects, each marked
 * @Expose and @IgnoreRoot. Argument slots the parser request does not use are passed as null.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ParserDto;

@JsonPath("/json/Parser")
public class ParserRequest extends BaseRequest{

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    @Expose
    @IgnoreRoot
    private CardRequestDataCollector cardRequestDataCollector;
    @Expose
    @IgnoreRoot
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    public ParserRequest(ParserDto data) {
        // Only login and session are filled here; the other two authorization slots stay null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        cardRequestDataCollector = new CardRequestDataCollector(null, null, data.getTrackData(), data.getTrackLength(), data.getTlv(),
                data.getKeySerialNumber(), null, null, null, data.getCardMethod(), null);
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(data.getCardReaderNumber(), null, null, null,
                null, data.getFirmwareVersion(), data.getReaderError(), data.getReaderType(), data.getSerialNumber());
    }
}

/*
 * Builds the logout request, which authenticates with the session alone.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("/json/LogOut")
public class LogOutRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    /**
     * Only the session slot of the collector is filled; login, password and token are null, so a
     * null session leaves nothing in the collector that identifies the operator.
     */
    public LogOutRequest(LogOutDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, null, data.getSession(), null);
    }
}

/*
 * Wraps the outcome of a terminal key load request (result type, optional message and the server's
 * key response) into the shared base output data, so handlers receive one object for every
 * outcome.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.data;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Dto с данными, возвращаемыми после запроса для загрузки ключа кардридера<br>
 */

public class LoadTerminalKeysRequestOutputData extends  BaseOutputData<LoadTerminalKeysResponse> {

    public LoadTerminalKeysRequestOutputData(ResultType resultType, String resultString, LoadTerminalKeysResponse data) {
        // The fourth base argument is the slot the reader error handler fills with an error code.
        // Here it is always null, so a key load result never carries a numeric code, even for
        // WITH_ERROR.
        super(resultType, resultString, data, null);
    }

}

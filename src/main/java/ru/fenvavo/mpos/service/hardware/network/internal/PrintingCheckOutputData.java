/*
 * Result wrapper for the printing-check call. It passes the result type, message and response to
 * BaseOutputData, and it always passes null as the fourth argument.
 */
package ru.fenvavo.mpos.service.hardware.network.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;

public class PrintingCheckOutputData extends BaseOutputData<PrintingCheckResponse> {

    public PrintingCheckOutputData(ResultType resultType, String resultMessage, PrintingCheckResponse response) {

        super(
                resultType,
                resultMessage,
                response,
                null);

    }
}

/*
 * Immutable result of a parser request. It holds the result type, the description, the
 * ParserResponse and that response's result code.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.ParserResponse;

public class ParserOutputData {

    private final ResultType resultType;
    private final String description;
    private final ParserResponse response;
    private final String resultCode;

    public ParserOutputData(ResultType resultType, String description, ParserResponse response) {
        this.resultType = resultType;
        this.description = description;
        this.response = response;
        // The result code is captured from the response once, at construction, and is null when
        // there is no response. Callers can therefore read it without checking the response first.
        if (response != null) {
            this.resultCode = response.getResultCode();
        } else {
            this.resultCode = null;
        }
    }

    public String getResultCode() {
        return resultCode;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public ParserResponse getResponse() {
        return response;
    }

}

/*
 * Classifies server replies by their result code, either as a success or as a pending state that
 * should be asked for again.
 */
package ru.fenvavo.mpos.service.network;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class ResponseProcessingStrategyImpl implements ResponseProcessingStrategy {
    private static final String RESPONSE_CODE_SUCCESS = "00";
    private static final String RESPONSE_CODE_SUCCESS_WITH_INFORMATION = "i";
    private static final String RESPONSE_CODE_IN_PROGRESS_1 = "22";
    private static final String RESPONSE_CODE_IN_PROGRESS_2 = "022";

    @Override
    public boolean isSuccessful(Mappable response) {
        // The cast requires a BaseResponse. A null code is not a success; success is exactly "00"
        // or any code containing "i" anywhere, such as "i5" or "0i".
        String resultCode = ((BaseResponse) response).getResultCode();
        return resultCode != null && (resultCode.equals(RESPONSE_CODE_SUCCESS)
                || resultCode.contains(RESPONSE_CODE_SUCCESS_WITH_INFORMATION));
    }

    @Override
    public boolean shouldBeRepeated(Mappable response) {
        // A null code never asks for a repeat; only the exact codes "22" and "022" do.
        String resultCode = ((BaseResponse) response).getResultCode();
        return resultCode != null && (resultCode.equals(RESPONSE_CODE_IN_PROGRESS_1)
                || resultCode.equals(RESPONSE_CODE_IN_PROGRESS_2));
    }
}

/*
 * Pairs a result type and description with either a device list or reader information.
 * BaseOutputData gets null for its two remaining arguments. Both fields keep whatever was passed,
 * and either may be null, so callers check the result type or test for null before use.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Outcome of a reader information request: the devices found to choose from, or the reader's
 * information. No server response is involved.
 */
public class GetCardReaderInformationOutputData extends BaseOutputData<BaseResponse> {

    /**
     * The caller's list itself, not a copy, holding the device names to offer for selection.
     */
    private final List<String> deviceList;
    private final ReaderInfoConv cardReaderInformation;

    public GetCardReaderInformationOutputData(ResultType resultType, String description, List<String> deviceList,
                                              ReaderInfoConv cardReaderInformation) {
        // Both trailing arguments are null because no response object exists to attach.
        super(resultType, description, null, null);
        this.deviceList = deviceList;
        this.cardReaderInformation = cardReaderInformation;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public ReaderInfoConv getCardReaderInformation() {
        return cardReaderInformation;
    }
}

package ru.fenvavo.mpos.service.hardware;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Outcome of activating a reader for a transaction: the devices found to choose from, or the
 * connected reader. No server response is involved.
 */
public class GetCardReaderForTransactionOutputData extends BaseOutputData<BaseResponse> {

    private final List<String> deviceList;
    private final CardReaderConv cardReader;

    public GetCardReaderForTransactionOutputData(ResultType resultType, String description, List<String> deviceList,
                                                 CardReaderConv cardReader) {
        super(resultType, description, null, null);
        this.deviceList = deviceList;
        this.cardReader = cardReader;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public CardReaderConv getCardReader() {
        return cardReader;
    }
}

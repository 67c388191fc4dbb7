/*
 * Result of a card reader information query. It exposes the device list and reads the serial
 * number, key serial number and firmware version through the stored reader info.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class GetCardReaderInformationResult extends BaseResult {

    private final List<String>                      deviceList;

    private final ReaderInfoConv cardReaderInformation;

    public GetCardReaderInformationResult(ResultType resultType, String errorMessage,
            List<String> deviceList, ReaderInfoConv cardReaderInformation) {
        super(resultType, errorMessage);
        // The device list is stored as given, with no null replacement.
        this.deviceList = deviceList;
        this.cardReaderInformation = cardReaderInformation;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    /**
     * These three getters read through cardReaderInformation, so each throws NullPointerException
     * when the object was built with null info.
     */
    public String getSerialNumber() {
        return cardReaderInformation.getSerialNumber();
    }

    public String getKeySerialNumber() {
        return cardReaderInformation.getKsn();
    }

    public String getFirmwareInformation() {
        return cardReaderInformation.getReaderVersion();
    }
}

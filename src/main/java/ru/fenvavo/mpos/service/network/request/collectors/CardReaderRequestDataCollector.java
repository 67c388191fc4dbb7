package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The card reader: its number (or the code the operator typed when adding it), its key and chip
 * serial numbers, serial number, the PIN the operator set, firmware and last error.
 */
public final class CardReaderRequestDataCollector {

    @Expose
    @SerializedName("ReaderNumber")
    private String readerNumber;

    @Expose
    @SerializedName("ReaderKSN")
    private String keySerialNumber;

    @Expose
    @SerializedName("ChipSN")
    private String chipSerialNumber;

    @Expose
    @SerializedName("SN")
    private String serialNumber;

    @Expose
    @SerializedName("ReaderPIN")
    private String pin;

    @Expose
    @SerializedName("FwVersion")
    private String firmwareVersion;

    @Expose
    @SerializedName("ReaderError")
    private String readerError;

    /**
     * Code of the CardReaderType.
     */
    @Expose
    @SerializedName("RTP")
    private String readerType;

    public CardReaderRequestDataCollector(final String readerNumber, final String keySerialNumber,
                                          final String chipSerialNumber, final String serialNumber,
                                          final String pin, final String firmwareVersion, final String readerError) {
        this.readerNumber = readerNumber;
        this.keySerialNumber = keySerialNumber;
        this.chipSerialNumber = chipSerialNumber;
        this.serialNumber = serialNumber;
        this.pin = pin;
        this.firmwareVersion = firmwareVersion;
        this.readerError = readerError;
    }

    /**
     * Also names the reader type; a serial number given here is sent when the fourth one is null.
     */
    public CardReaderRequestDataCollector(final String readerNumber, final String keySerialNumber,
                                          final String chipSerialNumber, final String serialNumber,
                                          final String pin, final String firmwareVersion, final String readerError,
                                          final String readerType, final String readerSerialNumber) {
        this(readerNumber, keySerialNumber, chipSerialNumber, serialNumber != null ? serialNumber : readerSerialNumber,
                pin, firmwareVersion, readerError);
        this.readerType = readerType;
    }
}

/*
 * Carries six strings taken from the printed receipt, each sent under its own JSON key: printer
 * serial number, document number, INN, receipt number, name, and date and time.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fiscal receipt the printer issued for the transaction.
 */
public final class PrintingCheckRequestDataCollector {

    @Expose
    @SerializedName("PrinterSN")
    private String printerSerialNumber;

    @Expose
    @SerializedName("DocNumber")
    private String docNumber;

    /**
     * The INN is kept as a string, so any leading zeros the caller passes are sent unchanged.
     */
    @Expose
    @SerializedName("INN")
    private String inn;

    @Expose
    @SerializedName("CheckNumber")
    private String checkNumber;

    @Expose
    @SerializedName("CheckName")
    private String name;

    @Expose
    @SerializedName("CheckDateTime")
    private String dateAndTime;

    /**
     * All six values are taken as given, and none is parsed or checked.
     */
    public PrintingCheckRequestDataCollector(final String printerSerialNumber, final String docNumber,
                                             final String inn, final String checkNumber, final String name,
                                             final String dateAndTime) {
        this.printerSerialNumber = printerSerialNumber;
        this.docNumber = docNumber;
        this.inn = inn;
        this.checkNumber = checkNumber;
        this.name = name;
        this.dateAndTime = dateAndTime;
    }
}

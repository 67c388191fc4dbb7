/*
 * Carries when and where a transaction happened as four strings the caller has already formatted:
 * the phone's time of the transaction, the time of the position fix, the coordinates and the GMT
 * offset.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PositionAndTimeRequestDataCollector {

    @Expose
    @SerializedName("TransPhoneTime")
    private String transactionPhoneTime;

    @Expose
    @SerializedName("PositionTime")
    private String positionTime;

    @Expose
    @SerializedName("Coordinates")
    private String coordinates;

    @Expose
    @SerializedName("GMT")
    private String gmt;

    /**
     * Nothing is parsed or checked; each value is sent as given.
     */
    public PositionAndTimeRequestDataCollector(final String transactionPhoneTime, final String positionTime,
                                               final String coordinates, final String gmt) {
        this.transactionPhoneTime = transactionPhoneTime;
        this.positionTime = positionTime;
        this.coordinates = coordinates;
        this.gmt = gmt;
    }
}

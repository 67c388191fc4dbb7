/*
 * Common JSON body for every reply sent back to the external application. The result code and
 * result text are copied from the response DTO, while the application version comes from the
 * shared DataHolder singleton. Subclasses pass their DTO up to this constructor and then add their
 * own exposed fields.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.network.Mappable;

public class ExtAppBaseResponse implements Mappable {

    @Expose
    @SerializedName("result_code")
    private String resultCode;

    @Expose
    @SerializedName("result_str")
    private String resultStr;

    @Expose
    @SerializedName("application_version")
    private String applicationVersion;

    public ExtAppBaseResponse(ExtAppResponseDto extAppResponseDto) {
        this.resultCode         = extAppResponseDto.getResultCode();
        this.resultStr          = extAppResponseDto.getResultStr();
        // The version is read when the response is built rather than taken from the DTO, so each
        // reply carries the version held at that moment.
        this.applicationVersion = DataHolder.getInstance().getDeviceInformationHolder().getApplicationVersion();
    }
}

/*
 * Reply listing reconciliations. It carries the base result fields plus the DTO's reconciliation
 * list, which is serialized under the key reconciliations.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.externalapplication.data.ExtAppReconciliation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetReconciliationListResponseDto;

public class ExtAppReconciliationHostListResponse extends ExtAppBaseResponse {

    /**
     * Holds the list reference returned by the DTO getter as is; no copy is made, and a null is
     * not replaced.
     */
    @Expose
    @SerializedName("reconciliations")
    List<ExtAppReconciliation> reconciliationData;

    public ExtAppReconciliationHostListResponse(ExtAppGetReconciliationListResponseDto extAppResponseDto) {
        super(extAppResponseDto);
        this.reconciliationData = extAppResponseDto.getReconciliationData();
    }
}

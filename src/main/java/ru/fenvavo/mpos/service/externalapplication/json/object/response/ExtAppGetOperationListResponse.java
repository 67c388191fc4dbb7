/*
 * Reply listing operations. It carries the base result fields plus the transaction list taken from
 * the DTO, which is serialized under the key trans.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.externalapplication.data.ExtAppTransaction;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationListResponseDto;

public class ExtAppGetOperationListResponse extends ExtAppBaseResponse {

    /**
     * Holds the reference returned by the DTO getter without copying it; a null from the DTO stays
     * null here.
     */
    @Expose
    @SerializedName("trans")
    List<ExtAppTransaction> transactionList;

    public ExtAppGetOperationListResponse(ExtAppGetOperationListResponseDto extAppGetOperationListResponseDto) {
        super(extAppGetOperationListResponseDto);
        this.transactionList = extAppGetOperationListResponseDto.getTransactionData();
    }
}

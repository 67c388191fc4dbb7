/*
 * Response to a request for the operation list. It carries the base result code and text, plus the
 * list of transactions.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

import java.util.List;

import ru.fenvavo.mpos.service.externalapplication.data.ExtAppTransaction;

public class ExtAppGetOperationListResponseDto extends ExtAppResponseDto{

    private List<ExtAppTransaction> transactionData;

    public ExtAppGetOperationListResponseDto(String resultCode, String resultStr, List<ExtAppTransaction> transactionData) {
        super(resultCode, resultStr);
        // The list reference is kept as given, without copying, so later changes to the caller's
        // list show through the getter.
        this.transactionData = transactionData;
    }

    public List<ExtAppTransaction> getTransactionData() {
        return transactionData;
    }
}

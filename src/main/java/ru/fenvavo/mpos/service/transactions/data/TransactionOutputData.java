/*
 * Wraps a transaction response as a BaseOutputData result. The constructor passes the result type,
 * description and response up with null as the fourth argument, then copies the host result
 * string, host result code and result code out of the response.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionResponse;

public class TransactionOutputData extends BaseOutputData<AbstractTransactionResponse> {
    private String description;
    private String descriptionHost;
    private String resultCodeHost;
    private String resultCode;

    public TransactionOutputData(ResultType resultType, String description, AbstractTransactionResponse response) {
        super(resultType, description, response, null);
        this.description = description;
        // With a null response the three response-derived fields stay null, so getDescriptionHost
        // and getResultCodeHost return null rather than throwing.
        if (response != null){
            descriptionHost = response.getHostResultString();
            resultCodeHost = response.getHostResultCode();
            resultCode = response.getResultCode();
        }
    }

    public String getDescriptionHost(){
        return descriptionHost;
    }

    public String getResultCodeHost(){
        return resultCodeHost;
    }
}

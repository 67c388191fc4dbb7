/*
 * Builds the request body for the operations-list call from a GetTransactionsListForOperationsDto.
 * The constructor fills the authorization, position-and-time, card and transaction collectors,
 * then an optional filter collector when the DTO has filter data. After that it sets the operation
 * type code, the paging values and, if given, the user type code. The type and user fields start
 * with defaults. The type default is always replaced by the DTO's code, and the user default is
 * kept unless the filter names a user type.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionFilterRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionsListForOperationsDto;

@JsonPath(value = "/json/GetOperations")
public class GetTransactionListRequest extends BaseRequest {

    private static final String RETRIEVAL_MSG_TYPE = "Retrieval";

    /**
     * The starting value is overwritten in every constructor call, so it is never sent as is.
     */
    @Expose
    @SerializedName("Type")
    private String type = "SHOW";

    /**
     * Stays "CURRENT" unless the filter data supplies a user type.
     */
    @Expose
    @SerializedName("User")
    private String user = "CURRENT";

    @IgnoreRoot
    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @IgnoreRoot
    private CardRequestDataCollector cardRequestDataCollector;

    @IgnoreRoot
    private TransactionRequestDataCollector transactionRequestDataCollector;

    @IgnoreRoot
    @Expose
    private TransactionFilterRequestDataCollector transactionFilterRequestDataCollector;

    @Expose
    @SerializedName("Limit")
    private int limit;

    @Expose
    @SerializedName("Offset")
    private int offset;

    public GetTransactionListRequest(GetTransactionsListForOperationsDto data) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(data.getTransactionPhoneTime(), null, null, null);
        // Of the eleven card arguments only the card PAN is supplied; the transaction collector
        // below likewise takes only the money type.
        this.cardRequestDataCollector = new CardRequestDataCollector(null, null, null, null, null, null, data.getCardPan(), null, null, null, null);
        this.transactionRequestDataCollector = new TransactionRequestDataCollector(null, data.getTransactionMoneyType(), null, null, null, null, null, null);

        TransactionFilterData filterData = data.getFilterData();
        // With no filter data the filter collector stays null, and the user code later keeps its
        // default.
        if(filterData != null) {
            String[] operationTypes = null;
            // Copies the operation type list into an array of the same size. A null list gives a
            // null array, and an empty list gives an array of length 0. For example, a list of two
            // types becomes a two-element array in the same order.
            if(filterData.getOperationTypes() != null) {
                operationTypes = new String[filterData.getOperationTypes().size()];
                for(int i = 0; i < operationTypes.length; i++) {
                    operationTypes[i] = filterData.getOperationTypes().get(i);
                }
            }
            // The RRN, amount range, date range, operation types and scanner code all come from
            // the same filter object, so they are sent together or not at all.
            this.transactionFilterRequestDataCollector = new TransactionFilterRequestDataCollector(filterData.getRrn(), filterData.getAmountMin(),
                    filterData.getAmountMax(), filterData.getDateMin(), filterData.getDateMax(),
                    operationTypes, filterData.getScanerCode());
        }

        // The DTO must supply an operation type, since its code is read without a null check.
        this.type = data.getGetOperationType().getCode();
        this.limit = data.getLimit();
        this.offset = data.getOffset();
        // Re-checks filterData because this step runs after the filter block, outside its null
        // guard.
        if(filterData != null && filterData.getUserType() != null) {
            this.user = filterData.getUserType().getCode();
        }
    }
}

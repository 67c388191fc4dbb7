/*
 * Builds the body shared by the confirm requests from one ConfirmDto. Both constructors hand the
 * DTO to fill, which sets every field, so a subclass only chooses whether to pass a message type
 * to BaseRequest. Login and session go into the authorization collector, and the transaction and
 * operational-day numbers go into the counters collector. Phone, email, signature and receipt
 * number are copied as they are. PIData is built by the static piData helper of
 * AbstractTransactionStatusRequest, so confirm and status requests lay out card and reader data
 * the same way.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

/**
 * Shared body of the confirm requests: the operation (day and number), how the customer
 * confirmed it and where the receipt goes, and the card with the host's answer as PIData.
 */
public abstract class AbstractConfirmRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    @SerializedName("Phone")
    private String phone;

    @Expose
    @SerializedName("Email")
    private String email;

    /**
     * The customer's signature image, as the application encoded it.
     */
    @Expose
    @SerializedName("Signature")
    private String signature;

    @Expose
    @SerializedName("ReceiptNumber")
    private String receiptNumber;

    @Expose
    @SerializedName("PIData")
    private PIdataContainer pIdataContainer;

    /**
     * Leaves the message type to BaseRequest's no-argument constructor and then fills the fields
     * from the DTO.
     */
    protected AbstractConfirmRequest(ConfirmDto data) {
        fill(data);
    }

    /**
     * Sets the message type in BaseRequest first; fill runs after the super call, as Java
     * requires.
     */
    protected AbstractConfirmRequest(String msgType, ConfirmDto data) {
        super(msgType);
        fill(data);
    }

    private void fill(ConfirmDto data) {
        // Only login and session come from the DTO; the second and fourth collector arguments stay
        // null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        // Transaction number comes first, then the operational day; the third counter is left
        // null.
        countersRequestDataCollector = new CountersRequestDataCollector(data.getTransactionNumber(), data.getOperationalDayNumber(), null);
        phone = data.getPhone();
        email = data.getEmail();
        signature = data.getSignature();
        receiptNumber = data.getReceiptNumber();
        // Status is passed as null, so the confirm PIData carries no status. The type is taken
        // from the DTO's own PIData, or is null when the DTO has none; the check avoids a
        // NullPointerException on getPiData.
        pIdataContainer = AbstractTransactionStatusRequest.piData(
                data.getPiData() != null ? data.getPiData().getPiDataType() : null, null, data);
    }
}

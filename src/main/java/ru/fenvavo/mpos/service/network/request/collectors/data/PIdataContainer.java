/*
 * Both public constructors go through the private one, which copies name and type from the
 * PIDataType. A card-and-reader instrument and an Alipay instrument therefore share the same @nm
 * and @type header. The e-mail is the only value that can change after construction.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;

/**
 * The payment instrument of a request ("PIData"): its name and type (as PIDataType names them) and,
 * as the instrument needs, the card, the reader, the Alipay code and the customer's e-mail.
 */
public class PIdataContainer {

    @Expose
    @SerializedName("@nm")
    private String name;

    @Expose
    @SerializedName("@type")
    private String type;

    @Expose
    @SerializedName("Card")
    private PIDataCardInformation cardInformation;

    @Expose
    @SerializedName("Reader")
    private PIDataReaderInformation readerInformation;

    @Expose
    @SerializedName("AlipayCode")
    private PIDataAlipayCode alipayCode;

    @Expose
    @SerializedName("Email")
    private String email;

    /**
     * Leaves alipayCode unset.
     */
    public PIdataContainer(PIDataType type, PIDataCardInformation cardInformation,
                           PIDataReaderInformation readerInformation) {
        this(type);
        this.cardInformation = cardInformation;
        this.readerInformation = readerInformation;
    }

    /**
     * Leaves the card and reader unset.
     */
    public PIdataContainer(PIDataType type, PIDataAlipayCode alipayCode) {
        this(type);
        this.alipayCode = alipayCode;
    }

    /**
     * A null type leaves name and type unset instead of failing.
     */
    private PIdataContainer(PIDataType piDataType) {
        if (piDataType != null) {
            this.name = piDataType.getName();
            this.type = piDataType.getType();
        }
    }

    /**
     * Passing null clears any e-mail set before.
     */
    public void setEmail(String email) {
        this.email = email;
    }
}

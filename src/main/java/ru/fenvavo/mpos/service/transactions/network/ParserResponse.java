/*
 * Holds the card parser's reply as Gson fills it from JSON keys such as PAN, ExpDate, TypeCard,
 * EMV, CVM and the three TAC values, on top of the session fields of BaseSessionResponse. The
 * getters return the stored values unchanged, except the magnetic-only flag, which is derived from
 * the EMV string.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;

public class ParserResponse extends BaseSessionResponse {
    @Expose
    @SerializedName("PAN")
    private String pan;
    @Expose
    @SerializedName("ExpDate")
    private String expDate;
    @Expose
    @SerializedName("CardHolderName")
    private String cardHolderName;
    @Expose
    @SerializedName("TypeCard")
    private String cardType;
    /**
     * Boxed Boolean, like the other flags here, so it is null when the key is absent from the
     * reply.
     */
    @Expose
    @SerializedName("EXPD")
    private Boolean skipExpireDateChecking;
    @Expose
    @SerializedName("EMV")
    private String acceptChipCards;
    @Expose
    @SerializedName("MandatoryCHIP")
    private Boolean acceptOnlyChipCards;

    @Expose
    @SerializedName("MandatoryPIN")
    private Boolean pinRequired;

    /**
     * Defaults to NO, and that value stays in place when the reply has no CVM key.
     */
    @Expose
    @SerializedName("CVM")
    private SystemCVMRequirement systemCVMRequirement = SystemCVMRequirement.NO;

    @Expose
    @SerializedName("TACDefault")
    private String tacDefault;

    @Expose
    @SerializedName("TACDenial")
    private String tacDenial;

    @Expose
    @SerializedName("TACOnline")
    private String tacOnline;

    public String getPan() {
        return pan;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardType() {
        return cardType;
    }

    public Boolean getSkipExpireDateChecking() {
        return skipExpireDateChecking;
    }

    /**
     * The match on the EMV text is case-sensitive: "false" gives true, while "true", "FALSE" or a
     * missing value give false, so the result is never null.
     */
    public Boolean getAcceptOnlyMagneticCards() {
        return "false".equals(acceptChipCards);
    }

    public Boolean getPinRequired() {
        return pinRequired;
    }

    public Boolean getAcceptOnlyChipCards() {
        return acceptOnlyChipCards;
    }

    public SystemCVMRequirement getSystemCVMRequirement() {
        return systemCVMRequirement;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacOnline() {
        return tacOnline;
    }
}

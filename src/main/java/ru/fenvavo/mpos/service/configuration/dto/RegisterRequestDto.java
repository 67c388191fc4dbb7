/*
 * Wire form of the merchant application. Each field is written under the key named in its
 * SerializedName annotation; for example, inn becomes "INN" and ip becomes "IP". The four
 * identifying values are final and set by the constructor. All other fields have setters only, and
 * the class has no getters, so an instance is filled in and then serialized.
 */
package ru.fenvavo.mpos.service.configuration.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * The merchant application form as sent to the registration server; the two flags are 1 or 0.
 */
public class RegisterRequestDto extends DataTransferObject {

    /**
     * The final identifying fields make a request always carry the values it was created with.
     */
    @Expose
    @SerializedName("RequestCode")
    private final String requestCode;

    @Expose
    @SerializedName("ConfirmDate")
    private final String confirmDate;

    @Expose
    @SerializedName("AcquiringType")
    private final String acquiringType;

    @Expose
    @SerializedName("IP")
    private final String ip;

    /**
     * Optional answers start as null and are set one at a time. None of the setters check their
     * input.
     */
    @Expose
    @SerializedName("WebSite")
    private String webSite;

    @Expose
    @SerializedName("Region")
    private String region;

    @Expose
    @SerializedName("City")
    private String city;

    @Expose
    @SerializedName("OrganizationName")
    private String organizationName;

    @Expose
    @SerializedName("INN")
    private String inn;

    @Expose
    @SerializedName("Industry")
    private String industry;

    @Expose
    @SerializedName("CellPointsCount")
    private String cellPointsCount;

    @Expose
    @SerializedName("ContactName")
    private String contactName;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("Phone")
    private String phone;

    /**
     * Sent as a number rather than a boolean. The setter checks nothing, so any Integer, such as
     * 2, would be sent unchanged.
     */
    @Expose
    @SerializedName("UsingCard")
    private Integer usingCard;

    /**
     * Same rule as usingCard: an Integer flag that is not checked.
     */
    @Expose
    @SerializedName("Agreement")
    private Integer agreement;

    /**
     * Only the identifying values are required up front; every other field can be set later.
     */
    public RegisterRequestDto(String requestCode, String confirmDate, String acquiringType, String ip) {
        this.requestCode = requestCode;
        this.confirmDate = confirmDate;
        this.acquiringType = acquiringType;
        this.ip = ip;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setCellPointsCount(String cellPointsCount) {
        this.cellPointsCount = cellPointsCount;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUsingCard(Integer usingCard) {
        this.usingCard = usingCard;
    }

    public void setAgreement(Integer agreement) {
        this.agreement = agreement;
    }
}

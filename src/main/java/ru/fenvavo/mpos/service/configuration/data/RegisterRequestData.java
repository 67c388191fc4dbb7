/*
 * Mutable application form. The four values that identify the application are fixed in the
 * constructor, and the other answers are set one at a time through setters. Each getter returns
 * exactly what was stored, or null for an answer that was never set. The form keeps its two yes/no
 * answers as Boolean, while RegisterRequestDto sends them as Integer, so they must be converted
 * when the request is built.
 */
package ru.fenvavo.mpos.service.configuration.data;

/**
 * The form a prospective merchant fills in to ask for mPOS acquiring, with the code, time and
 * address that identify the application.
 */
public class RegisterRequestData {

    /**
     * These are final and set only in the constructor, so the identifying values cannot change
     * once the form exists.
     */
    private final String requestCode;
    private final String confirmDate;
    private final String acquiringType;
    private final String ip;
    /**
     * These are free-form answers with no validation. Each one stays null until its setter is
     * called.
     */
    private String webSite;
    private String region;
    private String city;
    private String organizationName;
    private String inn;
    private String industry;
    private String cellPointsCount;
    private String contactName;
    private String email;
    private String phone;
    /**
     * Boxed rather than primitive, so an unanswered question stays null instead of defaulting to
     * false.
     */
    private Boolean usingCard;
    private Boolean agreement;

    /**
     * Each argument is stored as given, and null is accepted for any of them.
     */
    public RegisterRequestData(String requestCode, String confirmDate, String acquiringType, String ip) {
        this.requestCode = requestCode;
        this.confirmDate = confirmDate;
        this.acquiringType = acquiringType;
        this.ip = ip;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public String getAcquiringType() {
        return acquiringType;
    }

    public String getIp() {
        return ip;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * The count is kept as text and is never parsed here, so a value that is not a number passes
     * through unchanged.
     */
    public String getCellPointsCount() {
        return cellPointsCount;
    }

    public void setCellPointsCount(String cellPointsCount) {
        this.cellPointsCount = cellPointsCount;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * May return null. Unboxing the result into a boolean without a null check throws
     * NullPointerException.
     */
    public Boolean getUsingCard() {
        return usingCard;
    }

    public void setUsingCard(Boolean usingCard) {
        this.usingCard = usingCard;
    }

    /**
     * May return null, like getUsingCard, so check it before unboxing.
     */
    public Boolean getAgreement() {
        return agreement;
    }

    public void setAgreement(Boolean agreement) {
        this.agreement = agreement;
    }
}

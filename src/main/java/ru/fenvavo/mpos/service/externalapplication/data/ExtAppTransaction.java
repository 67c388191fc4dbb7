/*
 * A mutable transfer object that Gson fills from, or writes to, the external application's
 * transaction JSON. Each field is bound through @SerializedName to a key that begins with "@". The
 * object has a public no-argument constructor and one plain setter and getter per field, with no
 * validation and no dependence between fields. Wrapper types such as Integer, Long and Boolean are
 * used, so a key missing from the JSON leaves its field null instead of zero or false.
 */
package ru.fenvavo.mpos.service.externalapplication.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtAppTransaction {

    @Expose
    @SerializedName("@opd")
    private Integer opd;

    @Expose
    @SerializedName("@tnm")
    private Integer tnm;

    @Expose
    @SerializedName("@tp")
    private String tp;

    /**
     * Long gives this value a 64-bit range. For example, a JSON number of 3000000000 fits here but
     * would overflow an Integer field.
     */
    @Expose
    @SerializedName("@sm")
    private Long sm;

    @Expose
    @SerializedName("@stm")
    private String stm;

    @Expose
    @SerializedName("@gmt")
    private String gmt;

    @Expose
    @SerializedName("@rc")
    private String rc;

    @Expose
    @SerializedName("@rs")
    private String rs;

    @Expose
    @SerializedName("@cr")
    private String cr;

    @Expose
    @SerializedName("@mpan")
    private String mpan;

    @Expose
    @SerializedName("@expd")
    private String expd;

    @Expose
    @SerializedName("@tpan")
    private String tpan;

    @Expose
    @SerializedName("@email")
    private String email;

    @Expose
    @SerializedName("@phone")
    private String phone;

    @Expose
    @SerializedName("@hnm")
    private String hnm;

    @Expose
    @SerializedName("@st")
    private String st;

    @Expose
    @SerializedName("@sts")
    private String sts;

    /**
     * Integer, like the other numeric wrappers here, so callers must null-check before unboxing.
     */
    @Expose
    @SerializedName("@rgid")
    private Integer rgid;

    /**
     * Also a nullable Long. Reading it as a primitive long while it is absent throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("@arsm")
    private Long arsm;

    @Expose
    @SerializedName("@rrn")
    private String rrn;

    @Expose
    @SerializedName("@ac")
    private String ac;

    @Expose
    @SerializedName("@check")
    private String check;

    @Expose
    @SerializedName("@chdn")
    private String chdn;

    @Expose
    @SerializedName("@chnm")
    private String chnm;

    @Expose
    @SerializedName("@dat")
    private String dat;

    @Expose
    @SerializedName("@inn")
    private String inn;

    @Expose
    @SerializedName("@psn")
    private String psn;

    @Expose
    @SerializedName("@gnm")
    private String gnm;

    /**
     * The JSON value is read into a nullable Boolean. JsonManager registers a custom Boolean
     * deserializer from CustomMatcherJson that treats "1" and "true" as true.
     */
    @Expose
    @SerializedName("@apch")
    private Boolean apch;

    @Expose
    @SerializedName("@fch")
    private Boolean fch;

    /**
     * Unlike the other keys, this one uses a camel-case name after the "@", and its JSON key must
     * match exactly, case included.
     */
    @Expose
    @SerializedName("@hasOrder")
    private Boolean hasOrder;

    @Expose
    @SerializedName("@receipt")
    private String receipt;

    @Expose
    @SerializedName("@pinm")
    private String pinm;

    @Expose
    @SerializedName("@exid")
    private String exid;

    /**
     * The explicit no-argument constructor lets Gson create instances through it. Every field then
     * starts as null until it is set or deserialized.
     */
    public ExtAppTransaction() {}


    /**
     * The setters store the given value as is, null included. Nothing is checked or converted, so
     * any range or format rules must be enforced by callers.
     */
    public void setOpd(Integer opd) {
        this.opd = opd;
    }

    public void setTnm(Integer tnm) {
        this.tnm = tnm;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public void setSm(Long sm) {
        this.sm = sm;
    }

    public void setStm(String stm) {
        this.stm = stm;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public void setMpan(String mpan) {
        this.mpan = mpan;
    }

    public void setExpd(String expd) {
        this.expd = expd;
    }

    public void setTpan(String tpan) {
        this.tpan = tpan;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHnm(String hnm) {
        this.hnm = hnm;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public void setRgid(Integer rgid) {
        this.rgid = rgid;
    }


    public void setArsm(Long arsm) {
        this.arsm = arsm;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setChdn(String chdn) {
        this.chdn = chdn;
    }

    public void setChnm(String chnm) {
        this.chnm = chnm;
    }

    public void setDat(String dat) {
        this.dat = dat;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    public void setGnm(String gnm) {
        this.gnm = gnm;
    }

    public void setApch(Boolean apch) {
        this.apch = apch;
    }

    public void setFch(Boolean fch) {
        this.fch = fch;
    }

    public void setHasOrder(Boolean hasOrder) {
        this.hasOrder = hasOrder;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setPinm(String pinm) {
        this.pinm = pinm;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }

    /**
     * The getters return the stored reference directly. An unset or absent field comes back as
     * null.
     */
    public Integer getOpd() {
        return opd;
    }

    public Integer getTnm() {
        return tnm;
    }

    public String getTp() {
        return tp;
    }

    public Long getSm() {
        return sm;
    }

    public String getStm() {
        return stm;
    }

    public String getGmt() {
        return gmt;
    }

    public String getRc() {
        return rc;
    }

    public String getRs() {
        return rs;
    }

    public String getCr() {
        return cr;
    }

    public String getMpan() {
        return mpan;
    }

    public String getExpd() {
        return expd;
    }

    public String getTpan() {
        return tpan;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getHnm() {
        return hnm;
    }

    public String getSt() {
        return st;
    }

    public String getSts() {
        return sts;
    }

    public Integer getRgid() {
        return rgid;
    }

    public Long getArsm() {
        return arsm;
    }

    public String getRrn() {
        return rrn;
    }

    public String getAc() {
        return ac;
    }

    public String getCheck() {
        return check;
    }

    public String getChdn() {
        return chdn;
    }

    public String getChnm() {
        return chnm;
    }

    public String getDat() {
        return dat;
    }

    public String getInn() {
        return inn;
    }

    public String getPsn() {
        return psn;
    }

    public String getGnm() {
        return gnm;
    }

    public Boolean getApch() {
        return apch;
    }

    public Boolean getFch() {
        return fch;
    }

    public Boolean getHasOrder() {
        return hasOrder;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getPinm() {
        return pinm;
    }

    public String getExid() {
        return exid;
    }
}

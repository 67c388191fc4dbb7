/*
 * Gson-mapped record of one transaction. Each scalar attribute is read from a JSON key prefixed
 * with "@", and two nested objects come from the plain keys "PIData" and "pi". There are no
 * setters or constructors, so values arrive only through Gson's reflective field filling and leave
 * through the getters unchanged.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataTransaction;

public class Trn {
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
     * Numeric attributes use wrapper types (Integer, Long) rather than primitives, so a key
     * missing from the JSON leaves the field null instead of 0. Callers must null-check before
     * unboxing.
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

    @Expose
    @SerializedName("@rgid")
    private Integer rgid;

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
     * Boolean wrappers keep three states: true, false, and null when the key is absent. Code that
     * writes if (trn.getApch()) throws NullPointerException on a missing attribute.
     */
    @Expose
    @SerializedName("@apch")
    private Boolean apch;

    @Expose
    @SerializedName("@fch")
    private Boolean fch;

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

    @Expose
    @SerializedName("@rvf")
    private String rvf;

    @Expose
    @SerializedName("@refundable")
    private Boolean refundable;

    @Expose
    @SerializedName("@reversible")
    private Boolean reversible;

    /**
     * The nested objects use keys without the "@" prefix, unlike every scalar attribute above.
     * Renaming a serialized name here changes which JSON key Gson binds.
     */
    @Expose
    @SerializedName("PIData")
    private PiDataTrn piDataTrn;

    /**
     * This field has package-private access rather than private. Other classes in this package can
     * read or assign it directly, bypassing getPiDataTransaction.
     */
    @Expose
    @SerializedName("pi")
    PIDataTransaction piDataTransaction;

    /**
     * The getters return the stored references as they are. For a field Gson did not fill, the
     * result is null.
     */
    public PiDataTrn getPiDataTrn() {
        return piDataTrn;
    }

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

    /**
     * getApch, getFch, getHasOrder, getRefundable and getReversible may return null. Compare with
     * Boolean.TRUE.equals(...) when absence should count as false.
     */
    public Boolean getApch() {
        return apch;
    }

    public Boolean getFch() {
        return fch;
    }

    public Boolean getHasOrder() {
        return hasOrder;
    }

    public String getReceipt(){
        return receipt;
    }

    public String getPinm() {
        return pinm;
    }

    public String getExid() {
        return exid;
    }

    public String getRvf() {
        return rvf;
    }

    /**
     * Returns the object bound from the "pi" key, which is a different nested value from
     * getPiDataTrn's "PIData".
     */
    public PIDataTransaction getPiDataTransaction() {
        return piDataTransaction;
    }

    public Boolean getRefundable() {
        return refundable;
    }

    public Boolean getReversible() {
        return reversible;
    }
}

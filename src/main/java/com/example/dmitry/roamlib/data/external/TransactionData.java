/*
 * Mutable, serializable settings for one reader transaction. It holds the currency, exponent,
 * country code, terminal and additional capabilities, and the amount as strings. It also holds
 * several enum selections, two boolean flags and a Limit. Every setter stores its argument as
 * given, and no value is derived or checked. Object-typed fields stay null and the booleans stay
 * false until they are set.
 */
package com.example.dmitry.roamlib.data.external;

import com.example.dmitry.roamlib.enums.ContactlessModeRoam;
import com.example.dmitry.roamlib.enums.TerminalType;
import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;
import com.example.dmitry.roamlib.enums.TypeTransRoam;

import java.io.Serializable;

/**
 * Класс передачи данных для формирования запроса на сервер
 */
public class TransactionData implements Serializable {
    /**
     * Serialization compares this value only against streams of this same class, so sharing its
     * number with another class has no effect.
     */
    private static final long serialVersionUID = 9014727926033375223L;
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    private String currency;
    private String currencyExponent;
    private String countryCode;
    private String terminalCapabilities;
    private String additionalCapabilities;
    /**
     * Kept as text, so whatever format the caller sets is passed on unchanged, with no numeric
     * parsing here.
     */
    private String amount;
    private TypeTransRoam typeTransRoam;
    private TerminalType terminalType;
    /**
     * Defaults to false until setStripeSuccessConfiguration is called.
     */
    private boolean stripeSuccessConfiguration;
    /**
     * This field uses the same simple name as its enum type. In declarations the name means the
     * type, and in expressions it means this field.
     */
    private TypeReaderContactRoam TypeReaderContactRoam;
    /**
     * The explicit false matches Java's default for boolean fields.
     */
    private boolean tagCryptogramInformationData=false;
    /**
     * Limit is itself Serializable, so it is written out along with this object. The enum fields
     * serialize by their constant names.
     */
    private Limit limit;
    private ContactlessModeRoam contactlessModeRoam;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyExponent() {
        return currencyExponent;
    }

    public void setCurrencyExponent(String currencyExponent) {
        this.currencyExponent = currencyExponent;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public TypeTransRoam getTypeTransRoam() {
        return typeTransRoam;
    }

    public void setTypeTransRoam(TypeTransRoam typeTransRoam) {
        this.typeTransRoam = typeTransRoam;
    }

    public boolean isStripeSuccessConfiguration() {
        return stripeSuccessConfiguration;
    }

    public void setStripeSuccessConfiguration(boolean stripeSuccessConfiguration) {
        this.stripeSuccessConfiguration = stripeSuccessConfiguration;
    }

    public TypeReaderContactRoam getTypeReaderContactRoam() {
        return TypeReaderContactRoam;
    }

    public void setTypeReaderContactRoam(TypeReaderContactRoam typeReaderContactRoam) {
        // Without a this qualifier, the left side still names the field, because Java resolves a
        // simple name in an expression to the variable before the type.
        TypeReaderContactRoam = typeReaderContactRoam;
    }

    public boolean isTagCryptogramInformationData() {
        return tagCryptogramInformationData;
    }

    public void setTagCryptogramInformationData(boolean tagCryptogramInformationData) {
        this.tagCryptogramInformationData = tagCryptogramInformationData;
    }

    public Limit getLimit() {
        return limit;
    }

    public void setLimit(Limit limit) {
        this.limit = limit;
    }

    public ContactlessModeRoam getContactlessModeRoam() {
        return contactlessModeRoam;
    }

    public void setContactlessModeRoam(ContactlessModeRoam contactlessModeRoam) {
        this.contactlessModeRoam = contactlessModeRoam;
    }

    public TerminalType getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType;
    }

    public String getAdditionalCapabilities() {
        return additionalCapabilities;
    }

    public void setAdditionalCapabilities(String additionalCapabilities) {
        this.additionalCapabilities = additionalCapabilities;
    }
}

/*
 * Currency description parsed by Gson from JSON that may use either of two key sets: the one on
 * the first eight fields or the "@"-prefixed one. For code, name, short name and exponent, the
 * getter copies a non-null "@"-key value over the other field before returning it. An "@"-key
 * value therefore wins whenever both are present, and reading changes the object's state. The
 * chained methods set only the unprefixed fields, each returning the same instance.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

public class Currency {

    @Expose
    @SerializedName("NumberCode")
    private Integer currency3DigitCode;
    @Expose
    @SerializedName("UnitName")
    private String name;
    @Expose
    @SerializedName("SubUnitName")
    private String shortName;
    @Expose
    @SerializedName("Fraction")
    private Integer exponent;
    @Expose
    @SerializedName("LetterCode")
    private String letterCode;
    @Expose
    @SerializedName("Symbol")
    private String symbol;
    @Expose
    @SerializedName("SymbolPosition")
    private CurrencySymbolPosition symbolPosition;
    @Expose
    @SerializedName("DefaultCurrency")
    private Boolean defaultCurrency;


    //старый формат
    @Expose
    @SerializedName("@code")
    private Integer currency3DigitCodeOld = null;
    @Expose
    @SerializedName("@nm")
    private String nameOld = null;
    @Expose
    @SerializedName("@snm")
    private String shortNameOld = null;
    @Expose
    @SerializedName("@exp")
    private Integer exponentOld = null;


    public String getCurrency3DigitCode() {
        if (currency3DigitCodeOld != null) {
            currency3DigitCode = currency3DigitCodeOld;
        }
        // Formats the code as at least three digits with leading zeros: 51 becomes "051" and 643
        // stays "643". A missing code gives null, and a new DecimalFormat is made on each call.
        return currency3DigitCode != null ? new DecimalFormat("#000").format(currency3DigitCode) : null;
    }

    public String getName() {
        if (nameOld != null) {
            name = nameOld;
        }
        return name;
    }

    public String getShortName() {
        if (shortNameOld != null) {
            shortName = shortNameOld;
        }
        return shortName;
    }

    /**
     * Returns null when neither key supplied a value.
     */
    public Integer getExponent() {
        if (exponentOld != null) {
            exponent = exponentOld;
        }
        return exponent;
    }

    public String getLetterCode() {
        return letterCode;
    }

    public String getSymbol() {
        return symbol;
    }

    public CurrencySymbolPosition getSymbolPosition() {
        return symbolPosition;
    }

    public Boolean getDefaultCurrency() {
        return defaultCurrency;
    }

    public Currency currency3DigitCode(final Integer currency3DigitCode) {
        this.currency3DigitCode = currency3DigitCode;
        return this;
    }

    public Currency name(final String name) {
        this.name = name;
        return this;
    }

    public Currency shortName(final String shortName) {
        this.shortName = shortName;
        return this;
    }

    public Currency exponent(final Integer exponent) {
        this.exponent = exponent;
        return this;
    }

    public Currency letterCode(final String letterCode) {
        this.letterCode = letterCode;
        return this;
    }

    public Currency symbol(final String symbol) {
        this.symbol = symbol;
        return this;
    }

    public Currency symbolPosition(final CurrencySymbolPosition symbolPosition) {
        this.symbolPosition = symbolPosition;
        return this;
    }

    public Currency defaultCurrency(final Boolean defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
        return this;
    }

}

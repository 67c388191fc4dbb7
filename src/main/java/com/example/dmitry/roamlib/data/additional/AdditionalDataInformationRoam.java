/*
 * Holds nine transaction and terminal values copied out of an EnumMap keyed by the reader
 * library's Parameter enum, and hands them back unchanged through getters. buildData reads the map
 * once and copies each entry into its field. Values stay typed as Object, so no conversion or
 * checking happens here. Until buildData has run, every getter returns null.
 */
package com.example.dmitry.roamlib.data.additional;

import com.roam.roamreaderunifiedapi.constants.Parameter;

import java.util.EnumMap;

public class AdditionalDataInformationRoam {
    /**
     * Each field mirrors the Parameter key of the same name and is null when that key was absent
     * from the map passed to buildData.
     */
    private Object amountAuthorizedNumeric;
    private Object transactionCurrencyCode;
    private Object transactionDate;
    private Object transactionType;
    private Object transactionCurrencyExponent;
    private Object terminalCountryCode;
    private Object terminalCapabilities;
    private Object additionalTerminalCapabilities;
    private Object amountOtherNumeric;

    /**
     * Every call overwrites all nine fields, so a key missing from a later map clears the value an
     * earlier call had stored. Later puts into inputData do not reach these fields, because each
     * value is read only during this call. A null inputData throws NullPointerException at the
     * first get.
     */
    public void buildData(EnumMap<Parameter, Object> inputData) {
        amountAuthorizedNumeric = inputData.get(Parameter.AmountAuthorizedNumeric);
        transactionCurrencyCode = inputData.get(Parameter.TransactionCurrencyCode);
        transactionDate = inputData.get(Parameter.TransactionDate);
        transactionType = inputData.get(Parameter.TransactionType);
        transactionCurrencyExponent = inputData.get(Parameter.TransactionCurrencyExponent);
        terminalCountryCode = inputData.get(Parameter.TerminalCountryCode);
        terminalCapabilities = inputData.get(Parameter.TerminalCapabilities);
        additionalTerminalCapabilities = inputData.get(Parameter.AdditionalTerminalCapabilities);
        amountOtherNumeric = inputData.get(Parameter.AmountOtherNumeric);
    }

    public Object getAmountAuthorizedNumeric() {
        return amountAuthorizedNumeric;
    }

    public Object getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    public Object getTransactionDate() {
        return transactionDate;
    }

    public Object getTransactionType() {
        return transactionType;
    }

    public Object getTransactionCurrencyExponent() {
        return transactionCurrencyExponent;
    }

    public Object getTerminalCountryCode() {
        return terminalCountryCode;
    }

    public Object getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public Object getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public Object getAmountOtherNumeric() {
        return amountOtherNumeric;
    }
}

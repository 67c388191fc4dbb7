/*
 * Merges optional extra parameters into a caller's parameter map in place. Calls must come in
 * order: addAdditionalDataInformationRoam first stores a snapshot built from an EnumMap, and
 * addParameters then copies that snapshot's non-null values into the map it is given. If no
 * snapshot was stored, addParameters returns the map untouched. A later
 * addAdditionalDataInformationRoam replaces the earlier snapshot entirely rather than merging with
 * it.
 */
package com.example.dmitry.roamlib.data.additional;

import com.roam.roamreaderunifiedapi.constants.Parameter;

import java.util.EnumMap;
import java.util.Map;

/***
 * Класс строит параметры встраиваемые в запрос
 */
public class BuilderParameter {
    /**
     * Null means no additional data has been registered, and addParameters checks this before
     * copying anything.
     */
    private AdditionalDataInformationRoam additionalDataInformationRoam = null;

    public BuilderParameter() {
        this.additionalDataInformationRoam = null;
    }

    /**
     * Builds a fresh snapshot each time, so values from a previous call are dropped and not
     * combined with the new ones.
     */
    public void addAdditionalDataInformationRoam(EnumMap<Parameter, Object> inputData) {
        this.additionalDataInformationRoam = new AdditionalDataInformationRoam();
        this.additionalDataInformationRoam.buildData(inputData);
    }

    /**
     * Returns the same map object it receives, after modifying it. If a snapshot exists and
     * roamParameterData is null, the first put throws. With no snapshot, a null argument is simply
     * returned as null.
     */
    public Map<Parameter, Object> addParameters(Map<Parameter, Object> roamParameterData) {
        if (this.additionalDataInformationRoam != null) {
            appendData(roamParameterData);
        }

        return roamParameterData;
    }

    /**
     * Null snapshot values are skipped, so an entry already in the target map under that key is
     * kept. Non-null values overwrite it. For example, if the target holds TransactionType and the
     * snapshot's TransactionType is null, the target's value stays. If the snapshot has a
     * TerminalCountryCode, it replaces the target's value.
     */
    private void appendData(Map<Parameter, Object> roamParameterData) {
        if (this.additionalDataInformationRoam.getAmountAuthorizedNumeric() != null) {
            roamParameterData.put(Parameter.AmountAuthorizedNumeric, this.additionalDataInformationRoam.getAmountAuthorizedNumeric());
        }
        if (this.additionalDataInformationRoam.getTransactionCurrencyCode() != null) {
            roamParameterData.put(Parameter.TransactionCurrencyCode, this.additionalDataInformationRoam.getTransactionCurrencyCode());
        }
        if (this.additionalDataInformationRoam.getTransactionDate() != null) {
            roamParameterData.put(Parameter.TransactionDate, this.additionalDataInformationRoam.getTransactionDate());
        }
        if (this.additionalDataInformationRoam.getTransactionType() != null) {
            roamParameterData.put(Parameter.TransactionType, this.additionalDataInformationRoam.getTransactionType());
        }
        if (this.additionalDataInformationRoam.getTransactionCurrencyExponent() != null) {
            roamParameterData.put(Parameter.TransactionCurrencyExponent, this.additionalDataInformationRoam.getTransactionCurrencyExponent());
        }
        if (this.additionalDataInformationRoam.getTerminalCountryCode() != null) {
            roamParameterData.put(Parameter.TerminalCountryCode, this.additionalDataInformationRoam.getTerminalCountryCode());
        }
        if (this.additionalDataInformationRoam.getTerminalCapabilities() != null) {
            roamParameterData.put(Parameter.TerminalCapabilities, this.additionalDataInformationRoam.getTerminalCapabilities());
        }
        if (this.additionalDataInformationRoam.getAdditionalTerminalCapabilities() != null) {
            roamParameterData.put(Parameter.AdditionalTerminalCapabilities, this.additionalDataInformationRoam.getAdditionalTerminalCapabilities());
        }
        if (this.additionalDataInformationRoam.getAmountOtherNumeric()!=null) {
            roamParameterData.put(Parameter.AmountOtherNumeric, this.additionalDataInformationRoam.getAmountOtherNumeric());
        }
    }
}

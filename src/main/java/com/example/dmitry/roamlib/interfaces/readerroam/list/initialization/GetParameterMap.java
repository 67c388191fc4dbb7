/*
 * Builds the parameter maps passed to the card reader for each step of a transaction: start,
 * transaction data, final application selection, completion and stop. Each builder method replaces
 * the shared input field with a fresh EnumMap, fills it with a command and its parameters, and
 * returns that same map. Subclasses call the super method and then add to or overwrite entries
 * through input. Values are mostly hex or digit strings, and fixed defaults fill in wherever the
 * caller's data has none. The completion map ends by calling the overridable
 * deleteEmptyIssuerAuthenticationData hook.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.list.initialization;

import com.example.dmitry.roamlib.data.additional.BuilderParameter;
import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.data.external.PaymentData;
import com.example.dmitry.roamlib.data.external.TacsData;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.enums.TypeCardTransRoam;
import com.example.dmitry.roamlib.enums.TypeTransRoam;
import com.roam.roamreaderunifiedapi.constants.Command;
import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.data.ApplicationIdentifier;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

public class GetParameterMap {
    /**
     * Holds the map built by the most recent builder call; subclasses edit it right after calling
     * super. Each builder assigns a new map, so a map returned earlier is not changed by later
     * base-class calls.
     */
    public EnumMap<Parameter, Object> input;
    /**
     * Stored for subclasses; no method of this class reads it.
     */
    protected BuilderParameter builderParameter;

    public GetParameterMap(BuilderParameter builderParameter) {
        this.builderParameter = builderParameter;
    }

    /**
     * Requires a non-null transactionData. Currency, country code and currency exponent each get
     * one leading zero, so a currency of 123 becomes 0123.
     */
    public Map<Parameter, Object> getStartTransactionInputMap(TransactionData transactionData) {
        String amount = transactionData.getAmount();
        TypeTransRoam typeTransRoam = transactionData.getTypeTransRoam();
        String tc = transactionData.getTerminalCapabilities();
        String currency = "0" + transactionData.getCurrency();
        String countryCode = "0" + transactionData.getCountryCode();
        String currencyExponent = "0" + transactionData.getCurrencyExponent();

        input = new EnumMap<Parameter, Object>(Parameter.class);
        input.put(Parameter.Command, Command.EMVStartTransaction);
        input.put(Parameter.TransactionCurrencyCode, currency);
        // Any transaction type other than these three leaves TransactionType out of the map.
        if (typeTransRoam == TypeTransRoam.PAYMENT) {
            input.put(Parameter.TransactionType, "00");
        } else if (typeTransRoam == TypeTransRoam.REFUND) {
            input.put(Parameter.TransactionType, "20");
        } else if (typeTransRoam == TypeTransRoam.CANCEL) {
            input.put(Parameter.TransactionType, "02");
        }
        // Left-pads the amount with zeros to 12 characters, so "1500" gets 8 zeros and becomes
        // "000000001500". An amount of 12 or more characters is passed through unchanged.
        if (amount != null) {
            if (amount.length() < 12) {
                int diff = 12 - amount.length();
                StringBuilder amountBuilder = new StringBuilder(amount);
                for (int i = 0; i < diff; i++) {
                    amountBuilder.insert(0, "0");
                }
                amount = amountBuilder.toString();
            }
            input.put(Parameter.AmountAuthorizedNumeric, amount);
        } else if (typeTransRoam == TypeTransRoam.REFUND) {
            input.put(Parameter.AmountAuthorizedNumeric, "000000000001");
        } else if (typeTransRoam == TypeTransRoam.CANCEL) {
            input.put(Parameter.AmountAuthorizedNumeric, "000000000000");
        }
        input.put(Parameter.AmountOtherNumeric, "000000000000");

        // The date and the time are formatted from the device clock in the default time zone at
        // the moment of the call.
        SimpleDateFormat curDateFormat = new SimpleDateFormat("yyMMdd");
        input.put(Parameter.TransactionDate, curDateFormat.format(new Date()));

        input.put(Parameter.TerminalCountryCode, countryCode);
        input.put(Parameter.DefaultValueForDDOL, "9F3704");
        input.put(Parameter.AuthorizationResponseCodeList, "59315A3159325A3259335A333030303530313034");
        SimpleDateFormat format = new SimpleDateFormat("HHmmss");
        input.put(Parameter.TransactionTime, format.format(new Date()));
        input.put(Parameter.POSEntryMode, "00");
        input.put(Parameter.MerchantCategoryCode, "0000");

        input.put(Parameter.TerminalIdentification, "0000000000000000");
        input.put(Parameter.TransactionSequenceCounter, "00110321");
        input.put(Parameter.TransactionCurrencyExponent, currencyExponent);

        // Null or empty terminal capabilities fall back to a fixed default.
        if (tc == null || "".equals(tc)) {
            input.put(Parameter.TerminalCapabilities, "E0F0C8");
        } else {
            input.put(Parameter.TerminalCapabilities, tc);
        }
        return input;
    }

    /**
     * transactionData is not read here. Action codes are copied only when both parserData and its
     * TACs object exist, including any null values they hold. Otherwise the three keys stay absent
     * for subclasses to fill.
     */
    public Map<Parameter, Object> getTransactionDataInputMap(ParserData parserData, TransactionData transactionData) {
        input = new EnumMap<Parameter, Object>(Parameter.class);
        input.put(Parameter.Command, Command.EMVTransactionData);

        input.put(Parameter.TerminalFloorLimit, "00000000");

        input.put(Parameter.ThresholdValue, "00000000");
        input.put(Parameter.TargetPercentage, "00");
        input.put(Parameter.Maximumtargetpercentage, "00");

        if (parserData != null && parserData.getTacsData() != null) {
            TacsData tacsData = parserData.getTacsData();
            input.put(Parameter.TerminalActionCodeDefault, tacsData.getTacDefault());
            input.put(Parameter.TerminalActionCodeDenial, tacsData.getTacDenial());
            input.put(Parameter.TerminalActionCodeOnline, tacsData.getTacOnline());
        }

        return input;
    }

    public Map<Parameter, Object> getTransactionStopInputMap() {
        input = new EnumMap<Parameter, Object>(Parameter.class);
        input.put(Parameter.Command, Command.EMVTransactionStop);

        return input;
    }

    public Map<Parameter, Object> getFinalApplicationSelectionInputMap(ApplicationIdentifier applicationIdentifier) {
        input = new EnumMap<Parameter, Object>(Parameter.class);
        input.put(Parameter.Command, Command.EMVFinalApplicationSelection);
        if (applicationIdentifier != null) {
            input.put(Parameter.ApplicationIdentifier, applicationIdentifier.getAID());
        } else {
            // Used when no identifier is given.
            input.put(Parameter.ApplicationIdentifier, "A0000000031010");
        }
        return input;
    }

    /**
     * Starts from fixed defaults, then lets paymentData's TLV tags override any key. Each tag name
     * is resolved with Parameter.getEnum, and names it does not resolve are skipped. For
     * contactless EMV cards, the issuer script and the response code list get defaults only if no
     * tag set them.
     */
    public Map<Parameter, Object> getCompleteTransactionInputMap(PaymentData paymentData) {
        String authCode = "010203040506";
        if (paymentData != null && paymentData.getAuthCode() != null) {
            authCode = paymentData.getAuthCode();
        }
        input = new EnumMap<Parameter, Object>(Parameter.class);
        input.put(Parameter.Command, Command.EMVCompleteTransaction);
        input.put(Parameter.ResultofOnlineProcess, "01");
        input.put(Parameter.AuthorizationCode, authCode);
        input.put(Parameter.AuthorizationResponseCode, "3030");

        // This all-zero placeholder is removed again by the hook at the end, unless a TLV tag
        // replaced it or a subclass overrides the hook.
        input.put(Parameter.IssuerAuthenticationData, "00000000000000000000");

        if (paymentData != null) {
            Map<String, String> tlvTags = paymentData.getTlvTags();
            if (tlvTags != null) {
                for (Map.Entry<String, String> e : tlvTags.entrySet()) {
                    Parameter key = Parameter.getEnum(e.getKey());
                    if (key != null)
                        input.put(key, e.getValue());
                }
            }
        }


        if (paymentData != null && paymentData.getTypeCardTransRoam() == TypeCardTransRoam.CONTACTLESS_EMV) {
            if (input.get(Parameter.IssuerScript1) == null) {
                input.put(Parameter.IssuerScript1, "860F8C1600000A8E081122334455667788");
            }
            if (input.get(Parameter.AuthorizationResponseCodeList) == null) {
                input.put(Parameter.AuthorizationResponseCodeList, "59315A3159325A3259335A333030303530313034");
            }
        }

        deleteEmptyIssuerAuthenticationData();

        return input;
    }

    /**
     * Removes IssuerAuthenticationData only while it still equals the all-zero default, so a value
     * supplied through the TLV tags is kept.
     */
    protected void deleteEmptyIssuerAuthenticationData() {
        if (input.get(Parameter.IssuerAuthenticationData) != null &&
                input.get(Parameter.IssuerAuthenticationData).toString().equals("00000000000000000000")) {
            input.remove(Parameter.IssuerAuthenticationData);
        }
    }
}

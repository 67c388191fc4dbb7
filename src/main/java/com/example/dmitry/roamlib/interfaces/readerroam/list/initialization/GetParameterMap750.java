/*
 * Variant of the parameter maps that layers reader-specific settings over the base start and
 * transaction-data maps. The start map adds binary amount and PIN settings for contactless reads
 * and lets caller-supplied additional capabilities and terminal type override the defaults. It
 * also adds limits from transactionData, and hands the finished map to builderParameter. The
 * transaction-data map sets action codes by card brand, then lets each non-empty value from the
 * parsed card data override them.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.list.initialization;

import com.example.dmitry.roamlib.data.additional.BuilderParameter;
import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.enums.TerminalType;
import com.example.dmitry.roamlib.enums.TypeCardFormatRoam;
import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;
import com.example.dmitry.roamlib.enums.TypeTransRoam;
import com.example.dmitry.roamlib.interfaces.readerroam.util.Util;
import com.roam.roamreaderunifiedapi.constants.Parameter;

import java.util.Map;

public class GetParameterMap750 extends GetParameterMap {

    public GetParameterMap750(BuilderParameter builderParameter) {
        super(builderParameter);
    }

    @Override
    public Map<Parameter, Object> getStartTransactionInputMap(TransactionData transactionData) {
        super.getStartTransactionInputMap(transactionData);

        // For contactless reads the amount is parsed as a decimal Integer, converted with
        // Util.from10to16 and padded with Util.addZero to 8 characters. If parsing fails, for
        // example for "3000000000", which exceeds the int range, the stack trace is printed and
        // the unconverted string is padded instead.
        if (transactionData.getTypeReaderContactRoam() == TypeReaderContactRoam.CONTACTLESS) {
            String amount = transactionData.getAmount();
            if (amount != null) {
                try {
                    amount = Util.from10to16(Integer.valueOf(amount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            amount = Util.addZero(amount, 8);
            input.put(Parameter.AmountAuthorizedBinary, amount);
            input.put(Parameter.AmountOtherBinary, "00000000");
            input.put(Parameter.AdditionalTerminalCapabilities, "6000F0B001");

            input.put(Parameter.OnlinePINBlockKeyLocator, "00010101");
            input.put(Parameter.OnlinePINBlockFormat, "00");
        } else {
            input.put(Parameter.AdditionalTerminalCapabilities, "6000A0A001");
        }

        // A non-empty caller value replaces whichever default the branch above just set.
        String externalAdditionalTerminalCapabilities = transactionData.getAdditionalCapabilities();
        if (externalAdditionalTerminalCapabilities != null && !externalAdditionalTerminalCapabilities.isEmpty()) {
            input.put(Parameter.AdditionalTerminalCapabilities, externalAdditionalTerminalCapabilities);
        }

        // The default terminal type is used unless the caller gives one other than UNKNOWN.
        input.put(Parameter.TerminalType, "22");
        if (transactionData.getTerminalType() != null && transactionData.getTerminalType() != TerminalType.UNKNOWN) {
            input.put(Parameter.TerminalType, transactionData.getTerminalType().getCode());
        }

        // getLimit() must return non-null. TerminalFloorLimit takes the contactless floor limit
        // for contact and contactless reads alike.
        input.put(Parameter.OverallContactlessTransactionLimit, transactionData.getLimit().getContactlessTransactionLimit());
        input.put(Parameter.TerminalFloorLimit, transactionData.getLimit().getContactlessFloorLimit());

        // Only refunds get a GenerateACControl entry.
        if (transactionData.getTypeTransRoam() == TypeTransRoam.REFUND) {
            // hard code
            input.put(Parameter.GenerateACControl, "02");
        }

        input.put(Parameter.TerminalConfiguration, "03");

        input.put(Parameter.TerminalRiskManagementData, "00280000");

        // Called after every value above is set, so builderParameter receives the complete map.
        builderParameter.addAdditionalDataInformationRoam(input);

        return input;
    }

    @Override
    public Map<Parameter, Object> getTransactionDataInputMap(ParserData parserData, TransactionData transactionData) {
        super.getTransactionDataInputMap(parserData, transactionData);
        // Requires non-null parserData. The brand defaults overwrite any codes the base method
        // copied. The block below then restores each card value that is non-empty, so a card whose
        // denial code is "" ends up with the brand default.
        boolean isVisaCard = parserData.getTypeCardFormatRoam() == TypeCardFormatRoam.VISA;

        if (isVisaCard) {
            input.put(Parameter.TerminalActionCodeDefault, "DC4000A800");
            input.put(Parameter.TerminalActionCodeDenial, "0010000000");
            input.put(Parameter.TerminalActionCodeOnline, "DC4004F800");
        } else {
            input.put(Parameter.TerminalActionCodeDefault, "FC50BCA000");
            input.put(Parameter.TerminalActionCodeDenial, "0000000000");
            input.put(Parameter.TerminalActionCodeOnline, "FC50BCF800");
        }

        if (parserData != null && parserData.getTacsData() != null) {
            if (parserData.getTacsData().getTacDefault() != null &&
                    !parserData.getTacsData().getTacDefault().equals("")) {
                input.put(Parameter.TerminalActionCodeDefault, parserData.getTacsData().getTacDefault());
            }
            if (parserData.getTacsData().getTacDenial() != null &&
                    !parserData.getTacsData().getTacDenial().equals("")) {
                input.put(Parameter.TerminalActionCodeDenial, parserData.getTacsData().getTacDenial());
            }
            if (parserData.getTacsData().getTacOnline() != null &&
                    !parserData.getTacsData().getTacOnline().equals("")) {
                input.put(Parameter.TerminalActionCodeOnline, parserData.getTacsData().getTacOnline());
            }
        }
        // Set on every call here, whereas the start map adds them only for contactless reads.
        input.put(Parameter.OnlinePINBlockFormat, "00");
        input.put(Parameter.OnlinePINBlockKeyLocator, "00010101");

        // Risk management data and terminal capabilities from the card data are added only when
        // non-empty. This map sets neither key otherwise, so the capabilities value from the start
        // map is not carried over.
        if (parserData != null && parserData.getT9f1d() != null &&
                !parserData.getT9f1d().equals("")) {
            input.put(Parameter.TerminalRiskManagementData, parserData.getT9f1d());
        }
        if (parserData != null && parserData.getTerminalCapabilities() != null &&
                !parserData.getTerminalCapabilities().equals("")) {
            input.put(Parameter.TerminalCapabilities, parserData.getTerminalCapabilities());
        }

        return input;
    }

}

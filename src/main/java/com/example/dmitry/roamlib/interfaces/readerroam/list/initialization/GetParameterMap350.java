/*
 * Variant of the parameter maps that adds a fixed terminal type, additional capabilities and
 * configuration to the start map. It fills default terminal action codes when the parsed card data
 * has none. It also turns the placeholder-removal hook into a no-op, so the completion map keeps
 * its IssuerAuthenticationData entry.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.list.initialization;

import com.example.dmitry.roamlib.data.additional.BuilderParameter;
import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.enums.TypeCardFormatRoam;
import com.roam.roamreaderunifiedapi.constants.Parameter;

import java.util.Map;

public class GetParameterMap350 extends GetParameterMap {

    public GetParameterMap350(BuilderParameter builderParameter) {
        super(builderParameter);
    }

    @Override
    public Map<Parameter, Object> getStartTransactionInputMap(TransactionData transactionData) {
        super.getStartTransactionInputMap(transactionData);
        input.put(Parameter.TerminalType, "21");
        input.put(Parameter.AdditionalTerminalCapabilities, "6000008001");
        input.put(Parameter.TerminalConfiguration, "03");
        return input;
    }

    @Override
    public Map<Parameter, Object> getTransactionDataInputMap(ParserData parserData, TransactionData transactionData) {
        super.getTransactionDataInputMap(parserData, transactionData);
        // Requires non-null parserData.
        boolean isVisaCard = parserData.getTypeCardFormatRoam() == TypeCardFormatRoam.VISA;

        parserData.getTacsData();
        // default action codes only when the card data brings none
        if (parserData != null && parserData.getTacsData() != null) {
        } else {
            if (isVisaCard) {
                input.put(Parameter.TerminalActionCodeDefault, "DC4000A800");
                input.put(Parameter.TerminalActionCodeDenial, "0010000000");
                input.put(Parameter.TerminalActionCodeOnline, "DC4004F800");
            } else {
                input.put(Parameter.TerminalActionCodeDefault, "FC50808000");
                input.put(Parameter.TerminalActionCodeDenial, "0000000000");
                input.put(Parameter.TerminalActionCodeOnline, "FC50808000");
            }
        }

        return input;
    }

    /**
     * Does nothing, so the all-zero IssuerAuthenticationData default stays in the completion map.
     */
    @Override
    protected void deleteEmptyIssuerAuthenticationData() {
    }
}

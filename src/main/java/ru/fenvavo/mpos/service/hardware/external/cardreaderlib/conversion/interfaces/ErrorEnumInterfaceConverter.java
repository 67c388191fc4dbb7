/*
 * Converts error descriptors in both directions between the library's ErrorEnumInterface and the
 * app-side ErrorEnumInterfaceConv. Neither direction copies data; each returns an anonymous view
 * whose getters and setters call straight through to the wrapped object. As a result, setters such
 * as setHostError change the original and later reads through either side see the change. Only the
 * two common-enum lookups do real work, mapping their result through AllReaderErrorConverter in
 * the direction matching the view's side. The two methods mirror each other, so a member added to
 * either interface needs the same delegation in both.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.mpos.service.commons.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

public class ErrorEnumInterfaceConverter implements ConverterDuo<ErrorEnumInterfaceConv, ErrorEnumInterface> {
    /**
     * forward gives a library-typed view of an app-side error. Converting forward and then
     * backward stacks two delegating views instead of returning the original object.
     */
    @Override
    public ErrorEnumInterface forward(ErrorEnumInterfaceConv in) {
        return new ErrorEnumInterface() {
            @Override
            public String getDescription() {
                return in.getDescription();
            }

            @Override
            public String getCode() {
                return in.getCode();
            }

            @Override
            public String getDescriptionByCode(String s) {
                return in.getDescriptionByCode(s);
            }

            @Override
            public AllReaderError getCommonEnumByDescription(String s) {
                // The app-side lookup result is mapped to the library AllReaderError by a
                // converter created for this call alone.
                return new AllReaderErrorConverter().forward(in.getCommonEnumByDescription(s));
            }

            @Override
            public AllReaderError getCommonEnumByCode(String s) {
                return new AllReaderErrorConverter().forward(in.getCommonEnumByCode(s));
            }

            @Override
            public String getInformationReader() {
                return in.getInformationReader();
            }

            @Override
            public String getCodeHostReaderError() {
                return in.getCodeHostReaderError();
            }

            @Override
            public void setHostError(String s) {
                // Writes go through to the wrapped error, and the view keeps no state of its own.
                in.setHostError(s);
            }

            @Override
            public void setOtherErrorReaderDescription(String s) {
                in.setOtherErrorReaderDescription(s);
            }

            @Override
            public String getOtherErrorReaderDescription() {
                return in.getOtherErrorReaderDescription();
            }

            @Override
            public String getFinalDescriptionError() {
                return in.getFinalDescriptionError();
            }

            @Override
            public String getHostReaderErrorDescription() {
                return in.getHostReaderErrorDescription();
            }

            @Override
            public void setHostReaderErrorDescription(String s) {
                in.setHostReaderErrorDescription(s);
            }
        };
    }

    /**
     * backward lets app code read a library error through app types;
     * CardDataStatusTransactionHandlerConverter uses it for every error it forwards.
     */
    @Override
    public ErrorEnumInterfaceConv backward(ErrorEnumInterface in) {
        return new ErrorEnumInterfaceConv() {
            @Override
            public String getDescription() {
                return in.getDescription();
            }

            @Override
            public String getCode() {
                return in.getCode();
            }

            @Override
            public String getDescriptionByCode(String s) {
                return in.getDescriptionByCode(s);
            }

            @Override
            public AllReaderErrorConv getCommonEnumByDescription(String s) {
                // Mirror of the forward lookup: the library's AllReaderError is mapped back to
                // AllReaderErrorConv.
                return new AllReaderErrorConverter().backward(in.getCommonEnumByDescription(s));
            }

            @Override
            public AllReaderErrorConv getCommonEnumByCode(String s) {
                return new AllReaderErrorConverter().backward(in.getCommonEnumByCode(s));
            }

            @Override
            public String getInformationReader() {
                return in.getInformationReader();
            }

            @Override
            public String getCodeHostReaderError() {
                return in.getCodeHostReaderError();
            }

            @Override
            public void setHostError(String s) {
                // As in forward, the setter changes the wrapped library error itself, so the value
                // is visible through it and through any other view over it.
                in.setHostError(s);
            }

            @Override
            public void setOtherErrorReaderDescription(String s) {
                in.setOtherErrorReaderDescription(s);
            }

            @Override
            public String getOtherErrorReaderDescription() {
                return in.getOtherErrorReaderDescription();
            }

            @Override
            public String getFinalDescriptionError() {
                return in.getFinalDescriptionError();
            }

            @Override
            public String getHostReaderErrorDescription() {
                return in.getHostReaderErrorDescription();
            }

            @Override
            public void setHostReaderErrorDescription(String s) {
                in.setHostReaderErrorDescription(s);
            }
        };
    }
}

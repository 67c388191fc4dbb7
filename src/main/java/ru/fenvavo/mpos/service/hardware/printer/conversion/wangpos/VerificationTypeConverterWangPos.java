/*
 * Chooses how the WangPos printer marks cardholder verification: PIN and PIN_AND_SIGN map to PIN
 * code, while SIGN, any other constant and null map to signature.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.wangposprinterlibrary.enums.TypeVerification;

public class VerificationTypeConverterWangPos implements Converter<ExternalVerificationType, TypeVerification> {

    @Override
    public TypeVerification convert(ExternalVerificationType in) {

        // Null defaults to signature here, whereas the Sunmi converter defaults to PIN code.
        if (in == null) {
            return TypeVerification.SIGNATURE;
        } else {
            switch (in) {
                // The combined method is printed as PIN code only.
                case PIN_AND_SIGN:
                    return TypeVerification.PIN_CODE;
                case PIN:
                    return TypeVerification.PIN_CODE;
                case SIGN:
                    return TypeVerification.SIGNATURE;
                default:
                    return TypeVerification.SIGNATURE;
            }
        }
    }
}

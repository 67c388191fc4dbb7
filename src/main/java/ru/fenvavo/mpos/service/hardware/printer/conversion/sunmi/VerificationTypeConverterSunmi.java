/*
 * Chooses how the Sunmi printer marks cardholder verification: SIGN maps to signature, and every
 * other value, null included, maps to PIN code.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypeVerification;

public class VerificationTypeConverterSunmi implements Converter<ExternalVerificationType, TypeVerification> {

    @Override
    public TypeVerification convert(ExternalVerificationType in) {

        // With PIN code as the default, PIN_AND_SIGN also prints as PIN code.
        TypeVerification typeVerification = TypeVerification.PIN_CODE;
        if (in == ExternalVerificationType.SIGN) typeVerification = TypeVerification.SIGNATURE;
        return typeVerification;
    }
}

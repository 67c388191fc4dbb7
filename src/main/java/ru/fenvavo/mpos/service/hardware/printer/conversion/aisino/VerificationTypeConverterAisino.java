/*
 * Maps the application's cardholder verification type to the printer library's: PIN_AND_SIGN to
 * PIN_AND_SIGN, PIN to PIN_CODE, SIGN to SIGNATURE and NO_SIGN_NO_PIN to itself.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.TypeVerification;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;

public class VerificationTypeConverterAisino implements Converter<ExternalVerificationType, TypeVerification> {
    @Override
    public TypeVerification convert(ExternalVerificationType in) {
        TypeVerification verification;
        // Null input and any unlisted constant both give NO_SIGN_NO_PIN. The result is therefore
        // never null, and the fiscal input converter always sets a verification type when settings
        // are present.
        if (in == null) {
            verification = TypeVerification.NO_SIGN_NO_PIN;
        } else {
            switch (in) {
                case PIN_AND_SIGN:
                    verification = TypeVerification.PIN_AND_SIGN;
                    break;
                case PIN:
                    verification = TypeVerification.PIN_CODE;
                    break;
                case SIGN:
                    verification = TypeVerification.SIGNATURE;
                    break;
                case NO_SIGN_NO_PIN:
                    verification = TypeVerification.NO_SIGN_NO_PIN;
                    break;
                default:
                    verification = TypeVerification.NO_SIGN_NO_PIN;
                    break;
            }
        }
        return verification;
    }
}

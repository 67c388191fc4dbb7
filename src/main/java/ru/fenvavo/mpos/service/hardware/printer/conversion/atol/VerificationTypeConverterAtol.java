/*
 * Maps the app's ExternalVerificationType to the library's TypeVerification, where some names
 * differ: PIN becomes PIN_CODE and SIGN becomes SIGNATURE.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.TypeVerification;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;

public class VerificationTypeConverterAtol implements Converter<ExternalVerificationType, TypeVerification> {

    @Override
    public TypeVerification convert(ExternalVerificationType in) {
        TypeVerification verification;

        // Null input is treated as NO_SIGN_NO_PIN rather than raising an error.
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
                // Any other constant also falls back to NO_SIGN_NO_PIN, so every path assigns a
                // value and the method never returns null.
                default:
                    verification = TypeVerification.NO_SIGN_NO_PIN;
                    break;
            }
        }
        return verification;
    }
}

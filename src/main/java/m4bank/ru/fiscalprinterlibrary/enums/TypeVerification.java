package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * How the cardholder was verified.
 */
public enum TypeVerification {
    PIN_CODE,
    PIN_AND_SIGN,
    SIGNATURE,
    NO_SIGN_NO_PIN
}

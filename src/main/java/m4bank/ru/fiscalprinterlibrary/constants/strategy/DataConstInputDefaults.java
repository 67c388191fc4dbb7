package m4bank.ru.fiscalprinterlibrary.constants.strategy;

/**
 * Класс содержит значения констант по умолчанию
 */
public abstract class DataConstInputDefaults {

    /**
     * The result does not depend on the strategy passed in. It is an empty label rather than null.
     */
    public static String getConstVerificationNoCvm(DataConstInput dataConstInput) {

        return "";
    }
}

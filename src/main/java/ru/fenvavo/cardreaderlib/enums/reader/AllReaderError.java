/*
 * Maps card reader error codes, held as strings from "0" to "41" plus "99", to constants with a
 * fixed message, and looks constants up by code or by message. Lookups fall back to UNKNOWN when
 * nothing matches. Each constant also carries mutable host and other descriptions, set through
 * setters, which getFinalDescriptionError consults only for UNKNOWN. Because enum constants are
 * shared singletons, those values stay visible to every caller until overwritten.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

/**
 * Enum содержащий в себе универсальное описание ошибок картридера.<br/>
 * реализует интерфейс {@link ErrorEnumInterface}.<br/>
 * Для каждой ошибки конструктор указывает: короткое описание и код ошибки.<br/>
 * Содержит в себе логику поиска ошибки по коду, а так же возвращения описания и кода по Enum
 * (необходимые методы обозначены в интерфейсе).
 */
public enum AllReaderError implements ErrorEnumInterface {

    /**
     * Many constants have an empty description, so getDescription and getFinalDescriptionError
     * return an empty string for them.
     */
    PAN_EQULSE("", "0"),
    EMV_PIN_CANCEL("Ошибка : Операция отменена оператором\n", "1"),
    NOT_ACCEPTED("Ошибка  + (Not Accepted)\n", "2"),
    RETURNED_BY_TIMEOUT("Ошибка : Транзакция отменена по timeout\n", "4"),
    TPK_ACCESS("Ошибка загрузки данных на картридер.\n", "6"),
    CHIP_ACCESS("Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом\n", "7"),
    PUBLIC_KEY_LOADING("Ошибка инициализации карт ридера (ключи RSA)\n", "8"),
    AIDS_LOADING("Ошибка инициализации карт ридера (ключи AIDS)\n", "9"),
    BATTERY_TOO_LOW("Низкий заряд батареи картридера, операция невозможна, выполните заряд ридера\n", "10"),
    TIME_OUT("Превышено время ожидания соединения с терминалом.\n", "11"),
    GENERAL_FAILURE("", "12"),
    APPLICATION_SELECTION_FAILURE("", "13"),
    INITIATE_APPLICATION_PROCESSING_FAILURE("", "14"),
    READ_APPLICATION_DATA_FAILURE("", "15"),
    OFFLINE_DATA_AUTHENTICATION_FAILURE("", "16"),
    PROCESS_RESTRICTIONS_FAILURE("", "17"),
    TERMINAL_RISK_MANAGEMENT_FAILURE("", "18"),
    CARDHOLDER_VERIFICATION_METHOD_FAILURE("", "19"),
    TERMINAL_ACTION_ANALYSIS_FAILURE("", "20"),
    CARD_ACTION_ANALYSIS_FAILURE("", "21"),
    COMPLETION_FAILURE("", "22"),
    TRANSACTION_TERMINATED("", "23"),
    NO_ANSWER_TO_RESET("", "24"),
    SWIPED_READ_FAILURE("", "25"),
    CARD_REMOVED("", "26"),
    USER_CANCELLED("", "27"),
    NO_SUPPORTED_APPLICATIONS("", "28"),
    CARD_BLOCKED("", "29"),
    CHIP_READ_FAILURE("", "30"),
    USER_TIME_OUT("", "31"),
    DUKPT_KEY_FAILURE("", "32"),
    MKSK_KEY_FAILURE("", "33"),
    NOT_ALLOWED("", "34"),
    EXP_DATE("", "35"),
    MANDATORY_CHIP("", "36"),
    ACCEPT_CHIP_CARD("", "37"),
    ERROR_PIN_BY_PASS("", "38"),
    FIRMWARE_UPLOAD_ABORTED("", "39"),
    DUPLICATE_AID("", "40"),
    TIMEOUT_ENTERING_PIN("", "41"),
    
    /**
     * UNKNOWN is the fallback of both enum lookups and the only constant whose final description
     * comes from the mutable fields.
     */
    UNKNOWN("", "99");
    /**
     * These three fields are null until a setter runs, and any value set is shared by every use of
     * the same constant.
     */
    private String codeHostReaderError;
    private String descriptionHostReader;
    private String otherErrorReaderDescription;
    /**
     * Field initializer gives every constant the same fixed label.
     */
    private String informationReader = "Общий Enum";

    /**
     * Описание ошибки.
     */
    private String description;
    /**
     * Код ошибки
     */
    private String errorCodeString;

    AllReaderError(String description, String errorCodeString) {
        this.description = description;
        this.errorCodeString = errorCodeString;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCode() {
        return errorCodeString;
    }

    @Override
    public String getDescriptionByCode(String code) {
        // Scans every constant without stopping, so the last match wins; a null or unlisted code,
        // such as "3" or "5", leaves the result null.
        String descriptionResult = null;
        for (AllReaderError allReaderError : AllReaderError.values()) {
            if (allReaderError.errorCodeString.equals(code)) {
                descriptionResult = allReaderError.description;
            }
        }
        return descriptionResult;
    }

    @Override
    public AllReaderError getCommonEnumByDescription(String description) {
        // An empty description matches many constants, and UNKNOWN is declared last, so ""
        // resolves to UNKNOWN; a null or unmatched description also gives UNKNOWN.
        AllReaderError allReaderErrorResult = AllReaderError.UNKNOWN;
        for (AllReaderError allReaderError : AllReaderError.values()) {
            if (allReaderError.description.equals(description)) {
                allReaderErrorResult = allReaderError;
            }
        }
        return allReaderErrorResult;
    }

    /**
     * The receiver is ignored, so any constant can be used: UNKNOWN.getCommonEnumByCode("7")
     * returns CHIP_ACCESS, while null or "3" returns UNKNOWN.
     */
    @Override
    public AllReaderError getCommonEnumByCode(String code) {
        AllReaderError allReaderErrorResult = AllReaderError.UNKNOWN;
        if (code != null) {
            for (AllReaderError allReaderError : AllReaderError.values()) {
                if (allReaderError.errorCodeString.equals(code)) {
                    allReaderErrorResult = allReaderError;
                    break;
                }
            }
        }
        return allReaderErrorResult;
    }

    @Override
    public String getInformationReader() {
        return informationReader;
    }

    @Override
    public String getCodeHostReaderError() {
        return codeHostReaderError;
    }

    /**
     * Writes to the shared constant, so a later getCodeHostReaderError call from any caller sees
     * this value.
     */
    @Override
    public void setHostError(String codeHostError) {
        this.codeHostReaderError = codeHostError;
    }

    @Override
    public String getOtherErrorReaderDescription() {
        return otherErrorReaderDescription;
    }

    @Override
    public String getFinalDescriptionError() {
        // A known constant returns its fixed text, even when empty; only UNKNOWN falls back to the
        // host description, then the other description, then "". For example, UNKNOWN with a null
        // host description and other description "x" gives "x".
        String finalDescription = "";
        if (!name().equals(AllReaderError.UNKNOWN.name())) {
            finalDescription = getDescription();
        } else if (getHostReaderErrorDescription() != null) {
            finalDescription = getHostReaderErrorDescription();
        } else if (getOtherErrorReaderDescription() != null) {
            finalDescription = getOtherErrorReaderDescription();
        }

        return finalDescription;
    }

    @Override
    public String getHostReaderErrorDescription() {
        return descriptionHostReader;
    }

    /**
     * The value set here is read by getFinalDescriptionError only when this constant is UNKNOWN.
     */
    @Override
    public void setHostReaderErrorDescription(String hostReaderErrorDescription) {
        descriptionHostReader = hostReaderErrorDescription;
    }

    @Override
    public void setOtherErrorReaderDescription(String otherErrorReaderDescription) {
        this.otherErrorReaderDescription = otherErrorReaderDescription;
    }
}

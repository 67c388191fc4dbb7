/*
 * Maps card-reader error codes, held as numeric strings, to constants with an optional Russian
 * message, and lets callers look up a constant by code or by message. The lookup methods are
 * instance methods that scan values() in order, so they give the same result whichever constant
 * they are called on. Each constant also carries host and reader fields filled through setters.
 * Enum constants are single shared instances, so a value set on UNKNOWN stays visible to every
 * later user of UNKNOWN until it is overwritten.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

public enum AllReaderErrorConv implements ErrorEnumInterfaceConv {

    /**
     * Codes are unique but not contiguous: "3" and "5" have no constant, so lookups of those codes
     * fall back to UNKNOWN.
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

    /**
     * Constants from here through DUPLICATE_AID have empty descriptions, so
     * getFinalDescriptionError returns an empty string for them.
     */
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
    DOWLOAD_ERROR("Ошибка загрузки файла прошивки\n", "41"),

    /**
     * UNKNOWN is the fallback of both enum-returning lookups, and it is the only constant whose
     * final description comes from the host or reader fields.
     */
    UNKNOWN("", "99");

    // Сами коды ошибок
    private String errorCodeString;
    // Понятное описание на русском
    private String description;
    // Код ошибки, полученный от хоста
    private String codeHostReaderError;
    // Расшифровка кода ошибки, полученного от хоста
    private String descriptionHostReader;
    // Ошибка не привязанна к хосту, но пришла от ридера
    private String otherErrorReaderDescription;
    private String informationReader = "Общий Enum";

    AllReaderErrorConv(String description, String code) {
        this.description = description;
        this.errorCodeString = code;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return errorCodeString;
    }

    /**
     * Returns the message of the first constant whose code equals the argument, or null when none
     * does; for example "41" gives the firmware-download message and "5" gives null.
     */
    public String getDescriptionByCode(String code) {
        for (AllReaderErrorConv type : values()) {
            if (type.getCode().equals(code)) {
                return type.getDescription();
            }
        }
        return null;
    }

    /**
     * Возвращает Enum объяснения ошибки, принимаем описание. Если не нашло описание, вернет UNKNOWN
     */
    public AllReaderErrorConv getCommonEnumByDescription(String description) {
        for (AllReaderErrorConv type : values()) {
            if (type.getDescription().equals(description)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Возвращает Enum объяснения ошибки, принимаем код ошибки. Если не нашло код, вернет UNKNOWN
     */
    public AllReaderErrorConv getCommonEnumByCode(String code) {
        // A null code returns UNKNOWN directly; otherwise, for example, "7" returns CHIP_ACCESS
        // and "5" returns UNKNOWN.
        if (code != null) {
            for (AllReaderErrorConv type : values()) {
                if (type.getCode().equals(code)) {
                    return type;
                }
            }
            return UNKNOWN;
        } else {
            return UNKNOWN;
        }
    }

    public String getInformationReader() {
        return informationReader;
    }

    public String getCodeHostReaderError() {
        return codeHostReaderError;
    }

    /**
     * Stores the host error code on this shared constant; getFinalDescriptionError does not read
     * it.
     */
    public void setHostError(String codeHostError) {
        this.codeHostReaderError = codeHostError;
    }

    public String getOtherErrorReaderDescription() {
        return otherErrorReaderDescription;
    }


    /**
     * Any constant other than UNKNOWN returns its fixed description, even when that is empty and
     * host or reader text has been set. For UNKNOWN the host description wins over the reader
     * description, and "" is returned when both are null.
     */
    public String getFinalDescriptionError() {
        String finalDescription = "";

        if (!name().equals(UNKNOWN.name())) {
            // известная ошибка из перечня
            finalDescription = getDescription();
        } else if (getHostReaderErrorDescription() != null) {
            // ошибка от хоста
            finalDescription = getHostReaderErrorDescription();
        } else if (getOtherErrorReaderDescription() != null) {
            // ошибка с ридера
            finalDescription = getOtherErrorReaderDescription();
        }

        return finalDescription;
    }


    public String getHostReaderErrorDescription() {
        return descriptionHostReader;
    }

    public void setHostReaderErrorDescription(String hostReaderErrorDescription) {
        this.descriptionHostReader = hostReaderErrorDescription;
    }

    public void setOtherErrorReaderDescription(String otherErrorReaderDescription) {
        this.otherErrorReaderDescription = otherErrorReaderDescription;
    }
}
